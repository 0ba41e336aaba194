// Stand-in for the ads SDK, which is not served here: only the members the activities call.
package com.google.android.gms.ads.initialization;

/** What initializing the ads SDK gave; the activities read nothing from it. */
public interface InitializationStatus {
}
