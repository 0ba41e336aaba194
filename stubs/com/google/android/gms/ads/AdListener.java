// Stand-in for the ads SDK, which is not served here: only the members the activities call.
package com.google.android.gms.ads;

/** Told of an ad's events; the activities override onAdClosed to load the next interstitial. */
public abstract class AdListener {

    public void onAdClosed() {
    }
}
