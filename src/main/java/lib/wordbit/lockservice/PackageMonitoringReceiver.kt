/*
 * Calls ActivityNavigator.startLockService() for every broadcast it receives, after logging the
 * action; the intent's action and data never change what it does.
 */
package lib.wordbit.lockservice

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import lib.wordbit.ActivityNavigator

import unnamed.Logger3

class PackageMonitoringReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        Logger3.trace("PackageMonitoringReceiver onReceive() action : " + intent.getAction());

        ActivityNavigator.startLockService()

    }
}
