/*
 * Drives the right-answer panel of the result bottom sheet. showResult fills a compact view with
 * the item's content, first meaning, phonetic and combo count. setDetailMode(true) expands the
 * panel to full size and binds the four detail sub-views to the shared ResultBlock. A slider at
 * the bottom finishes the current activity once it is dragged past 70% and released.
 * setResultBlock must be called before showResult, setDetailMode(true) or bindCategoryItem, since
 * they all read mResultBlock.
 */
package lib.wordbit.quiz.result3

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import java.util.Timer
import java.util.TimerTask
import lib.page.core.BaseApplication2
import lib.page.core.ui.slidetounlock.SlideLayout
import lib.page.core.ui.slidetounlock.SlideStateListener
import lib.wordbit.ActivityNavigator
import lib.wordbit.R
import lib.lannovik.ThemeHelper
import lib.lannovik.data.CategoryItem2
import lib.lannovik.data.Item2
import lib.lannovik.quiz.QuizSettings
import lib.lannovik.quiz.result3.PatternResultBinder
import lib.lannovik.quiz.result3.TalkResultBinder
import lib.lannovik.quiz.result3.WordDetailResultView
import lib.lannovik.quiz.result3.WordImageResultView
import lib.wordbit.report.ErrorReportDialog
import unnamed.AccountHolder
import unnamed.AutoSoundSettings
import unnamed.BookmarkRepository
import unnamed.EventTracker
import unnamed.FontHelper
import unnamed.QuizSkipDialog
import unnamed.RatingPolicy
import unnamed.SettingPrefs
import unnamed.TextFormatter
import unnamed.ToastHelper
import unnamed.TextFormatUtil

open class RightResultSub {

    protected lateinit var scroll_detail: ScrollView
    protected lateinit var text_tts3: TextView
    protected lateinit var text_combo_right: TextView
    protected lateinit var text_button_next3: TextView
    protected lateinit var text_main_mean3: TextView
    protected lateinit var img_slider_thumb: ImageView

    protected lateinit var navigator_right: LinearLayout

    protected lateinit var bubble_today_count: LinearLayout

    protected lateinit var icon_next3: ImageView

    protected lateinit var button_next3: LinearLayout

    protected lateinit var button_favorite: ImageButton

    protected lateinit var check_skip_simple_right: CheckBox

    protected lateinit var guide_check_skip_simple_right: TextView

    protected lateinit var layout_result_right: LinearLayout

    protected lateinit var layout_simple_info_right: ConstraintLayout

    protected lateinit var layout_detail_content3: ConstraintLayout

    protected lateinit var text_main_content_right: TextView

    protected lateinit var button_report_error: Button

    protected lateinit var divider_other: View

    protected lateinit var layout_main_content_right: LinearLayout

    protected lateinit var container_right: LinearLayout

    protected lateinit var icon_drag_handle_right: ImageView

    protected lateinit var mDetailWordImage: WordImageResultView

    lateinit var mDetailWordSub: WordDetailResultView

    lateinit var mDetailTalkSub: TalkResultBinder

    lateinit var mDetailPatternSub: PatternResultBinder

    protected lateinit var slider_thumb: FrameLayout

    protected lateinit var bg_slider_thumb: ImageButton

    protected lateinit var layout_slider: SlideLayout

    /**
     * Replaced by a new Timer each time the guide is shown.
     */
    private var hideTimer: Timer? = null

    /**
     * Set by onSlide and read when the thumb is released.
     */
    private var slideCompleted: Boolean = false
    private lateinit var mResultBlock: ResultBlock

    private fun isSkipSimpleEnabled(): Boolean {
        return RatingPolicy.isSkipSimpleRight()
    }

    private fun showReportDialog() {
        val dialog = ErrorReportDialog()
        dialog.categoryItem = mResultBlock.mCategoryItem
        dialog.show()
    }

    /**
     * A correct answer adds one to the combo and a wrong one resets it; the label then shows the
     * new count.
     */
    private fun updateCombo(correct: Boolean) {
        if (correct) {
            RatingPolicy.increaseCombo()
        } else {
            RatingPolicy.resetCombo()
        }
        QuizSettings.setEnabled(false)
        text_combo_right.setText(RatingPolicy.getComboText())
    }

    /**
     * Removes the tint that applyNeutralSlider puts on the thumb image, then picks the dark or
     * light drawables.
     */
    private fun applySliderTheme() {

        img_slider_thumb.clearColorFilter()
        if (ThemeHelper.isDarkTheme()) {
            layout_slider.setBackgroundResource(R.drawable.quiz_slide_bg_dark)
            bg_slider_thumb.setBackgroundResource(R.drawable.quiz_slide_thumb_dark)
        } else {
            layout_slider.setBackgroundResource(R.drawable.quiz_slide_bg_light)
            bg_slider_thumb.setBackgroundResource(R.drawable.quiz_slide_thumb_light)
        }
    }

