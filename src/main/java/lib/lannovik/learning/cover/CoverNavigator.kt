/*
 * Slide-and-button navigator for cover mode. Prev and next taps go through the bottom sheet in
 * CoverContainer: a move happens at once only when the sheet is collapsed; otherwise it is stored
 * as a pending move and the sheet is collapsed so that its callback can perform it. Sliding the
 * thumb past 70% and releasing ends the learning session and closes the current activity. Two
 * theme paths exist: applyTheme holds the cover look, while applyBaseTheme falls back to the
 * inherited SlideNavigator look.
 */
package lib.lannovik.learning.cover

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import lib.page.core.ui.slidetounlock.SlideLayout
import lib.page.core.ui.slidetounlock.SlideStateListener
import lib.wordbit.ActivityNavigator
import lib.lannovik.R
import lib.lannovik.ThemeHelper
import lib.lannovik.learning.SlideNavigator
import unnamed.FontHelper
import unnamed.SettingPrefs

open class CoverNavigator : SlideNavigator() {

    protected lateinit var navigatorLayout: LinearLayout
    protected lateinit var coverFragment: CoverLearningFragment

    override fun setupListeners() {
        buttonPrev.setOnClickListener { v: View? -> moveToPrevious() }
        buttonNext.setOnClickListener { v: View? -> moveToNext() }
        // The threshold flag is recomputed on every onSlide, so it follows the thumb back and
        // forth until release.
        layoutSlider.setSlideStateListener(object : SlideStateListener {
            override fun onSlide(slider: SlideLayout, percent: Float) {
                // percent is compared strictly against 0.7, e.g. 0.75 marks the thumb past the
                // threshold and 0.7 itself does not.
                setThumbPastThreshold(percent > 0.7)
                onThumbStateChanged(isThumbPastThreshold())
            }

            override fun onThumbReleased(slider: SlideLayout, reachedEnd: Boolean) {
                bgSliderThumb.isPressed = false
                if (isThumbPastThreshold()) {
                    finishLearning()
                    // The safe call skips finishing when there is no current activity.
                    ActivityNavigator.currentActivity?.finish()
                } else {
                    // Released short of the threshold, the slider returns to its start.
                    layoutSlider.reset()
                }
                bubbleTodayCount.visibility = View.GONE
            }

            override fun onThumbPressed(slider: SlideLayout) {
                bgSliderThumb.isPressed = true
                bubbleTodayCount.visibility = View.VISIBLE
            }
        })

        if (SettingPrefs.getButtonSwap()) {
            // RTL reverses the order in which navigatorLayout places its children, swapping the
            // sides of the buttons.
            navigatorLayout.layoutDirection = View.LAYOUT_DIRECTION_RTL
        } else {
            navigatorLayout.layoutDirection = View.LAYOUT_DIRECTION_LTR
        }
    }

    fun refreshTheme() {
        applyTheme()
    }

    fun applyBaseTheme() {
        // Calls SlideNavigator's applyTheme directly, skipping the cover override below.
        super.applyTheme()
    }

    override fun applyTheme() {
        containerSlider.setBackgroundResource(R.drawable.main_slide_bg_cover)
        bgSliderThumb.setBackgroundResource(R.drawable.main_slide_thumb_white)
        textSliderThumb.setTextColor(ThemeHelper.getNorColor())
        FontHelper.applyFont(textSliderThumb, "font/Quicksand-Bold.ttf")

        buttonPrev.setImageResource(R.drawable.button_prev_dark)
        buttonNext.setImageResource(R.drawable.button_next_dark)
        textBubbleTodayCount.setTextColor(ThemeHelper.getNorColor())
    }

    /**
     * Must run before applyTheme and setupListeners, which use the fields set here; each lookup
     * throws NullPointerException if the id is missing from navigatorLayout.
     */
    override fun initViews() {
        //container
        containerSlider = navigatorLayout.findViewById<FrameLayout>(R.id.container_slider)!!
        layoutSlider = navigatorLayout.findViewById<SlideLayout>(R.id.layout_slider)!!
        sliderThumb = navigatorLayout.findViewById<FrameLayout>(R.id.slider_thumb)!!
        textSliderThumb = navigatorLayout.findViewById<TextView>(R.id.text_slider_thumb)!!
        bgSliderThumb = navigatorLayout.findViewById<ImageButton>(R.id.bg_slider_thumb)!!
        buttonPrev = navigatorLayout.findViewById<ImageButton>(R.id.button_prev)!!
        buttonNext = navigatorLayout.findViewById<ImageButton>(R.id.button_next)!!

        applyTheme()
        setupListeners()
    }

    override fun attachFragment(fragment: Fragment) {
        super.attachFragment(fragment)
        coverFragment = fragment as CoverLearningFragment
    }

    /**
     * Example: with the sheet expanded, a tap stores NEXT; postSheetHeightInit then collapses the
     * sheet, and the STATE_COLLAPSED callback calls moveToNext on the fragment's navigator and
     * clears the pending move.
     */
    override fun moveToNext() {
        if (coverFragment.mCoverContainer.sheetState == BottomSheetBehavior.STATE_COLLAPSED) {
            super.moveToNext()
        } else {
            coverFragment.mCoverContainer.setPendingMove(CoverContainer.PendingMove.NEXT)
        }
        coverFragment.mCoverContainer.postSheetHeightInit()
        // Reapplies the cover look after every move, whether it ran now or was deferred.
        this.refreshTheme()
    }

    /**
     * Mirrors moveToNext, with PRE as the stored move.
     */
    override fun moveToPrevious() {
        if (coverFragment.mCoverContainer.sheetState == BottomSheetBehavior.STATE_COLLAPSED) {
            super.moveToPrevious()
        } else {
            coverFragment.mCoverContainer.setPendingMove(CoverContainer.PendingMove.PRE)
        }
        coverFragment.mCoverContainer.postSheetHeightInit()
        this.refreshTheme()
    }

}
