package lib.lannovik.learning;

import android.content.Context;

import dagger.internal.Preconditions;

public final class DetailPanelControllerProvider {

    public static DetailPanelController provide(LearningComponentProvider componentProvider, Context context) {
        // This controller comes from createPatternSub; a null return is rejected.
        return Preconditions.checkNotNullFromProvides(componentProvider.createPatternSub(context));
    }

}
