package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.Random;

import lib.lannovik.R;
import lib.lannovik.data.CategoryItem2;
import lib.lannovik.quiz.QuizFragment;
import lib.lannovik.quiz.QuizSettings;
import lib.lannovik.quiz.quiz.ordering.SpellingQuiz;
import lib.lannovik.quiz.quiz.ordering.SpellingQuizImpl;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * The quiz block's body: starts the quiz that fits the item. A word is asked as a choice quiz, or
 * in the random mode as a choice or a spelling quiz; a talk item as the talk ordering quiz and a
 * pattern as the pattern ordering quiz.
 */
public final class PanelBody implements OnViewChangedListener {

    private final Random random = new Random();

    private final ChoiceQuizFragment choiceQuiz = new ChoiceQuizFragment();

    private SpellingQuiz spellingQuiz;

    private QuizBlock quizBlock;

    private PanelBody(Context context) {
        this.spellingQuiz = SpellingQuizImpl.create(context, this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public static PanelBody create(Context context) {
        return new PanelBody(context);
    }

    void setQuizBlock(QuizBlock quizBlock) {
        this.quizBlock = quizBlock;
        choiceQuiz.setSession(quizBlock);
    }

    void start(QuizFragment fragment) {
        spellingQuiz.attachFragment(fragment);
        spellingQuiz.applyTheme();
        choiceQuiz.bindViews(fragment);
    }

    public void showItem(CategoryItem2 item, boolean fullscreen) {
        switch (item.getItem().getType()) {
            case WORD:
                if (QuizSettings.INSTANCE.getMode() == QuizSettings.QuizMode.RANDOM && random.nextBoolean()) {
                    spellingQuiz.startQuiz(item);
                } else {
                    choiceQuiz.onItemChanged(item);
                }
                break;
            case TALK:
                quizBlock.orderingController.selectCategory(item, false);
                break;
            case PATTERN:
                quizBlock.orderingSection.applyCategory(item, false);
                break;
        }
    }

    /**
     * The theme may have changed since the last item (the result slider resets it).
     */
    public void reset() {
        quizBlock.orderingSection.refreshOrdering();
        quizBlock.orderingController.startOrdering();
        spellingQuiz.applyTheme();
    }

    /**
     * Leaving the quiz: no quiz type is shown any more.
     */
    public void release() {
        QuizSettings.INSTANCE.setQuizType(QuizSettings.QuizType.NON);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        choiceQuiz.questionText = hasViews.internalFindViewById(R.id.text_question_4x1_switch);
        choiceQuiz.audioButton = hasViews.internalFindViewById(R.id.button_speak_4x1_switch);
        choiceQuiz.choiceText1 = hasViews.internalFindViewById(R.id.text_choice1_4x1_switch);
        choiceQuiz.choiceText2 = hasViews.internalFindViewById(R.id.text_choice2_4x1_switch);
        choiceQuiz.choiceText3 = hasViews.internalFindViewById(R.id.text_choice3_4x1_switch);
        choiceQuiz.choiceText4 = hasViews.internalFindViewById(R.id.text_choice4_4x1_switch);

        if (choiceQuiz.choiceText1 != null) {
            choiceQuiz.choiceText1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    choiceQuiz.onChoice1Click(v);
                }
            });
        }
        if (choiceQuiz.choiceText2 != null) {
            choiceQuiz.choiceText2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    choiceQuiz.onChoice2Click(v);
                }
            });
        }
        if (choiceQuiz.choiceText3 != null) {
            choiceQuiz.choiceText3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    choiceQuiz.onChoice3Click(v);
                }
            });
        }
        if (choiceQuiz.choiceText4 != null) {
            choiceQuiz.choiceText4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    choiceQuiz.onChoice4Click(v);
                }
            });
        }
        if (choiceQuiz.audioButton != null) {
            choiceQuiz.audioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    choiceQuiz.onSpeakClick(v);
                }
            });
        }
    }
}
