/*
 * Plays one video full screen in an EasyVideoPlayer that starts on its own and loops. The
 * launching intent must carry a URI string under "video" and a list under "save_total_list". The
 * URI goes straight to the player, and the list is only stored. The activity is the player's
 * callback, and among the callbacks only onError acts. Lifecycle methods pause the player on pause
 * and stop, and stop and release it on destroy.
 */
package videodownloader.hd.alldownloader.Play_Videos_Activity;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;
import android.widget.Toast;

import com.afollestad.easyvideoplayer.EasyVideoCallback;
import com.afollestad.easyvideoplayer.EasyVideoPlayer;

import java.io.File;
import java.util.ArrayList;

import videodownloader.hd.alldownloader.R;

public class Play_Video_Activity extends AppCompatActivity implements EasyVideoCallback {

    private  String themeColor=null;
    private int position;
    private EasyVideoPlayer easyVideoPlayer=null;
    private Bundle extras;
    private ArrayList<? extends File> savedFiles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Hides the status bar for this window, before the layout is set.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.play_video_now);
        setIntilization();

    }

    private void setIntilization()
    {

        extras = getIntent().getExtras();
        // Save_Video_Adapter fills both extras; getExtras is assumed non-null here, so starting
        // this screen without extras fails.
        savedFiles = extras.getParcelableArrayList("save_total_list");
        // The string is turned back into a Uri; the adapter builds it with Uri.fromFile, so it
        // holds a file-scheme path.
        Uri uri = Uri.parse(getIntent().getStringExtra("video"));
        setUpPlayer(uri);
    }

    private void setUpPlayer(Uri uri)
    {

        easyVideoPlayer = findViewById(R.id.easy_player);
        if (themeColor != null) {
            easyVideoPlayer.setThemeColor(Integer.parseInt(themeColor));
        }
        // Registers this activity for the player's events, which is how onError below gets called.
        easyVideoPlayer.setCallback(Play_Video_Activity.this);
        easyVideoPlayer.setSource(uri);
        easyVideoPlayer.setAutoPlay(true);
        easyVideoPlayer.setLoop(true);
    }

    @Override
    public void onStarted(EasyVideoPlayer player) {
    }

    @Override
    public void onPaused(EasyVideoPlayer player) {
    }

    @Override
    public void onPreparing(EasyVideoPlayer player) {
    }

    @Override
    public void onPrepared(EasyVideoPlayer player) {
    }

    @Override
    public void onBuffering(int percent) {
    }

    @Override
    public void onError(EasyVideoPlayer player, Exception e) {
        Toast.makeText(this, "Sorry! Player can't play this video", Toast.LENGTH_SHORT).show();
        // Frees the player after a playback failure, once the user has been told.
        player.release();
    }

    @Override
    public void onCompletion(EasyVideoPlayer player) {
    }

    @Override
    public void onRetry(EasyVideoPlayer player, Uri source) {
    }

    @Override
    public void onSubmit(EasyVideoPlayer player, Uri source) {
    }
    /**
     * Pausing here keeps playback from running while another screen covers this one.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (easyVideoPlayer != null) {
            easyVideoPlayer.pause();

        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (easyVideoPlayer != null)
            easyVideoPlayer.pause();

    }

    /**
     * Stop comes before release, so playback ends before the player's resources are freed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (easyVideoPlayer != null) {
            easyVideoPlayer.stop();
            easyVideoPlayer.release();

        }
    }

}
