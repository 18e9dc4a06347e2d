/*
 * Drives the learning screen's bottom navigator: previous and next buttons plus a slide thumb that
 * ends the session. initViews looks up the child views, applies the theme and installs listeners,
 * so learningNavigator and the fragment must be set before it runs. Slide events update a
 * threshold flag. The release handler reads that flag to either finish learning and close the
 * activity or reset the slider. Button moves record an action with RatingPolicy before asking the
 * fragment for another item.
 */
package lib.lannovik.learning

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import java.util.NoSuchElementException
import lib.page.core.ui.slidetounlock.SlideLayout
import lib.page.core.ui.slidetounlock.SlideStateListener
import lib.wordbit.ActivityNavigator
import lib.lannovik.ItemNavigator.Move
import lib.wordbit.MainActivity2
import lib.lannovik.R
import lib.lannovik.ThemeHelper
import lib.lannovik.data.CategoryItem2
import lib.lannovik.data.CategoryRepository
import unnamed.AppDataHolder
import unnamed.BookmarkRepository
import unnamed.FontHelper
import unnamed.Logger3
import unnamed.RatingPolicy
import unnamed.SettingPrefs

/**
 * 슬라이드 잠금 해제 컨트롤러입니다.
 *
 * Responsible for handling slide toggle to unlock
 */
open class SlideNavigator {

    protected open lateinit var fragment: LearningFragment
    /** 네비게이터 컨테이너 */
    protected open lateinit var learningNavigator: LinearLayout

    protected open lateinit var containerSlider: FrameLayout
    /** 잠금 해제 레이아웃 */
    protected open lateinit var layoutSlider: SlideLayout
    protected open lateinit var sliderThumb: FrameLayout
    protected open lateinit var textSliderThumb: TextView
    protected open lateinit var bgSliderThumb: ImageButton
    protected open lateinit var buttonPrev: ImageButton
    protected open lateinit var buttonNext: ImageButton

    protected open lateinit var bubbleTodayCount: LinearLayout
    protected open lateinit var textBubbleTodayCount: TextView

    /**
     * Set on every slide event and read when the thumb is released, so the last ratio reported
     * decides what releasing the thumb does.
     */
    private var thumbPastThreshold = false

    private fun onPrevClick(v: View) {
        moveToPrevious()
    }
    private fun onNextClick(v: View) {
        moveToNext()
    }

    /**
     * Sets up click listeners and sliding lock behavior.
     */
    protected open fun setupListeners() {
        buttonPrev.setOnClickListener { onPrevClick(it)}
        buttonNext.setOnClickListener { onNextClick(it)}

        layoutSlider.setSlideStateListener(object: SlideStateListener {
            override fun onSlide(v: SlideLayout, ratio: Float) {
                // With 0.7 as the cutoff, a ratio of 0.75 marks the thumb as past and 0.7 itself
                // does not; a later event below the cutoff clears the flag again.
                setThumbPastThreshold(ratio > 0.7)
                onThumbStateChanged(isThumbPastThreshold())
            }

            override fun onThumbReleased(v: SlideLayout, reachedEnd: Boolean) {
                // Clears the pressed look set in onThumbPressed, however the slide ends.
                bgSliderThumb.isPressed = false
                // Past the threshold, finishLearning runs and then the current activity is
                // finished as well; otherwise the thumb goes back to its start.
                if(isThumbPastThreshold()) {
                    finishLearning()
                    ActivityNavigator.currentActivity?.finish()

                } else {
                    layoutSlider.reset()
                }

                // The count bubble is visible only while the thumb is held (see onThumbPressed).
                bubbleTodayCount.visibility = View.GONE
            }

            override fun onThumbPressed(layout: SlideLayout) {
                bgSliderThumb.isPressed = true
                bubbleTodayCount.visibility = View.VISIBLE
            }
        })

        if (SettingPrefs.buttonSwap) {
            // Right-to-left layout mirrors the child order, swapping the sides of the previous and
            // next buttons.
            learningNavigator.layoutDirection = View.LAYOUT_DIRECTION_RTL
        } else {
            learningNavigator.layoutDirection = View.LAYOUT_DIRECTION_LTR
        }
    }

    protected open fun setBubbleCount(text: String) {
        textBubbleTodayCount.text = text
    }

    /** 오늘 학습 수 말풍선을 갱신합니다. Updates the today count bubble */
    open fun refreshBubbleCount() {
        setBubbleCount(RatingPolicy.getTodayCountText())
    }

