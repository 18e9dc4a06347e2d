/*
 * Forwards navigation events and AppSession callbacks to the attached LearningFragment and keeps
 * the repeat and list buttons in step with it. attachFragment casts and stores the fragment. It
 * must run before any callback, because each handler reads the lateinit learningFragment.
 */
package lib.lannovik.learning

import android.view.View
import androidx.fragment.app.Fragment
import lib.lannovik.ItemNavigator.Move
import lib.wordbit.MainScreenHeader
import lib.lannovik._deprecate.LearnSettings
import lib.lannovik.learning.contentlist.ContentListDialog
import unnamed.AppSession

/**
 * Header between the top navigation bar and fragment container.
 *
 * 최상단 액션바와 프래그먼트 사이에 뷰입니다.
 */
open class LearningMenuController : MainScreenHeader() {

    private lateinit var learningFragment: LearningFragment

    /** 단어장 버튼을 보이게 합니다. */
    private fun switchToLearningView() {
        button_wordlist.visibility = View.VISIBLE

        button_wronglist.visibility = View.GONE
    }

    override fun onCategoryChanged(move: Move?) {
        // move must be non-null, because the !! throws NullPointerException otherwise; onMove has
        // the same rule.
        learningFragment.subscribeCategory(move!!)
    }

    override fun onMove(move: Move?) {
        learningFragment.subscribeLearnLevel(move!!)
    }

    /**
     * Responsible for handling callbacks from [AppSession].
     */
    protected open fun setupCallbacks() {
        AppSession.setListener(object : AppSession.Listener {
            override fun onItemReady() {
                val state = AppSession.getState()

                // Ready events that arrive before the session state is loaded are ignored.
                if (state.isLoaded) {
                    learningFragment.subscribeItem(Move.CURRENT)
                }
            }

            override fun onItemRefresh() {
                learningFragment.mItemController.refreshCurrent()
            }

            override fun onRepeatUpdate() {
                updateRepeatButton()
            }
        })
    }

    protected open fun showContentListDialog() {
        val dialog = ContentListDialog()
        dialog.setSource(learningFragment)
        dialog.show()
    }

    /** 복습 기능 사용에 따라 버튼 표시를 갱신합니다. */
    open fun toggleRepeatMode() {

        if (learningFragment.isSupportRepeatMode) {
            setRepeatButtonVisible(true)
        } else {
            setRepeatButtonVisible(false)
            // When the fragment cannot repeat, the session flag is cleared too, so repeat is not
            // left switched on; updateRepeatButton then runs in both branches.
            AppSession.getState().isRepeat = false
        }

        updateRepeatButton()
    }

    override fun hideRepeatButton() {
        super.hideRepeatButton()

        switchToLearningView()
        setFunctionsVisible(LearnSettings.isActionBarShown())
    }

    override fun attachFragment(fragment: Fragment) {
        super.attachFragment(fragment)
        // Throws ClassCastException for any fragment that is not a LearningFragment.
        learningFragment = fragment as LearningFragment
    }
}
