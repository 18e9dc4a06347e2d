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

/**
 * Spelling quiz where every character of the word is a slot.
 */
public class SpellingQuiz extends OrderingQuizBase {
    TextView questionView4;
    TextView userAnswerView4;
    ImageButton deleteButton;
    ImageButton hintButton4;
    ScrollView exampleScroll4;
    LinearLayout exampleLayout4;

    @Override
    public void attachFragment(Fragment fragment) {
        // copy view references
        this.questionView = this.questionView4;
        this.userAnswerView = this.userAnswerView4;
        this.hintButton = this.hintButton4;
        this.exampleScroll = this.exampleScroll4;
        this.exampleLayout = this.exampleLayout4;
        super.attachFragment(fragment);
    }

    @Override
    protected int countWords() {
        String text = this.sourceText;
        // Always per character. A space in the word becomes its own slot and chip.
        this.words = splitChars(text);
        return this.words.size();
    }

    @Override
    protected void loadItem(CategoryItem2 categoryItem2) {
        Item2 item = categoryItem2.getItem();
        this.sourceText = item.getWord();

        String translation = TextFormatUtil.normalize(item.getMeaning());
        // Only the first line of the formatted meaning is shown, with circled-digit markers
        // removed. For example, "①run" becomes "run".
        String[] paragraphs = translation.split("\n");
        this.translation = paragraphs[0].replaceAll("([①②③④⑤⑥⑦⑧⑨])","");
    }

    @Override
    public void startQuiz(CategoryItem2 categoryItem2) {
        QuizSettings.instance.setQuizType(QuizSettings.QuizType.SPELLING);
        super.startQuiz(categoryItem2);
    }

    public String getAnswer() {
        // Not trimmed. The base renderText joins slots with no separator, so this is the
        // characters in order.
        return this.userAnswerView4.getText().toString();
    }

    void undoLast4() {
        super.undoLast();
    }

    void onHint4(View v) {
        super.onHint(v);
    }
}
