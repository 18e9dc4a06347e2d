/*
 * Hosts the settings page and ties its six section objects to this activity. attachSections hands
 * the activity to each section. initView tints the scroll container with the theme's content
 * colour. onResume points ActivityNavigator here, Back reopens the main screen instead of simply
 * closing, and resetUi repaints the learn counts from any thread.
 */
package lib.lannovik.setting

import android.view.View
import lib.lannovik.R
import lib.lannovik.ThemeHelper
import lib.lannovik.setting.general.GeneralSettingPanel
import lib.lannovik.setting.others.OthersSettingsPanel
import lib.lannovik.setting.pronunciation.PronunciationSettings
import lib.wordbit.ActivityNavigator
import lib.wordbit.LockScreenActivity2
import unnamed.SettingsItemsHelper

/**
 * The settings screen: one scrolling page of sections (learn info, study mode, general,
 * pronunciation, others, support). SettingActivity2_ creates the sections and binds their views.
 */
open class SettingActivity2 : LockScreenActivity2() {

    /**
     * These are open lateinit and assigned by the subclass. Reading one before it is assigned
     * throws UninitializedPropertyAccessException.
     */
    protected open lateinit var learnInfo: LearnInfoSub
    protected open lateinit var selectMode: SelectModeSub
    protected open lateinit var general: GeneralSettingPanel
    protected open lateinit var pronunciation: PronunciationSettings
    protected open lateinit var others: OthersSettingsPanel
    protected open lateinit var support: SettingsItemsHelper

    /**
     * Hands this screen to every section. Must run before the views are bound, because the
     * sections read resources through it while binding.
     */
    protected open fun attachSections() {
        learnInfo.initialize(this)
        selectMode.initialize(this)
        general.setBaseActivity(this)
        pronunciation.setActivity(this)
        others.attachActivity(this)
        support.setBaseActivity(this)
    }

    protected open fun initView() {
        // The !! makes a layout without scroll_setting fail right here with a
        // NullPointerException.
        findViewById<View>(R.id.scroll_setting)!!.setBackgroundColor(ThemeHelper.getBgContentColor())
    }

    override fun onResume() {
        super.onResume()
        // The dialogs of the sections open on the current activity.
        ActivityNavigator.setActivity(this)
    }

    /**
     * The main screen finished when it opened this one (MainScreenHeader.exitApp): Back starts it
     * again, so that it shows the study mode and theme chosen here.
     */
    override fun onBackPressed() {
        // super.onBackPressed is not called. The main screen is started first, then this activity
        // finishes.
        ActivityNavigator.openMainFromIcon()
        finish()
    }

    /**
     * Called by the reset task on a background thread once the progress is cleared: shows the
     * emptied counts on the UI thread.
     */
    open fun resetUi() {
        // Both updates run in one posted block, so the total counts and the level counts change
        // together on the UI thread.
        runOnUiThread {
            learnInfo.updateLearnCount()
            learnInfo.updateLearnLevelCount()
        }
    }
}
