package lib.lannovik.learning;

import android.content.Context;

import dagger.internal.Preconditions;

public final class BeginnerGuideViewProvider {

    public static BeginnerGuideView provide(LearningComponentProvider componentProvider, Context context) {
        // A null from createWordImageSub is rejected here instead of being injected.
        return Preconditions.checkNotNullFromProvides(componentProvider.createWordImageSub(context));
    }

}
