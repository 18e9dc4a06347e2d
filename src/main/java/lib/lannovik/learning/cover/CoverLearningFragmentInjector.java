/*
 * Static setters that write the cover presenter, container and navigator directly into a
 * CoverLearningFragment's fields; the component calls them after the shared learning setters.
 */
package lib.lannovik.learning.cover;

public final class CoverLearningFragmentInjector {

    public static void setCoverContainer(CoverLearningFragment instance, CoverContainer container) {
        instance.mCoverContainer = container;
    }

    public static void setCoverNavigator(CoverLearningFragment instance, CoverNavigator navigator) {
        instance.mCoverNavigator = navigator;
    }

    public static void setCoverPresenter(CoverLearningFragment instance, CoverPresenter presenter) {
        instance.mCoverPresenter = presenter;
    }

}
