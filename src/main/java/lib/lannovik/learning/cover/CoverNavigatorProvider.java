package lib.lannovik.learning.cover;

import android.content.Context;

import unnamed.Factory;
import unnamed.Preconditions;

public final class CoverNavigatorProvider implements Factory {
    /**
     * checkNotNullFromProvides fails on a null navigator, so callers never receive null.
     */
    public static CoverNavigator provideCoverNavigator(CoverProvider provider, Context context) {
        CoverNavigator returnValue = provider.createNavigator(context);

        Preconditions.checkNotNullFromProvides(returnValue);
        return returnValue;
    }


}
