package lib.wordbit;

import lib.lannovik.learning.cover.CoverLearningFragment;

import unnamed.cv;
import unnamed.nw;

public final class CoverLearningFragmentProvider implements nw {
    /**
     * No instance is kept here; every call goes back to the factory.
     */
    public static CoverLearningFragment provideCoverLearningFragment(FragmentFactory fragmentFactory) {
        CoverLearningFragment fragment = fragmentFactory.newCoverLearningFragment();
        cv.e(fragment);
        return fragment;
    }
}
