/*
 * Creates CoverPresenter instances through a static factory that stores the context; the injection
 * step called by the private constructor does nothing here.
 */
package lib.lannovik.learning.cover;

import android.content.Context;

public final class CoverPresenterImpl extends CoverPresenter {
    private Context context;

    private CoverPresenterImpl(Context context) {
        this.context = context;

        initInjection();

    }


    public static CoverPresenterImpl create(Context context) {
        return new CoverPresenterImpl(context);
    }


    private void initInjection() {
    }
}
