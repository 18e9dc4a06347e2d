/*
 * Spelling quiz: the item's word is split into single characters, some of which become blanks, and
 * the first line of its meaning is the question. It keeps the base rendering, so slots are drawn
 * with no separator and getAnswer returns the answer view's text unchanged. attachFragment points
 * the base's shared view fields at the spelling views before the base stores the fragment.
 */
package lib.lannovik.quiz.quiz.ordering;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import lib.lannovik.data.CategoryItem2;
import lib.lannovik.data.Item2;
import lib.lannovik.quiz.QuizSettings;

import unnamed.TextFormatUtil;

public class SpellingQuiz extends OrderingQuizBase {
    TextView spellingQuestionView;
    TextView spellingUserAnswerView;
    ImageButton deleteButton;
    ImageButton spellingHintButton;
    ScrollView spellingExampleScroll;
    LinearLayout spellingExampleLayout;

    @Override
    public void attachFragment(Fragment fragment) {
        // copy view references
        this.questionView = this.spellingQuestionView;
        this.userAnswerView = this.spellingUserAnswerView;
        this.hintButton = this.spellingHintButton;
        this.exampleScroll = this.spellingExampleScroll;
        this.exampleLayout = this.spellingExampleLayout;
        // The copies must come first, because every base method works on the shared fields.
        super.attachFragment(fragment);
    }

    @Override
    protected int countWords() {
        String text = this.sourceText;
        // Always split by character, spaces included, whatever the word contains.
        this.words = splitChars(text);
        return this.words.size();
    }

    @Override
    protected void loadItem(CategoryItem2 categoryItem2) {
        Item2 item = categoryItem2.getItem();
        this.sourceText = item.getWord();

        String translation = TextFormatUtil.normalize(item.getMeaning());
        // An empty string still splits into one element, so paragraphs[0] exists in that case.
        String[] paragraphs = translation.split("\n");
        // Circled numbers one to nine are removed, so "①apple" becomes "apple".
        this.translation = paragraphs[0].replaceAll("([①②③④⑤⑥⑦⑧⑨])","");
    }

    @Override
    public void startQuiz(CategoryItem2 categoryItem2) {
        QuizSettings.instance.setQuizType(QuizSettings.QuizType.SPELLING);
        super.startQuiz(categoryItem2);
    }

    public String getAnswer() {
        // No trimming is needed: the base rendering adds no spaces, so slots "c", "a", "t" read
        // back as "cat".
        return this.spellingUserAnswerView.getText().toString();
    }

    void onSpellingDeleteClick() {
        super.undoLast();
    }

    void onSpellingHintClick(View v) {
        super.onHint(v);
    }
}
