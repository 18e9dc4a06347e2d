// Stand-in for the MAN ad SDK (com.mmc.man; not served). Only the members the app uses.
package com.mmc.man;

public interface AdListener {
    void onAdEvent(Object source, String adslot, String eventType, String message, String jsonDataString);

    void onAdErrorCode(Object source, String adslot, String errorType, String message, String jsonDataString);

    void onAdSuccessCode(Object source, String adslot, String successType, String responseCode, String jsonDataString);

    void onAdFailCode(Object source, String adslot, String failType, String responseCode, String jsonDataString);

    void onPermissionSetting(Object context, String permission);
}
