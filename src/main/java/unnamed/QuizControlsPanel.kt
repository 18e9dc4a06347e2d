/*
 * Drives the quiz screen's control bar. It shows one layout per quiz type, cycles difficulty and
 * quiz mode through QuizSettings, toggles bookmarks through BookmarkRepository, and decides
 * whether the coupang_field block and its notice appear. The settings objects hold the shared
 * state: each handler writes the new value there first, then repaints icons, then asks the
 * attached QuizFragment's mItemController to reload or redisplay the current item. The views, the
 * Panel and the fragment are all lateinit, so view binding, setFragment and setQuizBlock must
 * happen before any handler or refreshState runs.
 */
package unnamed

import android.os.Handler
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import java.text.SimpleDateFormat
import java.util.Date
import lib.page.core.BaseApplication2
import lib.wordbit.ActivityNavigator
import lib.lannovik.R
import lib.lannovik.ThemeHelper
import lib.lannovik._deprecate.LearnSettings
import lib.lannovik.data.CategoryItem2
import lib.lannovik.quiz.QuizFragment
import lib.lannovik.quiz.QuizSettings
import lib.lannovik.quiz.QuizSettings.Difficulty
import lib.lannovik.quiz.QuizSettings.QuizMode
import lib.lannovik.quiz.QuizSettings.QuizType

/**
 * 퀴즈 타입 선택 배지와 북마크 버튼을 관리하는 블록.
 * 현재 퀴즈 타입 및 즐겨찾기 상태를 표시한다.
 */
open class QuizControlsPanel {

    /**
     * Nothing in this class assigns these views. They must be bound before any method here touches
     * them, or Kotlin throws UninitializedPropertyAccessException.
     */
    protected open lateinit var button_simple_actionbar: ImageButton
    protected open lateinit var layout_button_difficulty: FrameLayout
    protected open lateinit var icon_difficulty_easy: ImageView
    protected open lateinit var icon_difficulty_normal: ImageView
    protected open lateinit var icon_difficulty_hard: ImageView
    protected lateinit var button_difficulty: Button
    protected open lateinit var layout_button_switch: FrameLayout
    protected open lateinit var button_switch: ImageButton
    protected open lateinit var button_favorite: ImageButton
    protected open lateinit var container_quiz_content: LinearLayout
    protected open lateinit var layout_quiz_type_4x1: ConstraintLayout
    protected open lateinit var layout_quiz_type_4x1_switch: ConstraintLayout
    protected open lateinit var layout_quiz_type_spelling: LinearLayout
    protected open lateinit var layout_quiz_type_ordering_talk: LinearLayout
    protected open lateinit var layout_quiz_type_ordering_pattern: LinearLayout
    protected open lateinit var coupang_field: ConstraintLayout
    protected open lateinit var button_coupang: ImageButton
    protected open lateinit var noti_coupang: TextView
    protected open lateinit var navigator: LinearLayout

    /**
     * Set only by setQuizBlock and read by onClickSimpleActionbar, which must not run before it is
     * set.
     */
    private lateinit var mQuizBlock: Panel
    /**
     * Set by setFragment. The switch animation, cycleDifficulty and updateBookmark all read the
     * current item through it.
     */
    private lateinit var mBaseFragment: QuizFragment

