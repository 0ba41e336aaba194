// Stand-in for the ads SDK, which is not served here: only the members the activities call.
package com.google.android.gms.ads.initialization;

/** Told when the ads SDK has finished initializing. */
public interface OnInitializationCompleteListener {

    void onInitializationComplete(InitializationStatus initializationStatus);
}
