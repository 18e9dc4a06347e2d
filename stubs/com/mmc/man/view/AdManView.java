// Stand-in for the MAN ad SDK (com.mmc.man; not served). The banner view: a request answers on the given
// handler with success code "200" and the view stays a plain placeholder banner in one visible
// colour; it answers with a failure only when a caller (a test) sets failWith. Only the members the app calls.
package com.mmc.man.view;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import com.mmc.man.AdListener;
import com.mmc.man.data.AdData;

public class AdManView extends View {
    /** When set, every request fails with this message. */
    public static String failWith;

    private AdData data;
    private AdListener listener;
    private boolean destroyed;

    public AdManView(Activity activity) {
        super(activity);
        setBackgroundColor(0xFFB0BEC5);
        setMinimumHeight((int) (50 * activity.getResources().getDisplayMetrics().density));
    }

    public static void init(Context context, Handler handler) {
    }

    public void setData(AdData data, AdListener listener) {
        this.data = data;
        this.listener = listener;
    }

    public void request(Handler handler) {
        final String failure = failWith;
        handler.post(() -> {
            if (destroyed) return;
            if (failure != null) {
                listener.onAdFailCode(this, data.getAdslot(), "fail", failure, null);
            } else {
                listener.onAdSuccessCode(this, data.getAdslot(), "success", "200", null);
            }
        });
    }

    public void addBannerView(ViewGroup group) {
        if (group != null) {
            group.addView(this);
        }
    }

    public void onDestroy() {
        destroyed = true;
    }
}
