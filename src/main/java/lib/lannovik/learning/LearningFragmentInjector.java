/*
 * Fills a LearningFragment's collaborators from a LearningComponentProvider. A Builder collects
 * the component and rejects null, and build refuses to proceed without one. bindFragment runs
 * injectMembers, which asks a helper for each object and hands it to a static setter on
 * LearningFragmentInjector2. Nothing is cached here: each binding calls the component's factory
 * methods again, and each helper fetches the context anew through ContextProvider.
 */
package lib.lannovik.learning;

import dagger.internal.Preconditions;

public final class LearningFragmentInjector implements LearningAttachable {

    private final LearningComponentProvider component;

    private LearningFragmentInjector(LearningComponentProvider component) {
        this.component = component;
    }

    @Override
    public void bindFragment(LearningFragment fragment) {
        injectMembers(fragment);
    }

    private LearningItemPresenter provideItemPresenter() {
        return LearningItemPresenterProvider.provide(component, ContextProvider.provide(component));
    }

    private LearningViewHolder provideViewHolder() {
        return LearningViewHolderProvider.provide(component, ContextProvider.provide(component));
    }

    /**
     * Unlike the other helpers, this one goes through ActionBarFactory.createActionBar rather than
     * one of the provider classes.
     */
    private LearningMenuController provideMenuController() {
        return ActionBarFactory.createActionBar(component, ContextProvider.provide(component));
    }

    private SlideNavigator provideSlideNavigator() {
        return SlideNavigatorProvider.provide(component, ContextProvider.provide(component));
    }

    private DetailPanelController providePatternSub() {
        return DetailPanelControllerProvider.provide(component, ContextProvider.provide(component));
    }

    private ScrollPanelController provideTalkSub() {
        return ScrollPanelControllerProvider.provide(component, ContextProvider.provide(component));
    }

    private BeginnerGuideView provideWordImageSub() {
        return BeginnerGuideViewProvider.provide(component, ContextProvider.provide(component));
    }

    private WordContainerView provideWordSub() {
        return WordContainerViewProvider.provide(component, ContextProvider.provide(component));
    }

    private LearningFragmentAttacher provideLearnLevelButtons() {
        return LearningFragmentAttacherProvider.provide(component, ContextProvider.provide(component));
    }

    private LearningViewPresenter provideViewPresenter() {
        return LearningViewPresenterProvider.provide(component, ContextProvider.provide(component));
    }

    /**
     * Ten setters run in a fixed order, from the view presenter first to the item controller last.
     * setContainer receives the view holder, and setItemController receives the item presenter.
     */
    private LearningFragment injectMembers(LearningFragment instance) {
        LearningFragmentInjector2.setPresenter(instance, provideViewPresenter());
        LearningFragmentInjector2.setActionBar(instance, provideMenuController());
        LearningFragmentInjector2.setContainer(instance, provideViewHolder());
        LearningFragmentInjector2.setLearnLevelButtons(instance, provideLearnLevelButtons());
        LearningFragmentInjector2.setNavigator(instance, provideSlideNavigator());
        LearningFragmentInjector2.setWordImageSub(instance, provideWordImageSub());
        LearningFragmentInjector2.setWordSub(instance, provideWordSub());
        LearningFragmentInjector2.setTalkSub(instance, provideTalkSub());
        LearningFragmentInjector2.setPatternSub(instance, providePatternSub());
        LearningFragmentInjector2.setItemController(instance, provideItemPresenter());
        return instance;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {

        private LearningComponentProvider component;

        private Builder() {
        }

        public Builder appComponent(LearningComponentProvider component) {
            // A null component throws NullPointerException here, when the builder is configured,
            // rather than later during injection.
            this.component = Preconditions.checkNotNull(component);
            return this;
        }

        public LearningAttachable build() {
            // Throws IllegalStateException if appComponent was never called, because the field
            // would still be null.
            Preconditions.checkBuilderRequirement(component, LearningComponentProvider.class);
            return new LearningFragmentInjector(component);
        }

    }

}
