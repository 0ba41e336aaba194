// Stand-in for the ads SDK, which is not served here: only the members the activities call.
package com.google.android.gms.ads;

/** A request for an ad. The stand-in asks no server, so a request carries nothing. */
public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
