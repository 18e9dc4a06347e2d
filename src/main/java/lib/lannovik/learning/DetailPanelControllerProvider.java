package lib.lannovik.learning;

import android.content.Context;

import dagger.internal.Preconditions;

public final class DetailPanelControllerProvider {

    public static DetailPanelController provide(LearningComponentProvider componentProvider, Context context) {
        // This controller comes from createPatternController; a null return is rejected.
        return Preconditions.checkNotNullFromProvides(componentProvider.createPatternController(context));
    }

}
