/*
 * Runs the cover mode of the learning screen: it swaps the regular navigator for the cover
 * navigator and drives a bottom sheet laid over the content. showCover must run before anything
 * reads the sheet, because it creates the BottomSheetBehavior that sheetState and
 * postSheetHeightInit use. A navigation request made while the sheet is not collapsed is stored in
 * pendingMove and carried out by the sheet callback when the sheet next reaches the collapsed
 * state. The hidden state instead switches the navigator theme and the level buttons, depending on
 * where the sheet ends up.
 */
package lib.lannovik.learning.cover

import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import lib.lannovik.ThemeHelper
import lib.lannovik.learning.LearningFragment
import lib.lannovik.learning.LearningViewHolder

/**
 * 커버 학습 화면을 나타내기 위한 컨테이너 뷰 클래스.
 */
open class CoverContainer : LearningViewHolder() {

    protected lateinit var coverFragment: CoverLearningFragment
    protected lateinit var coverNavigator: LinearLayout

    lateinit var triangleImage: ImageView
    lateinit var guideBackground: RelativeLayout

    /**
     * 추가적으로 bottomsheet 를 간편하게 사용하기 위한 클래스 멤버
     */
    private var pendingMove = PendingMove.NON
    lateinit var bottomSheetBehavior: BottomSheetBehavior<*>

    /**
     * Reading this before initBottomSheet has run throws, since bottomSheetBehavior is lateinit.
     */
    val sheetState: Int
        get() = bottomSheetBehavior.state

    /**
     * Called when the sheet is hidden. If the sheet's top lies below the regular navigator's top,
     * the cover navigator gets its base look and the level buttons return; otherwise the cover
     * theme is kept and the buttons stay hidden.
     */
    private fun toggleNavigator(view: View) {
        if (view.y > learningNavigator.top) {
            coverFragment.mCoverNavigator.applyBaseTheme()
            learnLevelButtons.visibility = View.VISIBLE
        } else {
            coverFragment.mCoverNavigator.refreshTheme()
            learnLevelButtons.visibility = View.GONE

        }
    }

    /**
     * true shows only the cover navigator; false restores the regular navigator and the level
     * buttons.
     */
    private fun updateViewVisibility(visible: Boolean) {
        if (visible) {
            learningNavigator.visibility = View.GONE
            coverNavigator.visibility = View.VISIBLE
            learnLevelButtons.visibility = View.GONE
        } else {
            learningNavigator.visibility = View.VISIBLE
            coverNavigator.visibility = View.GONE
            learnLevelButtons.visibility = View.VISIBLE
        }
    }

    private fun applyPendingMove() {
        if (pendingMove == PendingMove.PRE) {
            fragment.mNavigator.moveToPrevious()
        } else if (pendingMove == PendingMove.NEXT) {
            fragment.mNavigator.moveToNext()
        }
        // Reset so that a later collapse, such as the one postSheetHeightInit forces, does not
        // repeat the move.
        pendingMove = PendingMove.NON
    }

    override fun setCoverVisible(visible: Boolean) {
        super.setCoverVisible(visible)
        updateViewVisibility(visible)
    }

    /**
     * Order matters: the behaviour must exist before postSheetHeightInit posts code that uses it.
     */
    open fun showCover() {
        setCoverVisible(true)
        initBottomSheet()
        postSheetHeightInit()
    }

    fun initBottomSheet() {
        bottomSheetBehavior = BottomSheetBehavior.from(layoutCover);
        // Each call installs a new callback on the sheet, replacing the one set before.
        bottomSheetBehavior.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    BottomSheetBehavior.STATE_EXPANDED -> Log.d(
                            "test",
                            "mBottomSheetBehavior STATE_EXPANDED : " + bottomSheet.height
                    );
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        Log.d("test", "mBottomSheetBehavior STATE_COLLAPSED");
                        applyPendingMove()
                    }
                    BottomSheetBehavior.STATE_HIDDEN -> {
                        Log.d("test", "mBottomSheetBehavior STATE_HIDDEN");
                        toggleNavigator(bottomSheet)
                    }
                    BottomSheetBehavior.STATE_DRAGGING -> Log.d("test", "mBottomSheetBehavior STATE_DRAGGING");
                    BottomSheetBehavior.STATE_SETTLING -> Log.d("test", "mBottomSheetBehavior STATE_SETTLING");
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })
    }

    /**
     * Does nothing outside cover mode. The work is posted so that it runs after layout, when the
     * measured heights are known.
     */
    fun postSheetHeightInit() {
        if (fragment.mMode == LearningFragment.Mode.COVER) {
            layoutCover.post {
                bottomSheetBehavior.isHideable = true

                val mainContentHeight = fragment.mainContentHeight
                val contentHeight = containerLearningContent.height
                // The sheet fills the space left below the main content, e.g. a 1600 px container
                // minus 1000 px of main content gives a 600 px sheet.
                layoutCover.layoutParams.height =
                        contentHeight - mainContentHeight
                // Peek height equals the full height, so the collapsed sheet shows all of it.
                bottomSheetBehavior.setPeekHeight(layoutCover.layoutParams.height);

                // If this changes the state, the callback fires and any pending move is applied.
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            }
        }
    }

    override fun applyTheme() {

        layoutCover.setBackgroundResource(ThemeHelper.getWordContentContainerBackground())
        ThemeHelper.applyBubbleIconStyle(triangleImage, guideBackground)

    }

    fun setPendingMove(move: PendingMove) {
        pendingMove = move
    }

    override fun refresh() {
        applyTheme()
    }

    override fun attachFragment(fragment: Fragment){

        super.attachFragment(fragment)
        // Throws ClassCastException for any other fragment type.
        coverFragment = fragment as CoverLearningFragment

    }

    override fun onSimpleActionBarClick(v: View) {
        super.onSimpleActionBarClick(v)
        // Recomputes the sheet size after the base action bar handling.
        postSheetHeightInit()
    }

    enum class PendingMove {
        PRE, NEXT, NON
    }
}
