/*
 * A singleton on top of ActivityHolder that opens app screens, system settings, store pages and
 * the lock service. Most methods launch from the activity last stored through setActivity, and
 * they do nothing when none is stored. startLockMode and startAppMode use the Context they are
 * given, and openTutorial and startLockService use the application context, so these work without
 * a stored activity. It also holds the LearnerConfig, which setConstants must set before constants
 * or getConstants are read. It caches the study type resolved from SettingPrefs.studyMode.
 */
package lib.wordbit

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import lib.page.core.ActivityHolder
import lib.page.core.BaseApplication2
import lib.wordbit.data.LearnerConfig
import lib.lannovik.editedlist.ContentPopupActivity_
import lib.lannovik.editedlist.EditedListActivity_
import lib.wordbit.lockservice.ScreenReceiver
import lib.lannovik.lockservice.ScreenService
import lib.wordbit.pinlock.PinActivity_
import lib.wordbit.setting.SettingActivity2_
import lib.wordbit.setting.general.scale.phrase.PhraseSizeActivity_
import lib.wordbit.setting.general.scale.vocab.VocabSizeActivity_
import lib.wordbit.tutorial.TutorialActivity2_
import unnamed.Logger3
import unnamed.Navigator
import unnamed.RandomHelper
import unnamed.RatingPolicy
import unnamed.SettingPrefs

object ActivityNavigator : ActivityHolder() {
    /**
     * lateinit, so reading constants or getConstants before setConstants throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mConstants: LearnerConfig
    /**
     * Cached result of getStudyType. When the setting is "random" it holds the concrete type
     * picked, never "random" itself.
     */
    private var studyType: String? = null

    fun resetNotification() {
        RatingPolicy.update("", 0, 0)
    }

    fun showSearchInMain(visible: Boolean) {
        // Only acts when the stored activity is a MainActivity2_. Any other activity, or none, is
        // ignored.
        if (activityInternal is MainActivity2_) {
            (activityInternal as MainActivity2_).showSearch(visible)
        }
    }

    fun openContentPopup(extra: Bundle) {
        val activity = activityInternal
        if (activity != null) {
            val intent = Intent(activity, ContentPopupActivity_::class.java)
            intent.putExtras(extra)
            // Started for a result with request code 30, so the result goes back to the activity
            // that was stored when this was called.
            activity.startActivityForResult(intent, 30)
        }
    }

    fun requestOverlayPermission(code: Int) {
        val activity = activityInternal
        if (activity != null) {
            val intent = Intent(activity, DrawOverlayPermissionActivity::class.java)
            // The caller's code is sent under the extra key "request_code". The NEW_TASK flag is
            // added as well.
            intent.putExtra("request_code", code)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            activity.startActivity(intent)
        }
    }

    fun openEditedList(extra: Bundle) {
        val activity = activityInternal
        if (activity != null) {
            val intent = Intent(activity, EditedListActivity_::class.java)
            intent.putExtras(extra)
            activity.startActivity(intent)
        }
    }

    fun launchAppByName(name: String) {
        val activity = activityInternal
        if (activity != null) {
            val intent = Intent(Intent.ACTION_MAIN)
            intent.addCategory(Intent.CATEGORY_LAUNCHER)

            val pm = activity.packageManager
            // Scans every installed package and launches the first one whose package name ends
            // with name and that has a launch intent. For example, name "tts" would match
            // "com.google.android.tts". Packages with no launcher entry are skipped, and if
            // nothing matches, nothing starts.
            val infos = pm.getInstalledPackages(PackageManager.GET_ACTIVITIES)
            for (packageInfo in infos) {
                val match = packageInfo.packageName
                if (!match.endsWith(name)) {
                    continue
                }
                val packageName = packageInfo.packageName
                val launchIntent = pm.getLaunchIntentForPackage(packageName)
                if (launchIntent == null) {
                    continue
                }
                activity.startActivity(launchIntent)
                break
            }
        }
    }

    fun startLockMode(context: Context) {
        // Global app state is switched to lock mode and ready before the activity is started.
        BaseApplication2.mode = BaseApplication2.AppMode.LOCK_MODE
        BaseApplication2.status = BaseApplication2.AppStatus.READY

        // The application context is used, so this works from a service or receiver. That needs
        // NEW_TASK. CLEAR_TOP drops any activities above an existing MainActivity2_ instance.
        val intent = Intent(context.applicationContext, MainActivity2_::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // The lock key plus the DEFAULT start type mark this as a lock-screen launch.
        // openMainFromIcon and startAppMode send SECONDARY and no lock key.
        intent.putExtra(ScreenService.LOCK_SCREEN_KEY, true)
        intent.putExtra(ScreenService.KEY_START_ACTIVITY_TYPE, ScreenService.START_ACTIVITY_TYPE_DEFAULT)
        context.startActivity(intent)

        Navigator.trackEvent(BaseApplication2.getAppContext(), "main_from_service")
    }

    fun startLockService() {
        Logger3.log("callLockScreenService2()")
        val appContext = BaseApplication2.getAppContext()
        val intent = Intent(appContext, ScreenService::class.java)
        // From Android O, background apps cannot call startService, so startForegroundService is
        // used instead. The service must then call startForeground soon after it starts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            appContext.startForegroundService(intent)
        } else {
            appContext.startService(intent)
        }
    }

