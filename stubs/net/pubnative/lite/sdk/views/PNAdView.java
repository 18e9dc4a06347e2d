// Stand-in for the PubNative HyBid ad SDK (net.pubnative.lite.sdk; not served). The base of its ad views: a plain placeholder
// view in one visible colour. Only the members the app uses.
package net.pubnative.lite.sdk.views;

import android.content.Context;
import android.view.View;

public class PNAdView extends View {

    public interface Listener {
        void onAdLoaded();

        void onAdLoadFailed(Throwable error);

        void onAdImpression();

        void onAdClick();
    }

    public PNAdView(Context context) {
        super(context);
        setBackgroundColor(0xFFB0BEC5);
    }
}
