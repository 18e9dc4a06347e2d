/*
 * Logs each new Firebase messaging token and each incoming message; below Android 12 (API 31) an
 * incoming message also calls ActivityNavigator.startLockService(), and from 12 on it is only
 * logged.
 */
package lib.wordbit.lockservice

import android.content.Intent
import android.os.Build

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import lib.wordbit.ActivityNavigator

import unnamed.Logger3

class CNRSFirebaseMessagingService : FirebaseMessagingService() {

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Logger3.info("DEVLOG", "onNewToken $token")
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        Logger3.debug("DEVLOG","onMessageReceived : $remoteMessage")
        // Only the arrival of a message matters here; its payload is never read.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.S){
            ActivityNavigator.startLockService()
        }
    }

    /**
     * Only delegates to the superclass, adding no behavior.
     */
    override fun onStart(intent: Intent?, startId: Int) {
        super.onStart(intent, startId)
    }

    override fun onDeletedMessages() {
        super.onDeletedMessages()
    }

}
