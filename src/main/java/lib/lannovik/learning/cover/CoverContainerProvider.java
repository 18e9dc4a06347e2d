package lib.lannovik.learning.cover;

import android.content.Context;

import unnamed.Factory;
import unnamed.Preconditions;

public final class CoverContainerProvider implements Factory {
    /**
     * checkNotNullFromProvides fails on a null container, so callers never receive null.
     */
    public static CoverContainer provideCoverContainer(CoverProvider provider, Context context) {
        CoverContainer returnValue = provider.createContainer(context);

        Preconditions.checkNotNullFromProvides(returnValue);
        return returnValue;
    }


}
