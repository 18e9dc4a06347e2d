/*
 * A Dagger module built around one QuizFragment. Each provider creates its object with the
 * application context and binds it to that fragment before returning it. Every injected
 * controller, panel, presenter and result block therefore already refers to the fragment when
 * injection completes.
 */
package lib.lannovik.quiz

import android.content.Context
import dagger.Module
import dagger.Provides
import lib.page.core.BaseApplication2
import lib.wordbit.quiz.result3.ResultBlock
import lib.lannovik.quiz.result3.ResultPanelsHolder
import unnamed.Panel
import unnamed.QuizBackgroundLayout

@Module
class QuizProvider(private val fragment: QuizFragment) {
    @Provides
    fun getAppContext(): Context {
        return BaseApplication2.getAppContext()
    }

    @Provides
    fun createItemController(context: Context): QuizItemController {
        val controller = ItemControllerFactory.create(context)
        // This sets the controller's fragment outright, so the fragment's later
        // attachFragmentIfAbsent calls leave it unchanged.
        controller.attachFragment(fragment)
        return controller
    }

    @Provides
    fun createQuizBlock(context: Context): Panel {
        val block = QuizBackgroundLayout.create(context)
        block.initialize(fragment)
        return block
    }

    @Provides
    fun createPresenter(context: Context): QuizPresenter {
        val presenter = QuizPresenterFactory.create(context)
        presenter.attachView(fragment)
        return presenter
    }

    @Provides
    fun createResultBlock(context: Context): ResultBlock {
        val block = ResultPanelsHolder.create(context)
        block.bindFragment(fragment)
        return block
    }
}
