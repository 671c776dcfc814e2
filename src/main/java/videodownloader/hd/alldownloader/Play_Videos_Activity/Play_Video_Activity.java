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

    private  String ffg=null;
    private int position;
    private EasyVideoPlayer easyppp=null;
    private Bundle rec_bundle;
    private ArrayList<? extends File> list_c_son;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Set before setContentView so the player screen opens with the status bar hidden.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.play_video_now);
        setIntilization();

    }

    private void setIntilization()
    {

        rec_bundle = getIntent().getExtras();
        list_c_son = rec_bundle.getParcelableArrayList("save_total_list");
        // The video extra holds a file URI string from the adapter; a missing extra makes
        // Uri.parse throw.
        Uri uri = Uri.parse(getIntent().getStringExtra("video"));
        intilizaEasy(uri);
    }

    private void intilizaEasy(Uri uriSK)
    {

        easyppp = findViewById(R.id.easy_player);
        if (ffg != null) {
            easyppp.setThemeColor(Integer.parseInt(ffg));
        }
        easyppp.setCallback(Play_Video_Activity.this);
        easyppp.setSource(uriSK);
        // Starts as soon as the source is prepared and repeats, so onCompletion needs no handling.
        easyppp.setAutoPlay(true);
        easyppp.setLoop(true);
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
        // Shows a message and frees the player; the activity itself stays open.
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
    @Override
    protected void onPause() {
        super.onPause();
        // The null check covers a pause that arrives before the player view was found.
        if (easyppp != null) {
            easyppp.pause();

        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (easyppp != null)
            easyppp.pause();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stop comes before release so playback ends before the media resources are freed.
        if (easyppp != null) {
            easyppp.stop();
            easyppp.release();

        }
    }

}
