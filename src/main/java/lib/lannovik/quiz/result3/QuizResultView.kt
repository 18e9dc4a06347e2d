/*
 * Shows the wrong-answer result of a quiz: showResult makes the wrong container and navigator
 * visible, sizes the result layout, strikes through the main text, refreshes the combo text and,
 * while the retry guide is not yet done, fades that guide in for five seconds. All result data and
 * the bottom sheet come from the ResultBlock given to setResultBlock, which must run before
 * showResult, onAnswerClick or onNextClick, or the lateinit read throws. retryTimer is shared by
 * showRetryButton, which replaces it, and resetRetryState, which cancels it. The answer click
 * expands the bottom sheet and the next click hides it.
 */
package lib.lannovik.quiz.result3

import lib.wordbit.quiz.result3.ResultBlock
import android.graphics.Paint
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import java.util.Timer
import java.util.TimerTask
import lib.page.core.BaseApplication2
import lib.lannovik.R
import lib.lannovik.quiz.QuizSettings
import unnamed.RatingPolicy
import unnamed.FontHelper
import unnamed.TextFormatUtil

open class QuizResultView {

    protected open lateinit var containerWrong: LinearLayout
    protected open lateinit var layoutResultWrong: LinearLayout

    protected open lateinit var textMainContentWrong: TextView
    protected open lateinit var textComboWrong: TextView

    protected open lateinit var navigatorWrong: LinearLayout
    protected open lateinit var buttonRetry3: LinearLayout
    protected open lateinit var textRetry3: TextView
    protected open lateinit var buttonAnswer3: LinearLayout
    protected open lateinit var textAnswer3: TextView

    protected open lateinit var guideButtonRetry: TextView

    /**
     * Filled only by setResultBlock; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mResultBlock: ResultBlock

    private var retryTimer: Timer? = null

    // create ui -----------------------------------------------------------------------------------
    open fun applyFonts() {
        FontHelper.applyFont(textRetry3, "font/Quicksand-Bold.ttf")
        FontHelper.applyFont(textAnswer3, "font/Quicksand-Bold.ttf")
    }

    // update view ---------------------------------------------------------------------------------
    open fun hideResultViews() {
        containerWrong.visibility = View.GONE
        navigatorWrong.visibility = View.GONE
    }

    protected open fun onShow() {
        applyFonts()
    }

    // behavior ------------------------------------------------------------------------------------
    open fun setResultBlock(resultBlock: ResultBlock) {
        this.mResultBlock = resultBlock
    }

    protected open fun onAnswerClick(view: View) {
        // Turns off clicks in the right sub view and hides the learn level buttons before the
        // sheet expands.
        mResultBlock.mRightSub.setClickEnabled(false)
        mResultBlock.mLearnLevelButtons.showLearnLevel(false)

        this.mResultBlock.mContainer.transitionTo(BottomSheetBehavior.STATE_EXPANDED)
    }

    protected open fun onNextClick() {
        this.mResultBlock.mContainer.transitionTo(BottomSheetBehavior.STATE_HIDDEN)
    }

    protected open fun resetRetryState() {
        // Stops a pending hide task; hideRetryButton then fades the guide out and disables it at
        // once.
        if (retryTimer != null) {
            retryTimer!!.cancel()
        }

        hideRetryButton()
    }

    open fun setButtonsClickable(value: Boolean) {
        buttonRetry3.isClickable = value
        buttonAnswer3.isClickable = value
    }

    // rendering -----------------------------------------------------------------------------------
    open fun showResult() {
        containerWrong.visibility = View.VISIBLE
        navigatorWrong.visibility = View.VISIBLE

        // getDimension returns pixels as a Float and toInt truncates, so 96.5 becomes 96.
        val sizeLayoutResultWrong = BaseApplication2.getAppContext().resources.getDimension(R.dimen.quiz_result_layout_height_2line).toInt()
        // New params replace the old ones on every call, so the width is set back to MATCH_PARENT
        // each time.
        layoutResultWrong.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, sizeLayoutResultWrong)

        mResultBlock.mRightSub.onResultShown()

        showResultContent()
        showComboText()
        showRetryButton()
    }

    private fun showResultContent() {
        textMainContentWrong.text = mResultBlock.mResultData.getMainText()
        // OR keeps the existing paint flags and adds strike-through, so a second showResult leaves
        // the flag set just once.
        textMainContentWrong.setPaintFlags(textMainContentWrong.getPaintFlags() or Paint.STRIKE_THRU_TEXT_FLAG)
    }

    private fun showComboText() {
        // The combo is advanced only when the setting is on, but the text is read back in both
        // cases.
        if (QuizSettings.isComboEnabled()) {
            RatingPolicy.updateCombo()
        }

        textComboWrong.text = RatingPolicy.getComboText()
    }

    private fun showRetryButton() {
        // markRetryGuideShown runs only in the branch where isRetryGuideDone returned false,
        // before the guide fades in.
        val retryGuideDone = RatingPolicy.isRetryGuideDone()
        if (retryGuideDone) {
            guideButtonRetry.visibility = View.GONE
        } else {
            RatingPolicy.markRetryGuideShown()

            TextFormatUtil.fadeIn(guideButtonRetry)

            if (retryTimer != null) {
                // An exception from cancelling the old timer is ignored so a new one can still be
                // made.
                try {
                    retryTimer!!.cancel()
                } catch (e: IllegalStateException) {
                }

            }

            // A java.util.Timer cannot schedule after cancel, so each showing gets a new Timer.
            retryTimer = Timer()
            if (retryTimer != null) {
                retryTimer!!.schedule(object : TimerTask() {
                    override fun run() {
                        // The views are the main thread's, and this Timer has no other task.
                        guideButtonRetry.post { hideRetryButton() }
                        retryTimer?.cancel()
                    }
                }, 5000 /* 5 seconds */)
            }

            // The guide stays enabled until the scheduled task runs hideRetryButton, which
            // disables it again.
            guideButtonRetry.visibility = View.VISIBLE
            guideButtonRetry.isEnabled = true
        }
    }

    protected open fun hideRetryButton() {
        TextFormatUtil.fadeOut(guideButtonRetry)
        guideButtonRetry.isEnabled = false
    }

}
