package unnamed;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.Collections;
import java.util.List;

import lib.lannovik.ThemeHelper;
import lib.lannovik.data.CategoryItem2;
import lib.lannovik.data.CategoryRepository;
import lib.lannovik.data.Item2;
import lib.lannovik.quiz.QuizSettings;

/**
 * Choice quiz: shows a word's meaning and offers four candidate words, one of them the correct
 * word. setQuizBlock must be called before the quiz loads, since loadChoices and showQuestion read
 * quizBlock.
 */
public class ChoiceQuizFragment extends BaseQuizFragment {

    TextView        questionText;
    ImageButton     audioButton;
    TextView        choiceText1;
    TextView        choiceText2;
    TextView        choiceText3;
    TextView        choiceText4;

    private QuizBlock quizBlock;

    @Override
    public void bindViews(Fragment fragment) {
        // The subclass views are copied into the base-class slots before super.bindViews, so the
        // base class binds these views and not empty slots.
        questionView = questionText;
        audioView = audioButton;
        choiceView1 = choiceText1;
        choiceView2 = choiceText2;
        choiceView3 = choiceText3;
        choiceView4 = choiceText4;

        super.bindViews(fragment);
    }

    @Override protected void loadChoices() {
        CategoryItem2 currentItem = quizBlock.repository.getCurrentItem();
        answer = choiceOf(currentItem.getItem());
        choices.add(answer);
        // Three other items plus the answer make four choices; items whose getItem() is null are
        // skipped, so fewer than four may appear.
        List<CategoryItem2> alternativeItems = CategoryRepository.instance.listItemsExcept(currentItem, 3 /* 선택 4지선다 */);
        for (CategoryItem2 categoryItem : alternativeItems) {
            Item2 wordItem = categoryItem.getItem();
            if (wordItem == null) {
                continue;
            }

            // The other items take the answer's form too, so no form gives the answer away, and
            // the result sheet, which lists the other words plain, finds the pick among them.
            String choice = choiceOf(wordItem);
            choices.add(choice);
            choiceLabels.add(choice);
            choiceItems.add(categoryItem);
        }
        Collections.shuffle(choices);
        Collections.shuffle(choiceLabels);

        updateChoiceTexts();
    }

    @Override protected void showQuestion() {

        CategoryItem2 currentItem = quizBlock.repository.getCurrentItem();
        String str = questionOf(currentItem.getItem());

        questionText.setText(str);
        // The question sits on the theme's background, so it takes the theme's question colour.
        questionText.setTextColor(ThemeHelper.getQuizQuestionColor());

        // Longer questions (over 15 characters) get the smaller 30 size so they fit; shorter ones
        // use 37.
        if (str.length() > 15) {
            questionText.setTextSize(30.f);
        } else {
            questionText.setTextSize(37.f);
        }
    }

    @Override
    public void onItemChanged(CategoryItem2 item) {
        // The quiz type is set before super.onItemChanged so the base class works with this
        // quiz's type (choice-switch here, MeaningChoiceQuiz's own there).
        QuizSettings.INSTANCE.setQuizType(quizType());
        super.onItemChanged(item);
    }

    /** The word-to-meaning direction is MeaningChoiceQuiz, which overrides these three. */
    protected QuizSettings.QuizType quizType() {
        return QuizSettings.QuizType.x1CHOICE_SWITCH;
    }

    /** The question: the first line of the meaning. */
    protected String questionOf(Item2 item) {
        return firstLine(item.getMeaning());
    }

    /** A choice: the plain word, as the result sheet lists the other choices. */
    protected String choiceOf(Item2 item) {
        return item.getWord();
    }

    /** Only the first line of a meaning is shown. */
    static String firstLine(String meaning) {
        String normalized = TextFormatUtil.normalize(meaning);
        String str = normalized.split("\n")[0];

        // ①, ②, ③, ④, ⑤, ⑥, ⑦, ⑧, ⑨ 지우기
        return str.replaceAll("([①②③④⑤⑥⑦⑧⑨])", "");
    }

    void onChoice1Click(View view) {
        checkChoice(view);
    }

    void onChoice2Click(View view) {
        checkChoice(view);
    }

    void onChoice3Click(View view) {
        checkChoice(view);
    }

    void onChoice4Click(View view) {
        checkChoice(view);
    }

    void onSpeakClick(View view) {
        playAudio();
    }

    public void setQuizBlock(QuizBlock quizBlock) {
        this.quizBlock = quizBlock;
    }
}
