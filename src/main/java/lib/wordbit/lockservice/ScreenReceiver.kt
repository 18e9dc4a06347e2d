/*
 * Handles screen-on, screen-off and boot broadcasts to show, pin-unlock or hide the lock-screen
 * UI. Each broadcast first evaluates canShowLockScreen, which reads SettingPrefs and may clear an
 * expired offApp deadline. Screen-off locks PinLock when a pin is set, cancels the full-screen
 * notification and posts a NavigationEvent. When overlay permission is missing, a full-screen
 * notification on RECEIVE_CHANNEL_ID opens MainActivity2_, either at once or from a check posted
 * 300 ms after lock mode starts.
 */
package lib.wordbit.lockservice

import android.app.KeyguardManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.provider.Settings
import android.text.TextUtils
import android.util.Log

import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import lib.page.core.BaseApplication2
import lib.lannovik.lockservice.ScreenService
import lib.wordbit.ActivityNavigator
import lib.wordbit.MainActivity2_
import lib.wordbit.R
import lib.wordbit.monitoring.TimeUtils
import lib.wordbit.pinlock.PinLock

import unnamed.EventDispatcher
import unnamed.Logger3
import unnamed.NavigationEvent
import unnamed.Navigator
import unnamed.SettingPrefs

class ScreenReceiver : BroadcastReceiver() {

    /**
     * True only when neither an unexpired offApp deadline nor the alarm-time window applies. Both
     * getters run before the test, so an expired deadline is reset even when the window alone
     * would block. Example: offApp one hour ahead gives false at any time of day.
     */
    private val canShowLockScreen: Boolean
        get() {
            val lockTimeValid = isLockTimeValid
            val withinLockHours = isWithinLockHours
            if (lockTimeValid || withinLockHours) {
                return false
            }
            return true
        }

    /**
     * 특정시간대일 경우에는 lock 동작 안되게 설정
     */
    private val isWithinLockHours: Boolean
        get() {

            val prefs = SettingPrefs
            val offForAlarm = prefs.offForAlarm
            val timeInterval = prefs.offForAlarmTimeInterval

            // The interval must be exactly 11 characters: two HH:mm values around a one-character
            // separator, e.g. "09:00~18:00" gives start "09:00" and end "18:00". Any other length
            // means not within lock hours.
            if (timeInterval.length == 11) {

                val startTime = timeInterval.substring(0, 5)
                val endTime = timeInterval.substring(6, 11)

                val currentTime = TimeUtils.getCurrentTime()
                val startMillis = TimeUtils.parseTime(startTime, true)
                val endMillis = TimeUtils.parseTime(endTime, false)

                // Both ends are inclusive, and the range only counts while offForAlarm is set. A
                // start after the end ("22:00~07:00") crosses midnight: after the start or before
                // the end.
                val inRange = if (startMillis <= endMillis) currentTime >= startMillis && currentTime <= endMillis
                    else currentTime >= startMillis || currentTime <= endMillis
                if (offForAlarm && inRange) {

                    return true
                }

            }
            return false
        }


    /**
     * Treats offApp as an epoch-millisecond deadline: true while now is at or before it, meaning
     * the lock is paused. Once it has passed, 0L is written back, and later reads keep returning
     * false.
     */
    private val isLockTimeValid: Boolean
        get() {

            val prefs = SettingPrefs
            val offApp = prefs.offApp

            if (System.currentTimeMillis() > offApp) {

                prefs.setOffApp(0L)
                return false
            }
            return true
        }


    private fun hideAppUi(context: Context) {
        Logger3.trace("ScreenOnOffReceiver hideAppUi()");
        // lock됨

        val setting = SettingPrefs
        // Same usePin and non-empty pincode test as in showAppUi, so PinLock lock and unlock pair
        // up across screen-off and screen-on.
        if (setting.usePin && setting.pincode.isNotEmpty()) {
            PinLock.getInstance(context).lock()
        }

        // Removes any notification from showFullScreenNotification, which shares NOTIFICATION_ID,
        // so it does not remain after the screen turns off.
        cancelNotification(context)

        // 메인엑티비티에 있는 상태라면 메인엑티비티를 제거
        //send event
        EventDispatcher.getDefault().post(NavigationEvent("MainActivity2"))
    }

