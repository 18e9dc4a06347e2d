/*
 * Parses tag markup into styled text with Html.fromHtml in legacy mode; the one-argument format
 * keeps line breaks.
 */
package unnamed;

import android.text.Html;

/**
 * Turns course text with tag markup (<b>, <i>, <font color=...>) into styled text. With
 * keepLineBreaks the text's "\n" stay line breaks.
 */
public final class TextFormatter {
    private TextFormatter() {
    }

    public static CharSequence format(CharSequence text) {
        return format(text, true);
    }

    public static CharSequence format(CharSequence text, boolean keepLineBreaks) {
        if (text == null) {
            // Null input gives an empty string, never null.
            return "";
        }
        String markup = text.toString();
        if (keepLineBreaks) {
            // HTML parsing drops plain newlines, so each one becomes <br> first; for example,
            // "a\nb" becomes "a<br>b".
            markup = markup.replace("\n", "<br>");
        }
        return Html.fromHtml(markup, Html.FROM_HTML_MODE_LEGACY);
    }
}
