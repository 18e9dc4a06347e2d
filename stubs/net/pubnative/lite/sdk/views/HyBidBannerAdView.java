// Stand-in for the PubNative HyBid ad SDK (net.pubnative.lite.sdk; not served). The banner view: load() answers on the main
// thread and the view stays a plain placeholder banner of the set size; it fails only when a
// caller (a test) sets failWith. Only the members the app calls.
package net.pubnative.lite.sdk.views;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import net.pubnative.lite.sdk.models.AdSize;

public class HyBidBannerAdView extends PNAdView {
    /** When set, every load fails with this message. */
    public static String failWith;

    private boolean destroyed;

    public HyBidBannerAdView(Activity activity) {
        super(activity);
    }

    public void setAdSize(AdSize size) {
        float density = getResources().getDisplayMetrics().density;
        setMinimumWidth((int) (size.getWidth() * density));
        setMinimumHeight((int) (size.getHeight() * density));
    }

    /**
     * Ignores zoneId and never fires onAdImpression or onAdClick; the real banner loads the zone's
     * ad and reports them.
     */
    public void load(String zoneId, PNAdView.Listener listener) {
        final String failure = failWith;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (destroyed) return;
            if (failure != null) {
                listener.onAdLoadFailed(new Exception(failure));
            } else {
                listener.onAdLoaded();
            }
        });
    }

    public void destroy() {
        destroyed = true;
    }
}
