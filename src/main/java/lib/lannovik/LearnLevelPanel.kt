/*
 * Drives three learn-level buttons for one bound item, with levels 1, 2 and 3 for unknown,
 * uncertain and learned. A click first debounces its button, then records the level through
 * BookmarkRepository. updateSelection then re-reads the stored level and marks at most one button.
 * Clicking a button that is not yet selected also shows a toast and may prompt the backup
 * reminder. refreshLayout styles the buttons, then applies visibility and hint titles from
 * settings. Subclasses supply all views, and these must be set before anything here runs.
 */
package lib.lannovik

import lib.wordbit.ActivityNavigator
import android.app.Activity
import android.content.res.Resources
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import lib.lannovik._deprecate.LearnSettings
import lib.lannovik.data.CategoryItem2
import unnamed.AppSession
import unnamed.BookmarkRepository
import unnamed.GoogleBackupRemindDialog
import unnamed.RatingPolicy
import unnamed.SettingPrefs
import unnamed.ToastHelper
import unnamed.TextFormatUtil

// Layout
abstract class LearnLevelPanel {

    /**
     * The item the buttons act on; every click handler does nothing while it is null.
     */
    protected open var item: CategoryItem2? = null

    protected open lateinit var learnlevel_buttons: LinearLayout

    protected open lateinit var button_unknown: LinearLayout
    protected open lateinit var icon_unknown: ImageView
    protected open lateinit var text_unknown: TextView

    protected open lateinit var button_uncertain: LinearLayout
    protected open lateinit var icon_uncertain: ImageView
    protected open lateinit var text_uncertain: TextView

    protected open lateinit var button_learned: LinearLayout
    protected open lateinit var icon_learned: ImageView
    protected open lateinit var text_learned: TextView

    /**
     * Returns true, and bumps the stored count, only while the count is below 15. Example: a
     * stored count of 14 returns true, while a count of 15 or more returns false and is no longer
     * incremented.
     */
    private fun learnLevelTextCounter(): Boolean {
        val counter: Int = LearnSettings.getLearnButtonTextCount()
        if (counter < 15) {
            LearnSettings.incrementLearnButtonTextCount()
        }
        return counter < 15
    }

    /**
     * A selected view means the item already had this level: it is recorded again and the session
     * level is set to 1. Otherwise the session level is set to 0, and the toast and backup check
     * follow.
     */
    protected open fun onLearnedClick(view: View) {
        val item = item
        if (item != null) {
            if (view.isSelected()) {
                BookmarkRepository.addItem(3, item)
                AppSession.get().saveLevel(this.item, 1)
            } else {
                BookmarkRepository.addItem(3, item)
                AppSession.get().saveLevel(this.item, 0)
                ToastHelper.showTop(R.string.text_learnlevel_item_added_learned, Toast.LENGTH_SHORT)
                checkDialogPrompt()
            }
            updateSelection()
        }
    }

    /**
     * Records level 2 in both branches. Only a first selection shows the toast and checks the
     * backup prompt.
     */
    protected open fun onUncertainClick(view: View) {
        val item = item
        if (item != null) {
            if (view.isSelected()) {
                BookmarkRepository.addItem(2, item)
            } else {
                BookmarkRepository.addItem(2, item)
                ToastHelper.showTop(R.string.text_learnlevel_item_added_uncertain, Toast.LENGTH_SHORT)
                checkDialogPrompt()
            }
            updateSelection()
        }
    }

    /**
     * Same pattern as onUncertainClick, with level 1.
     */
    protected open fun onUnknownClick(view: View) {
        val item = item
        if (item != null) {
            if (view.isSelected()) {
                BookmarkRepository.addItem(1, item)
            } else {
                BookmarkRepository.addItem(1, item)
                ToastHelper.showTop(R.string.text_learnlevel_item_added_unknown, Toast.LENGTH_SHORT)
                checkDialogPrompt()
            }
            updateSelection()
        }
    }

