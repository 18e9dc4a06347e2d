/*
 * Drives an OrderingTalkQuiz from a Panel. setQuizBlock supplies the panel, then initOrdering
 * hands the panel's quiz data to the quiz. It then calls startOrdering, which attaches the panel's
 * fragment and applies the theme. selectCategory starts the quiz for a chosen category.
 */
package unnamed

import androidx.fragment.app.Fragment
import lib.lannovik.data.CategoryItem2
import lib.lannovik.quiz.QuizFragment
import lib.lannovik.quiz.QuizSettings
import lib.lannovik.quiz.quiz.ordering.OrderingTalkQuiz

public open class OrderingQuizController {

    public open lateinit var mOrderingSub: OrderingTalkQuiz
    private fun getOrderingType(): QuizSettings.QuizType {
        return QuizSettings.QuizType.ORDERING_TALK
    }

    private lateinit var mQuizBlock: Panel
    public open fun setQuizBlock(quizSub: Panel) {
        mQuizBlock = quizSub
    }

    /**
     * Both lateinit fields must be set before this or initOrdering runs: mOrderingSub by a caller
     * and mQuizBlock through setQuizBlock. Otherwise Kotlin throws
     * UninitializedPropertyAccessException.
     */
    public open fun startOrdering() {
        mOrderingSub.attachFragment(mQuizBlock.getFragment())
        mOrderingSub.applyTheme()
    }

    protected open fun initOrdering() {
        mOrderingSub.setQuizData(mQuizBlock.getQuizData())
        startOrdering()
    }

    public open fun attachFragment(fragment: Fragment) {
        val quizFragment = fragment as QuizFragment
    }

    public open fun selectCategory(categoryItem : CategoryItem2, isRandom : Boolean) {
        // getOrderingType only returns ORDERING_TALK, so startQuiz runs whatever isRandom is.
        var type: QuizSettings.QuizType = getOrderingType()
        if (isRandom) {
            type = QuizSettings.QuizType.ORDERING_TALK
        }
        if (type == QuizSettings.QuizType.ORDERING_TALK) {
            mOrderingSub.startQuiz(categoryItem)
        }
    }
}
