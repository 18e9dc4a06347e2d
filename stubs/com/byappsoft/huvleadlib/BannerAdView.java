// Stand-in for the Huvle ad SDK (com.byappsoft.huvleadlib; not served). The banner view: startAd() loads on the main
// thread and the view stays a plain placeholder banner of the set size; it fails only when a
// caller (a test) sets failWith. Only the members the app calls.
package com.byappsoft.huvleadlib;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class BannerAdView extends AdView {
    /** When set, every load fails with this message. */
    public static String failWith;

    private String placementID;
    private AdListener listener;
    private boolean destroyed;

    public BannerAdView(Activity activity) {
        super(activity);
    }

    public String getPlacementID() {
        return placementID;
    }

    public void setPlacementID(String placementID) {
        this.placementID = placementID;
    }

    public void setAdSize(int width, int height) {
        setMinimumWidth(width);
        setMinimumHeight(height);
    }

    public void setExpandsToFitScreenWidth(boolean expands) {
    }

    public void setShouldServePSAs(boolean serve) {
    }

    public void setClickThroughAction(ANClickThroughAction action) {
    }

    public void setResizeAdToFitContainer(boolean resize) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void init() {
    }

    public void startAd() {
        final String failure = failWith;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (destroyed || listener == null) return;
            if (failure != null) {
                listener.onAdRequestFailed(this, new ResultCode(failure));
            } else {
                listener.onAdLoaded(this);
            }
        });
    }

    public void destroy() {
        destroyed = true;
    }
}
