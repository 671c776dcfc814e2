/*
 * Plays one file in a VideoView built in code, with the platform's MediaController giving play,
 * pause and seeking.
 */
package videodownloader.hd.alldownloader.statusdownloader;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.MediaController;
import android.widget.VideoView;

import java.io.File;

/**
 * Plays the status video that VideoAdapter hands over under "picture".
 */
public class VideoViewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        File video = (File) getIntent().getSerializableExtra("picture");
        VideoView videoView = new VideoView(this);
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoURI(Uri.fromFile(video));
        setContentView(videoView);
        // Calling start() before preparation ends is allowed: VideoView keeps the request and
        // begins playback once the file is ready.
        videoView.start();
    }
}
