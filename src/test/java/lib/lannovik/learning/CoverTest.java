/*
 * Robolectric tests for the cover study mode, where a bottom sheet hides the answer part of the
 * learning card. Each test starts the main screen in cover mode through LearningTest.start and
 * keeps the fragment's view and the sheet's BottomSheetBehavior. The sheet's state decides which
 * controls show: collapsed shows the cover navigator, hidden brings up the learn-level buttons. A
 * next press while the sheet is expanded waits until the sheet collapses before changing the item.
 * State changes are animated, so each one is followed by idling the main looper.
 */
package lib.lannovik.learning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import lib.lannovik.R;
import lib.lannovik.learning.cover.CoverLearningFragment;
import lib.wordbit.MainActivity2_;

/** The cover study mode: the card under a bottom sheet. */
@RunWith(RobolectricTestRunner.class)
public class CoverTest {

    private CoverLearningFragment fragment;
    private View root;
    private BottomSheetBehavior<View> sheet;

    @Before
    public void setUp() {
        // The array only receives the activity, which these tests do not use.
        fragment = (CoverLearningFragment) LearningTest.start("cover", new MainActivity2_[1]);
        root = fragment.getView();
        sheet = BottomSheetBehavior.from(root.findViewById(R.id.layout_cover));
    }

    private void settle(int state) {
        // setState starts an animation; idling two seconds of looper time lets it reach the
        // requested state before it is read.
        sheet.setState(state);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void theCardIsCoveredAndHidingTheCoverShowsTheLearnLevelButtons() {
        assertEquals(View.VISIBLE, root.findViewById(R.id.layout_cover).getVisibility());
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, sheet.getState());
        assertEquals(View.GONE, root.findViewById(R.id.learnlevel_buttons).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.cover_navigator).getVisibility());

        // Moving the sheet fully out of view is what reveals the learn-level buttons.
        settle(BottomSheetBehavior.STATE_HIDDEN);
        assertEquals(View.VISIBLE, root.findViewById(R.id.learnlevel_buttons).getVisibility());
    }

    @Test
    public void aNextPressWhileExpandedRunsOnCollapse() {
        int first = fragment.getCurrentItem().getItemId();
        settle(BottomSheetBehavior.STATE_EXPANDED);
        // Pressed while expanded, next must not change the item at once.
        root.findViewById(R.id.cover_navigator).findViewById(R.id.button_next).performClick();
        assertEquals(first, fragment.getCurrentItem().getItemId());
        // Idling lets the sheet collapse, and only then does the pending next run and show another
        // item.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, sheet.getState());
        assertNotEquals(first, fragment.getCurrentItem().getItemId());
        assertTrue(root.findViewById(R.id.layout_cover).getVisibility() == View.VISIBLE);
    }

    @Test
    public void theCoverStartsBelowThePhraseOfPhraseAndPatternCards() {
        // Each pair is a category id and the view holding that category's phrase, so one loop
        // checks both card kinds.
        int[][] cards = {{2000, R.id.text_main_talk}, {3000, R.id.text_main_pattern}};
        for (int[] card : cards) {
            LearningTest.pickCategory(root, card[0]);
            View phrase = root.findViewById(card[1]);
            int[] phraseAt = new int[2];
            int[] coverAt = new int[2];
            phrase.getLocationInWindow(phraseAt);
            root.findViewById(R.id.layout_cover).getLocationInWindow(coverAt);
            // Window y coordinates: the top of the cover must be at or below the bottom of the
            // phrase, so the phrase is never hidden.
            assertTrue(coverAt[1] >= phraseAt[1] + phrase.getHeight());
        }
    }
}
