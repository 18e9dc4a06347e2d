package lib.lannovik.learning;

import android.content.Context;

import unnamed.Factory;
import unnamed.Preconditions;

public final class DetailPanelControllerProvider implements Factory {

    public static DetailPanelController provide(LearningComponentProvider componentProvider, Context context) {
        // This controller comes from createPatternController; a null return is rejected.
        return Preconditions.checkNotNullFromProvides(componentProvider.createPatternController(context));
    }

}
