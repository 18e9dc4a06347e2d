package lib.lannovik.learning;

import android.content.Context;

import dagger.internal.Preconditions;

public final class WordContainerViewProvider {

    public static WordContainerView provide(LearningComponentProvider componentProvider, Context context) {
        // A null from createWordSub is rejected here instead of being injected.
        return Preconditions.checkNotNullFromProvides(componentProvider.createWordSub(context));
    }

}
