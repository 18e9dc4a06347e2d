package lib.wordbit;

import lib.wordbit.learning.LearningFragment;

import unnamed.cv;
import unnamed.nw;

public final class LearningFragmentProvider implements nw {
    /**
     * Nothing is stored here; each call requests the factory again.
     */
    public static LearningFragment provideLearningFragment(FragmentFactory fragmentFactory) {
        LearningFragment fragment = fragmentFactory.newLearningFragment();
        cv.e(fragment);
        return fragment;
    }
}
