package lib.lannovik.learning;

import android.content.Context;

import unnamed.Factory;
import unnamed.Preconditions;

public final class ContextProvider implements Factory {

    public static Context provide(LearningComponentProvider componentProvider) {
        // The component's app context; a null result is rejected here.
        return Preconditions.checkNotNullFromProvides(componentProvider.getAppContext());
    }

}