    open fun applyTheme() {
        if (ThemeHelper.isDarkTheme()) {
            containerSlider.setBackgroundResource(R.drawable.main_slide_bg_dark)
            buttonPrev.setImageResource(R.drawable.button_prev_dark)
            buttonNext.setImageResource(R.drawable.button_next_dark)
        } else {
            containerSlider.setBackgroundResource(R.drawable.main_slide_bg_light)
            buttonPrev.setImageResource(R.drawable.button_prev_light)
            buttonNext.setImageResource(R.drawable.button_next_light)
        }

        bgSliderThumb.setBackgroundResource(ThemeHelper.getSlideThumbIcon())

        // Reads fragment.resources, so attachFragment must have run before applyTheme.
        textSliderThumb.setTextColor(fragment.resources.getColor(R.color.white))
        FontHelper.applyFont(textSliderThumb, "font/Quicksand-Bold.ttf")
        textBubbleTodayCount.setTextColor(ThemeHelper.getNorColor())
    }

    /** 메인 액티비티에 현재 상태를 알립니다. */
    protected open fun notifyMainActivity() {
        val activity = ActivityNavigator.currentActivity
        // Only the main activity is told; any other current activity is skipped.
        if (activity is MainActivity2) {
            activity.checkStudyMode()
        }
    }

    /** 썸이 임계치를 넘었는지 반환합니다. */
    protected open fun isThumbPastThreshold(): Boolean {
        return thumbPastThreshold
    }

    open fun attachFragment(frg: Fragment) {
        // Throws ClassCastException unless frg is a LearningFragment.
        fragment = frg as LearningFragment
    }

    /** 내부 뷰를 찾아 초기 설정을 수행합니다. */
    open fun initViews() {

        // Each lookup uses !! and throws if the layout lacks the id; learningNavigator must
        // already be set.
        containerSlider = learningNavigator.findViewById<FrameLayout>(R.id.container_slider)!!
        layoutSlider = learningNavigator.findViewById<SlideLayout>(R.id.layout_slider)!!
        sliderThumb = learningNavigator.findViewById<FrameLayout>(R.id.slider_thumb)!!
        textSliderThumb = learningNavigator.findViewById<TextView>(R.id.text_slider_thumb)!!
        bgSliderThumb = learningNavigator.findViewById<ImageButton>(R.id.bg_slider_thumb)!!
        buttonPrev = learningNavigator.findViewById<ImageButton>(R.id.button_prev)!!
        buttonNext = learningNavigator.findViewById<ImageButton>(R.id.button_next)!!

        learningNavigator.visibility = View.VISIBLE
        applyTheme()
        setupListeners()
    }

    /** 슬라이드 임계치 상태가 변경될 때 호출됩니다. Called when the thumb state changes */
    protected open fun onThumbStateChanged(isPastThreshold: Boolean) {
    }

    /** 다음 항목으로 이동합니다. Move to next item */
    open fun moveToNext() {

        // The main activity check and RatingPolicy.recordAction both run before the fragment is
        // asked for the next item; moveToPrevious follows the same order.
        notifyMainActivity()
        val currentItem = fragment.currentItem
        RatingPolicy.recordAction()

        fragment.subscribeItem(Move.NEXT)
    }

    /** 이전 항목으로 이동합니다. Move to previous item */
    open fun moveToPrevious() {
        notifyMainActivity()
        val currentItem = fragment.currentItem
        RatingPolicy.recordAction()

        fragment.subscribeItem(Move.PRE)
    }

    /** 학습 종료 처리 Finish up learning */
    protected open fun finishLearning() {

        // Position saving happens only when okButtonNext is set. With it unset, the method records
        // nothing, finishes the activity and resets the theme.
        if (SettingPrefs.okButtonNext) {
            var currentItem = fragment.currentItem

            RatingPolicy.recordAction()
            // In the last-item save mode, the repository advances to the next item and that item's
            // category and id are saved.
            if (RatingPolicy.saveMode == AppDataHolder.saveModes.last.value()) {
                // Record Next Item
                var newCurrentItem: CategoryItem2? = null
                try {
                    newCurrentItem = CategoryRepository.moveToNextItem()!!
                    RatingPolicy.saveCurrentItem("", newCurrentItem.categoryId, newCurrentItem.itemId)
                } catch(e: NoSuchElementException) {
                    Logger3.log("saveNextItem() fail cause last item")
                }
            } else {
                val targetIndex = RatingPolicy.savedIndex + 1

                // The index advances only while it stays in range: with savedIndex 9 and ten
                // cached items, the target 10 is not below 10, so nothing is saved.
                if(targetIndex < BookmarkRepository.cachedLevelItems().size) {
                    RatingPolicy.saveIndex("", targetIndex)
                }
            }

        }

        fragment.activity?.finish()
        // The theme is reset after the activity finish is requested.
        ThemeHelper.resetTheme()
    }

    /** 썸이 임계치를 넘었는지 상태를 갱신합니다. */
    protected open fun setThumbPastThreshold(isPast: Boolean) {
        thumbPastThreshold = isPast
    }
}
