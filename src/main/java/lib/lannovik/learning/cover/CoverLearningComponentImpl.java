/*
 * Builds the parts of a CoverLearningFragment from a CoverProvider and sets them into the
 * fragment, in the style of a Dagger component. Builder requires setComponent before build, and
 * build wraps that provider. inject hands the fragment to injectFragment, which calls one provide
 * method per field. Each provide method gets a Context from the provider through ContextProvider
 * and passes both to a matching factory. This class caches nothing, so every inject call asks the
 * factories again.
 */
package lib.lannovik.learning.cover;

import android.content.Context;

import lib.lannovik.learning.ActionBarFactory;
import lib.lannovik.learning.ContextProvider;
import lib.lannovik.learning.DetailPanelController;
import lib.lannovik.learning.DetailPanelControllerProvider;
import lib.lannovik.learning.LearningFragmentAttacher;
import lib.lannovik.learning.LearningFragmentAttacherProvider;
import lib.lannovik.learning.LearningFragmentInjector2;
import lib.lannovik.learning.LearningItemPresenter;
import lib.lannovik.learning.LearningItemPresenterProvider;
import lib.lannovik.learning.LearningMenuController;
import lib.lannovik.learning.LearningViewHolder;
import lib.lannovik.learning.LearningViewHolderProvider;
import lib.lannovik.learning.LearningViewPresenter;
import lib.lannovik.learning.LearningViewPresenterProvider;
import lib.lannovik.learning.ScrollPanelController;
import lib.lannovik.learning.ScrollPanelControllerProvider;
import lib.lannovik.learning.SlideNavigator;
import lib.lannovik.learning.SlideNavigatorProvider;
import lib.lannovik.learning.BeginnerGuideView;
import lib.lannovik.learning.BeginnerGuideViewProvider;
import lib.lannovik.learning.WordContainerView;
import lib.lannovik.learning.WordContainerViewProvider;

import dagger.internal.Preconditions;

public final class CoverLearningComponentImpl implements CoverFragmentInjector {
    /**
     * The only state; every provide method starts from it.
     */
    private final CoverProvider appComponent;

    private CoverLearningComponentImpl(CoverProvider appComponent) {

        this.appComponent = appComponent;
    }

    /**
     * The menu controller comes from ActionBarFactory, not from a dedicated provider class.
     */
    private LearningMenuController provideMenuController() {
        CoverProvider provider = appComponent;
        Context context = ContextProvider.provide(provider);
        return ActionBarFactory.createActionBar(provider, context);
    }

    /**
     * The builder is the only way to get an instance, since the constructor is private.
     */
    public static Builder builder() {
        return new Builder();
    }

    private LearningViewHolder provideViewHolder() {
        CoverProvider provider = appComponent;
        Context context = ContextProvider.provide(provider);
        return LearningViewHolderProvider.provide(provider, context);
    }

    /**
     * Cover parts go through the Cover*Provider classes, which fail on a null result instead of
     * passing null on.
     */
    private CoverContainer provideCoverContainer() {
        CoverProvider provider = appComponent;
        Context context = ContextProvider.provide(provider);
        return CoverContainerProvider.provideCoverContainer(provider, context);
    }

    private CoverPresenter provideCoverPresenter() {
        CoverProvider provider = appComponent;
        Context context = ContextProvider.provide(provider);
        return CoverPresenterProvider.provideCoverPresenter(provider, context);
    }

    private CoverNavigator provideCoverNavigator() {
        CoverProvider provider = appComponent;
        Context context = ContextProvider.provide(provider);
        return CoverNavigatorProvider.provideCoverNavigator(provider, context);
    }

    /**
     * Shared learning parts are set through LearningFragmentInjector2 first, then the cover parts
     * through CoverLearningFragmentInjector. The setter decides the field: setWordImageSub receives a
     * BeginnerGuideView and setWordSub a WordContainerView.
     */
    private CoverLearningFragment injectFragment(CoverLearningFragment instance) {
        LearningFragmentInjector2.setPresenter(instance, this.provideViewPresenter());
        LearningFragmentInjector2.setActionBar(instance, this.provideMenuController());
        LearningFragmentInjector2.setContainer(instance, this.provideViewHolder());
        LearningFragmentInjector2.setLearnLevelButtons(instance, this.provideLearnLevelButtons());
        LearningFragmentInjector2.setNavigator(instance, this.provideSlideNavigator());
        LearningFragmentInjector2.setWordImageSub(instance, this.provideWordImageSub());
        LearningFragmentInjector2.setWordSub(instance, this.provideWordSub());
        LearningFragmentInjector2.setTalkSub(instance, this.provideTalkSub());
        LearningFragmentInjector2.setPatternSub(instance, this.providePatternSub());
        LearningFragmentInjector2.setItemController(instance, this.provideItemPresenter());
        // Cover-specific fields are set after all shared learning fields.
        CoverLearningFragmentInjector.setCoverPresenter(instance, this.provideCoverPresenter());
        CoverLearningFragmentInjector.setCoverContainer(instance, this.provideCoverContainer());
        CoverLearningFragmentInjector.setCoverNavigator(instance, this.provideCoverNavigator());
        // The same fragment is returned; inject ignores it.
        return instance;
    }

    private LearningItemPresenter provideItemPresenter() {
        CoverProvider provider = appComponent;
        Context context = ContextProvider.provide(provider);
        return LearningItemPresenterProvider.provide(provider, context);
    }

    private LearningFragmentAttacher provideLearnLevelButtons() {
        CoverProvider provider = appComponent;
        Context context = ContextProvider.provide(provider);
        return LearningFragmentAttacherProvider.provide(provider, context);
    }

    private LearningViewPresenter provideViewPresenter() {
        CoverProvider provider = appComponent;
        Context context = ContextProvider.provide(provider);
        return LearningViewPresenterProvider.provide(provider, context);
    }

    /**
     * The navigator is passed to the fragment through setNavigator.
     */
    private SlideNavigator provideSlideNavigator() {
        CoverProvider provider = appComponent;
        Context context = ContextProvider.provide(provider);
        return SlideNavigatorProvider.provide(provider, context);
    }

    private DetailPanelController providePatternSub() {
        CoverProvider provider = appComponent;
        Context context = ContextProvider.provide(provider);
        return DetailPanelControllerProvider.provide(provider, context);
    }

    private ScrollPanelController provideTalkSub() {
        CoverProvider provider = appComponent;
        Context context = ContextProvider.provide(provider);
        return ScrollPanelControllerProvider.provide(provider, context);
    }

    private BeginnerGuideView provideWordImageSub() {
        CoverProvider provider = appComponent;
        Context context = ContextProvider.provide(provider);
        return BeginnerGuideViewProvider.provide(provider, context);
    }

    private WordContainerView provideWordSub() {
        CoverProvider provider = appComponent;
        Context context = ContextProvider.provide(provider);
        return WordContainerViewProvider.provide(provider, context);
    }

    @Override
    public void inject(CoverLearningFragment coverLearningFragment) {
        injectFragment(coverLearningFragment);
    }

    /**
     * Collects the CoverProvider that the component wraps.
     */
    public static final class Builder {
        private CoverProvider component;

        private Builder() {
        }

        public CoverFragmentInjector build() {
            // Building fails if setComponent was never called.
            Preconditions.checkBuilderRequirement(component, CoverProvider.class);

            return new CoverLearningComponentImpl(component);
        }

        public Builder setComponent(CoverProvider provider) {
            // A null provider is rejected when it is set rather than later in build.
            Preconditions.checkNotNull(provider);
            this.component = (CoverProvider) provider;
            return this;
        }


    }
}
