/*
 * Controls the word detail view, where a 'more' toggle opens examples and extra information under
 * the word. wordSelected is the only local state. bindItem seeds it from RatingPolicy, and
 * toggleSelection flips it, saves it through the same RatingPolicy call BeginnerGuideView uses,
 * and redraws the button and detail area. Special items get both the detail area and the more
 * button hidden. attachFragment must run before bindItem or showWordDialog, because both read the
 * fragment.
 */
package lib.lannovik.learning

import android.view.View
import lib.wordbit.WordDetailMoreBase
import lib.lannovik.data.CategoryItem2
import unnamed.ConfirmDialog
import unnamed.FontHelper
import unnamed.RatingPolicy

/**
 * 단어 학습시 단어 보기 View를 초기화하고 설정하는 Controller
 */
open class WordContainerView : WordDetailMoreBase() {

    private var wordSelected: Boolean = false

    private lateinit var learningFragment: LearningFragment

    open fun attachFragment(fragment: LearningFragment) {
        super.onReset()
        learningFragment = fragment
    }

    override fun bindExtraContent() {
        if (isSpecialItem()) {
            layoutDetail.visibility = View.GONE
            return
        }
        // When selected, the examples are bound before the extra information opens.
        if (isWordSelected()) {
            layoutDetail.visibility = View.VISIBLE
            bindExamples()
            openMoreInfo()
        } else {
            layoutDetail.visibility = View.GONE
        }
    }
    /** 단어를 선택하였는 여부 */
    protected open fun isWordSelected() = wordSelected

    /**
     * LearningFragment에서 보이는 스크롤 부분의 높이를 구한다
     * @return pixel
     */
    open fun getGuideHeight() = layoutMain.bottom - layoutMain.top - layoutTts.height

    /**
     * 뷰를 다시 초기화 하고, 현재 [CategoryItem2]의 속성에 맞게 View를 설정하도록 한다
     */
    override fun bindItem(categoryItem: CategoryItem2) {
        super.bindItem(categoryItem)

        setWordSelected(RatingPolicy.instance.isShown)
        updateWordViews()

        // The scroll is posted so it runs after the rebound view has been laid out.
        layoutMain.post {
            learningFragment.mContainer.scrollToTop()
        }
    }

    /**
     * 조건에 맞을 때 안내 다이얼로그를 보여줍니다
     */
    protected open fun showWordDialog() {
        if (!RatingPolicy.instance.shouldShowFirstTimeDialog()) {
            // The dialog's callback hides the action bar functions of the attached fragment.
            ConfirmDialog { learningFragment.mActionBar.setFunctionsVisible(false) }
                .show()
        }
    }

    protected open fun setWordSelected(selected: Boolean) {
        wordSelected = selected
    }

    protected open fun toggleWordSelection() {
        toggleSelection()
    }

    protected open fun toggleSelection() {
        // The flag is flipped first because the save and both redraws read the new value. Example:
        // false becomes true and is saved as true; the button turns selected and the detail area
        // appears.
        setWordSelected(!isWordSelected())
        RatingPolicy.instance.saveMainImageShown(isWordSelected())
        updateWordViews()
        bindExtraContent()
    }

    protected open fun updateWordViews() {
        if (isSpecialItem()) {
            buttonMore.visibility = View.GONE
            return
        }
        // Selected shows the button highlighted with the 'more' label hidden; unselected shows the
        // label.
        if (isWordSelected()) {
            buttonMore.visibility = View.VISIBLE
            buttonMore.isSelected = true
            textMore.visibility = View.GONE
        } else {
            buttonMore.visibility = View.VISIBLE
            buttonMore.isSelected = false
            textMore.visibility = View.VISIBLE
        }
    }

    override fun applyColors() {
        super.applyColors()
        FontHelper.applyFont(textMore, "font/Quicksand-Bold.ttf")
    }

    override fun onClickWordContainer(view: View) {
        // A click refreshes the text first and then runs the dialog check.
        refreshText()
        showWordDialog()
    }
}
