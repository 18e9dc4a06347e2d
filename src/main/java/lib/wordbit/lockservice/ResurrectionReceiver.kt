/*
 * On each broadcast, reports the app's notification, overlay and lock-screen state to Firebase
 * Analytics, then calls ActivityNavigator.startLockService(). The three events are logged in that
 * fixed order, and each carries the package name under the key PACKAGE.
 */
package lib.wordbit.lockservice

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings

import androidx.core.app.NotificationManagerCompat

import com.google.firebase.analytics.FirebaseAnalytics

import lib.page.core.BaseApplication2
import lib.wordbit.ActivityNavigator

import unnamed.SettingPrefs

class ResurrectionReceiver : BroadcastReceiver() {

    /**
     * Set in init from the application context, so it is initialized before onReceive or
     * logPackageEvent can run.
     */
    lateinit var analytics: FirebaseAnalytics

    init {
        analytics = FirebaseAnalytics.getInstance(BaseApplication2.getAppContext())
    }

    private fun logPackageEvent(action: String) {
        val bundle = Bundle()
        bundle.putString("PACKAGE", BaseApplication2.getAppContext().packageName)
        analytics.logEvent(action, bundle)
    }

    /**
     * True only when app notifications are on and, on Android 8+, no channel has IMPORTANCE_NONE;
     * an empty channel list counts as enabled. Example: notifications on but one channel switched
     * off gives false, logged as updated_noti_off.
     */
    fun areAllNotificationsEnabled(notificationManager: NotificationManagerCompat): Boolean {
        val enabled = notificationManager.areNotificationsEnabled()
        if (enabled) {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val notificationChannels = notificationManager.notificationChannels
                val disabledChannel = notificationChannels.firstOrNull { it.importance == NotificationManagerCompat.IMPORTANCE_NONE }
                disabledChannel == null
            } else {
                true
            }
        } else {
            return false
        }
    }

    override fun onReceive(context: Context, intent: Intent) {

        val notificationManagerCompat = NotificationManagerCompat.from(context.applicationContext)
        if(areAllNotificationsEnabled(notificationManagerCompat)){
            logPackageEvent("updated_noti_on")
        } else {
            logPackageEvent("updated_noti_off")
        }

        // Android 9 and below always log updated_draw_old; canDrawOverlays is only checked from
        // Android 10.
        if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.P){
            logPackageEvent("updated_draw_old")
        } else {
            if(Settings.canDrawOverlays(BaseApplication2.getAppContext())){
                logPackageEvent("updated_draw_on")
            } else {
                logPackageEvent("updated_draw_off")
            }
        }

        // 0L means no pause deadline is set, matching ScreenReceiver.isLockTimeValid, which writes
        // 0L once a deadline passes.
        if(SettingPrefs.offApp == 0L){
            logPackageEvent("updated_lockscreen_on")
        } else {
            logPackageEvent("updated_lockscreen_off")
        }

        ActivityNavigator.startLockService()

    }

}
