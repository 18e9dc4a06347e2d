/*
 * Word detail view that hides the more button after each bind and then posts a scroll of the host
 * activity's ScrollView to the top.
 */
package lib.lannovik.editedlist

import android.view.View
import android.widget.ScrollView
import lib.wordbit.WordDetailView
import lib.lannovik.data.CategoryItem2

open class ScrollingItemPresenter : WordDetailView() {

    private lateinit var mBaseActivity : ContentPopupActivity

    /**
     * 더보기 버튼을 숨기고 스크롤바 위치를 최상단으로 올린다.
     */
    override fun bind(categoryItem : CategoryItem2) {
        super.bind(categoryItem)
        hideHeader()
        layoutMain.post { scrollToTop(this) }
    }

    private fun scrollToTop(it : ScrollingItemPresenter) {
        it.mBaseActivity.scroll.fullScroll(ScrollView.FOCUS_UP)
    }

    /**
     * Must run before bind: it calls onRecycle and sets the lateinit activity that the posted
     * scroll reads.
     */
    open fun setActivity(activity : ContentPopupActivity) {
        super.onRecycle()
        this.mBaseActivity = activity
    }

    private fun hideHeader() {
        buttonMore.visibility = View.GONE
    }

}
