/*
 * Gets the MainController from the FragmentFactory for the given context and fails through
 * checkNotNullFromProvides if the factory returns null.
 */
package lib.wordbit;

import android.content.Context;

import dagger.internal.Preconditions;

public final class PresenterProvider {
    public static MainController providePresenter(FragmentFactory fragmentFactory, Context context) {
        MainController presenter = fragmentFactory.getMainController(context);
        Preconditions.checkNotNullFromProvides(presenter);
        return presenter;
    }
}