    private fun animateSwitchButton() {
        val animation = AnimationUtils.loadAnimation(
            BaseApplication2.getAppContext(), R.anim.rotate_180
        )
        // The mode change is applied only when the rotation finishes, so the new icon appears
        // after the animation.
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationEnd(animation: Animation) {
                button_switch.isEnabled = true
                button_switch.clearColorFilter()

                // Example: NORMAL becomes SWITCH, SWITCH becomes RANDOM, and RANDOM wraps back to
                // NORMAL.
                val cycle = mapOf(
                    QuizMode.NORMAL to QuizMode.SWITCH,
                    QuizMode.SWITCH to QuizMode.RANDOM,
                    QuizMode.RANDOM to QuizMode.NORMAL
                )
                val current = QuizSettings.getMode()
                // A mode that is not a key in the map stays as it is.
                val mode = cycle[current] ?: current
                QuizSettings.setMode(mode)
                updateSwitchIcon(mode)
                // Reloads the current item so the quiz reflects the new mode at once.
                mBaseFragment.mItemController.onItemLoaded(mBaseFragment.getCurrentItem())
            }

            override fun onAnimationStart(animation: Animation) {
                // Disabling the button during the rotation stops a second tap from starting
                // another animation before the first mode change is stored.
                button_switch.isEnabled = false
            }

            override fun onAnimationRepeat(animation: Animation) {

            }
        })
        button_switch.startAnimation(animation)
    }

    private fun updateDifficultyLayout() {
        val quizType = QuizSettings.getQuizType()
        when (quizType) {
            // The difficulty button is shown only for the spelling and the two ordering quiz
            // types.
            QuizType.SPELLING, QuizType.ORDERING_TALK, QuizType.ORDERING_PATTERN ->
                layout_button_difficulty.visibility = View.VISIBLE
            else -> layout_button_difficulty.visibility = View.GONE
        }
    }

    private fun updateSwitchLayout() {
        val quizType = QuizSettings.getQuizType()
        when (quizType) {
            // The mode switch button is shown only for the two x1CHOICE quiz types.
            QuizType.x1CHOICE, QuizType.x1CHOICE_SWITCH ->
                layout_button_switch.visibility = View.VISIBLE
            else -> layout_button_switch.visibility = View.GONE
        }
    }

    private fun highlightDifficulty(difficulty: Difficulty) {
        // All three icons are cleared first, so at most one stays tinted.
        icon_difficulty_easy.clearColorFilter()
        icon_difficulty_normal.clearColorFilter()
        icon_difficulty_hard.clearColorFilter()

        val color = ThemeHelper.getMainContentPreColor()
        when (difficulty) {
            Difficulty.EASY -> icon_difficulty_easy.setColorFilter(color)
            Difficulty.NORMAL -> icon_difficulty_normal.setColorFilter(color)
            Difficulty.HARD -> icon_difficulty_hard.setColorFilter(color)
            else -> {}
        }
    }

    /**
     * Only SWITCH adds a tint. NORMAL and RANDOM do not clear an earlier tint; on the animation
     * path, clearColorFilter runs before this method.
     */
    private fun updateSwitchIcon(mode: QuizMode) {
        when (mode) {
            QuizMode.NORMAL -> button_switch.setImageResource(R.drawable.switching_icon)
            QuizMode.SWITCH -> {
                button_switch.setImageResource(R.drawable.switching_icon)
                button_switch.setColorFilter(ThemeHelper.getMainContentPreColor())
            }
            QuizMode.RANDOM -> button_switch.setImageResource(R.drawable.random_icon)
            else -> {}
        }
    }

    /**
     * Example: if the stored difficulty is HARD, it becomes EASY, the EASY icon is tinted, and the
     * current item is redrawn. A difficulty not in the map stays unchanged.
     */
    open fun cycleDifficulty() {
        val cycle = mapOf(
            Difficulty.EASY to Difficulty.NORMAL,
            Difficulty.NORMAL to Difficulty.HARD,
            Difficulty.HARD to Difficulty.EASY
        )
        val current = QuizSettings.getDifficulty()
        val difficulty = cycle[current] ?: current

        QuizSettings.setDifficulty(difficulty)
        highlightDifficulty(difficulty)
        // The current item is redisplayed with the flag true so it picks up the new difficulty.
        mBaseFragment.mItemController.displayItem(mBaseFragment.getCurrentItem(), true)
    }

    open fun onSwitchClick() {
        animateSwitchButton()
    }

    protected open fun onCoupangClick(v: View) {
        // The click is recorded before the link lookup, so it counts even when no link is opened.
        CoupangPrefs.markClicked()
        val openers = mapOf(
            "chkr" to "https://partner-link.example/1",
            "enkr" to "https://partner-link.example/2",
            "jpkr" to "https://partner-link.example/3")
        val bigVersionKey = listOf("dekr","krru","kren","krvn")
        // Any of the four bigVersionKey codes gets the fourth link. "chkr", "enkr" and "jpkr" get
        // their own entries. Any other code yields null, and the method returns without opening
        // anything.
        val url = when (val key = ActivityNavigator.getConstants().getLanguagePairCode()) {
            in bigVersionKey -> "https://partner-link.example/4"
            else -> openers[key]
        } ?: return
        ActivityNavigator.openUrl(url)
    }

    protected open fun onCoupangNoticeClick(v: View) {
    }

    protected open fun onBookmarkClick(v: View) {
        updateBookmark()
    }

    protected open fun setBookmarkSelected(selected: Boolean) {
        button_favorite.isSelected = selected
    }

    open fun updateCategory(categoryItem: CategoryItem2) {
        // The favorite button is hidden while the favorite category itself is being shown.
        setFavoriteVisible(categoryItem.getCategoryId() != ActivityNavigator.getConstants().getFavoriteCategoryId())
        // The bookmark state is looked up for the current level together with this item.
        setBookmarkSelected(BookmarkRepository.isItemInLevel(AccountHolder.Levels.current(), categoryItem.itemId))
    }

    /**
     * Only six language pair codes can show the coupang_field block; every other code hides it.
     * Within those six, the stored stage decides whether the button and its notice show.
     */
    open fun updateCoupangVisibility() {
        if (ActivityNavigator.getConstants().getLanguagePairCode().equals("enkr")
            || ActivityNavigator.getConstants().getLanguagePairCode().equals("jpkr")
            || ActivityNavigator.getConstants().getLanguagePairCode().equals("chkr")
            || ActivityNavigator.getConstants().getLanguagePairCode().equals("krvn")
            || ActivityNavigator.getConstants().getLanguagePairCode().equals("kren")
            || ActivityNavigator.getConstants().getLanguagePairCode().equals("krru")
        ) {
            // For these three codes, the stage is forced to 4 on every call.
            if (ActivityNavigator.getConstants().getLanguagePairCode().equals("krvn") ||
                ActivityNavigator.getConstants().getLanguagePairCode().equals("kren") ||
                ActivityNavigator.getConstants().getLanguagePairCode().equals("krru")) {
                CoupangPrefs.setStage(4)
            }

            // The limit is rewritten to 15 on each call.
            CoupangPrefs.setLimit(15)

            if (CoupangPrefs.getStage() < 4) {
                // Both values are compared as eight-digit yyyyMMdd numbers, so a later day is
                // always the larger integer. getLastDay must parse as a decimal integer, or
                // Integer.parseInt throws NumberFormatException.
                val date = SimpleDateFormat("yyyyMMdd").format(Date())
                val day = Integer.parseInt(date)
                val lastDay = Integer.parseInt(CoupangPrefs.getLastDay())
                if (day > lastDay) {
                    CoupangPrefs.setStage(4)
                }
            }

            // A stage below 2 hides both the button and the notice. A stage of 2 or more shows the
            // button.
            if (CoupangPrefs.getStage() < 2) {
                button_coupang.visibility = View.GONE
                noti_coupang.visibility = View.GONE
            } else {
                button_coupang.visibility = View.VISIBLE
                if (CoupangPrefs.shouldShowNotice()) {
                    noti_coupang.visibility = View.VISIBLE
                    // Handler() posts to the calling thread's Looper, and the notice hides after
                    // 7000 ms. Each call schedules its own hide.
                    Handler().postDelayed({ noti_coupang.visibility = View.GONE }, 7000)
                } else {
                    noti_coupang.visibility = View.GONE
                }
            }
        } else {
            coupang_field.visibility = View.GONE
        }
    }

    open fun setQuizBlock(quizSub: Panel) {
        mQuizBlock = quizSub
    }

    /**
     * The stored flag and the button state are opposites. For example, passing true saves the
     * action bar as shown and leaves the button unselected.
     */
    open fun setSimpleModeSelected(selected: Boolean) {
        LearnSettings.setActionBarShown(selected)
        button_simple_actionbar.isSelected = !selected
    }

    protected open fun showReviewDialog() {
        GoogleBackupRemindDialog().show()
    }

    protected open fun setFavoriteVisible(visible: Boolean) {
        button_favorite.visibility = if (visible) View.VISIBLE else View.GONE
    }

    protected open fun updateBookmark() {
        val item = mBaseFragment.getCurrentItem()
        // toggle returns true when the item ends up saved and false when it was removed.
        onBookmarkResult(BookmarkRepository.toggle(item))
    }

    protected open fun onBookmarkResult(saved: Boolean) {
        TextFormatUtil.animateClick(button_favorite)
        setBookmarkSelected(saved)

        if (saved) {
            ToastHelper.showTop(R.string.bookmark_saved, Toast.LENGTH_SHORT)
            // The rating prompt is considered only when a bookmark is saved, never when one is
            // removed.
            showRatingIfNeeded()
        } else {
            ToastHelper.showTop(R.string.bookmark_delete, Toast.LENGTH_SHORT)
        }
    }

    open fun refreshTheme() {
        button_favorite.setImageResource(ThemeHelper.getFavoriteIcon())
        button_simple_actionbar.setImageResource(ThemeHelper.getSimpleActionbarIcon())
        container_quiz_content.setBackgroundResource(ThemeHelper.getDetailBgIcon())
        navigator.setBackgroundColor(ThemeHelper.getBgContentColor())
        // These are the same six codes that updateCoupangVisibility accepts, so both methods agree
        // on whether coupang_field is visible.
        if (ActivityNavigator.getConstants().getLanguagePairCode().equals("enkr")
            || ActivityNavigator.getConstants().getLanguagePairCode().equals("jpkr")
            || ActivityNavigator.getConstants().getLanguagePairCode().equals("chkr")
            || ActivityNavigator.getConstants().getLanguagePairCode().equals("krvn")
            || ActivityNavigator.getConstants().getLanguagePairCode().equals("kren")
            || ActivityNavigator.getConstants().getLanguagePairCode().equals("krru")
        ) {
            coupang_field.visibility = View.VISIBLE
        } else {
            coupang_field.visibility = View.GONE
        }
    }

    open fun updateQuizTypeVisibility() {
        val quizType = QuizSettings.getQuizType()
        // Every type layout is hidden first, so at most one stays visible, and none does for a
        // type outside the five listed.
        layout_quiz_type_4x1.visibility = View.GONE
        layout_quiz_type_4x1_switch.visibility = View.GONE
        layout_quiz_type_spelling.visibility = View.GONE
        layout_quiz_type_ordering_talk.visibility = View.GONE
        layout_quiz_type_ordering_pattern.visibility = View.GONE

        when (quizType) {
            QuizType.x1CHOICE -> layout_quiz_type_4x1.visibility = View.VISIBLE
            QuizType.x1CHOICE_SWITCH -> layout_quiz_type_4x1_switch.visibility = View.VISIBLE
            QuizType.SPELLING -> layout_quiz_type_spelling.visibility = View.VISIBLE
            QuizType.ORDERING_TALK -> layout_quiz_type_ordering_talk.visibility = View.VISIBLE
            QuizType.ORDERING_PATTERN -> layout_quiz_type_ordering_pattern.visibility = View.VISIBLE
            else -> {}
        }

        // The difficulty and switch buttons are re-evaluated for the same quiz type after the
        // layouts change.
        updateDifficultyLayout()
        updateSwitchLayout()
    }

    protected open fun showRatingIfNeeded() {
        val hits = BookmarkRepository.countAppData(AccountHolder.Levels.current())
        // The review dialog is shown only when the count is strictly greater than
        // backupRemindThreshold and strictly less than 900.
        if (hits > RatingPolicy.backupRemindThreshold && hits < 900) showReviewDialog()
    }

    internal open fun onClickSimpleActionbar(v: View) {
        // The stored flag is flipped. Both the button and the Panel receive the new value.
        val simpleMode = LearnSettings.isActionBarShown()
        setSimpleModeSelected(!simpleMode)
        mQuizBlock.updateSimpleActionbar(!simpleMode)
    }

    protected open fun refreshState() {
        // updateCoupangVisibility runs before refreshTheme, so refreshTheme makes the final
        // coupang_field visibility call.
        highlightDifficulty(QuizSettings.getDifficulty())
        updateSwitchIcon(QuizSettings.getMode())
        setSimpleModeSelected(LearnSettings.isActionBarShown())
        updateCoupangVisibility()
        refreshTheme()
    }

    open fun setFragment(fragment: Fragment) {
        // Throws ClassCastException if the fragment is not a QuizFragment.
        mBaseFragment = fragment as QuizFragment
    }
}
