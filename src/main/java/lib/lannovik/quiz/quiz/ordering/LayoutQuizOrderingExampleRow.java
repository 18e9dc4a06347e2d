/*
 * Builds one horizontal row of tappable word chips for an ordering quiz and reports each tap
 * through a RowClickListener. The constructor copies the given words and inflates and attaches a
 * centered inner container. It then creates one styled TextView per word inside that container.
 * getViews hands the caller the live list of those chips so it can enable or disable them.
 */
package lib.lannovik.quiz.quiz.ordering;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import lib.lannovik.R;
import lib.lannovik.ThemeHelper;

import unnamed.FontHelper;
import unnamed.TextFormatUtil;

public class LayoutQuizOrderingExampleRow extends LinearLayout {
    private Context context;
    private List<String> words;
    private OrderingQuizBase.RowClickListener listener;
    private LinearLayout container;
    /**
     * Chips in the same order as words; getViews returns this list itself, not a copy.
     */
    private List<TextView> views;

    /**
     * The elements of words must be Strings. They are copied, so the caller may clear or reuse its
     * list afterwards. inflateContainer has to run before addExampleViews, because addExampleViews
     * adds every chip to container.
     */
    public LayoutQuizOrderingExampleRow(Context context, List words, OrderingQuizBase.RowClickListener listener) {
        super(context);

        this.views = new ArrayList<>();
        this.words = new ArrayList<>();
        this.context = context;
        this.listener = listener;

        this.words.addAll(words);

        inflateContainer();
        addExampleViews();
    }

    private void addExampleViews() {
        for (String word : words) {
            TextView textView = new TextView(this.context);
            // Fixed 42dp height and zero weight, so each chip keeps its own width instead of
            // sharing the row's spare space.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    TextFormatUtil.dpToPx(42),0f
            );
            int margin = TextFormatUtil.dpToPx(5);
            layoutParams.setMargins(margin,margin,margin,margin);
            int padding = TextFormatUtil.dpToPx(8);
            textView.setPadding(padding,padding,padding,padding);
            textView.setLayoutParams(layoutParams);
            FontHelper.applyFont(textView, "sans-serif-medium");
            textView.setTextSize(18);
            textView.setText(word);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The word is read back from the tapped view rather than captured, so the
                    // listener gets whatever text the chip shows at tap time.
                    String word = ((TextView)v).getText().toString();
                    if (LayoutQuizOrderingExampleRow.this.listener != null) {
                        LayoutQuizOrderingExampleRow.this.listener.onSelected(v, word);
                    }
                }
            });

            this.container.addView(textView);
            this.views.add(textView);

            styleView(textView);
        }
    }

    private void styleView(TextView textView) {
        textView.setBackgroundResource(ThemeHelper.getLittleRoundButtonBackground());
        textView.setTextColor(ThemeHelper.getPlainTextColors());
    }

    private void inflateContainer() {
        // Inflated with no parent, so the root's layout attributes from XML are not applied; the
        // params, orientation and gravity below set them in code.
        this.container = (LinearLayout) LayoutInflater.from(this.context.getApplicationContext()).inflate(R.layout.layout_quiz_ordering_row, null, false);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
        this.container.setLayoutParams(layoutParams);
        this.container.setOrientation(LinearLayout.HORIZONTAL);
        this.container.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        addView(this.container);
    }

    public List<TextView> getViews() {
        return this.views;
    }
}
