/*
 * Drives the quiz result bottom sheet and reacts to each state it reaches. A SheetState field
 * records what the sheet shows. It starts HIDDEN and becomes SIMPLE_RIGHT or SIMPLE_WRONG when the
 * sheet starts settling out of hidden. It becomes EXPANDED_RIGHT once fully expanded, and HIDDEN
 * again when the sheet closes, which is when the right or wrong answer is handled. transitionTo
 * disables the parent block's answer buttons, and the expanded, collapsed and hidden callbacks
 * enable them again. setResultBlock and the protected view fields must be set before initialize,
 * because setup and the state callbacks dereference them.
 */
package lib.lannovik.quiz.result3

import lib.wordbit.quiz.result3.ResultBlock
import android.graphics.drawable.AnimationDrawable
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import lib.page.core.BaseApplication2
import lib.wordbit.ActivityNavigator
import lib.wordbit.MainActivity2
import lib.lannovik.R
import lib.lannovik.quiz.QuizSettings
import unnamed.Logger3
import unnamed.RatingPolicy
import unnamed.TextFormatUtil

/**
 * 퀴즈 결과 바텀시트 제어 (base)
 * 
 * BottomSheet 상태 전환 및 사용자 상호작용 처리
 */
open class ResultBottomSheet {

    // 바텀시트 상태
    enum class SheetState {
        SIMPLE_WRONG,    // 간단한 오답 (collepsed)
        SIMPLE_RIGHT,    // 간단한 정답 (collepsed)
        EXPANDED_RIGHT,  // 상세 정답 (expand)
        HIDDEN           // 숨김
    }

    /**
     * Tracks the sheet's content rather than BottomSheetBehavior's own state; it is changed only
     * inside the state callback, never by transitionTo.
     */
    private var sheetState = SheetState.HIDDEN
    lateinit var bottomSheetBehavior: BottomSheetBehavior<*>

    // 부모 블록
    private lateinit var resultBlock: ResultBlock

    // UI 참조
    protected lateinit var containerQuizResult3: LinearLayout
    protected lateinit var screenQuizResult3: View
    protected lateinit var iconQuizStep: ImageView
    protected lateinit var iconUserAnswerRight: ImageView
    protected lateinit var iconUserAnswerWrong: ImageView

    /**
     * 초기화
     */
    open fun initialize() {
        setupBottomSheet()
        onReady()
    }

    /**
     * ready 이후 서브 클래스에서 필요할 작업
     */
    open fun onReady() {
    }

    /**
     * 서브 클래스에서 재정의
     */
    protected open fun refresh() {
    }

    /**
     * BottomSheet 설정
     */
    open fun setupBottomSheet() {
        // The behavior is read from the container's layout params, so containerQuizResult3 must
        // sit in a CoordinatorLayout with a BottomSheetBehavior attached.
        bottomSheetBehavior = BottomSheetBehavior.from(containerQuizResult3)

        bottomSheetBehavior.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        Logger3.log("mBottomSheetBehavior STATE_EXPANDED : ${bottomSheet.height}, pre: " + sheetState)
                        // The peek height becomes the full sheet height, and expanded is requested
                        // again through transitionTo, which makes the sheet non-hideable and
                        // disables the answer buttons. updateAnswerFlags(true) at the end of this
                        // branch enables them again in the same callback.
                        updatePeekHeight(bottomSheet)

                        // 전개 상태 : 정답 상세

                        if (sheetState == SheetState.SIMPLE_WRONG) {
                            resultBlock.mRightSub.showResult(false)
                            setRightIconVisibility(View.INVISIBLE)
                        }
                        sheetState = SheetState.EXPANDED_RIGHT;
                        resultBlock.mRightSub.setDetailMode(true)
                        resultBlock.mLearnLevelButtons.showLearnLevel(false)
                        updateAnswerFlags(true)
                    }

                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        Logger3.log("mBottomSheetBehavior STATE_COLLAPSED")

                        // Collapsing plays the wrong or right icon animation for the state chosen
                        // while settling; EXPANDED_RIGHT and HIDDEN play none.
                        if (sheetState == SheetState.SIMPLE_WRONG) {
                            animateWrongAnswer()

                        } else if (sheetState == SheetState.SIMPLE_RIGHT) {
                            setRightIconVisibility(View.VISIBLE)
                            animateRightAnswer()
                        }

