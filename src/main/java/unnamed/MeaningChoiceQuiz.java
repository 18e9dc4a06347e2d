/*
 * Overrides three hooks of ChoiceQuizFragment: the quiz type, the question text and the text shown
 * for each choice.
 */
package unnamed;

import lib.lannovik.data.Item2;
import lib.lannovik.quiz.QuizSettings;

/**
 * The choice quiz the other way round (x1CHOICE): shows the German word and offers four meanings,
 * one of them the word's own.
 */
public class MeaningChoiceQuiz extends ChoiceQuizFragment {

    @Override
    protected QuizSettings.QuizType quizType() {
        return QuizSettings.QuizType.x1CHOICE;
    }

    @Override
    protected String questionOf(Item2 item) {
        // The display form is used when there is one, and the plain word when TextFormatUtil
        // returns null.
        String display = TextFormatUtil.getDisplayWord(item);
        return display != null ? display : item.getWord();
    }

    @Override
    protected String choiceOf(Item2 item) {
        // Only the first line of the meaning, as firstLine cuts it, becomes the choice text.
        return firstLine(item.getMeaning());
    }
}
