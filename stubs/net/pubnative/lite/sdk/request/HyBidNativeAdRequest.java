// Stand-in for the PubNative HyBid ad SDK (net.pubnative.lite.sdk; not served). A native-ad request: load() answers on the
// main thread with a NativeAd that has no content; it fails only when a caller (a test) sets
// failWith. Only the members the app calls.
package net.pubnative.lite.sdk.request;

import android.os.Handler;
import android.os.Looper;

import net.pubnative.lite.sdk.models.NativeAd;

public class HyBidNativeAdRequest {
    /** When set, every request fails with this message. */
    public static String failWith;

    public interface RequestListener {
        void onRequestSuccess(NativeAd ad);

        void onRequestFail(Throwable error);
    }

    /**
     * zoneId is ignored here; the real request fetches an ad for that zone.
     */
    public void load(String zoneId, RequestListener listener) {
        final String failure = failWith;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (failure != null) {
                listener.onRequestFail(new Exception(failure));
            } else {
                listener.onRequestSuccess(new NativeAd());
            }
        });
    }
}
