// Stand-in for the PubNative HyBid ad SDK (net.pubnative.lite.sdk; not served). Only the members the app calls.
package net.pubnative.lite.sdk;

import android.app.Application;

public class HyBid {
    /**
     * Empty here; the real call starts the SDK with the app token.
     */
    public static void initialize(String appToken, Application application) {
    }
}