    private fun showAppUi(context: Context) {
        Logger3.trace("ScreenOnOffReceiver showAppUi()");
        Log.d("DEVLOG","START ACTIVITY!!")

        // 비밀번호를 사용하는 경우
        val setting = SettingPrefs
        // The pin path finishes the activity ActivityNavigator tracks; it neither starts lock mode
        // nor posts a notification.
        if (setting.usePin && setting.pincode.isNotEmpty()) {
            ActivityNavigator.currentActivity?.finish()
            PinLock.getInstance(context).unlock()
        } else {
            // The notification path needs all four conditions: Android 10+, keyguard showing, no
            // overlay permission and the app in BACKGROUND. If the channel cannot be ensured, it
            // falls back to startLockMode.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && isKeyguardLocked(context) && !Settings.canDrawOverlays(context) && BaseApplication2.status == BaseApplication2.AppStatus.BACKGROUND) {
                if (ensureNotificationChannel(context)) {
                    showFullScreenNotification(context)
                } else {
                    ActivityNavigator.startLockMode(context)
                }
            } else {
                // Otherwise lock mode starts first, and 300 ms later checkFullScreenAfterDelay may
                // still post the notification. The Handler uses the looper of the thread running
                // onReceive.
                ActivityNavigator.startLockMode(context)
                Handler().postDelayed({
                    checkFullScreenAfterDelay(
                        context,
                        this
                    )
                }, 300)
            }
        }

    }

    /** 전체 화면 노티피케이션을 취소한다. */
    fun cancelNotification(context: Context) {
        Log.d("DEVLOG","CANCEL NOTIFICATION!!")
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancel(NOTIFICATION_ID)
    }

    /** 잠금화면 여부 확인  */
    fun isKeyguardLocked(context: Context): Boolean {
        val keyguardManager = context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        return keyguardManager.isKeyguardLocked
    }

    /**
     * 오버레이 권한이 없는 상황에서 전체 화면 노티피케이션에 쓸 NotificationChannel을 준비한다.
     *
     * @param context
     * @return 채널이 정상생성되어 있으면 참, 그렇지 않으면 거짓
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    fun ensureNotificationChannel(context: Context): Boolean {

        val notiSound = Uri.parse("android.resource://"+ context.packageName + "/" + R.raw.mute_noti)

        val audioAttributes = AudioAttributes.Builder()
            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
            .setUsage(AudioAttributes.USAGE_NOTIFICATION)
            .build()

        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notificationManagerCompat = NotificationManagerCompat.from(context)
        val notificationChannel = notificationManagerCompat.getNotificationChannel(BaseApplication2.RECEIVE_CHANNEL_ID)
        // Channel settings apply only on first creation; an existing RECEIVE_CHANNEL_ID channel
        // keeps its current sound, vibration and importance, including user changes.
        if (notificationChannel == null) {
            // IMPORTANCE_HIGH lets the channel show heads-up and full-screen alerts; vibration,
            // lights and badge are turned off, and the sound is the bundled mute_noti resource.
            val channel = NotificationChannel(BaseApplication2.RECEIVE_CHANNEL_ID, context.getString(R.string.noti_channel_app_running), NotificationManager.IMPORTANCE_HIGH)
            channel.enableVibration(false)
            channel.enableLights(false)
            channel.setShowBadge(false)
            channel.setSound(notiSound, audioAttributes)
            channel.vibrationPattern = longArrayOf(0) // 진동
            channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            notificationManager.createNotificationChannel(channel)
        }

        // Reads the channel back, so the result is false only when the system still has no channel
        // with that id.
        return notificationManager.getNotificationChannel(BaseApplication2.RECEIVE_CHANNEL_ID) != null
    }

    /**
     * 전체 화면의 노티비케이션 생성처리
     * @param context
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    fun showFullScreenNotification(context: Context) {

        // CLEAR_TOP with NEW_TASK reuses an existing MainActivity2_ in its task, and NO_HISTORY
        // keeps it off the back stack once left. The extras set LOCK_SCREEN_KEY to true and the
        // primary start type.
        val intent = Intent(context, MainActivity2_::class.java).apply {
            action = "fullscreen_activity"
            flags =
                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_NO_HISTORY
            putExtra(ScreenService.LOCK_SCREEN_KEY, true)
            putExtra(
                ScreenService.KEY_START_ACTIVITY_TYPE,
                ScreenService.START_ACTIVITY_TYPE_PRIMARY
            )
        }

        // Request code 0 is fixed, so every call matches the same PendingIntent. Without an update
        // flag, an existing one keeps its first extras, which are identical on each call.
        val fullScreenPendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_MUTABLE)

        /** 알림소리 */
        val muteNoti = R.raw.mute_noti

        Logger3.log("SOUND :: android.resource://"+ context.packageName + "/" + muteNoti)
        val soundLocation = Uri.parse("android.resource://"+ context.packageName + "/" + muteNoti)

        val notificationBuilder = NotificationCompat.Builder(context, BaseApplication2.RECEIVE_CHANNEL_ID)
        notificationBuilder.setSmallIcon(R.drawable.ic_launcher) // icon 투명처리됨
        notificationBuilder.setContentText(context.getString(R.string.dialog_ask_use_app_ver_10))
        notificationBuilder.setContentTitle(context.getString(R.string.app_name))
        notificationBuilder.color = Color.WHITE
        notificationBuilder.setAutoCancel(true)
        notificationBuilder.setChannelId(BaseApplication2.RECEIVE_CHANNEL_ID)
        notificationBuilder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
        notificationBuilder.setLocalOnly(true) // 손목착용된 기기에 동기화할 것인가..
        notificationBuilder.priority = NotificationCompat.PRIORITY_MAX
        notificationBuilder.setCategory(NotificationCompat.CATEGORY_SERVICE)
        notificationBuilder.setDefaults(NotificationCompat.DEFAULT_ALL)
        notificationBuilder.setContentIntent(fullScreenPendingIntent)
        // With highPriority true, the system may launch MainActivity2_ directly instead of only
        // showing the notification; a tap uses the same PendingIntent.
        notificationBuilder.setFullScreenIntent(fullScreenPendingIntent, true)
        notificationBuilder.setSound(soundLocation)

        val notification = notificationBuilder.build()
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The method already requires Android 8, so this reduces to whether the channel exists;
        // without it, nothing is posted and main_from_noti is not tracked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && notificationManager.getNotificationChannel(BaseApplication2.RECEIVE_CHANNEL_ID) == null) {

        } else {
            notificationManager.notify(NOTIFICATION_ID, notification)
            Navigator.trackEvent(BaseApplication2.getAppContext(), "main_from_noti")
        }

    }

    /**
     * SCREEN_ON 은 잠금화면을 보일 수 있는 경우만 처리하고,
     * SCREEN_OFF 는 항상 처리한다.
     */
    override fun onReceive(context: Context, intent: Intent) {
        Logger3.trace("ScreenOnOffReceiver onReceive() action : " + intent.action);

        val action = intent.action

        // Evaluated once for every action, including SCREEN_OFF and USER_PRESENT, so an expired
        // offApp deadline is cleared on any of these broadcasts.
        val canShowLockScreen = canShowLockScreen

        // Boot always starts the lock service. When the lock screen may show, it also starts lock
        // mode and runs the on-boot notification check 300 ms later.
        if (TextUtils.equals(Intent.ACTION_BOOT_COMPLETED, action)) {
            ActivityNavigator.startLockService()
            if(canShowLockScreen){
                ActivityNavigator.startLockMode(context)
                Handler().postDelayed({checkFullScreenOnBoot(context, this)}, 300)
            }
        }
        else if (canShowLockScreen && TextUtils.equals(Intent.ACTION_SCREEN_ON, action) || TextUtils.equals(Intent.ACTION_BOOT_COMPLETED, action)) {
            showAppUi(context)
        } else if (TextUtils.equals(Intent.ACTION_SCREEN_OFF, action)) {
            hideAppUi(context)
        } else if (action == Intent.ACTION_USER_PRESENT) {

            // lock 해제

        }

    }

    companion object {

        private const val LOCK_COMMAND_ACTION = "LOCK_COMMAND"
        /**
         * Shared by showFullScreenNotification and cancelNotification, so a cancel targets the
         * posted notification.
         */
        private const val NOTIFICATION_ID = 33


        /**
         * 부팅 직후 잠시 뒤, 오버레이 권한이 없으면 전체 화면 노티피케이션을 띄운다.
         */
        private fun checkFullScreenOnBoot(context: Context, receiver: ScreenReceiver){
            // Does nothing unless BaseApplication2.status is READY when the delayed check runs,
            // 300 ms after it was posted.
            if (BaseApplication2.status == BaseApplication2.AppStatus.READY) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || Settings.canDrawOverlays(context)) {
                    return;
                }
                if (receiver.ensureNotificationChannel(context)) {
                    receiver.showFullScreenNotification(context)
                }
            }
        }

        /**
         * Same checks as checkFullScreenOnBoot, posted by showAppUi after a screen-on start of
         * lock mode. The receiver instance is passed because the notification helpers are instance
         * methods.
         */
        private fun checkFullScreenAfterDelay(context: Context, receiver: ScreenReceiver){
            if (BaseApplication2.status == BaseApplication2.AppStatus.READY) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || Settings.canDrawOverlays(context)) {
                    return;
                }
                if (receiver.ensureNotificationChannel(context)) {
                    receiver.showFullScreenNotification(context)
                }
            }
        }


        /**
         * Public read-only access to LOCK_COMMAND_ACTION.
         */
        val lockCommandAction: String
            get() {

                return LOCK_COMMAND_ACTION
            }
    }

}
