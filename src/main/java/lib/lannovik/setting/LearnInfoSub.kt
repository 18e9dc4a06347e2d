/*
 * Shows learning statistics on the settings screen: total, today and max combo strings from
 * RatingPolicy, and the counts of levels 1, 2 and 3 from BookmarkRepository as the unknown,
 * confuse and known numbers. Each update method first stores its values in fields and then writes
 * them to the views, so one call both reloads and redraws. refreshAll runs both updates and then
 * applies theme icons, backgrounds, colors and fonts. The three level openers pass their level in
 * a Bundle to the edited list screen. Every view field must be bound before any of these methods
 * runs.
 */
package lib.lannovik.setting

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import lib.wordbit.ActivityNavigator
import lib.lannovik.R
import lib.lannovik.ThemeHelper
import lib.lannovik.editedlist.EditedListActivity
import unnamed.BookmarkRepository
import unnamed.RatingPolicy
import unnamed.FontHelper

open class LearnInfoSub {

    protected open lateinit  var layoutLearnCount: LinearLayout

    protected open lateinit var textTotal: TextView

    protected open lateinit  var textToday: TextView

    protected open lateinit  var textMaxCombo: TextView

    protected open lateinit  var layoutUnknown: LinearLayout

    protected open lateinit  var textUnknown: TextView

    protected open lateinit  var layoutConfuse: LinearLayout

    protected open lateinit  var textConfuse: TextView

    protected open lateinit  var layoutKnown: LinearLayout

    protected open lateinit  var textKnown: TextView

    protected open lateinit  var textTitleTotal: TextView

    protected open lateinit  var textTitleToday: TextView

    protected open lateinit  var textTitleMaxCombo: TextView

    protected open lateinit  var iconUnknown: ImageView

    protected open lateinit  var iconConfuse: ImageView

    protected open lateinit  var iconKnown: ImageView

    protected open lateinit  var delimiter1: View

    protected open lateinit  var delimiter2: View

    /**
     * Kept as the strings RatingPolicy returns and shown as they are; they read "0" until
     * updateLearnCount runs.
     */
    private var totalCount = "0"
    private var todayCount = "0"
    private var maxCombo = "0"

    /**
     * Filled by updateLearnLevelCount and turned into text only in showLearnLevelText.
     */
    private var unknownCount = 0
    private var confuseCount = 0
    private var knownCount = 0

    // create --------------------------------------------------------------------------------------
    open fun initialize(activity: SettingActivity2) {
    }

    // update view ---------------------------------------------------------------------------------
    private fun applyStyles() {
        // total, today, maxcombo
        applyCountStyles()

        // unknown, confuse, known
        applyLevelStyles()
    }

    private fun applyLevelStyles() {
        // The dark theme takes the icons ending in _bk and the black selector; any other theme
        // takes the plain icons and the light selector.
        if (ThemeHelper.isDarkTheme()) {
            iconUnknown.setImageResource(R.drawable.record_dontknow_icon_bk)
            iconConfuse.setImageResource(R.drawable.record_confused_icon_bk)
            iconKnown.setImageResource(R.drawable.record_learned_icon_bk)

            layoutUnknown.setBackgroundResource(R.drawable.selector_setting_top_background_learnlevel_ntheme_black)
            layoutConfuse.setBackgroundResource(R.drawable.selector_setting_top_background_learnlevel_ntheme_black)
            layoutKnown.setBackgroundResource(R.drawable.selector_setting_top_background_learnlevel_ntheme_black)

            delimiter1.setBackgroundColor(Color.parseColor("#545454"))
            delimiter2.setBackgroundColor(Color.parseColor("#545454"))
        } else {
            iconUnknown.setImageResource(R.drawable.record_dontknow_icon)
            iconConfuse.setImageResource(R.drawable.record_confused_icon)
            iconKnown.setImageResource(R.drawable.record_learned_icon)

            layoutUnknown.setBackgroundResource(R.drawable.selector_setting_top_background_learnlevel_ntheme_light)
            layoutConfuse.setBackgroundResource(R.drawable.selector_setting_top_background_learnlevel_ntheme_light)
            layoutKnown.setBackgroundResource(R.drawable.selector_setting_top_background_learnlevel_ntheme_light)

            delimiter1.setBackgroundColor(Color.parseColor("#cdcdcd"))
            delimiter2.setBackgroundColor(Color.parseColor("#cdcdcd"))
        }
        // Set outside the branch because ThemeHelper gives the text color for whichever theme is
        // active.
        textUnknown.setTextColor(ThemeHelper.getTextNormColor())
        textConfuse.setTextColor(ThemeHelper.getTextNormColor())
        textKnown.setTextColor(ThemeHelper.getTextNormColor())
    }

    private fun applyCountStyles() {
        layoutLearnCount.setBackgroundColor(ThemeHelper.getNorColor())

        FontHelper.applyFont(textTitleTotal, "font/Quicksand-Medium.ttf")
        FontHelper.applyFont(textTitleToday, "font/Quicksand-Medium.ttf")
        FontHelper.applyFont(textTitleMaxCombo, "font/Quicksand-Medium.ttf")
    }

    /**
     * Data is reloaded before styles are applied; the styles do not read the counts.
     */
    protected open fun refreshAll() {
        refreshLearnCount()
        refreshLearnLevelCount()
        applyStyles()
    }

    private fun refreshLearnCount() {
        updateLearnCount()
    }

    private fun refreshLearnLevelCount() {
        updateLearnLevelCount()
    }

    protected open fun openLevel1Edit() {
        // Level numbers follow updateLearnLevelCount: 1 is the unknown count, 2 confuse, 3 known.
        openEditLevel(1)
    }

    protected open fun openLevel2Edit() {
        openEditLevel(2)
    }

    protected open fun openLevel3Edit() {
        openEditLevel(3)
    }

    private fun openEditLevel(level: Int) {
        // A level of -1 opens nothing.
        if (level == -1) return

        val param = Bundle()
        // The level goes under EDIT_LEVEL_KEY so the opened list can read it from its extras.
        param.putInt(EditedListActivity.EDIT_LEVEL_KEY, level)
        ActivityNavigator.openEditedList(param)
    }

    protected open fun showLearnCountText() {
        // Shows the last values fetched; before any update these are the initial "0" strings.
        textTotal.text = totalCount
        textToday.text = todayCount
        textMaxCombo.text = maxCombo
    }

    protected open fun showLearnLevelText() {
        textUnknown.text = unknownCount.toString()
        textConfuse.text = confuseCount.toString()
        textKnown.text = knownCount.toString()
    }

    // update data----------------------------------------------------------------------------------
    open fun updateLearnCount() {
        // Each value replaces the stored one; showLearnCountText then pushes all three to the
        // views.
        totalCount = RatingPolicy.getTotalCount()
        todayCount = RatingPolicy.getTodayCount()
        maxCombo = RatingPolicy.getMaxCombo()

        showLearnCountText()
    }

    internal open fun updateLearnLevelCount() {
        // The three counts are fetched one after another and then shown together.
        unknownCount = BookmarkRepository.countLevelItems(1)
        confuseCount = BookmarkRepository.countLevelItems(2)
        knownCount = BookmarkRepository.countLevelItems(3)

        showLearnLevelText()
    }

}
