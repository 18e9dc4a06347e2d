/*
 * Extends ItemNavigator so that loaded items appear on the quiz fragment's panels. onItemLoaded
 * passes each item to displayItem as not fullscreen, and a failed load is reported to the control
 * panel. displayItem stores the item here, in the fragment and in CategoryRepository. It then
 * picks the view by item type and rebinds, clears and resets the panels in a fixed order.
 */
package lib.lannovik.quiz

import androidx.fragment.app.Fragment
import lib.lannovik.ItemNavigator
import lib.lannovik.data.CategoryItem2
import lib.lannovik.data.CategoryRepository
import lib.lannovik.data.Item2

open class QuizItemController : ItemNavigator() {
    protected lateinit var mFragment: QuizFragment

    override fun onLoadFailed() {
        mFragment.mQuizBlock.getControlPanel().onLoadFailed()
    }

    override fun onItemLoaded(item: CategoryItem2?) {
        displayItem(item, false)
    }

    override fun attachFragment(fragment: Fragment) {
        super.attachFragment(fragment)
        // Any fragment other than a QuizFragment throws ClassCastException here.
        mFragment = fragment as QuizFragment
    }

    fun attachFragmentIfAbsent(fragment: Fragment) {
        if (!::mFragment.isInitialized) {
            mFragment = fragment as QuizFragment
        }
    }

    fun setCurrentItem(item: CategoryItem2) {
        // mCurrentItem is inherited from ItemNavigator.
        mCurrentItem = item
    }

    fun getCurrentItem(): CategoryItem2 {
        return mCurrentItem
    }

    open fun displayItem(item: CategoryItem2?, fullscreen: Boolean) {
        if (item == null) {
            // A null item leaves the stored item and every panel untouched.
            return
        }

        setCurrentItem(item)
        mFragment.setCurrentItem(getCurrentItem())
        CategoryRepository.setCurrentItem(getCurrentItem())

        // A type not matched here skips the item views, but the panels below are still bound to
        // the item.
        when (item.getItem().getType()) {
            Item2.ItemType.WORD -> mFragment.mQuizBlock.getWordView().showItem(getCurrentItem(), fullscreen)
            Item2.ItemType.TALK -> mFragment.mQuizBlock.getTalkView().showItem(getCurrentItem(), fullscreen)
            Item2.ItemType.PATTERN -> mFragment.mQuizBlock.getPatternView().showItem(getCurrentItem(), fullscreen)
        }

        mFragment.mQuizBlock.getControlPanel().bindItem(getCurrentItem())

        mFragment.mQuizBlock.getControlPanel().clear()
        mFragment.mQuizBlock.getActionPanel().bindItem(getCurrentItem())
        mFragment.mQuizBlock.getQuizPanel().reset()
        mFragment.mQuizBlock.getActionPanel().refresh()
    }
}
