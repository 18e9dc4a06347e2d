/*
 * Static setters that store the presenter and the learning, cover learning, quiz and search drawer
 * fragments into MainActivity2's fields. MainActivityComponent calls all five in injectActivity.
 * Each one overwrites whatever its field held.
 */
package lib.wordbit;

import lib.lannovik.learning.LearningFragment;
import lib.lannovik.learning.cover.CoverLearningFragment;
import lib.lannovik.quiz.QuizFragment;
import lib.wordbit.search.SearchDrawerFragment;

public final class MainActivityInjector {

    public static void injectLearningFragment(MainActivity2 mainActivity2, LearningFragment learningFragment) {
        mainActivity2.mLearningFragment = learningFragment;
    }

    public static void injectCoverLearningFragment(MainActivity2 mainActivity2, CoverLearningFragment coverLearningFragment) {
        mainActivity2.mCoverLearningFragment = coverLearningFragment;
    }

    public static void injectQuizFragment(MainActivity2 mainActivity2, QuizFragment quizFragment) {
        mainActivity2.mQuizFragment = quizFragment;
    }

    public static void injectSearchDrawer(MainActivity2 mainActivity2, SearchDrawerFragment searchDrawerFragment) {
        mainActivity2.mSearchDrawer = searchDrawerFragment;
    }

    /**
     * Called first by MainActivityComponent, before the four fragment setters.
     */
    public static void injectPresenter(MainActivity2 activity, MainController mainController) {
        activity.mPresenter = mainController;
    }
}