    /**
     * 건너뛰기 안내를 한 번만 보여주고 5초 뒤에 숨긴다
     */
    private fun scheduleGuideHide() {
        // Marking the guide as shown first means every later call takes the GONE branch below.
        if (!RatingPolicy.isGuideShown()) {
            RatingPolicy.markGuideShown()
            TextFormatUtil.fadeIn(guide_check_skip_simple_right)
            try {
                // Any earlier timer is stopped so that two hide tasks never overlap; an
                // IllegalStateException from cancel is ignored.
                hideTimer?.cancel()
            } catch (ignored: IllegalStateException) {
            }

            // A new Timer is made each time because a cancelled Timer cannot schedule again.
            hideTimer = Timer()
            hideTimer?.schedule(object : TimerTask() {
                override fun run() {
                    // The views are the main thread's, and this Timer has no other task.
                    guide_check_skip_simple_right.post { hideGuide() }
                    // Cancelling from inside the task lets the timer thread end after its one run.
                    hideTimer?.cancel()
                }
            }, 5000)

            // hideGuide disables the guide again, so it is only enabled while showing.
            guide_check_skip_simple_right.setVisibility(View.VISIBLE)
            guide_check_skip_simple_right.setEnabled(true)
            return
        }

        guide_check_skip_simple_right.setVisibility(View.GONE)
    }

    /**
     * findViewById results are forced with !!, so a missing id in navigator_right throws here. The
     * panel then starts in compact mode. The compact branch of setDetailMode does not read
     * mResultBlock, so this call can come before setResultBlock.
     */
    protected fun bindViews() {
        layout_slider = navigator_right.findViewById<SlideLayout>(R.id.layout_slider)!!
        slider_thumb = navigator_right.findViewById<FrameLayout>(R.id.slider_thumb)!!
        img_slider_thumb = navigator_right.findViewById<ImageView>(R.id.img_slider_thumb)!!
        bg_slider_thumb = navigator_right.findViewById<ImageButton>(R.id.bg_slider_thumb)!!
        bindSlider()
        setDetailMode(false)
    }

    private fun bindDetailSubs() {
        mDetailWordImage.bind(mResultBlock)
        mDetailWordSub.bind(mResultBlock)
        mDetailTalkSub.bindResultBlock(mResultBlock)
        mDetailPatternSub.bindResultBlock(mResultBlock)
    }

    fun setDetailMode(detailMode: Boolean) {
        if (detailMode) {
            icon_drag_handle_right.visibility = View.INVISIBLE

            layout_detail_content3.visibility = View.VISIBLE
            // Sub-views receive the block before they update, so they read this result's data.
            bindDetailSubs()
            resetDetailSubs()

            scheduleGuideHide()
            bindCategoryItem(mResultBlock.mBaseFragment.getCurrentItem())

            // Full size with zero padding replaces the fixed height and bottom gap that showResult
            // set.
            layout_result_right.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
            layout_result_right.setPadding(0, 0, 0, 0)

            // The cast needs the parent of layout_simple_info_right to be a LinearLayout. Weight 0
            // keeps the info row at its own height so the detail content gets the rest; compact
            // mode uses weight 1 instead.
            val params: LinearLayout.LayoutParams =
                layout_simple_info_right.layoutParams as LinearLayout.LayoutParams
            layout_simple_info_right.layoutParams =
                LinearLayout.LayoutParams(params.width, params.height, 0.0f)

            applyDetailStyle()
            return
        }

        icon_drag_handle_right.visibility = View.VISIBLE

        layout_detail_content3.visibility = View.GONE
        // Scrolling back to the top makes the next opening of detail mode start at the top.
        scroll_detail.fullScroll(View.FOCUS_UP)

        val params: LinearLayout.LayoutParams =
            layout_simple_info_right.layoutParams as LinearLayout.LayoutParams
        layout_simple_info_right.layoutParams =
            LinearLayout.LayoutParams(params.width, params.height, 1.0f)

        applyResultStyle()
    }

    private fun applyDetailStyle() {
        container_right.setBackgroundColor(ThemeHelper.getPointColor())


        layout_detail_content3.setBackgroundColor(ThemeHelper.getBgContentColor())

        button_favorite.setImageResource(ThemeHelper.getFavoriteIcon())


        button_report_error.setTextColor(ThemeHelper.getErrorReportColor())
        FontHelper.applyFont(button_report_error, "font/Quicksand-Bold.ttf")
        divider_other.setBackgroundResource(ThemeHelper.getDividerModuleIcon())

        applySliderTheme()

        ThemeHelper.applyNormalButtonStyle(
            button_next3,
            text_button_next3,
            icon_next3
        )
    }