                        updateAnswerFlags( true)
                    }

                    BottomSheetBehavior.STATE_DRAGGING -> {
                        Logger3.log("mBottomSheetBehavior STATE_DRAGGING")
                        // Level buttons are hidden while dragging; in this class only the hidden
                        // branch shows them again.
                        resultBlock.mLearnLevelButtons.showLearnLevel(false)
                    }

                    BottomSheetBehavior.STATE_HIDDEN -> {
                        // 완전히 닫혔을 때 : 정답 처리

                        Logger3.log("mBottomSheetBehavior STATE_HIDDEN, pre: " + sheetState)

                        // Closing picks the handling from the state the sheet was in. SIMPLE_WRONG
                        // runs handleWrongAnswer, either right state runs handleRightAnswer, and
                        // HIDDEN runs neither. State, icons, detail mode, level buttons and the
                        // dim screen are then reset for the next question.
                        if (sheetState == SheetState.SIMPLE_WRONG) {
                            handleWrongAnswer()
                        } else if (sheetState == SheetState.SIMPLE_RIGHT || sheetState == SheetState.EXPANDED_RIGHT) {
                            handleRightAnswer()
                        }
                        sheetState = SheetState.HIDDEN;
                        applyIconBackgrounds()
                        resultBlock.mRightSub.setDetailMode(false)
                        resultBlock.mLearnLevelButtons.showLearnLevel(true)
                        screenQuizResult3.visibility = View.GONE
                        updateAnswerFlags(true)
                    }

                    BottomSheetBehavior.STATE_SETTLING -> {
                        // 전환 중 : 정답 여부, sheetstate 설정

                        Logger3.log("mBottomSheetBehavior STATE_SETTLING , pre: " + sheetState)
                        // Only settling out of HIDDEN chooses the state, from
                        // resultBlock.isCorrect(); settling between collapsed and expanded keeps
                        // the current state.
                        if (sheetState == SheetState.HIDDEN) {
                            if (resultBlock.isCorrect()) {
                                sheetState = SheetState.SIMPLE_RIGHT
                            } else {
                                sheetState = SheetState.SIMPLE_WRONG
                            }
                            resultBlock.showAnswerFeedback()
                            screenQuizResult3.visibility = View.VISIBLE
                        }
                    }
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }
        })

        // 초기 상태 : 숨김
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        screenQuizResult3.visibility = View.GONE
    }

    /**
     * 우측 아이콘 가시성 설정
     */
    private fun setRightIconVisibility(visibility: Int) {
        iconUserAnswerRight.visibility = visibility
    }

    /**
     * PeekHeight 설정
     */
    open fun setPeekHeight(height: Int) {
        // collapseToTwoLines sets this from a dimension, and the expanded callback sets it to the
        // sheet's own height.
        bottomSheetBehavior.peekHeight = height
    }

    /**
     * PeekHeight 업데이트 및 상태 전환
     */
    private fun updatePeekHeight(view: View) {
        bottomSheetBehavior.setPeekHeight(view.getHeight())
        transitionTo(BottomSheetBehavior.STATE_EXPANDED)
    }

    /**
     * 바텀시트 상태 전환
     * @param newState BottomSheetBehavior 상태 (STATE_COLLAPSED, STATE_EXPANDED, STATE_HIDDEN)
     */
    open fun transitionTo(newState: Int) {
        // The buttons stay unclickable until the expanded, collapsed or hidden callback sets them
        // clickable; dragging and settling leave them off.
        updateAnswerFlags(false)

        // STATE_EXPANDED면 setHideable(false), 아니면 true
        bottomSheetBehavior.setHideable(newState != BottomSheetBehavior.STATE_EXPANDED)

        // setState is posted to the screen view's queue, so it runs after the current call
        // returns, also when transitionTo is called from inside onStateChanged. Because every
        // target other than expanded makes the sheet hideable, a hide requested after an expansion
        // first re-enables hiding.
        screenQuizResult3.post {
            bottomSheetBehavior.setState(newState)
        }
    }

    /**
     * 답변 상태 업데이트
     */
    private fun updateAnswerFlags(clickable: Boolean) {
        resultBlock.mWrongSub.setButtonsClickable(clickable)
        resultBlock.mRightSub.setNextClickable(clickable)
    }

    /**
     * 정답 처리
     */
    open fun handleRightAnswer() {
        // A right answer moves on: the activity rechecks study mode, the fragment subscribes to
        // the next question, both result panels are hidden and the drag-next hint blinks.
        notifyActivityStudyMode()

        resultBlock.mBaseFragment.subscribeNext()

        // The rating prompt is asked for only while QuizSettings is disabled; handleWrongAnswer
        // enables it.
        if (!QuizSettings.isEnabled) {
            RatingPolicy.showIfNeeded()
        }

        resultBlock.mRightSub.hide()
        resultBlock.mWrongSub.hideResultViews()

        showNextHint()
    }

    /**
     * MainActivity 학습 모드 확인 요청
     */
    private fun notifyActivityStudyMode() {
        val activity = ActivityNavigator.currentActivity
        // Only a MainActivity2 is asked; any other current activity, or none, is skipped.
        if (activity is MainActivity2) {
            activity.checkStudyMode()
        }
    }

    /**
     * 아이콘 배경 초기화
     */
    private fun applyIconBackgrounds() {
        // Restores the static icon images in place of the animation drawables set by
        // animateWrongAnswer and animateRightAnswer.
        iconUserAnswerWrong.setBackgroundResource(R.drawable.wrong_icon_01)
        iconUserAnswerRight.setBackgroundResource(R.drawable.correct_icon_01)
    }

    /**
     * 오답 처리
     */
    open fun handleWrongAnswer() {
        // A wrong answer keeps the current question: the fragment resubscribes to it, QuizSettings
        // is enabled, and the drag-try-again hint blinks.
        resultBlock.mBaseFragment.subscribeCurrent()
        QuizSettings.setEnabled(true)
        resultBlock.mRightSub.hide()
        resultBlock.mWrongSub.hideResultViews()

        showTryAgainHint()
    }

    /**
     * 오답 아이콘 애니메이션
     */
    private fun animateWrongAnswer() {
        iconUserAnswerWrong.setBackgroundResource(R.drawable.icon_ani_wrong_answer)
        // The cast requires the wrong-answer resource to be an AnimationDrawable; any other
        // drawable type throws ClassCastException here.
        val frameAnimation = iconUserAnswerWrong.getBackground() as AnimationDrawable
        frameAnimation.start()
    }

    /**
     * 드래그 힌트 표시
     */
    private fun showTryAgainHint() {
        iconQuizStep.visibility = View.VISIBLE
        iconQuizStep.setImageResource(R.drawable.drag_tryagain)
        TextFormatUtil.blink(iconQuizStep, 500)
    }

    /**
     * 다음 문제 힌트 표시
     */
    private fun showNextHint() {
        iconQuizStep.visibility = View.VISIBLE
        iconQuizStep.setImageResource(R.drawable.drag_next)
        TextFormatUtil.blink(iconQuizStep, 500)
    }

    /**
     * 정답 아이콘 애니메이션
     */
    private fun animateRightAnswer() {
        iconUserAnswerRight.setBackgroundResource(R.drawable.icon_ani_right_answer)
        // Same requirement as the wrong-answer animation: the resource must be an
        // AnimationDrawable.
        val frameAnimation = iconUserAnswerRight.getBackground() as AnimationDrawable
        frameAnimation.start()
    }

    /**
     * A tap on the dim screen closes the sheet, as Next or Retry does.
     */
    open fun onStateReset() {
        // Hiding goes through transitionTo, so the sheet becomes hideable and the buttons are
        // disabled until the hidden callback runs the answer handling.
        transitionTo(BottomSheetBehavior.STATE_HIDDEN)
    }

    open fun setResultBlock(resultBlock: ResultBlock) {
        this.resultBlock = resultBlock
    }

    // 결과 영역 2줄 접기
    open fun collapseToTwoLines() {
        // Peek height and state are set directly, bypassing transitionTo: hideable and the button
        // flags are left unchanged, and the collapsed callback then runs for the current sheet
        // state.
        setPeekHeight(BaseApplication2.getAppContext().resources.getDimension(R.dimen.quiz_result_collepsed_height_2line).toInt())
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
    }
}
