/*
 * Detail view that hides the beginner image and guide layouts on each bind and then posts a scroll
 * of the host activity's ScrollView to the top. layoutDetail is shown only when the item has a
 * main image. setActivity must run before bindItem, because the posted scroll reads the lateinit
 * mBaseActivity.
 */
package lib.lannovik.editedlist

import android.view.View
import android.widget.ScrollView
import lib.wordbit.WordDetailBaseView
import lib.lannovik.data.CategoryItem2
import unnamed.Logger3

open class ImagePresenter : WordDetailBaseView() {

    private lateinit var mBaseActivity : ContentPopupActivity

    /**
     * 초보자용 이미지 및 가이드 뷰를 숨기고 스크롤바 위치를 최상단으로 올린다.
     */
    override fun bindItem(categoryItem: CategoryItem2) {
        super.bindItem(categoryItem)
        hideViews()
        // Posted so the scroll runs later on the UI thread instead of during the bind.
        layoutMain.post { scrollToTop(this) }
    }

    private fun scrollToTop(it : ImagePresenter) {
        it.mBaseActivity.scroll.fullScroll(ScrollView.FOCUS_UP)
    }

    open fun setActivity(activity : ContentPopupActivity) {
        super.onReset()
        this.mBaseActivity = activity
    }

    private fun hideViews() {
        layoutBeginnerImageOpen.visibility = View.GONE
        layoutBeginnerImageClose.visibility = View.GONE
        layoutBeginnerGuide.visibility = View.GONE

    }

    override fun bindExtraContent() {
        try {
            if (categoryItem.item.mMainImage != null) {
                layoutDetail.visibility = View.VISIBLE
                loadImage(categoryItem.item.mMainImage)
            } else {
                layoutDetail.visibility = View.GONE
            }
        } catch (e: IllegalStateException) {
            Logger3.error(e.localizedMessage)
        } catch (e: IllegalArgumentException) {
            Logger3.error(e.localizedMessage)
        }

    }


}
