package lib.lannovik.learning;

import android.content.Context;

import dagger.internal.Preconditions;

public final class ScrollPanelControllerProvider {

    public static ScrollPanelController provide(LearningComponentProvider componentProvider, Context context) {
        // This controller comes from createTalkSub; a null return is rejected.
        return Preconditions.checkNotNullFromProvides(componentProvider.createTalkSub(context));
    }

}
