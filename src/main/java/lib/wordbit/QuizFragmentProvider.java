package lib.wordbit;

import lib.lannovik.quiz.QuizFragment;

import unnamed.cv;
import unnamed.nw;

public final class QuizFragmentProvider implements nw {
    /**
     * Nothing is cached; each call asks the factory again.
     */
    public static QuizFragment provideQuizFragment(FragmentFactory fragmentFactory) {
        QuizFragment fragment = fragmentFactory.newQuizFragment();
        cv.e(fragment);
        return fragment;
    }
}
