package lib.lannovik.learning.cover;

/**
 * Writes the three cover dependencies straight into the fragment's fields, with no checks of its
 * own.
 */
public final class CoverLearningFragmentInjector {

    public static void setCoverContainer(CoverLearningFragment instance, CoverContainer mCoverContainer) {
        instance.mCoverContainer = mCoverContainer;
    }

    public static void setCoverNavigator(CoverLearningFragment instance, CoverNavigator mCoverNavigator) {
        instance.mCoverNavigator = mCoverNavigator;
    }

    public static void setCoverPresenter(CoverLearningFragment instance, CoverPresenter mCoverPresenter) {
        instance.mCoverPresenter = mCoverPresenter;
    }

}
