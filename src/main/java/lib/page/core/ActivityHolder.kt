/*
 * Keeps the current Activity, set through setActivity, which also initializes ToastHelper with it,
 * and offers it to callers through currentActivity and getCurrentActivity and to subclasses
 * through activityInternal. Version name and code are read from the app's own package info on
 * every access, using BaseApplication2's application context. If the lookup throws
 * NameNotFoundException they fall back to "" and 0, and a null versionName also falls back to "".
 */
package lib.page.core

import android.app.Activity
import android.content.pm.PackageManager
import unnamed.ToastHelper

open class ActivityHolder {
    /**
     * Null until setActivity is first called. The getters return this reference as it is, with no
     * check that the Activity is still alive.
     */
    private var activity: Activity? = null

    val versionName: String
        get()  {
            var versionName = ""
            try {
                val appContext = BaseApplication2.getAppContext()
                val packageInfo = appContext.packageManager.getPackageInfo(appContext.packageName, 0)
                versionName = packageInfo.versionName ?: versionName
            } catch (e: PackageManager.NameNotFoundException) {
                // skip
            }
            return versionName
        }

    val versionCode: Int
        get() {
            var versionCode = 0
            try {
                val appContext = BaseApplication2.getAppContext()
                val packageInfo = appContext.packageManager.getPackageInfo(appContext.packageName, 0)
                versionCode = packageInfo.versionCode
            } catch (e: PackageManager.NameNotFoundException) {
                // skip
            }
            return versionCode
        }

    val currentActivity: Activity?
        @JvmName("currentActivityValue") get() = activity

    fun getCurrentActivity(): Activity? = activity

    protected val activityInternal: Activity?
        get() = activity

    /** The device's country code, handed to the MAN ad network with each banner request. */
    fun getCountryId(): String {
        return java.util.Locale.getDefault().country
    }

    fun getAppPackageName(): String? {
        return BaseApplication2.getAppContext().packageName
    }

    fun setActivity(activity: Activity) {
        this.activity = activity
        ToastHelper.init(activity)
    }
    
}
