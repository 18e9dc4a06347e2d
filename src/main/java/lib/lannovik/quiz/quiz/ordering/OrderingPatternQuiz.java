/*
 * Ordering quiz over an item's pattern, with the item's meaning shown as the question. If the text
 * has a space after its first character, it is split into words. Otherwise it is split into
 * characters and compactAnswer is set, which changes how getAnswer joins the filled slots. Slots
 * are drawn separated by spaces into the pattern answer view. In attachFragment, the base class's
 * shared view fields are pointed at this quiz's own views before the base stores the fragment.
 */
package lib.lannovik.quiz.quiz.ordering;

import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lib.lannovik.ThemeHelper;
import lib.lannovik.data.CategoryItem2;
import lib.lannovik.data.Item2;
import lib.lannovik.quiz.QuizSettings;

public class OrderingPatternQuiz extends OrderingQuizBase {
    TextView patternQuestionView;
    TextView patternUserAnswerView;
    ImageButton deleteButton;
    ImageButton patternHintButton;
    ScrollView patternExampleScroll;
    LinearLayout patternExampleLayout;

    /**
     * Set by countWords on every round and read by getAnswer.
     */
    private boolean compactAnswer = false;

    /**
     * Runs of spaces give empty entries, which IndexShuffler never turns into blanks; trailing
     * empty entries are dropped by String.split.
     */
    private List<String> splitWords(String word) {
        String[] splited = word.split(" ");
        return new ArrayList<String>(Arrays.asList(splited));
    }

    @Override
    public void attachFragment(Fragment fragment) {
        // copy view references
        this.questionView = this.patternQuestionView;
        this.userAnswerView = this.patternUserAnswerView;
        this.hintButton = this.patternHintButton;
        this.exampleScroll = this.patternExampleScroll;
        this.exampleLayout = this.patternExampleLayout;
        // The copies must come first, because every base method works on the shared fields, not on
        // the pattern ones.
        super.attachFragment(fragment);
    }

    @Override
    protected int countWords() {
        String text = this.sourceText;
        int indexOfSpace = text.indexOf(" ");
        // A space at index 0 alone does not count, so " ab" is split into " ", "a" and "b".
        if (indexOfSpace > 0) {
            this.compactAnswer = false;
            this.words = splitWords(text);
        } else {
            this.compactAnswer = true;
            this.words = splitChars(text);
        }
        return this.words.size();
    }

    @Override
    protected void loadItem(CategoryItem2 categoryItem2) {
        Item2 item = categoryItem2.getItem();
        this.sourceText = item.getPattern();
        this.translation = item.getMeaning();
    }

    @Override
    public void startQuiz(CategoryItem2 categoryItem2) {
        // The quiz type is set globally before the base resets and starts the round.
        QuizSettings.instance.setQuizType(QuizSettings.QuizType.ORDERING_PATTERN);
        super.startQuiz(categoryItem2);
    }

    @Override
    protected void renderText() {

        // Same coloring rules as the base class: question color for untouched words, blank color
        // for blanks, default color for filled slots, and all plain before Lollipop.
        SpannableStringBuilder builder = new SpannableStringBuilder();

        for (int i=0; i<this.wordCount; i++) {

            String word = this.slotContents.get(i);

            if (!TextUtils.equals(blankPlaceholder, word) || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {

                boolean filled = false;

                for (int position : this.filledPositions) {
                    if (i == position) {
                        filled = true;
                        break;
                    }
                }

                if (!filled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    ForegroundColorSpan color = new ForegroundColorSpan(ThemeHelper.getQuizQuestionColor());
                    builder.append(word,color,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    builder.append(word);
                }

            } else {
                ForegroundColorSpan color = new ForegroundColorSpan(ThemeHelper.getQuizBlankColor());
                builder.append(word,color, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            // Every slot, the last one included, is followed by a space, so the text always ends
            // with one.
            builder.append(" ");
        }

        this.patternUserAnswerView.setText(builder);
    }

    public String getAnswer() {
        if (this.compactAnswer) {
            return this.patternUserAnswerView.getText().toString().replaceAll(" ", ""); // split by character, so join without spaces
        } else {
            return this.patternUserAnswerView.getText().toString().trim();
        }
    }

    /**
     * Reached from the delete and hint click listeners set up in OrderingPatternQuizImpl.
     */
    void onPatternDeleteClick() {
        super.undoLast();
    }

    void onPatternHintClick(View v) {
        super.onHint(v);
    }
}
