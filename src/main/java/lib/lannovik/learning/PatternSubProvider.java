package lib.lannovik.learning;

import android.content.Context;

import dagger.internal.Preconditions;

public final class PatternSubProvider {

    public static PatternSub provide(LearningComponentProvider componentProvider, Context context) {
        // This controller comes from createPatternSub; a null return is rejected.
        return Preconditions.checkNotNullFromProvides(componentProvider.createPatternSub(context));
    }

}
