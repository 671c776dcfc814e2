// Stand-in for the ads SDK's AdListener (not served here; an ad service is not rebuilt): no ad ever
// loads, so it is never called.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }
}
