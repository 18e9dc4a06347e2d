package lib.lannovik.learning;

import android.content.Context;

import unnamed.Factory;
import unnamed.Preconditions;

public final class LearningViewPresenterProvider implements Factory {

    public static LearningViewPresenter provide(LearningComponentProvider componentProvider, Context context) {
        // A null from createViewPresenter is rejected here instead of being injected.
        return Preconditions.checkNotNullFromProvides(componentProvider.createViewPresenter(context));
    }

}
