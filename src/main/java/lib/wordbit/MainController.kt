package lib.wordbit

import android.os.Build
import lib.page.core.PrefsHelper
import lib.lannovik.data.CategoryRepository
import unnamed.RatingPolicy

open class MainController {
    interface MainView {

    }

    /**
     * Null until initialize is called. The popup methods then fail on the cast.
     */
    private var view: MainView? = null

    fun initialize(view: MainView) {
        this.view = view
    }

    fun enableScreenLock() {
        RatingPolicy.setUseLockScreen(true)
    }

    /**
     * On P and lower the popup shows only when isLockScreenPopupUnderP is set. On Q and up it
     * always shows. Both need the view to be a MainActivity2.
     */
    fun showLockScreenPopup() {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            if (ActivityNavigator.constants.isLockScreenPopupUnderP) {
                (view as MainActivity2).showUseLockScreenPopupUnderP()
            }
        } else {
            (view as MainActivity2).showUseLockScreenPopupOverQ()
        }
    }

    /**
     * Runs initData once per version code. If the lookup falls back to 0, it matches the default 0
     * and initData is skipped.
     */
    fun initDatabaseIfNeeded() {
        val version = ActivityNavigator.versionCode
        val oldVersion = PrefsHelper.get("db_init", 0)
        // 처음 실행한 버전이 다를 경우에만 실행됨.
        if (version != oldVersion) {
            CategoryRepository.hasData()
            // Saved only after initData returns, so a throwing initData is retried on the next
            // launch.
            PrefsHelper.set("db_init", version)
        }
    }

}
