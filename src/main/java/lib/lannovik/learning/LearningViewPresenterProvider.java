/*
 * Creates the view presenter through the component's createViewPresenter, throwing
 * NullPointerException if that factory returns null instead of injecting it.
 */
package lib.lannovik.learning;

import android.content.Context;

import dagger.internal.Preconditions;

public final class LearningViewPresenterProvider {

    public static LearningViewPresenter provide(LearningComponentProvider componentProvider, Context context) {
        return Preconditions.checkNotNullFromProvides(componentProvider.createViewPresenter(context));
    }

}
