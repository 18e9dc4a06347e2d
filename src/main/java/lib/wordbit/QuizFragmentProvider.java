/*
 * Obtains a QuizFragment from the FragmentFactory for injection, and fails through
 * checkNotNullFromProvides if the factory returns null.
 */
package lib.wordbit;

import lib.lannovik.quiz.QuizFragment;

import dagger.internal.Preconditions;

public final class QuizFragmentProvider {
    public static QuizFragment provideQuizFragment(FragmentFactory fragmentFactory) {
        QuizFragment fragment = fragmentFactory.newQuizFragment();
        Preconditions.checkNotNullFromProvides(fragment);
        return fragment;
    }
}