    /**
     * Compact mode uses a fixed background and a white round next button, whatever the theme.
     */
    private fun applyResultStyle() {
        container_right.setBackgroundResource(R.drawable.quiz_result_bg_right)


        applyNeutralSlider()

        ThemeHelper.applyRoundWhiteStyle(button_next3, text_button_next3, icon_next3)
    }

    /**
     * 정답 하단 슬라이더 스타일 초기화
     */
    private fun applyNeutralSlider() {

        img_slider_thumb.clearColorFilter()
        // The color filter is cleared and then set again to the theme's point color.
        img_slider_thumb.setColorFilter(ThemeHelper.getPointColor())

        layout_slider.setBackgroundResource(R.drawable.swipe_white_button_bg)
        bg_slider_thumb.setBackgroundResource(R.drawable.swipe_white_button)
    }

    private fun resetDetailSubs() {
        mDetailWordImage.update()
        mDetailWordSub.update()
        mDetailTalkSub.refresh()
        mDetailPatternSub.refresh()
    }

    fun hide() {
        container_right.visibility = View.GONE
        navigator_right.visibility = View.GONE
    }

    /**
     * Hiding the navigator and moving the bottom sheet to STATE_HIDDEN dismisses the whole result.
     */
    protected fun onNavigatorDismissed() {
        navigator_right.visibility = View.GONE
        mResultBlock.mContainer.transitionTo(BottomSheetBehavior.STATE_HIDDEN)
    }

    protected fun onBookmarkClick(v: View) {
        toggleBookmark()
    }

    /**
     * The value before the click is read and its opposite is written to the checkbox, RatingPolicy
     * and AutoSoundSettings. For example, an unchecked box becomes checked, skip is turned on, and
     * the dialog is shown with true.
     */
    protected fun onSkipSimpleToggled(v: View) {
        val checked = check_skip_simple_right.isChecked
        check_skip_simple_right.isChecked = !checked
        RatingPolicy.setSkipSimpleRight(!checked)
        AutoSoundSettings.setEnabled(!checked)
        QuizSkipDialog(!checked).show()
    }

    protected fun onReportClicked(view: View) {
        showReportDialog()
    }

    private fun updateTtsText() {
        // Cleared first, so any item that is not a WORD shows no phonetic text.
        text_tts3.text = ("")

        val item = mResultBlock.mCategoryItem.item
        val text = item.phoneticUs
        if (item.type == Item2.ItemType.WORD) {
            var value = text
            // The UK phonetic is used only when the voice type equals "uk" exactly; any other
            // value keeps the US one.
            if (SettingPrefs.getVoiceType().compareTo("uk") == 0) {
                value = item.phoneticUk
            }
            text_tts3.text = (value)
        }
    }

    private fun updateMainTexts() {
        val item = mResultBlock.mCategoryItem.item
        val origin = item.contentTags
        val coloredExplanation = TextFormatUtil.colorizeContent(item)

        // The colorized content wins when colorizeContent returns non-null; otherwise the raw
        // content tags are used.
        val text = coloredExplanation ?: origin
        text_main_content_right.text = (TextFormatter.format(text, true))

        // Only the first line of the meaning is shown, so "a\nb" shows "a".
        text_main_mean3.text =
            item.mean.split("\n")[0]

        updateTtsText()
    }

    /**
     * Stops any pending hide and then hides the guide at once.
     */
    protected fun cancelGuide() {
        hideTimer?.cancel()
        hideGuide()
    }

    protected open fun hideGuide() {
        TextFormatUtil.fadeOut(guide_check_skip_simple_right)

        guide_check_skip_simple_right.setEnabled(false)
    }

    fun setClickEnabled(enabled: Boolean) {
        setNextClickable(enabled)
    }

    /**
     * The wrong-answer panel is showing, so the right-answer panel steps aside.
     */
    fun onResultShown() {
        hide()
    }

    protected fun onMainContentClick() {
        refreshMainContent()
    }

    fun setNextClickable(clickable: Boolean) {
        button_next3.setClickable(clickable)
    }

    protected open fun toggleBookmark() {
        val currentItem = mResultBlock.mBaseFragment.getCurrentItem()
        // BookmarkRepository.toggle returns the new state, and setBookmarked turns that state into
        // the button state and a toast.
        setBookmarked(BookmarkRepository.toggle(currentItem))
    }

    protected open fun setBookmarked(bookmarked: Boolean) {
        TextFormatUtil.animateClick(button_favorite)
        setFavoriteSelected(bookmarked)
        if (bookmarked) {
            ToastHelper.showTop(R.string.bookmark_saved, Toast.LENGTH_SHORT)
            return
        }
        ToastHelper.showTop(R.string.bookmark_delete, Toast.LENGTH_SHORT)
    }

