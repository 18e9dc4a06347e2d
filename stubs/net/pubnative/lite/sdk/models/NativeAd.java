// Stand-in for the PubNative HyBid ad SDK (net.pubnative.lite.sdk; not served). A native ad with no content: every part is
// absent, so the app's layout shows as a blank placeholder. Only the members the app calls.
package net.pubnative.lite.sdk.models;

import android.content.Context;
import android.view.View;

public class NativeAd {

    public interface Listener {
        void onAdImpression(NativeAd ad, View view);

        void onAdClick(NativeAd ad, View view);
    }

    public String getTitle() {
        return null;
    }

    public String getDescription() {
        return null;
    }

    public String getCallToActionText() {
        return null;
    }

    public String getBannerUrl() {
        return null;
    }

    public String getIconUrl() {
        return null;
    }

    public View getContentInfo(Context context) {
        return null;
    }

    /**
     * Never calls the listener here; the real SDK reports impressions and clicks.
     */
    public void startTracking(View view, Listener listener) {
    }

    public void stopTracking() {
    }
}
