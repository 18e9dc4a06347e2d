/*
 * Adds a simplified row of three image buttons (unknown, uncertain, learned) on top of
 * LearnLevelPanel. The row mirrors the panel's own level buttons. A click on a simple button
 * animates it and then uses the parent's matching handler. Visibility and selection are reapplied
 * after each parent call, so the two rows always agree.
 */
package lib.wordbit.quiz.result3

import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import lib.lannovik.LearnLevelPanel
import lib.lannovik.ThemeHelper
import unnamed.TextFormatUtil

open class LearnLevelResult : LearnLevelPanel() {

    protected lateinit var layout_simple_learnlevel_buttons: LinearLayout

    protected lateinit var button_simple_unknown: ImageButton

    protected lateinit var button_simple_uncertain: ImageButton

    protected lateinit var button_simple_learned: ImageButton

    fun attachBlock(block: ResultBlock) {
        prepareState()
    }

    /**
     * Each simple button only animates itself; the level change is left to the LearnLevelPanel
     * handler it forwards to.
     */
    protected fun onSimpleLearnedClick(view: View) {
        TextFormatUtil.animateClick(button_simple_learned)
        onLearnedClick(view)
    }

    protected fun onSimpleUnknownClick(view: View) {
        TextFormatUtil.animateClick(button_simple_unknown)
        onUnknownClick(view)
    }

    protected fun onSimpleUncertainClick(view: View) {
        TextFormatUtil.animateClick(button_simple_uncertain)
        onUncertainClick(view)
    }

    /**
     * Exactly one of the two rows is visible after this call; true shows the simple row.
     */
    fun showLearnLevel(simple: Boolean) {
        if (simple) {
            layout_simple_learnlevel_buttons.visibility = View.VISIBLE
            learnlevel_buttons.visibility = View.GONE
        } else {
            layout_simple_learnlevel_buttons.visibility = View.GONE
            learnlevel_buttons.visibility = View.VISIBLE
        }
    }

    override fun bindViews() {
        super.bindViews()
        ThemeHelper.applyLearnLevelIcons(button_simple_unknown, button_simple_uncertain, button_simple_learned)
    }

    override fun refreshLayout() {
        super.refreshLayout()
        // Whatever the parent laid out, the simple row is forced back on.
        showLearnLevel(true)
    }

    override fun setButtonsVisible(visible: Boolean) {
        super.setButtonsVisible(visible)
        if (visible) {
            button_simple_unknown.visibility = View.VISIBLE
            button_simple_uncertain.visibility = View.VISIBLE
        } else {
            button_simple_unknown.visibility = View.GONE
            button_simple_uncertain.visibility = View.GONE
        }
        // The learned button stays visible even when the other two are hidden.
        button_simple_learned.visibility = View.VISIBLE
    }

    /**
     * All three buttons are cleared first, then at most one is selected from the level the parent
     * returns: 1 is unknown, 2 is uncertain, 3 is learned. For example, level 2 selects only the
     * uncertain button, while level 0 or a null item leaves none selected.
     */
    override fun updateSelection(): Int {
        val currentLevel = super.updateSelection()

        button_simple_unknown.isSelected = false
        button_simple_uncertain.isSelected = false
        button_simple_learned.isSelected = false

        if (item != null) {
            if (currentLevel == 1) {
                button_simple_unknown.isSelected = true
            } else if (currentLevel == 2) {
                button_simple_uncertain.isSelected = true
            } else if (currentLevel == 3) {
                button_simple_learned.isSelected = true
            }
        }

        return currentLevel
    }
}
