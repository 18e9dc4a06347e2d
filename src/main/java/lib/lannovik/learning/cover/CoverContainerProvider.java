/*
 * Gets a CoverContainer for the given context from CoverProvider, failing through Dagger's null
 * check instead of returning null.
 */
package lib.lannovik.learning.cover;

import android.content.Context;


import dagger.internal.Preconditions;

public final class CoverContainerProvider {
    public static CoverContainer provideCoverContainer(CoverProvider provider, Context context) {
        CoverContainer returnValue = provider.createContainer(context);

        Preconditions.checkNotNullFromProvides(returnValue);
        return returnValue;
    }


}
