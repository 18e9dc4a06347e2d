/*
 * Returns a new QuizItemController on every call, so callers never share one.
 */
package lib.lannovik.quiz

import android.content.Context

/**
 * Builds the quiz's item controller for QuizProvider.
 */
object ItemControllerFactory {
    @JvmStatic
    fun create(context: Context): QuizItemController {
        return QuizItemController()
    }
}
