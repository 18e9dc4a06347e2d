// Stand-in for Firebase Cloud Messaging's service (not served; push needs Google's server).
// No message ever arrives from outside: push delivers only what a caller hands to
// onMessageReceived / onNewToken directly. Only the members the app calls.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onNewToken(String token) {
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onDeletedMessages() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
