package lib.lannovik.learning;

import android.content.Context;

import dagger.internal.Preconditions;

public final class LearningViewHolderProvider {

    public static LearningViewHolder provide(LearningComponentProvider componentProvider, Context context) {
        // A null from createViewHolder is rejected here instead of being injected.
        return Preconditions.checkNotNullFromProvides(componentProvider.createViewHolder(context));
    }

}
