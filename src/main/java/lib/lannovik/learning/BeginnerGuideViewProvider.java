package lib.lannovik.learning;

import android.content.Context;

import unnamed.Factory;
import unnamed.Preconditions;

public final class BeginnerGuideViewProvider implements Factory {

    public static BeginnerGuideView provide(LearningComponentProvider componentProvider, Context context) {
        // A null from createBeginnerGuideView is rejected here instead of being injected.
        return Preconditions.checkNotNullFromProvides(componentProvider.createBeginnerGuideView(context));
    }

}
