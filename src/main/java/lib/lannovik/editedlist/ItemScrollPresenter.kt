/*
 * Example view that, after each bind, posts a scroll of the host activity's ScrollView to the top.
 * setActivity calls onRecycle and must run before bind, so that the lateinit activity is set when
 * the scroll runs.
 */
package lib.lannovik.editedlist

import android.widget.ScrollView
import lib.wordbit.WordExampleView
import lib.lannovik.data.CategoryItem2

open class ItemScrollPresenter : WordExampleView() {

    private lateinit var mBaseActivity : ContentPopupActivity

    override fun bind(categoryItem: CategoryItem2) {
        super.bind(categoryItem)
        layoutMain.post { scrollToTop(this) }
    }

    private fun scrollToTop(it : ItemScrollPresenter) {
        it.mBaseActivity.scroll.fullScroll(ScrollView.FOCUS_UP)
    }

    open fun setActivity(activity : ContentPopupActivity) {
        super.onRecycle()
        this.mBaseActivity = activity
    }

}
