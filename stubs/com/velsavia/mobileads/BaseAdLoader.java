// Stand-in for the Velsavia mobile ads SDK (not served), which the vendored VideoAdView and MRAID
// actions in src/main/java/com/velsavia build on. Requests an ad for a unit: loadAd() answers on
// the main thread with custom-event data whose body is an empty placeholder, or with the error a
// caller (a test) sets in failWith. Only the members the vendored code uses.
package com.velsavia.mobileads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.velsavia.ucx.UcxErrorCode;

import java.util.HashMap;
import java.util.Map;

import unnamed.ResponseHeader;

public class BaseAdLoader {
    /** When set, every load fails with this code. */
    public static UcxErrorCode failWith;

    public static class RequestParams {
        public void setStartDelay(int startDelay) {
        }

        public void setDeliveryType(int deliveryType) {
        }

        public void setLinearity(int linearity) {
        }
    }

    protected RequestParams requestParams = new RequestParams();

    public BaseAdLoader(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setSupplyChainString(String supplyChain) {
    }

    public void setUSPrivacy(String usPrivacy) {
    }

    public void setGDPR(int gdpr, String consentString, int gdprApplies) {
    }

    public void loadAd() {
        final UcxErrorCode failure = failWith;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (failure != null) {
                handleFailure(failure);
                return;
            }
            Map<String, String> data = new HashMap<>();
            data.put(ResponseHeader.CUSTOM_EVENT_DATA.getKey(), "{\"Html-Response-Body\":\"\"}");
            onCustomEventLoaded(data);
        });
    }

    public void handleFailure(UcxErrorCode errorCode) {
        onLoadFailed(errorCode);
    }

    protected void onLoadFailed(UcxErrorCode errorCode) {
    }

    protected void onCustomEventLoaded(Map<String, String> customEventData) {
    }
}
