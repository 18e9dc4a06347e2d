// Stand-in for the Huvle ad SDK (com.byappsoft.huvleadlib; not served). Only the members the app uses.
package com.byappsoft.huvleadlib;

public interface AdListener {
    void onAdRequestFailed(AdView adView, ResultCode code);

    void onAdLoaded(AdView adView);

    void onAdLoaded(NativeAdResponse response);

    void onLazyAdLoaded(AdView adView);

    void onAdExpanded(AdView adView);

    void onAdCollapsed(AdView adView);

    void onAdClicked(AdView adView);

    void onAdClicked(AdView adView, String clickUrl);
}
