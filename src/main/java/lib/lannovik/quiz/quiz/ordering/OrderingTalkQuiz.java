/*
 * Ordering quiz for talk mode. As in the pattern quiz, the item's pattern is the text to rebuild
 * and its meaning is the question. Here, though, the round is tagged ORDERING_TALK, and the texts
 * can be loaded early with setQuizData. If the text has a space after its first character, it is
 * split into words; otherwise it is split into characters and compactAnswer is set. Each slot is
 * drawn with a trailing space into the talk answer view. attachFragment points the base's shared
 * view fields at the talk views before the base stores the fragment.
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

public class OrderingTalkQuiz extends OrderingQuizBase {
    TextView talkQuestionView;
    TextView talkUserAnswerView;
    ImageButton deleteButton;
    ImageButton talkHintButton;
    ScrollView talkExampleScroll;
    LinearLayout talkExampleLayout;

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
        this.questionView = this.talkQuestionView;
        this.userAnswerView = this.talkUserAnswerView;
        this.hintButton = this.talkHintButton;
        this.exampleScroll = this.talkExampleScroll;
        this.exampleLayout = this.talkExampleLayout;
        // The copies must come first, because every base method works on the shared fields, not on
        // the talk ones.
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

    /**
     * Loads the item's texts ahead of startQuiz.
     */
    public void setQuizData(CategoryItem2 categoryItem2) {
        // startQuiz loads the item again after reset, so calling this first is not required;
        // afterwards, getTrimmedAnswer already returns the trimmed pattern.
        loadItem(categoryItem2);
    }

    @Override
    public void startQuiz(CategoryItem2 categoryItem2) {
        // The quiz type is set globally before the base resets and starts the round.
        QuizSettings.instance.setQuizType(QuizSettings.QuizType.ORDERING_TALK);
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

        this.talkUserAnswerView.setText(builder);
    }

    public String getAnswer() {
        if (this.compactAnswer) {
            return this.talkUserAnswerView.getText().toString().replaceAll(" ", ""); // split by character, so join without spaces
        } else {
            return this.talkUserAnswerView.getText().toString().trim();
        }
    }

    /**
     * Reached from the delete and hint click listeners set up in OrderingTalkQuizImpl.
     */
    void onTalkDeleteClick() {
        super.undoLast();
    }

    void onTalkHintClick(View v) {
        super.onHint(v);
    }

}
