/*
 * Gathers static helpers for reading the display, pattern and content text of an Item2, for
 * normalizing and colouring course text, and for short view animations. The only shared state is
 * one static flag for the display toggle, common to every item and caller. The text helpers return
 * null when the item has no such text. The view helpers drive each view's own animator and, like
 * any view change, belong on the UI thread.
 */
package unnamed;

import android.content.res.Resources;
import android.view.View;

import lib.lannovik.data.Item2;

/**
 * Text and view helpers shared by the word cards, lists and quizzes.
 */
public final class TextFormatUtil {
    /**
     * Starts true, so the display form shows until the first toggle. Because the flag is static, a
     * toggle on one card flips it for every later call.
     */
    private static boolean showDisplayWord = true;

    private TextFormatUtil() {
    }

    /**
     * The word's display form, or null when it has none (callers then show the content tags).
     */
    public static String getDisplayWord(Item2 item) {
        String display = item.getDisplay();
        // An empty string counts as no display form, the same as null.
        return display == null || display.isEmpty() ? null : display;
    }

    /**
     * Each call with toggle switches between the display form and the plain word (null).
     */
    public static String getToggledDisplayWord(Item2 item, boolean toggle) {
        if (toggle) {
            // Starting from true, the first toggled call gives null and the next gives the display
            // form again. An untoggled call only reads the flag.
            showDisplayWord = !showDisplayWord;
        }
        return showDisplayWord ? getDisplayWord(item) : null;
    }

    /**
     * The talk item's form pattern, or null when it has none.
     */
    public static String getFormText(Item2 item) {
        return item.getPattern();
    }

    /**
     * Course text with "\r\n" and literal "\n" made line breaks and outer blanks trimmed.
     */
    public static String normalize(String text) {
        if (text == null) {
            return null;
        }
        // Windows line ends are replaced first, then the two-character text \n. For example, "
        // a\r\nb\\n " becomes a, a line break and b; the break that came from \n at the end is
        // trimmed off.
        return text.replace("\r\n", "\n").replace("\\n", "\n").trim();
    }

    /**
     * The content tags with the tagged (bold) parts also coloured; null when the item has none.
     * Expanded colours the explanation's tagged parts too.
     */
    public static String colorizeContent(Item2 item, boolean expanded) {
        String content = item.getContentTags();
        if (content == null) {
            return null;
        }
        // Every <b> opens a font tag and every </b> closes it, so each bold part is wrapped in one
        // fixed colour. Unmatched tags stay unmatched.
        String colored = content.replace("<b>", "<font color=\"#E8503A\"><b>").replace("</b>", "</b></font>");
        // The explanation is appended on its own line only when expanded and present. Without
        // content tags it never shows, because the method has already returned null.
        if (expanded && item.getExplanation() != null) {
            colored += "\n" + item.getExplanation().replace("<b>", "<font color=\"#E8503A\"><b>").replace("</b>", "</b></font>");
        }
        return colored;
    }

    public static String colorizeContent(Item2 item) {
        return colorizeContent(item, false);
    }

    public static int dpToPx(int dp) {
        // Uses the system display density and rounds the result: 16 dp at density 2.625 gives 42
        // px.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * A short press pulse on a tapped button.
     */
    public static void animateClick(View view) {
        // Cancelling first stops a pulse that is still running, so rapid taps restart from scale
        // 0.8 instead of stacking.
        view.animate().cancel();
        view.setScaleX(0.8f);
        view.setScaleY(0.8f);
        view.animate().scaleX(1f).scaleY(1f).setDuration(200).start();
    }

    /**
     * Blocks further taps on the view for half a second.
     */
    public static void debounce(final View view) {
        // The view is re-enabled through its message queue after 500 ms, whatever other code set
        // in the meantime.
        view.setEnabled(false);
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setEnabled(true);
            }
        }, 500);
    }

    /**
     * Fades the view out and back in once over duration ms.
     */
    public static void blink(final View view, final int duration) {
        view.animate().cancel();
        // Each half takes duration / 2 by integer division, so 300 gives 150 + 150 and 301 gives
        // the same. The fade in starts only when the fade out ends.
        view.animate().alpha(0f).setDuration(duration / 2).withEndAction(new Runnable() {
            @Override
            public void run() {
                view.animate().alpha(1f).setDuration(duration / 2).start();
            }
        }).start();
    }

    public static void fadeIn(View view) {
        // Alpha is set to 0 before the view is made visible, so it never flashes fully shown.
        view.setAlpha(0f);
        view.setVisibility(View.VISIBLE);
        view.animate().alpha(1f).setDuration(300).start();
    }

    public static void fadeOut(final View view) {
        // GONE is set only when the fade finishes. An end action does not run on cancel, so a
        // later animation that cancels this one leaves the view visible.
        view.animate().alpha(0f).setDuration(300).withEndAction(new Runnable() {
            @Override
            public void run() {
                view.setVisibility(View.GONE);
            }
        }).start();
    }
}
