/*
 * Picks which quiz the quiz block shows for each item, and connects the two choice quizzes to
 * their views. Calls must come in order: create builds the spelling quiz and registers for view
 * binding, then setQuizBlock and start run before the first showItem. Once the views are bound,
 * onViewChanged finds each choice quiz's question, speak and four choice views and sets their
 * click listeners. release clears the shared quiz type when the quiz is left.
 */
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
 * The quiz block's body: starts the quiz that fits the item. A word is asked by the mode: as the
 * choice quiz (word to meaning), the switched one (meaning to word), or in the random mode as one of
 * these or the spelling quiz; a talk item as the talk ordering quiz and a pattern as the pattern
 * ordering quiz.
 */
public final class PanelBody implements OnViewChangedListener {

    /**
     * Used only by the random mode's roll in wordQuiz.
     */
    private final Random random = new Random();

    /**
     * Bound to the _switch views in onViewChanged and shown when wordQuiz returns 1.
     */
    private final ChoiceQuizFragment choiceQuiz = new ChoiceQuizFragment();

    /**
     * A MeaningChoiceQuiz bound to the plain 4x1 views and shown for every other value, which
     * includes the default mode.
     */
    private final ChoiceQuizFragment meaningQuiz = new MeaningChoiceQuiz();

    /** The item the random mode last rolled a word quiz for, and that roll. */
    private int rolledItemId = -1;

    /**
     * Holds 0, 1 or 2 from nextInt(3) and is reused while the same item id comes back.
     */
    private int rolledQuiz;

    /**
     * Built in the constructor with this body passed in; start attaches it to the fragment.
     */
    private SpellingQuiz spellingQuiz;

    /**
     * Set by setQuizBlock; showItem for talk and pattern items and reset both read its ordering
     * parts, so it must be set before them.
     */
    private QuizBlock quizBlock;

    private PanelBody(Context context) {
        this.spellingQuiz = SpellingQuizImpl.create(context, this);
        // Registers with the notifier that is current at construction, so onViewChanged runs when
        // that notifier reports its views bound.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public static PanelBody create(Context context) {
        return new PanelBody(context);
    }

    void setQuizBlock(QuizBlock quizBlock) {
        this.quizBlock = quizBlock;
        // Passes the same block on to both choice quizzes.
        choiceQuiz.setQuizBlock(quizBlock);
        meaningQuiz.setQuizBlock(quizBlock);
    }

    void start(QuizFragment fragment) {
        // The spelling quiz is attached before its theme is applied; then both choice quizzes get
        // the fragment.
        spellingQuiz.attachFragment(fragment);
        spellingQuiz.applyTheme();
        choiceQuiz.bindViews(fragment);
        meaningQuiz.bindViews(fragment);
    }

    public void showItem(CategoryItem2 item, boolean fullscreen) {
        // Types other than word, talk and pattern match no case and show nothing.
        switch (item.getItem().getType()) {
            case WORD:
                // Example in random mode: item 12 rolls 0 and gets the spelling quiz each time it
                // is shown, until another item id arrives.
                switch (wordQuiz(item)) {
                    case 0:
                        spellingQuiz.startQuiz(item);
                        break;
                    case 1:
                        choiceQuiz.onItemChanged(item);
                        break;
                    default:
                        meaningQuiz.onItemChanged(item);
                }
                break;
            case TALK:
                // Talk and pattern items ignore the quiz mode and go straight to the block's
                // ordering parts.
                quizBlock.orderingController.selectCategory(item, false);
                break;
            case PATTERN:
                quizBlock.orderingSection.applyCategory(item, false);
                break;
        }
    }

    /**
     * 0 spelling, 1 the switched choice quiz, 2 the choice quiz. The random mode rolls once per
     * item, so the difficulty button and Retry, which show the same item again, keep its quiz.
     */
    private int wordQuiz(CategoryItem2 item) {
        // The spelling quiz comes only from the random mode. SWITCH always gives 1, and every
        // other mode gives 2.
        switch (QuizSettings.INSTANCE.getMode()) {
            case SWITCH:
                return 1;
            case RANDOM:
                // Only the last item id is kept: items 12, 12, 30, 12 roll three times, and the
                // last roll for 12 may differ from its first.
                if (item.getItemId() != rolledItemId) {
                    rolledItemId = item.getItemId();
                    // nextInt(3) gives 0, 1 or 2 with equal chance, one value per word quiz.
                    rolledQuiz = random.nextInt(3);
                }
                return rolledQuiz;
            default:
                return 2;
        }
    }

    /**
     * The theme may have changed since the last item (the result slider resets it).
     */
    public void reset() {
        // Needs setQuizBlock first; refreshes both ordering parts, then applies the spelling
        // quiz's theme again.
        quizBlock.orderingSection.refreshOrdering();
        quizBlock.orderingController.startOrdering();
        spellingQuiz.applyTheme();
    }

    /**
     * Leaving the quiz: no quiz type is shown any more.
     */
    public void release() {
        // Only the shared quiz type changes; the bound views and the last roll stay as they are.
        QuizSettings.INSTANCE.setQuizType(QuizSettings.QuizType.NON);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The _switch ids go to choiceQuiz and the plain 4x1 ids to meaningQuiz, matching values 1
        // and 2 of wordQuiz.
        bindChoiceQuiz(choiceQuiz, hasViews, R.id.text_question_4x1_switch, R.id.button_speak_4x1_switch,
                R.id.text_choice1_4x1_switch, R.id.text_choice2_4x1_switch, R.id.text_choice3_4x1_switch, R.id.text_choice4_4x1_switch);
        bindChoiceQuiz(meaningQuiz, hasViews, R.id.text_question_4x1, R.id.button_speak_4x1,
                R.id.text_choice1_4x1, R.id.text_choice2_4x1, R.id.text_choice3_4x1, R.id.text_choice4_4x1);
    }

    private static void bindChoiceQuiz(final ChoiceQuizFragment quiz, HasViews hasViews, int question, int speak,
                                       int choice1, int choice2, int choice3, int choice4) {
        // internalFindViewById gives null for an id that is not in the bound layout, and the null
        // checks below then leave that view without a listener.
        quiz.questionText = hasViews.internalFindViewById(question);
        quiz.audioButton = hasViews.internalFindViewById(speak);
        quiz.choiceText1 = hasViews.internalFindViewById(choice1);
        quiz.choiceText2 = hasViews.internalFindViewById(choice2);
        quiz.choiceText3 = hasViews.internalFindViewById(choice3);
        quiz.choiceText4 = hasViews.internalFindViewById(choice4);

        if (quiz.choiceText1 != null) {
            // The anonymous listeners capture quiz, which is why the parameter is final; each of
            // the four views calls its own handler on the quiz.
            quiz.choiceText1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    quiz.onChoice1Click(v);
                }
            });
        }
        if (quiz.choiceText2 != null) {
            quiz.choiceText2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    quiz.onChoice2Click(v);
                }
            });
        }
        if (quiz.choiceText3 != null) {
            quiz.choiceText3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    quiz.onChoice3Click(v);
                }
            });
        }
        if (quiz.choiceText4 != null) {
            quiz.choiceText4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    quiz.onChoice4Click(v);
                }
            });
        }
        if (quiz.audioButton != null) {
            quiz.audioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    quiz.onSpeakClick(v);
                }
            });
        }
    }
}
