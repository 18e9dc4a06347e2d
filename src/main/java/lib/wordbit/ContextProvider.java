package lib.wordbit;

import android.content.Context;

import unnamed.cv;
import unnamed.nw;

public final class ContextProvider implements nw {
    /**
     * Nothing is cached here; each call asks the factory afresh.
     */
    public static Context provideContext(FragmentFactory fragmentFactory) {
        Context context = fragmentFactory.getAppContext2();
        cv.e(context);
        return context;
    }
}
