/*
 * Holds the attached view and links lifecycle to RatingPolicy: resume starts a quiz session, and
 * pause saves QuizSettings.
 */
package lib.lannovik.quiz

import unnamed.RatingPolicy

open class QuizPresenter {
    private var view: QuizView? = null

    interface QuizView

    fun attachView(view: QuizView) {
        this.view = view
    }

    fun resumeQuiz() {
        RatingPolicy.initQuizSession()
    }

    fun pauseQuiz() {
        // persist the chosen difficulty and mode
        QuizSettings.saveSettings()
    }
}
