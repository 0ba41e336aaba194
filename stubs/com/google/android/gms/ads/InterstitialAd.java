// Stand-in for the ads SDK, which is not served here: only the members the activities call.
package com.google.android.gms.ads;

import android.content.Context;

/**
 * A full-screen ad. With no ad server, loadAd fills the request at once, and show() uses the
 * loaded ad up and reports it closed, as if the person had closed it.
 */
public class InterstitialAd {
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    /**
     * The ID is dropped in this stub, so loadAd works without one, while the SDK's loadAd throws
     * when none was set.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        if (adListener != null) {
            adListener.onAdClosed();
        }
    }
}
