// Stand-in for the AdMixer ad SDK (com.admixer; not served). The banner view: once it has its ad info it
// loads on the main thread and stays a plain placeholder banner in one visible colour; it fails
// only when a caller (a test) sets failWith. Only the members the app calls.
package com.admixer.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class AdView extends View {
    /** When set, every load fails with this message. */
    public static String failWith;

    private AdInfo adInfo;
    private AdViewListener listener;
    private boolean destroyed;

    public AdView(Context context) {
        super(context);
        setBackgroundColor(0xFFB0BEC5);
        setMinimumHeight((int) (50 * context.getResources().getDisplayMetrics().density));
    }

    public void setAdInfo(AdInfo adInfo, Activity activity) {
        this.adInfo = adInfo;
        final String failure = failWith;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (destroyed || listener == null) return;
            if (failure != null) {
                listener.onFailedToReceiveAd(-1, failure, this);
            } else {
                listener.onReceivedAd(adInfo.getAdUnitId(), this);
            }
        });
    }

    public void setAlwaysShowAdView(boolean always) {
    }

    public void setAdViewListener(AdViewListener listener) {
        this.listener = listener;
    }

    public void onPause() {
    }

    public void onDestroy() {
        destroyed = true;
    }
}
