/*
 * Component that fills a MainActivity2's injected fields from a FragmentFactory. Builder needs
 * setAppComponent before build. apply then asks each provider for the presenter and the four
 * fragments and stores them on the activity through MainActivityInjector.
 */
package lib.wordbit;

import dagger.internal.Preconditions;

public final class MainActivityComponent implements MainActivityCallback {
    private final FragmentFactory appComponent;

    private MainActivityComponent(FragmentFactory appComponent) {
        this.appComponent = appComponent;
    }

    public static Builder builder() {
        return new Builder();
    }

    private MainController createPresenter() {
        // The presenter is built from the same factory plus the context it supplies, so a null
        // from either getAppContext or getMainController fails here.
        return PresenterProvider.providePresenter(appComponent, ContextProvider.provideContext(appComponent));
    }

    private MainActivity2 injectActivity(MainActivity2 activity) {
        // Each apply call asks the factory again for the presenter and every fragment, so whether
        // instances are shared between activities depends on the factory.
        MainActivityInjector.injectPresenter(activity, createPresenter());
        MainActivityInjector.injectLearningFragment(activity, LearningFragmentProvider.provideLearningFragment(appComponent));
        MainActivityInjector.injectCoverLearningFragment(activity, CoverLearningFragmentProvider.provideCoverLearningFragment(appComponent));
        MainActivityInjector.injectQuizFragment(activity, QuizFragmentProvider.provideQuizFragment(appComponent));
        MainActivityInjector.injectSearchDrawer(activity, SearchDrawerFragmentProvider.provideSearchDrawerFragment(appComponent));
        return activity;
    }

    @Override
    public void apply(MainActivity2 activity) {
        injectActivity(activity);
    }

    public static final class Builder {
        private FragmentFactory appComponent;

        private Builder() {
        }

        public Builder setAppComponent(FragmentFactory appComponent) {
            // Throws NullPointerException as soon as a null factory is set, rather than at build.
            Preconditions.checkNotNull(appComponent);
            this.appComponent = appComponent;
            return this;
        }

        /**
         * build passes the stored factory and FragmentFactory.class to Preconditions.a before constructing
         * the component.
         */
        public MainActivityCallback build() {
            // Throws IllegalStateException when setAppComponent was never called, so build never
            // produces a component without a factory.
            Preconditions.checkBuilderRequirement(appComponent, FragmentFactory.class);
            return new MainActivityComponent(appComponent);
        }
    }
}