    /**
     * Only styles the container and icons; texts and visibility are set by refreshVisibility.
     */
    open fun bindViews() {
        ThemeHelper.applyLearnLevelButtonStyle(learnlevel_buttons, icon_unknown, icon_uncertain, icon_learned)
    }

    /**
     * Prompts only when the learned count lies strictly between RatingPolicy.backupRemindThreshold
     * and 900. Example: with a threshold of 100, counts 101 to 899 prompt, while 100 and 900 do
     * not.
     */
    protected open fun checkDialogPrompt() {
        val count: Int = BookmarkRepository.countLearnLevel(3)
        if (count > RatingPolicy.backupRemindThreshold && count < 900) {
            showPrompt()
        }
    }

    /**
     * Each call also uses up one count of the hint counter through refreshVisibility.
     */
    protected open fun refreshLayout() {
        bindViews()
        refreshVisibility()
    }

    protected open fun prepareState() {
        val ratingPolicy = RatingPolicy
    }

    /**
     * The click entry points debounce their own button through TextFormatUtil before running the
     * shared handler.
     */
    protected open fun onLearnedSelected(view: View) {
        TextFormatUtil.debounce(button_learned)
        onLearnedClick(view)
    }

    protected open fun onUnknownSelected(view: View) {
        TextFormatUtil.debounce(button_unknown)
        onUnknownClick(view)
    }

    protected open fun onUncertainSelected(view: View) {
        TextFormatUtil.debounce(button_uncertain)
        onUncertainClick(view)
    }

    /**
     * Binding a new item refreshes the selection marks from the stored level.
     */
    open fun bindItem(item: CategoryItem2) {
        this.item = item
        updateSelection()
    }

    /**
     * Hint titles need the current activity's resources; if there is no activity, the texts stay
     * as they were. A false flag clears all three.
     */
    protected open fun setTopLevelTitles(showHint: Boolean) {
        if (showHint) {
            val activity: Activity? = ActivityNavigator.currentActivity
            if (activity != null) {
                val res: Resources = activity.getResources()
                text_unknown.setText(res.getString(R.string.dialog_category_toplevel_unknown_title))
                text_uncertain.setText(res.getString(R.string.dialog_category_toplevel_uncertain_title))
                text_learned.setText(res.getString(R.string.dialog_category_toplevel_learned_title))
            }
        } else {
            text_unknown.setText("")
            text_uncertain.setText("")
            text_learned.setText("")
        }
    }

    /**
     * INVISIBLE keeps the hidden buttons' layout space. The learned button stays visible whatever
     * the flag.
     */
    protected open fun setButtonsVisible(visible: Boolean) {
        if (visible) {
            button_unknown.visibility = View.VISIBLE
            button_uncertain.visibility = View.VISIBLE
        } else {
            button_unknown.visibility = View.INVISIBLE
            button_uncertain.visibility = View.INVISIBLE
        }
        button_learned.visibility = View.VISIBLE
    }

    /**
     * The user-marks setting decides whether the unknown and uncertain buttons show.
     */
    protected open fun refreshVisibility() {
        setButtonsVisible(SettingPrefs.getUserMarks())
        setTopLevelTitles(learnLevelTextCounter())
    }

    protected open fun showPrompt() {
        GoogleBackupRemindDialog().show()
    }

    /**
     * Clears all three marks before setting one, so a null item or a level outside 1 to 3 leaves
     * none selected. Returns that level, or 0 without an item.
     */
    protected open fun updateSelection(): Int {
        button_unknown.setSelected(false)
        button_uncertain.setSelected(false)
        button_learned.setSelected(false)

        var id = 0
        val item = item
        if (item != null) {
            id = BookmarkRepository.levelOfItem(item.itemId)
            if (id == 1) {
                button_unknown.setSelected(true)
            } else if (id == 2) {
                button_uncertain.setSelected(true)
            } else if (id == 3) {
                button_learned.setSelected(true)
            }
        }
        return id
    }
}
