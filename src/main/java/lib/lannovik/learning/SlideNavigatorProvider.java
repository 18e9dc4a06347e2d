package lib.lannovik.learning;

import android.content.Context;

import dagger.internal.Preconditions;

public final class SlideNavigatorProvider {

    public static SlideNavigator provide(LearningComponentProvider componentProvider, Context context) {
        // The navigator comes from createSlideNavigator; a null return is rejected.
        return Preconditions.checkNotNullFromProvides(componentProvider.createSlideNavigator(context));
    }

}
