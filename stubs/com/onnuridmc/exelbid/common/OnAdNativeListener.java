// Stand-in for the ExelBid ad SDK (com.onnuridmc.exelbid; not served). Only the members the app uses.
package com.onnuridmc.exelbid.common;

public interface OnAdNativeListener {
    void onLoaded();

    void onFailed(ExelBidError error);

    void onShow();

    void onClick();
}
