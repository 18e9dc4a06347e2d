/*
 * Gets a CoverPresenter for the given context from CoverProvider, failing through Dagger's null
 * check instead of returning null.
 */
package lib.lannovik.learning.cover;

import android.content.Context;


import dagger.internal.Preconditions;

public final class CoverPresenterProvider {
    public static CoverPresenter provideCoverPresenter(CoverProvider provider, Context context) {
        CoverPresenter returnValue = provider.createPresenter(context);

        Preconditions.checkNotNullFromProvides(returnValue);
        return returnValue;
    }


}
