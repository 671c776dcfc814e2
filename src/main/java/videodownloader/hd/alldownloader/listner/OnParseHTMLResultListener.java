/*
 * Callback pair through which a background HTML parse reports its video links or a failure
 * message.
 */
package videodownloader.hd.alldownloader.listner;

import java.util.ArrayList;

import videodownloader.hd.alldownloader.model.URLVideo;

public interface OnParseHTMLResultListener {
    void onParseSuccess(ArrayList<URLVideo> urls);
    void onParseFail(String msg);
}
