package lib.lannovik.learning;

import android.content.Context;

import dagger.internal.Preconditions;

public final class LearningFragmentAttacherProvider {

    public static LearningFragmentAttacher provide(LearningComponentProvider componentProvider, Context context) {
        // A null from createLearnLevelButtons is rejected here instead of being injected.
        return Preconditions.checkNotNullFromProvides(componentProvider.createLearnLevelButtons(context));
    }

}
