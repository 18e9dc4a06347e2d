package lib.lannovik.learning;

import android.content.Context;

import unnamed.Factory;
import unnamed.Preconditions;

public final class LearningFragmentAttacherProvider implements Factory {

    public static LearningFragmentAttacher provide(LearningComponentProvider componentProvider, Context context) {
        // A null from createFragmentAttacher is rejected here instead of being injected.
        return Preconditions.checkNotNullFromProvides(componentProvider.createFragmentAttacher(context));
    }

}
