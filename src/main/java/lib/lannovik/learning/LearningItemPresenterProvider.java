package lib.lannovik.learning;

import android.content.Context;

import unnamed.Factory;
import unnamed.Preconditions;

public final class LearningItemPresenterProvider implements Factory {

    public static LearningItemPresenter provide(LearningComponentProvider componentProvider, Context context) {
        // A null from createItemPresenter is rejected here instead of being injected.
        return Preconditions.checkNotNullFromProvides(componentProvider.createItemPresenter(context));
    }

}
