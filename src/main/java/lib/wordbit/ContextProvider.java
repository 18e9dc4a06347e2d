/*
 * Supplies the application context from a FragmentFactory and fails through Dagger's
 * checkNotNullFromProvides if the factory returns null.
 */
package lib.wordbit;

import android.content.Context;

import dagger.internal.Preconditions;

public final class ContextProvider {
    public static Context provideContext(FragmentFactory fragmentFactory) {
        Context context = fragmentFactory.getAppContext();
        Preconditions.checkNotNullFromProvides(context);
        return context;
    }
}
