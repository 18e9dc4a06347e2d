/*
 * Dagger module that builds the cover container, presenter and navigator for one fragment. Each
 * provider creates its object from the supplied context and attaches it to the fragment passed to
 * the constructor, so every injected object refers back to that fragment.
 */
package lib.lannovik.learning.cover

import android.content.Context
import dagger.Module
import dagger.Provides
import lib.lannovik.learning.LearningComponentProvider

@Module
class CoverProvider(fragment: CoverLearningFragment) : LearningComponentProvider(fragment) {

    private val fragment: CoverLearningFragment = fragment

    @Provides
    fun createContainer(context: Context): CoverContainer {
        val container = CoverContainerView.create(context)
        container.attachFragment(fragment)
        return container
    }

    @Provides
    fun createPresenter(context: Context): CoverPresenter {
        val presenter = CoverPresenterImpl.create(context)
        presenter.setView(fragment)
        return presenter
    }

    @Provides
    fun createNavigator(context: Context): CoverNavigator {
        val navigator = CoverNavigatorView.create(context)
        navigator.attachFragment(fragment)
        return navigator
    }

}
