/*
 * Keeps a foreground service running that shows a word-review notification and listens for screen
 * and refresh broadcasts. onCreate sets a repeating restart alarm, posts the foreground
 * notification and registers two receivers. onStartCommand unregisters any receivers held in the
 * three nullable fields, registers them again and reposts the notification, so repeated starts
 * leave one registration of each. onDestroy and onTaskRemoved drop the same receivers, and
 * onTaskRemoved also sets a one-shot alarm three seconds ahead aimed at ServiceAlarmReceiver. The
 * service returns START_STICKY and cannot be bound.
 */
package lib.lannovik.lockservice

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import java.util.Calendar
import lib.page.core.BaseApplication2
import lib.lannovik.R
import lib.lannovik.data.CategoryItem2
import lib.lannovik.monitoring.NotificationHelper
import lib.wordbit.MainActivity2_
import lib.wordbit.lockservice.RefreshContentBroadCastReceiver
import lib.wordbit.lockservice.ScreenReceiver
import unnamed.Logger3
import unnamed.Navigator

class ScreenService : Service() {

	/**
	 * Held so the same instance can be unregistered later; null means not registered, and the
	 * register methods check that to avoid registering twice.
	 */
	private var screenReceiver: BroadcastReceiver? = null

	private var alarmReceiver: BroadcastReceiver? = null

	private var refreshReceiver: BroadcastReceiver? = null

	/**
	 * Registers a RefreshContentBroadCastReceiver for the refresh-content action only when none is
	 * held, so a second call does nothing.
	 */
	private fun registerRefreshReceiver() {
		if (null == refreshReceiver) {
			refreshReceiver = RefreshContentBroadCastReceiver()
			val filter = IntentFilter()
			filter.addAction(BaseApplication2.INTENT_ACTION_REFRESH_CONTENT)
			// From API 33 a receiver of an app's own action must say it is not exported; the
			// notification's "next" PendingIntent is sent as this app, so it still arrives.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
				registerReceiver(refreshReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
			} else {
				registerReceiver(refreshReceiver, filter)
			}
		}
	}

	/**
	 * Schedules this service itself through a PendingIntent with request code 1001, first firing
	 * now and then repeating about every 600000 ms (10 minutes).
	 */
	private fun registerRestartAlarm() {	// 서비스가 종료되지 않도록 AlameManager 설정.
		Logger3.log("registerRestartAlarm()")
		val restartIntent = Intent(applicationContext, ScreenService::class.java)
		val restartPendingIntent = PendingIntent.getService(applicationContext, 1001, restartIntent, PendingIntent.FLAG_MUTABLE)
		scheduleRepeatingAlarm(restartPendingIntent, 600000L)
	}

	/**
	 * Screen on, screen off and user-present are registered at runtime and held in screenReceiver
	 * until an unregister path clears it.
	 */
	private fun registerScreenReceiver() {
		if (null == screenReceiver) {
			val filter = IntentFilter(Intent.ACTION_SCREEN_ON)
			filter.addAction(Intent.ACTION_SCREEN_OFF)
			filter.addAction(Intent.ACTION_USER_PRESENT)
			screenReceiver = ScreenReceiver()
			registerReceiver(screenReceiver, filter)
		}
	}

	/**
	 * Cancelling first means repeated calls with an equal PendingIntent keep one alarm.
	 * setInexactRepeating lets the system batch wakeups, so the interval is only approximate. The
	 * !! throws if the alarm service lookup returns null.
	 */
	private fun scheduleRepeatingAlarm(intent: PendingIntent, frequency: Long) {
		val alarmManager = applicationContext.getSystemService(Context.ALARM_SERVICE) as AlarmManager?
		alarmManager!!.cancel(intent)
		alarmManager.setInexactRepeating(
			AlarmManager.RTC_WAKEUP,
			System.currentTimeMillis(),
			frequency,
			intent
		)
	}

	/**
	 * Sets a one-shot RTC_WAKEUP alarm for now plus 3 seconds that broadcasts to
	 * ServiceAlarmReceiver. Request code 0 with an equal intent yields the same PendingIntent, so
	 * a repeated call replaces the earlier alarm instead of adding one.
	 */
	fun scheduleServiceAlarm() {
		val calendar = Calendar.getInstance()
		calendar.timeInMillis = System.currentTimeMillis()
		calendar.add(Calendar.SECOND, 3)	// 3초뒤에 실행.
		val intent = Intent(applicationContext, ServiceAlarmReceiver::class.java)

		val pendingIntent = PendingIntent.getBroadcast(
			applicationContext,
			0,
			intent,
			PendingIntent.FLAG_MUTABLE
		)

		// The indexed assignment is Kotlin's set operator, i.e. alarmManager.set(RTC_WAKEUP, time,
		// pendingIntent).
		val alarmManager = getSystemService(ALARM_SERVICE) as AlarmManager?
		alarmManager!![AlarmManager.RTC_WAKEUP, calendar.timeInMillis] = pendingIntent
	}

