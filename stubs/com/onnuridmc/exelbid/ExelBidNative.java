// Stand-in for the ExelBid ad SDK (com.onnuridmc.exelbid; not served). A native ad: loadAd() answers on the main thread
// and show() leaves the bound views blank (a plain placeholder); it fails only when a caller (a
// test) sets failWith. Only the members the app calls.
package com.onnuridmc.exelbid;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.onnuridmc.exelbid.common.ExelBidError;
import com.onnuridmc.exelbid.common.NativeViewBinder;
import com.onnuridmc.exelbid.common.OnAdNativeListener;

public class ExelBidNative {
    /** When set, every load fails with this message. */
    public static String failWith;

    private final OnAdNativeListener listener;
    private boolean destroyed;

    public ExelBidNative(Context context, String adUnitId, OnAdNativeListener listener) {
        this.listener = listener;
    }

    public void setNativeViewBinder(NativeViewBinder binder) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd() {
        final String failure = failWith;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (destroyed) return;
            if (failure != null) {
                listener.onFailed(new ExelBidError(failure));
            } else {
                listener.onLoaded();
            }
        });
    }

    public void show() {
        listener.onShow();
    }

    public void onDestroy() {
        destroyed = true;
    }
}
