/*
 * Creates new learning, cover learning, quiz and search drawer fragments as instances of their
 * underscore-suffixed subclasses. It also hands out the MainController from
 * ControllerFactory.getInstance_, initialized with the MainActivity2 given at construction.
 */
package lib.wordbit

import android.content.Context
import lib.page.core.BaseApplication2
import lib.lannovik.learning.LearningFragment
import lib.wordbit.learning.LearningFragment_
import lib.lannovik.learning.cover.CoverLearningFragment
import lib.wordbit.learning.cover.CoverLearningFragment_
import lib.lannovik.quiz.QuizFragment
import lib.wordbit.quiz.QuizFragment_
import lib.wordbit.search.SearchDrawerFragment
import lib.wordbit.search.SearchDrawerFragment_

class FragmentFactory(private val mMainActivity: MainActivity2) {

    val appContext: Context
        get() = BaseApplication2.getAppContext()

    fun newCoverLearningFragment(): CoverLearningFragment = CoverLearningFragment_()

    fun newLearningFragment() : LearningFragment = LearningFragment_()

    fun getMainController(context: Context): MainController {
        val controller = ControllerFactory.getInstance_(context)
        // Runs on every call, so the controller's view is reset to this factory's activity each
        // time.
        controller.initialize(mMainActivity)
        return controller
    }

    fun newQuizFragment() : QuizFragment = QuizFragment_()

    fun newSearchDrawerFragment() : SearchDrawerFragment = SearchDrawerFragment_()

}
