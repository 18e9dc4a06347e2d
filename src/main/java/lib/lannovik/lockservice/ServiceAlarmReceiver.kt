/*
 * Restarts the lock service whenever this receiver gets a broadcast.
 */
package lib.lannovik.lockservice

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import lib.wordbit.ActivityNavigator

/**
 * Receives the one-shot alarm ScreenService sets when its task is removed, and starts the
 * service again.
 */
class ServiceAlarmReceiver : BroadcastReceiver() {

	override fun onReceive(context: Context, intent: Intent) {
		// The intent and context are ignored, so any broadcast routed here restarts the service.
		ActivityNavigator.startLockService()
	}
}
