package lib.lannovik.learning;

import android.content.Context;

import unnamed.Factory;
import unnamed.Preconditions;

public final class LearningViewHolderProvider implements Factory {

    public static LearningViewHolder provide(LearningComponentProvider componentProvider, Context context) {
        // A null from createSubController is rejected here instead of being injected.
        return Preconditions.checkNotNullFromProvides(componentProvider.createSubController(context));
    }

}
