// Stand-in for the ads SDK, which is not served here: only the members the activities call.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/** Starts the ads SDK. The stand-in has nothing to start, so initializing completes at once. */
public class MobileAds {

    /**
     * This stub leaves the body empty, while the SDK initializes itself here with the application
     * ID.
     */
    public static void initialize(Context context, String applicationId) {
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        listener.onInitializationComplete(new InitializationStatus() {
        });
    }
}