    fun openMainFromIcon() {
        val activity = activityInternal
        if (activity != null) {
            val intent = Intent(activity, MainActivity2_::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.putExtra(ScreenService.KEY_START_ACTIVITY_TYPE, ScreenService.START_ACTIVITY_TYPE_SECONDARY)
            activity.startActivity(intent)

            Navigator.trackEvent(BaseApplication2.getAppContext(), "main_from_icon")
        }
    }

    /**
     * Same intent and tracked event as openMainFromIcon. It also sets APP_MODE, leaves status
     * unchanged, and launches from the given context instead of the stored activity.
     */
    fun startAppMode(context: Context) {
        BaseApplication2.mode = BaseApplication2.AppMode.APP_MODE
        val intent = Intent(context.applicationContext, MainActivity2_::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.putExtra(ScreenService.KEY_START_ACTIVITY_TYPE, ScreenService.START_ACTIVITY_TYPE_SECONDARY)
        context.startActivity(intent)

        Navigator.trackEvent(BaseApplication2.getAppContext(), "main_from_icon")
    }

    fun openPinScreen() {
        val activity = activityInternal
        if (activity != null) {
            activity.startActivity(Intent(activity, PinActivity_::class.java))
        }
    }

    fun openPrivacySettings() {
        val activity = activityInternal
        if (activity != null) {
            val intent = Intent()
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            // On Q and up, the two brand strings are compared exactly, case-sensitively, and for
            // them the backup settings screen is targeted by explicit component. Other brands, and
            // older versions, use the privacy settings action.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val brand = Build.BRAND
                val isSamsung = brand.equals("samsung")
                val isGoogle = brand.equals("google")
                if (isSamsung || isGoogle) {
                    intent.component = ComponentName(
                        "com.android.settings",
                        "com.android.settings.backup.UserBackupSettingsActivity"
                    )
                } else {
                    intent.action = Settings.ACTION_PRIVACY_SETTINGS
                }
            } else {
                intent.action = Settings.ACTION_PRIVACY_SETTINGS
            }

            activity.startActivity(intent)
        }
    }

    fun openSettings() {
        val activity = activityInternal
        if (activity != null) {
            val intent = Intent(activity, SettingActivity2_::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            // The component is explicit, so the action does not pick the target. It only travels
            // with the intent for SettingActivity2_ to read.
            intent.action = ScreenReceiver.lockCommandAction
            activity.startActivity(intent)
        }
    }

    fun openPhraseSize() {
        val activity = activityInternal
        if (activity != null) {
            activity.startActivity(Intent(activity, PhraseSizeActivity_::class.java))
        }
    }

    fun openVocabSize() {
        val activity = activityInternal
        if (activity != null) {
            activity.startActivity(Intent(activity, VocabSizeActivity_::class.java))
        }
    }

    fun openTtsInstall() {
        val activity = activityInternal
        if (activity != null) { // 구글 tts 설치 시도.
            val ttsPackage = "com.google.android.tts"
            // The market: URI is tried first. If no app handles it, ActivityNotFoundException
            // falls through to the web store page for the same package.
            try {
                activity
                    .startActivity(
                        Intent(
                            Intent.ACTION_VIEW, Uri.parse(
                                "market://details?id=$ttsPackage"
                            )
                        )
                    )
            } catch (e: ActivityNotFoundException) {
                activity
                    .startActivity(
                        Intent(
                            Intent.ACTION_VIEW, Uri.parse(
                                "https://play.google.com/store/apps/details?id=$ttsPackage"
                            )
                        )
                    )
            }
        }
    }

    fun openTtsSettings() {
        val activity = activityInternal
        if (activity != null) { // 시스템 설정 구글 tts 설정창 시도.
            val intent = Intent()
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK

            // From API 14 the settings action string is used. Below that, the settings class is
            // addressed directly as a launcher component.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                intent.action = "com.android.settings.TTS_SETTINGS"
            } else {
                intent.addCategory(Intent.CATEGORY_LAUNCHER)
                intent.component = ComponentName(
                    "com.android.settings",
                    "com.android.settings.TextToSpeechSettings"
                )
            }
            activity.startActivity(intent)
        }
    }

    fun openTutorial() {
        // The application context is used, so the tutorial opens even with no stored activity.
        // This is why NEW_TASK is required.
        val appContext = BaseApplication2.getAppContext()
        val intent = Intent(appContext, TutorialActivity2_::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
        appContext.startActivity(intent)
    }

    fun openUrl(url: String) {
        val activity = activityInternal
        if (activity != null) {
            val link = Uri.parse(url)
            val intent = Intent(Intent.ACTION_VIEW, link)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            activity.startActivity(intent)
        }
    }

    val constants: LearnerConfig
        /**
         * Renamed for the same JVM signature clash as currentActivity versus getCurrentActivity.
         */
        @JvmName("constantsValue") get() = mConstants

    fun getConstants(): LearnerConfig = mConstants

    fun getStudyType(): String? {
        val newType = SettingPrefs.studyMode
        // The type is resolved again only when nothing is cached or the setting differs from the
        // cache. With the setting "random", the cache holds "study", "cover" or "quiz", which
        // never equals "random", so every call draws again.
        if (studyType == null || studyType!! != newType) {
            if ("random".contentEquals(newType)) { // 랜덤.
                val types = arrayOf("study", "cover", "quiz")
                this.studyType = types[RandomHelper.nextIndex(types.size)]
            } else {
                studyType = newType
            }
        }
        return studyType
    }

    fun setConstants(constant: LearnerConfig) {
        mConstants = constant
        // The return value is discarded. The call only refreshes the cached study type.
        getStudyType()
    }
}
