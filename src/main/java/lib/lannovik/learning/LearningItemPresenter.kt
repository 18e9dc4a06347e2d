/*
 * Receives loaded items from the ItemNavigator base and spreads each one across the
 * LearningFragment's views. attachFragment must run first: it stores the fragment, and
 * onItemLoaded, onLoadFailed and verifyFragment all depend on it. For each item, the current item
 * is recorded in the presenter, the fragment and CategoryRepository, and the mode is set. Then one
 * content view, chosen by item type, is bound, followed by the shared action bar, container,
 * navigator and level buttons.
 */
package lib.lannovik.learning

import androidx.fragment.app.Fragment
import lib.lannovik.ItemNavigator
import lib.lannovik.data.CategoryItem2
import lib.lannovik.data.CategoryRepository
import lib.lannovik.data.Item2
import unnamed.ItemLoadException

open class LearningItemPresenter : ItemNavigator() {

    private lateinit var learningFragment: LearningFragment

    open fun verifyFragment(fragment: Fragment) {
        if (!::learningFragment.isInitialized) {
            throw UninitializedPropertyAccessException("mFragment")
        }
    }

    override fun onLoadFailed() {
        learningFragment.mActionBar.updateRepeatButton()
    }

    @Throws(ItemLoadException::class)
    public override fun onItemLoaded(item: CategoryItem2?) {
        // A null item is ignored, so the previous item and the views stay as they were.
        if (item == null) {
            return
        }

        mCurrentItem = item

        learningFragment.currentItem = mCurrentItem
        CategoryRepository.setCurrentItem(mCurrentItem)
        learningFragment.setModeState()

        // 아이템 종류에 맞는 Content View 에 현재 아이템을 연결한다 (bindItem()).
        val itemType = item.item.type
        when (itemType) {
            Item2.ItemType.WORD -> {
                // Word items go to the image view only in a word category; other categories use
                // the plain word view.
                if (mCurrentItem.category.isWordCategory) {
                    learningFragment.mWordImageSub.bindItem(mCurrentItem)
                } else {
                    learningFragment.mWordSub.bindItem(mCurrentItem)
                }
            }

            Item2.ItemType.TALK ->
                learningFragment.mTalkSub.bind(mCurrentItem)

            Item2.ItemType.PATTERN ->
                learningFragment.mPatternSub.bind(mCurrentItem)
        }

        learningFragment.mActionBar.updateCategoryInfo(mCurrentItem)
        learningFragment.mActionBar.toggleRepeatMode()

        learningFragment.mContainer.bindItem(mCurrentItem)

        learningFragment.mNavigator.refreshBubbleCount()

        learningFragment.mLearnLevelButtons.bindItem(mCurrentItem)
    }

    public override fun attachFragment(fragment: Fragment) {
        super.attachFragment(fragment)

        // The cast fails with ClassCastException for any other Fragment type.
        learningFragment = fragment as LearningFragment
    }
}
