// Stand-in for Firebase Cloud Messaging's message (not served). A caller builds one from the
// data it wants to deliver. Only the members the app uses.
package com.google.firebase.messaging;

import android.os.Bundle;

public class RemoteMessage {
    private final Bundle data;

    public RemoteMessage(Bundle data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "RemoteMessage" + data;
    }
}