    /**
     * Opens the compact panel for a result whose correctness is given by the caller.
     */
    fun showResult(correct: Boolean) {
        container_right.visibility = View.VISIBLE
        navigator_right.visibility = View.VISIBLE


        // The panel height is fixed to a two-line size, with a bottom padding kept as a gap for
        // the controller.
        val maxHeight =
            BaseApplication2.getAppContext().resources.getDimension(R.dimen.quiz_result_layout_height_2line)
                .toInt()

        val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, maxHeight)
        layout_result_right.layoutParams = layoutParams
        var padding =
            BaseApplication2.getAppContext().resources.getDimension(R.dimen.ad_gap_quiz_with_controller)
                .toInt()

        layout_result_right.setPadding(0, 0, 0, padding)
        // The wrong-answer panel's views are hidden so only this panel shows.
        mResultBlock.mWrongSub.hideResultViews()


        updateMainTexts()


        // Runs on every result, so the combo grows or resets once per answer.
        updateCombo(correct)

        // The checkbox is synced to the stored skip setting first; when skip is on, the sheet
        // opens fully at once.
        if (syncSkipCheck()) {
            mResultBlock.mContainer.transitionTo(BottomSheetBehavior.STATE_EXPANDED)
        }
        if (SettingPrefs.getAutoTts()) {
            EventTracker.getInstance().speak(mResultBlock.mCategoryItem.item.speechText)
        }
    }

    /**
     * Same text path as updateMainTexts, but colorizeContent gets true, and the item's speech text
     * is spoken each time.
     */
    protected fun refreshMainContent() {
        val item: Item2 = mResultBlock.mCategoryItem.item

        val origin = item.contentTags
        val coloredExplanation = TextFormatUtil.colorizeContent(item, true)
        val text = coloredExplanation ?: origin
        text_main_content_right.text = (TextFormatter.format(text, true))

        EventTracker.getInstance().speak(item.speechText)
    }

    private fun syncSkipCheck(): Boolean {
        val isDoNotShow: Boolean = isSkipSimpleEnabled()
        check_skip_simple_right.isChecked = isDoNotShow
        return isDoNotShow
    }

    protected open fun setFavoriteVisible(visible: Boolean) {
        button_favorite.visibility = if (visible) View.VISIBLE else View.GONE
    }

    protected open fun setFavoriteSelected(selected: Boolean) {
        button_favorite.isSelected = selected
    }

    /**
     * Empty here; receives whether the slide is past the threshold on every move.
     */
    protected open fun onSlideProgress(completed: Boolean) {
    }

    protected fun bindSlider() {
        layout_slider.setSlideStateListener(object : SlideStateListener {
            override fun onThumbReleased(slider: SlideLayout, reachedEnd: Boolean) {
                bg_slider_thumb.isPressed = false
                // A release past the threshold resets the theme and finishes the current activity
                // if there is one; otherwise the thumb returns to the start. In both cases the
                // bubble is hidden again.
                if (isSlideCompleted()) {
                    ThemeHelper.resetTheme()
                    val activity: Activity? =
                        ActivityNavigator.getCurrentActivity()
                    activity?.finish()
                } else {
                    layout_slider.reset()
                }
                bubble_today_count.visibility = View.GONE
            }

            override fun onSlide(slider: SlideLayout, progress: Float) {
                // Progress must be strictly above 0.7: 0.75 counts as completed, while 0.7 does
                // not.
                setSlideCompleted(progress > 0.7)
                onSlideProgress(isSlideCompleted())
            }

            override fun onThumbPressed(slider: SlideLayout) {
                bg_slider_thumb.isPressed = true
                bubble_today_count.visibility = View.VISIBLE
            }
        })
    }

    open fun bindCategoryItem(categoryItem: CategoryItem2) {
        // The favorite button is hidden when the item's category is the favorite category itself.
        setFavoriteVisible(true != (categoryItem.categoryId == ActivityNavigator.getConstants()
            .getFavoriteCategoryId()))

        // The selected state comes from whether the item is bookmarked in the current level.
        val bookmarked: Boolean = BookmarkRepository.isItemInLevel(
            AccountHolder.Levels.current(),
            categoryItem.itemId
        )
        setFavoriteSelected(bookmarked)
    }

    fun setResultBlock(resultBlock: ResultBlock) {
        mResultBlock = resultBlock
    }

    protected fun isSlideCompleted(): Boolean {
        return slideCompleted
    }

    protected fun setSlideCompleted(completed: Boolean) {
        slideCompleted = completed
    }

}
