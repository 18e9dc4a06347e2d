/*
 * Fills the quiz fragment's four parts from a QuizProvider that the component holds. The Builder
 * requires a provider before build. Each acceptFragment call asks the provider again for every
 * part and replaces whatever the fragment held.
 */
package lib.lannovik.quiz;

import dagger.internal.Preconditions;

/**
 * The quiz fragment's component: every @Inject field of QuizFragment is filled from QuizProvider,
 * in declaration order, each time acceptFragment runs.
 */
public final class DaggerQuizComponent implements FragmentConsumer {
    private final QuizProvider quizProvider;

    private DaggerQuizComponent(QuizProvider quizProvider) {
        this.quizProvider = quizProvider;
    }

    public static Builder builder() {
        return new Builder();
    }

    private QuizFragment injectQuizFragment(QuizFragment instance) {
        // getAppContext is called once for each part; the four calls do not share one result.
        instance.setMItemController$LibLannoVik_productRelease(quizProvider.createItemController(quizProvider.getAppContext()));
        instance.setMResultBlock3$LibLannoVik_productRelease(quizProvider.createResultBlock(quizProvider.getAppContext()));
        instance.setMQuizBlock$LibLannoVik_productRelease(quizProvider.createQuizBlock(quizProvider.getAppContext()));
        instance.setMPresenter(quizProvider.createPresenter(quizProvider.getAppContext()));
        return instance;
    }

    @Override
    public void acceptFragment(QuizFragment fragment) {
        injectQuizFragment(fragment);
    }

    public static final class Builder {
        private QuizProvider quizProvider;

        private Builder() {
        }

        public Builder quizProvider(QuizProvider quizProvider) {
            // A null provider is rejected at once with a NullPointerException.
            this.quizProvider = Preconditions.checkNotNull(quizProvider);
            return this;
        }

        public FragmentConsumer build() {
            // Throws IllegalStateException when quizProvider was never called on this builder.
            Preconditions.checkBuilderRequirement(quizProvider, QuizProvider.class);
            return new DaggerQuizComponent(quizProvider);
        }
    }
}
