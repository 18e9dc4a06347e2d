/*
 * attachFragment and bindItem must be called before submit, which reads the fragment's result
 * block and the bound item. The answered flag lets only the first submit through until refresh
 * clears it. The result block receives the current quiz type, the bound item, both answers and the
 * choice items, and its isCorrect decides whether the item goes to BookmarkRepository.
 */
package unnamed;

import java.util.List;

import lib.lannovik.data.CategoryItem2;
import lib.lannovik.quiz.QuizFragment;
import lib.lannovik.quiz.QuizSettings;
import lib.lannovik.quiz.result3.ResultData;
import lib.wordbit.quiz.result3.ResultBlock;

/**
 * The quiz block's answer check: a finished quiz hands its answer here, and the result sheet
 * shows it for the item the quiz was started with.
 */
public final class PanelActions {

    private QuizFragment fragment;

    private CategoryItem2 item;

    private boolean answered;

    void attachFragment(QuizFragment fragment) {
        this.fragment = fragment;
    }

    public void bindItem(CategoryItem2 item) {
        this.item = item;
    }

    /**
     * A new question takes one answer again.
     */
    public void refresh() {
        answered = false;
    }

    /**
     * Only the first answer to a question is checked. A wrong one is also kept in the wrong-answer
     * list.
     */
    public void submit(String userAnswer, String correctAnswer, List<CategoryItem2> items) {
        if (answered) {
            return;
        }
        answered = true;
        ResultBlock resultBlock = fragment.getMResultBlock3$LibLannoVik_productRelease();
        resultBlock.loadResult(new ResultData(QuizSettings.INSTANCE.getQuizType(), item, userAnswer, correctAnswer, items));
        if (!resultBlock.isCorrect()) {
            // Wrong answers go to the wrong-answer list.
            BookmarkRepository.INSTANCE.addIfAbsent(item);
        }
    }
}
