// Stand-in for the AdMixer ad SDK (com.admixer; not served). Only the members the app uses.
package com.admixer.ads;

public interface AdViewListener {
    void onReceivedAd(String adUnitId, AdView adView);

    void onFailedToReceiveAd(int code, String message, AdView adView);

    void onClickedAd(String adUnitId, AdView adView);
}
