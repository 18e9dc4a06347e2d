/*
 * Drives an ordering-pattern quiz. mOrderingSub and the panel from setQuizBlock must both be set
 * before startOrdering, which hands the panel's fragment to the quiz and applies its theme.
 */
package unnamed

import androidx.fragment.app.Fragment
import lib.lannovik.data.CategoryItem2
import lib.lannovik.quiz.QuizFragment
import lib.lannovik.quiz.QuizSettings.QuizType
import lib.lannovik.quiz.quiz.ordering.OrderingPatternQuiz

open class OrderingQuizSection {

    /**
     * lateinit: reading it before assignment throws UninitializedPropertyAccessException.
     */
    open lateinit var mOrderingSub: OrderingPatternQuiz
    private lateinit var mQuizBlock: Panel

    open fun attachFragment(fragment: Fragment) {
        val quizFragment = fragment as QuizFragment
    }

    open fun setQuizBlock(quizSub: Panel) {
        this.mQuizBlock = quizSub
    }

    open fun applyCategory(categoryItem: CategoryItem2, is_random: Boolean) {
        // getQuizPattern also returns ORDERING_PATTERN, so either flag value starts the quiz.
        val quiz = if (is_random) QuizType.ORDERING_PATTERN else getQuizPattern()
        if (quiz == QuizType.ORDERING_PATTERN) {

            mOrderingSub.startQuiz(categoryItem)
        }
    }

    private fun getQuizPattern() = QuizType.ORDERING_PATTERN

    open fun startOrdering() {
        mOrderingSub.attachFragment(mQuizBlock.getFragment())
        this.refreshOrdering()
    }

    open fun refreshOrdering() {
        mOrderingSub.applyTheme()
    }
}
