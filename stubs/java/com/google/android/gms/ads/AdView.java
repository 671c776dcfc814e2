// Stand-in for the ads SDK's banner AdView (not served here; an ad service is not rebuilt): an empty
// view group in which no ad ever loads, so that it takes no room.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
    }
}
