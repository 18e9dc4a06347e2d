/*
 * Creates the item presenter through the component's createItemPresenter, throwing
 * NullPointerException if that factory returns null instead of injecting it.
 */
package lib.lannovik.learning;

import android.content.Context;

import dagger.internal.Preconditions;

public final class LearningItemPresenterProvider {

    public static LearningItemPresenter provide(LearningComponentProvider componentProvider, Context context) {
        return Preconditions.checkNotNullFromProvides(componentProvider.createItemPresenter(context));
    }

}
