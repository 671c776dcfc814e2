// Replacement for the Dailymotion player SDK's PlayerWebView (not served here), written from the
// app's calls: a WebView that loads a video's embed page and hands the page's events, sent through
// a JavaScript interface, to the EventListener on the main thread.
package com.dailymotion.android.player.sdk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import java.util.HashMap;

public class PlayerWebView extends WebView {

    public interface EventListener {
        void onEvent(String event, HashMap<String, String> parameters);
    }

    private EventListener eventListener;

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public PlayerWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(this, "dmpNativeBridge");
    }

    public void setEventListener(EventListener eventListener) {
        this.eventListener = eventListener;
    }

    public void load(String videoId) {
        loadUrl("https://www.dailymotion.com/embed/video/" + videoId + "?api=nativeBridge");
    }

    /**
     * Called by the embed page with an event name and its parameters as a query string, such as
     * "fullscreen_toggle_requested" and "fullscreen=false".
     */
    @JavascriptInterface
    public void triggerEvent(final String event, String query) {
        final HashMap<String, String> parameters = new HashMap<>();
        Uri uri = Uri.parse("?" + (query == null ? "" : query));
        for (String name : uri.getQueryParameterNames()) {
            parameters.put(name, uri.getQueryParameter(name));
        }
        post(() -> {
            if (eventListener != null) {
                eventListener.onEvent(event, parameters);
            }
        });
    }

    public void setFullscreenButton(boolean fullscreen) {
        evaluateJavascript("player.setFullscreen(" + fullscreen + ")", null);
    }

    public void release() {
        eventListener = null;
        loadUrl("about:blank");
        destroy();
    }
}
