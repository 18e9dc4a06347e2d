/*
 * On each broadcast, builds a notification from NotificationHelper and posts it under
 * NotificationHelper.getNotificationId(), so an existing notification with that id is replaced
 * rather than duplicated.
 */
package lib.wordbit.lockservice

import android.app.Notification
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build

import lib.page.core.BaseApplication2
import lib.lannovik.monitoring.NotificationHelper

import unnamed.Logger3

class RefreshContentBroadCastReceiver : BroadcastReceiver() {


    override fun onReceive(context: Context, intent: Intent) {

        Logger3.log("RefreshContentBroadCastReceiver")

        val notification: Notification? = NotificationHelper.buildNotification()
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // && binds tighter than ||, so nothing is posted when the builder returns null, or on
        // Android 8+ when the SERVICE_CHANNEL_ID channel does not exist; both cases end silently.
        if (notification == null || Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && notificationManager.getNotificationChannel(BaseApplication2.SERVICE_CHANNEL_ID) == null) {

        } else {
            notificationManager.notify(NotificationHelper.getNotificationId(), notification)
        }

    }
}
