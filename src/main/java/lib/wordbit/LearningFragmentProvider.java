/*
 * Obtains a LearningFragment from the FragmentFactory for MainActivityComponent to inject, and
 * fails through checkNotNullFromProvides if the factory returns null.
 */
package lib.wordbit;

import lib.lannovik.learning.LearningFragment;

import dagger.internal.Preconditions;

public final class LearningFragmentProvider {
    public static LearningFragment provideLearningFragment(FragmentFactory fragmentFactory) {
        LearningFragment fragment = fragmentFactory.newLearningFragment();
        Preconditions.checkNotNullFromProvides(fragment);
        return fragment;
    }
}
