/*
 * Returns a new QuizPresenter on every call, so no two callers share an instance.
 */
package lib.lannovik.quiz

import android.content.Context

/**
 * Builds the quiz presenter for QuizProvider.
 */
object QuizPresenterFactory {
    @JvmStatic
    fun create(context: Context): QuizPresenter {
        return QuizPresenter()
    }
}
