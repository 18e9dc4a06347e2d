/*
 * Extended detail view that hides the more button on each bind and then posts a scroll of the host
 * activity's ScrollView to the top. For special items the detail layout is hidden; otherwise it is
 * shown, examples are bound and the extra info is opened. setActivity must run before bindItem
 * because the posted scroll reads the lateinit activity.
 */
package lib.lannovik.editedlist

import android.view.View
import android.widget.ScrollView
import lib.wordbit.WordDetailMoreBase
import lib.lannovik.data.CategoryItem2

open class ItemVisibilityPresenter : WordDetailMoreBase() {

    private lateinit var mBaseActivity : ContentPopupActivity

    override fun bindExtraContent() {
        // 특수 아이템이라면 상세 뷰를 숨긴다.
        if(isSpecialItem()) {
            layoutDetail.visibility = View.GONE
        }
        else {
            layoutDetail.visibility = View.VISIBLE
            bindExamples()
            openMoreInfo()
        }
    }

    open fun setActivity(activity : ContentPopupActivity) {
        super.onReset()
        this.mBaseActivity = activity
    }

    /**
     * 더보기 버튼을 숨기고 스크롤바 위치를 최상단으로 올린다.
     */
    override fun bindItem(categoryItem: CategoryItem2) {
        super.bindItem(categoryItem)
        hideView()
        layoutMain.post { scrollToTop(this) }
    }

    private fun scrollToTop(it : ItemVisibilityPresenter) {
        it.mBaseActivity.scroll.fullScroll(ScrollView.FOCUS_UP)
    }

    /**
     * 더보기 버튼을 숨긴다.
     */
    private fun hideView() {
        buttonMore.visibility = View.GONE
    }
}
