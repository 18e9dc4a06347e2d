package lib.lannovik.learning;

import android.content.Context;

import unnamed.Factory;
import unnamed.Preconditions;

public final class ScrollPanelControllerProvider implements Factory {

    public static ScrollPanelController provide(LearningComponentProvider componentProvider, Context context) {
        // This controller comes from createBeginnerGuideController; a null return is rejected.
        return Preconditions.checkNotNullFromProvides(componentProvider.createBeginnerGuideController(context));
    }

}
