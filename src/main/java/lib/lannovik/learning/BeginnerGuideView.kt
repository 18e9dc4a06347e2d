/*
 * Shows a word item's main explanation image on demand and keeps the open/close controls and the
 * guide bubble in step with that choice. attachFragment stores the LearningFragment, and this must
 * happen before bindItem, updateViewVisibility or the dialog check run, because they read it.
 * bindItem takes the on/off flag from RatingPolicy. setGuideVisible, reached through showGuide and
 * hideGuide, saves a new flag back to RatingPolicy and redraws the open/close controls, the detail
 * image and the guide bubble. The mainImageShown field is the only local state; it is read through
 * hasMainImage, which subclasses may override.
 */
package lib.lannovik.learning

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import lib.lannovik.ThemeHelper
import lib.wordbit.WordDetailBaseView
import lib.lannovik.data.CategoryItem2
import unnamed.ConfirmDialog
import unnamed.FontHelper
import unnamed.Logger3
import unnamed.RatingPolicy
import unnamed.StudyPrefs

/**
 * 설명용 이미지
 */
open class BeginnerGuideView : WordDetailBaseView() {

    protected lateinit var textBeginnerImageOpen: TextView
    protected lateinit var imageTriangleBeginnerGuide: ImageView
    protected lateinit var bubbleBeginnerGuide: LinearLayout
    protected lateinit var textBeginnerGuide1: TextView
    protected lateinit var textBeginnerGuide2: TextView
    /**
     * Whether the main image mode is on; it is set from RatingPolicy on each bind and by
     * setGuideVisible.
     */
    private var mainImageShown = false

    /**
     * Set by attachFragment; reading it before that throws UninitializedPropertyAccessException.
     */
    private lateinit var learningFragment: LearningFragment

    /**
     * 뷰를 다시 초기화 하고, 현재 [CategoryItem2] 의 속성에 맞게 View를 설정하도록 한다
     */
    override fun bindItem(categoryItem: CategoryItem2) {
        super.bindItem(categoryItem)

        // Restores the saved mode before the two visibility updates, which both read it through
        // hasMainImage().
        setMainImageShown(RatingPolicy.instance.isShown)
        updateViewVisibility()
        updateImageVisibility()

        // Posted to the main layout's queue so the scroll runs after the new content has been laid
        // out, not against the old height.
        layoutMain.post {
            learningFragment.mContainer.scrollToTop()
        }
    }

    override fun bindExtraContent() {
        try {
            // The image is loaded only when the mode is on and the item has a main image; every
            // other case hides layoutDetail.
            if (hasMainImage()) {
                if (categoryItem.item.mainImage != null) {
                    layoutDetail.visibility = View.VISIBLE
                    loadImage(categoryItem.item.mainImage!!)
                } else {
                    layoutDetail.visibility = View.GONE
                }
            } else {
                layoutDetail.visibility = View.GONE
            }
        } catch (e: IllegalStateException) {
            Logger3.error(e.localizedMessage)
        } catch (e: IllegalArgumentException) {
            Logger3.error(e.localizedMessage)
        }
    }

    /** 메인 이미지를 보이는 모드인지 여부 */
    protected open fun hasMainImage() = mainImageShown

    /**
     * LearningFragment에서 보이는 스크롤 부분의 높이를 구한다
     * @return pixel
     */
    open fun getGuideHeight() = layoutMain.bottom - layoutMain.top - layoutTts.height

    open fun attachFragment(fragment: LearningFragment) {
        // Resets the base view's state before the fragment reference is stored.
        super.onReset()
        learningFragment = fragment
    }

    /**
     * 설명 이미지를 보이지 않도록 한다
     */
    open fun hideGuide() {
        setGuideVisible(false)
    }

    /**
     * 설명 이미지를 보이도록 한다
     */
    open fun showGuide() {
        setGuideVisible(true)
    }

    /**
     * 설명이미지가 보이는 모드인지 여부를 설정합니다.
     * @param shown 표시여부
     */
    protected open fun setMainImageShown(shown: Boolean) {
        mainImageShown = shown
    }

    /**
     * 설명이미지를 보이거나 숨기고, 그 상태를 저장합니다
     * @param visible 보이도록 할때여부
     */
    protected open fun setGuideVisible(visible: Boolean) {
        // Order matters: the flag is set first because the save and all three redraws read it
        // through hasMainImage().
        setMainImageShown(visible)
        RatingPolicy.instance.saveMainImageShown(hasMainImage())
        updateViewVisibility()
        bindExtraContent()
        updateImageVisibility()

    }

    /**
     * 조건에 맞을 때 안내 다이얼로그를 보여줍니다
     */
    protected open fun showFirstTimeDialog() {
        if (!RatingPolicy.instance.shouldShowFirstTimeDialog()) {
            // The dialog's callback hides the action bar functions of the attached fragment.
            ConfirmDialog { learningFragment.mActionBar.setFunctionsVisible(false) }
                .show()
        }
    }

    /**
     * layout_beginner_guide 영역을 설정한다
     */
    protected open fun updateImageVisibility() {
        // Three cases: a null or empty image hides the bubble, mode on hides it too, and otherwise
        // the bubble follows the TTS setting. Example: image present, mode off and TTS on gives
        // VISIBLE.
        if (TextUtils.isEmpty(categoryItem.item.mainImage)) {
            layoutBeginnerGuide.visibility = View.GONE
        } else if (hasMainImage()) {
            layoutBeginnerGuide.visibility = View.GONE
        } else {
            layoutBeginnerGuide.visibility = if (StudyPrefs.isTtsEnabled) View.VISIBLE else View.GONE
        }
    }

    /**
     * 설명 열기/닫기 영역의 표시 여부를 설정한다
     */
    protected open fun updateViewVisibility() {
        // Exactly one of the open and close controls is shown, chosen by the mode.
        if (hasMainImage()) {
            layoutBeginnerImageOpen.visibility = View.GONE
            layoutBeginnerImageClose.visibility = View.VISIBLE
        } else {
            layoutBeginnerImageOpen.visibility = View.VISIBLE
            layoutBeginnerImageClose.visibility = View.GONE
        }

        // 이미지 파일이 없는 경우엔 설명열기가 안되도록 합니다
        learningFragment.currentItem?.let { item ->
            if (TextUtils.isEmpty(item.item.mainImage)) {
                // This check reads the fragment's current item, not categoryItem; when that is
                // null, the mode-based choice above is kept.
                layoutBeginnerImageOpen.visibility = View.GONE
                layoutBeginnerImageClose.visibility = View.GONE
            }
        }
    }

    override fun applyColors() {
        super.applyColors()
        // The font is loaded from the given asset path, and the four bubble views get the shared
        // bubble style.
        FontHelper.applyFont(textBeginnerImageOpen, "font/Quicksand-Bold.ttf")
        ThemeHelper.applyBubbleStyle(bubbleBeginnerGuide,
                                     imageTriangleBeginnerGuide,
                                     textBeginnerGuide1,
                                     textBeginnerGuide2)
    }

    override fun refreshText() {
        super.refreshText()
        // The dialog check runs on every text refresh, not only on the first bind.
        showFirstTimeDialog()
    }


}
