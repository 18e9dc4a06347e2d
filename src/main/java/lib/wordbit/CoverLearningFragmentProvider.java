/*
 * Obtains a CoverLearningFragment from the FragmentFactory for MainActivityComponent to inject,
 * and fails through checkNotNullFromProvides if the factory returns null.
 */
package lib.wordbit;

import lib.lannovik.learning.cover.CoverLearningFragment;

import dagger.internal.Preconditions;

public final class CoverLearningFragmentProvider {
    public static CoverLearningFragment provideCoverLearningFragment(FragmentFactory fragmentFactory) {
        CoverLearningFragment fragment = fragmentFactory.newCoverLearningFragment();
        Preconditions.checkNotNullFromProvides(fragment);
        return fragment;
    }
}
