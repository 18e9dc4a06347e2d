/*
 * Adds hooks to the word example view for a LearningFragment. A tap on a talk example may show a
 * one-time hint dialog that reapplies the action bar theme, and each bind posts a scroll-to-top of
 * the fragment's container. attachFragment must run first, because both read the lateinit
 * baseFragment.
 */
package lib.lannovik.learning

import lib.wordbit.WordExampleView
import lib.lannovik.data.CategoryItem2
import unnamed.ConfirmDialog
import unnamed.RatingPolicy

open class ScrollPanelController : WordExampleView() {

    private lateinit var baseFragment: LearningFragment

    override fun onTalkExampleClicked() {
        super.onTalkExampleClicked()
        showStudyModeHint()
    }

    private fun refreshActionBar(panel: ScrollPanelController) {
        panel.baseFragment.mActionBar.applyTheme()
    }

    private fun refreshContainer(panel: ScrollPanelController) {
        panel.baseFragment.mContainer.scrollToTop()
    }

    override fun bind(item: CategoryItem2) {
        super.bind(item)
        layoutMain.post { refreshContainer(this@ScrollPanelController) }
    }

    open fun getRemainingHeight(): Int {
        val top = layoutMain.top
        val bottom = layoutMain.bottom

        // Same measure as in DetailPanelController: layoutMain's height minus the TTS icon's
        // height.
        return (bottom - top - iconTts.height)
    }

    open fun attachFragment(fragment: LearningFragment) {
        super.onRecycle()
        baseFragment = fragment
    }

    protected open fun showStudyModeHint() {
        if (!RatingPolicy.isHintShown) {
            val dialog = ConfirmDialog { refreshActionBar(this@ScrollPanelController) }

            dialog.show()
        }
    }

}
