/*
 * Supplies the component's application context, throwing NullPointerException rather than
 * returning null when getAppContext gives none.
 */
package lib.lannovik.learning;

import android.content.Context;

import dagger.internal.Preconditions;

public final class ContextProvider {

    public static Context provide(LearningComponentProvider componentProvider) {
        return Preconditions.checkNotNullFromProvides(componentProvider.getAppContext());
    }

}