	/**
	 * On API 26+ builds the channel and notification here from a random bookmarked item; below
	 * that it uses NotificationHelper.buildNotification. startForeground runs only when a
	 * notification exists and, on 26+, the channel is registered.
	 */
	fun showForegroundNotification() {
		var notification : Notification?= null
		val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			// 소리 없앤 notification 채널 생성.
			val soundUri: Uri? =
				Uri.parse("android.resource://" + BaseApplication2.getAppContext().getPackageName() + "/" + R.raw.mute_noti)
			val audioAttributes: AudioAttributes? = AudioAttributes.Builder()
				.setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
				.setUsage(AudioAttributes.USAGE_NOTIFICATION)
				.build()
			// Creating a channel whose id already exists keeps most of its original settings.
			// NotificationHelper creates this same id with VISIBILITY_SECRET, so whichever runs
			// first decides the lock-screen visibility.
			val channel = NotificationChannel(
				BaseApplication2.SERVICE_CHANNEL_ID,
				getString(R.string.caution_noti_off_channel),
				NotificationManager.IMPORTANCE_NONE
			)
			channel.setShowBadge(false)
			channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC;
            channel.enableVibration(false)
            channel.enableLights(false)
            channel.setSound(soundUri, audioAttributes);
			channel.vibrationPattern = longArrayOf(0L)
			manager.createNotificationChannel(channel)

			val pendingIntent = PendingIntent.getActivity(
				this,
				0,
				Intent(this, MainActivity2_::class.java),
				PendingIntent.FLAG_MUTABLE
			)

			// Null when there are no level-4 bookmarks; the content views then show the empty
			// layout, and tapping it opens the main activity.
			val item: CategoryItem2? = NotificationHelper.pickRandomCategoryItem()
			notification = NotificationCompat.Builder(this, BaseApplication2.SERVICE_CHANNEL_ID)
				.setSmallIcon(R.drawable.ic_launcher)
				.setCustomContentView(NotificationHelper.makeContentView(this, item))
				.setCustomBigContentView(NotificationHelper.makeBigContentView(this, item))
				.setContentIntent(pendingIntent)
				.setSound(soundUri)
				.setVibrate(longArrayOf(0L))
				.setAutoCancel(false).setOngoing(false).build()
		}
		else {
			notification = NotificationHelper.buildNotification()
		}

		// Display the notification
		if (notification != null && (Build.VERSION.SDK_INT < Build.VERSION_CODES.O
			|| manager.getNotificationChannel(BaseApplication2.SERVICE_CHANNEL_ID) != null)
		) {
			// The fixed id 10 means each call replaces the shown notification rather than adding
			// another.
			startForeground(NotificationHelper.getNotificationId(), notification)
		}
	}

	/**
	 * Order: restart alarm, then foreground notification, then the screen and refresh receivers.
	 */
	override fun onCreate() {
		Logger3.log("DEVUSER","생성 되남??")
		super.onCreate()
		Logger3.log("DEVUSER","되남??")

		registerRestartAlarm()

		showForegroundNotification()

		registerScreenReceiver()

		registerRefreshReceiver()
	}

	/**
	 * Returning null means clients cannot bind, so the service runs only as a started service.
	 */
	override fun onBind(intent: Intent): IBinder? {
		return null
	}

	/**
	 * Each receiver is unregistered only if held, then set to null so the fields read as
	 * unregistered again.
	 */
	override fun onDestroy() {
		super.onDestroy()

		Logger3.log("ScreenService onDestroy()")

		if (null != screenReceiver) {
			unregisterReceiver(screenReceiver)
			screenReceiver = null
		}

		if (null != alarmReceiver) {
			unregisterReceiver(alarmReceiver)
			alarmReceiver = null
		}

		if (null != refreshReceiver) {
			unregisterReceiver(refreshReceiver)
			refreshReceiver = null
		}
	}

	/**
	 * 초기화 작업
	 */
	override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
		// Unregisters and clears any held receivers, so the register calls below create new
		// instances instead of skipping on their null checks.
		Logger3.log("ScreenService onDestroy()")
		if (null != screenReceiver) {
			unregisterReceiver(screenReceiver)
			screenReceiver = null
		}

		if (null != alarmReceiver) {
			unregisterReceiver(alarmReceiver)
			alarmReceiver = null
		}

		if (null != refreshReceiver) {
			unregisterReceiver(refreshReceiver)
			refreshReceiver = null
		}

		Logger3.debug("onStartCommand")

		// Records a "foreground_start" event through Navigator on every start command.
		Navigator.trackEvent(this, "foreground_start")

		// 화면이 꺼졌다 켜졌을 때 필요한 Receiver.
		registerScreenReceiver()

		registerRefreshReceiver()

		// Runs on each start, picking a new random item and replacing the notification under the
		// same id.
		showForegroundNotification()

		// We want this service to continue running until it is explicitly stopped, so return sticky.

		return START_STICKY
	}

	/**
	 * Runs when the user removes the app's task. Receivers are dropped, and the three-second alarm
	 * aimed at ServiceAlarmReceiver is set.
	 */
	override fun onTaskRemoved(rootIntent: Intent?) {
		super.onTaskRemoved(rootIntent)

		Logger3.log("LockScreenService onTaskRemoved()")

		if (null != screenReceiver) {
			unregisterReceiver(screenReceiver)
			screenReceiver = null
		}

		if (null != alarmReceiver) {
			unregisterReceiver(alarmReceiver)
			alarmReceiver = null
		}

		if (null != refreshReceiver) {
			unregisterReceiver(refreshReceiver)
			refreshReceiver = null
		}

		scheduleServiceAlarm()
	}

	/**
	 * Intent extra keys and their values; KEY_START_ACTIVITY_TYPE takes 0, 1 or 2, and none of
	 * these is read in this file.
	 */
	companion object {
		val LOCK_SCREEN_KEY = "LOCK_SCREEN_KEY"

		val KEY_START_ACTIVITY_TYPE = "KEY_START_ACTIVITY_TYPE"

		// Values stored under KEY_START_ACTIVITY_TYPE.
		val START_ACTIVITY_TYPE_DEFAULT = 0

		val START_ACTIVITY_TYPE_PRIMARY = 1

		val START_ACTIVITY_TYPE_SECONDARY = 2
	}

}
