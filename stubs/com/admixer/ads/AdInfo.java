// Stand-in for the AdMixer ad SDK (com.admixer; not served). Only the members the app calls.
package com.admixer.ads;

public class AdInfo {
    private final String adUnitId;

    public AdInfo(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setMaxRetryCountInSlot(int count) {
    }
}
