/*
 * Manages the expandable detail section of the word detail view for a LearningFragment. Each bind
 * restores the open or closed state saved in RatingPolicy, shows an ordering notice when needed
 * and posts a scroll-to-top of the fragment's container. Each toggle flips the flag, saves it and
 * redraws the section. attachFragment must run first, since the scroll and the hint dialog both
 * read the lateinit baseFragment.
 */
package lib.lannovik.learning

import android.view.View
import lib.lannovik.R
import lib.wordbit.WordDetailView
import lib.lannovik.data.CategoryItem2
import unnamed.AutoSoundSettings
import unnamed.ConfirmDialog
import unnamed.RatingPolicy
import unnamed.SettingPrefs

open class DetailPanelController : WordDetailView() {
    private var detailVisible: Boolean = false
    private lateinit var baseFragment: LearningFragment


    private fun isNoticeNeeded(item: CategoryItem2): Boolean {
        // True only when alphabetical order is set and the item's orderType is exactly 1.
        return SettingPrefs.isAlphabetOrder && item.orderType == 1
    }

    private fun showNoticeIfNeeded(item: CategoryItem2) {
        if (isNoticeNeeded(item)) {
            AutoSoundSettings.showMessage(R.string.des_noti_pattern_only_content_order, null)
        }
    }

    override fun onPatternTapped() {
        super.onPatternTapped()

        showStudyModeHint()
    }

    private fun refreshActionBar(panel: DetailPanelController) {
        panel.baseFragment.mActionBar.applyTheme()
    }

    private fun refreshContainer(panel: DetailPanelController) {
        panel.baseFragment.mContainer.scrollToTop()
    }

    override fun bind(item: CategoryItem2) {
        super.bind(item)

        showNoticeIfNeeded(item)

        // The saved value, not the previous in-memory flag, decides the state, so every bound item
        // opens as the user last left it.
        setDetailVisible(RatingPolicy.isDetailSaved)

        if(isDetailVisible()) {
            expandDetail()
        } else {
            collapseDetail()
        }

        // Posted to the view's queue so the scroll runs after bind returns, once the new content
        // has been set.
        layoutMain.post { refreshContainer(this@DetailPanelController) }
    }

    /** 디테일 창이 표시되었는지 반환합니다.
     * Whether the detail panel is visible*/
    protected open fun isDetailVisible(): Boolean {
        return detailVisible
    }

    open fun getRemainingHeight(): Int {
        val top = layoutMain.top
        val bottom = layoutMain.bottom

        // For example, top 100, bottom 900 and a 48 px icon give 752.
        return (bottom - top - iconTts.height)
    }

    open fun attachFragment(fragment: LearningFragment) {
        super.onRecycle()
        baseFragment = fragment
    }

    /** 디테일 창 표시를 전환합니다.
     * Toggle details window
     * */
    open fun onDetailToggle() = toggleDetailState()

    protected open fun setDetailVisible(visible: Boolean) {
        detailVisible = visible
    }

    protected open fun toggleDetailState() {
        // The flag is flipped first so the value saved and passed to updateDetailView below is the
        // new state.
        setDetailVisible(!isDetailVisible())

        // Save the visibility state
        RatingPolicy.saveDetailVisible(isDetailVisible())
        updateDetailView(isDetailVisible())
    }

    protected open fun showStudyModeHint() {
        if (!RatingPolicy.isHintShown) {
            val dialog = ConfirmDialog { refreshActionBar(this@DetailPanelController) }

            dialog.show()
        }
    }

    protected open fun updateDetailView(show: Boolean) {
        if (show) {
            expandDetail()
        } else {
            collapseDetail()
        }
    }

    private fun collapseDetail() {
        // 닫힘 상태 표시
        buttonMore.isSelected = false
        textMore.setText(R.string.text_button_more_detail)
        layoutDetailPattern.visibility = View.GONE
    }

    private fun expandDetail() {
        // 열림 상태 표시
        buttonMore.isSelected = true
        textMore.text = ""
        layoutDetailPattern.visibility = View.VISIBLE
    }

}
