// Replacement for EasyVideoPlayer (not served here), written from the app's calls: plays its source
// in Android's VideoView and reports to the EasyVideoCallback.
package com.afollestad.easyvideoplayer;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.VideoView;

public class EasyVideoPlayer extends FrameLayout {

    private final VideoView videoView;
    private EasyVideoCallback callback;
    private boolean autoPlay;
    private boolean loop;

    public EasyVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        videoView.setOnPreparedListener(mediaPlayer -> {
            callback.onPrepared(this);
            if (autoPlay) {
                start();
            }
        });
        videoView.setOnCompletionListener(mediaPlayer -> {
            callback.onCompletion(this);
            if (loop) {
                start();
            }
        });
        videoView.setOnErrorListener((mediaPlayer, what, extra) -> {
            callback.onError(this, new Exception("Media error " + what + ", " + extra));
            return true;
        });
    }

    public void setCallback(EasyVideoCallback callback) {
        this.callback = callback;
    }

    public void setSource(Uri source) {
        callback.onPreparing(this);
        videoView.setVideoURI(source);
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    public void setThemeColor(int color) {
        setBackgroundColor(color);
    }

    private void start() {
        videoView.start();
        callback.onStarted(this);
    }

    public void pause() {
        videoView.pause();
        callback.onPaused(this);
    }

    public void stop() {
        videoView.pause();
        videoView.seekTo(0);
    }

    public void release() {
        videoView.stopPlayback();
    }
}
