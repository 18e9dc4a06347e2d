/*
 * Colors a whole text, then marks every case-insensitive occurrence of each search word with a
 * highlight color and an optional bold span. runInBackground is a separate helper that computes a
 * value on a new thread and passes it to a callback on the main thread.
 */
package lib.lannovik._deprecate;

import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import java.util.ArrayList;

/**
 * searchKeyword(words)에 의한 문장 key 강조처리.
 */
@Deprecated
public class TextHighlighter {


    public interface BackgroundTask {
        Object compute();

        void onResult(Object result);
    }

    /**
     * Words are trimmed and empty ones are skipped; spans for later words are added after those
     * for earlier ones.
     */
    public static SpannableString highlight(String text, String[] words, int textColor, int highlightColor, boolean isTextBold) {

        SpannableString spannableString = new SpannableString(text);
        // Sets the base color across the full text before any highlight span is added.
        spannableString.setSpan(new ForegroundColorSpan(textColor), 0, text.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        for (int index = 0; index < words.length; index++) {

            String word = words[index].trim();

            if (word.length() == 0) {
                continue;
            }

            ArrayList<String> matchStarts = new ArrayList<String>();
            int matchIndex = -1;

            String lowerText = text.toLowerCase();
            String lowerWord = word.toLowerCase();

            // Searching from one past the last match finds overlapping hits: "ana" in "banana"
            // matches at 1 and 3, which gives spans 1 to 4 and 3 to 6.
            while ((matchIndex = lowerText.indexOf(lowerWord, matchIndex + 1)) != -1) {
                matchStarts.add(String.valueOf(matchIndex));
            }

            for (int loopIndex = 0; loopIndex < matchStarts.size(); loopIndex++) {
                // Match starts were stored as strings and are parsed back here.
                int position = Integer.parseInt(matchStarts.get(loopIndex));
                int spanEnd = position + word.length();
                spannableString.setSpan(new ForegroundColorSpan(highlightColor), position, spanEnd,
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                if (isTextBold) {
                    spannableString.setSpan(new StyleSpan(Typeface.BOLD), position, spanEnd,
                            Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                }
            }
        }
        return spannableString;

    }

    /**
     * Each call starts its own thread to run compute; the result is then posted to the main
     * looper, so onResult runs on the UI thread.
     */
    public static void runInBackground(BackgroundTask task) {
        Runnable runnable = () -> {
            final Object result = task.compute();
            Runnable deliverResult = new Runnable() {
                @Override
                public void run() {
                    task.onResult(result);
                }
            };

            Handler resultHandler = new Handler(Looper.getMainLooper());
            // With a zero delay, the result runs as soon as the main thread reaches it.
            resultHandler.postDelayed(deliverResult, 0);

        };
        new Thread(runnable).start();

    }

}
