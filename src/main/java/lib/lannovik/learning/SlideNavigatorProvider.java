package lib.lannovik.learning;

import android.content.Context;

import unnamed.Factory;
import unnamed.Preconditions;

public final class SlideNavigatorProvider implements Factory {

    public static SlideNavigator provide(LearningComponentProvider componentProvider, Context context) {
        // The navigator comes from createTalkController; a null return is rejected.
        return Preconditions.checkNotNullFromProvides(componentProvider.createTalkController(context));
    }

}
