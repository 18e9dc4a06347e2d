/*
 * Gets a CoverNavigator for the given context from CoverProvider, failing through Dagger's null
 * check instead of returning null.
 */
package lib.lannovik.learning.cover;

import android.content.Context;


import dagger.internal.Preconditions;

public final class CoverNavigatorProvider {
    public static CoverNavigator provideCoverNavigator(CoverProvider provider, Context context) {
        CoverNavigator returnValue = provider.createNavigator(context);

        Preconditions.checkNotNullFromProvides(returnValue);
        return returnValue;
    }


}
