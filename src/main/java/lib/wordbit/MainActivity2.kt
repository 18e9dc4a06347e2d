/*
 * Runs the main screen in either of the modes recorded in BaseApplication2.mode. onCreate reads
 * the start intent before the base setup, then registers with ActivityNavigator and builds
 * MainActivityComponent to fill mPresenter and the fragments. It also lets the presenter prepare
 * the database and subscribes to navigation events. initView places the search drawer and the
 * study fragment and, in app mode, asks about notifications or the overlay permission. The
 * lifecycle callbacks keep BaseApplication2.status in step, and the popups pass the user's answer
 * to the presenter or to ActivityNavigator.
 */
package lib.wordbit

import android.app.AlertDialog
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationManagerCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import lib.lannovik.learning.LearningFragment
import lib.lannovik.learning.cover.CoverLearningFragment
import lib.lannovik.lockservice.ScreenService
import lib.lannovik.quiz.QuizFragment
import lib.page.core.BaseApplication2
import lib.wordbit.search.ScrimInsetsFrameLayout
import lib.wordbit.search.SearchDrawerFragment
import unnamed.EventDispatcher
import unnamed.NavigationEvent
import unnamed.SettingPrefs

/**
 * The main screen, in app mode and as the lock screen. MainActivity2_ binds the views below and
 * calls initView once the layout is set; the component fills mPresenter and the fragments.
 */
open class MainActivity2 : LockScreenActivity2(), MainController.MainView {

    /**
     * Reading any of these before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var bg_main: LinearLayout
    lateinit var layout_drawer_layout: DrawerLayout
    lateinit var drawer_inset: ScrimInsetsFrameLayout
    lateinit var ad_layout: RelativeLayout

    lateinit var mPresenter: MainController
    lateinit var mLearningFragment: LearningFragment
    lateinit var mCoverLearningFragment: CoverLearningFragment
    lateinit var mQuizFragment: QuizFragment
    lateinit var mSearchDrawer: SearchDrawerFragment

    /**
     * The study type last put on screen. It starts as null, so the first checkStudyMode commits a
     * fragment unless the type is also null.
     */
    private var shownStudyType: String? = null

    /** The screen-off broadcast posts NavigationEvent("MainActivity2"): the lock screen closes. */
    private val navigationSubscriber = EventDispatcher.Subscriber { event ->
        if (event is NavigationEvent && event.target == "MainActivity2"
                && BaseApplication2.mode == BaseApplication2.AppMode.LOCK_MODE) {
            // Only the lock-mode screen finishes. In app mode the same event is ignored and the
            // screen stays open.
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, so BaseApplication2.mode is already set for everything after
        // it in onCreate.
        readStartMode(intent)
        super.onCreate(savedInstanceState)
        ActivityNavigator.setActivity(this)
        // Must come before initDatabaseIfNeeded, because this build is what fills mPresenter.
        MainActivityComponent.builder().setAppComponent(FragmentFactory(this)).build().apply(this)
        mPresenter.initDatabaseIfNeeded()
        // Paired with the unregister in onDestroy, so the subscriber does not outlive the
        // activity.
        EventDispatcher.getDefault().register(navigationSubscriber)
        // The lock screen is on unless it was switched off until a time (offApp).
        if (SettingPrefs.getOffApp() == 0L) {
            ActivityNavigator.startLockService()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes later getIntent calls return this intent instead of the one that first
        // started the activity.
        setIntent(intent)
        readStartMode(intent)
    }

    /** The full-screen notification and the screen-on broadcast start this screen as the lock screen. */
    private fun readStartMode(intent: Intent) {
        // Only ever switches to lock mode. An intent without the extra leaves the current mode
        // unchanged.
        if (intent.getBooleanExtra(ScreenService.LOCK_SCREEN_KEY, false)) {
            BaseApplication2.mode = BaseApplication2.AppMode.LOCK_MODE
        }
    }

    open fun initView() {
        // commit schedules the transaction, so the drawer fragment is attached after initView
        // returns.
        supportFragmentManager.beginTransaction().replace(R.id.container_search, mSearchDrawer).commit()
        checkStudyMode()
        // Permission questions appear only in app mode, not over the lock screen.
        if (BaseApplication2.mode == BaseApplication2.AppMode.APP_MODE) {
            // Notifications are checked first, and the overlay question waits until they are
            // enabled, so at most one popup shows per call.
            if (!NotificationManagerCompat.from(this).areNotificationsEnabled()) {
                showCautionOffNotificationPopup()
            } else if (!Settings.canDrawOverlays(this)) {
                mPresenter.showLockScreenPopup()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        ActivityNavigator.setActivity(this)
        // status follows the lifecycle: RESUME here, BACKGROUND in onStop, DESTROY in onDestroy.
        BaseApplication2.status = BaseApplication2.AppStatus.RESUME
    }

    override fun onStop() {
        super.onStop()
        BaseApplication2.status = BaseApplication2.AppStatus.BACKGROUND
    }

    override fun onDestroy() {
        EventDispatcher.getDefault().unregister(navigationSubscriber)
        BaseApplication2.status = BaseApplication2.AppStatus.DESTROY
        super.onDestroy()
    }

    /** Puts the learning, cover or quiz fragment for the current study type, when it changed. */
    open fun checkStudyMode() {
        val studyType = ActivityNavigator.getStudyType()
        // Skips the transaction when the type is unchanged, so calling this on every return is
        // cheap.
        if (studyType == shownStudyType) {
            return
        }
        shownStudyType = studyType
        // Any type other than cover or quiz, null included, gets the learning fragment.
        val fragment: Fragment = when (studyType) {
            "cover" -> mCoverLearningFragment
            "quiz" -> mQuizFragment
            else -> mLearningFragment
        }
        // commitAllowingStateLoss lets the swap run even after the state was saved. If the
        // activity is then recreated, this change may be lost.
        supportFragmentManager.beginTransaction().replace(R.id.fragment_container, fragment).commitAllowingStateLoss()
    }

    open fun showSearch(show: Boolean) {
        if (show) {
            // The drawer sits at START, so it opens from the left in left-to-right layouts.
            layout_drawer_layout.openDrawer(GravityCompat.START)
        } else {
            layout_drawer_layout.closeDrawer(GravityCompat.START)
        }
    }

    /** Notifications are off: the review notification cannot show. Offers the app's notification settings. */
    internal open fun showCautionOffNotificationPopup() {
        AlertDialog.Builder(this)
                .setMessage(R.string.core_caution_notification_off)
                .setPositiveButton(android.R.string.ok) { _, _ ->
                    startActivity(Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                            .putExtra(Settings.EXTRA_APP_PACKAGE, packageName))
                }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
    }

    /** On Q and up the lock screen needs the overlay permission; DrawOverlayPermissionActivity asks for it. */
    @RequiresApi(Build.VERSION_CODES.M)
    internal open fun showUseLockScreenPopupOverQ() {
        AlertDialog.Builder(this)
                .setMessage(R.string.core_ask_use_lock_screen_over_q)
                .setPositiveButton(android.R.string.ok) { _, _ ->
                    mPresenter.enableScreenLock()
                    ActivityNavigator.requestOverlayPermission(10002)
                }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
    }

    internal open fun showUseLockScreenPopupUnderP() {
        AlertDialog.Builder(this)
                .setMessage(R.string.core_ask_use_lock_screen)
                .setPositiveButton(android.R.string.ok) { _, _ ->
                    mPresenter.enableScreenLock()
                    ActivityNavigator.startLockService()
                }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
    }
}
