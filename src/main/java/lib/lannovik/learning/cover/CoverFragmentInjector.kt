/*
 * Dagger component that injects a CoverLearningFragment using the bindings in CoverProvider.
 */
package lib.lannovik.learning.cover

import dagger.Component

@Component(modules = [(CoverProvider::class)])
interface CoverFragmentInjector {
    fun inject(fragment: CoverLearningFragment)
}
