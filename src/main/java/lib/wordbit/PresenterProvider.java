package lib.wordbit;

import android.content.Context;

import unnamed.cv;
import unnamed.nw;

public final class PresenterProvider implements nw {
    /**
     * The context argument is passed through to the factory unchanged.
     */
    public static MainController providePresenter(FragmentFactory fragmentFactory, Context context) {
        MainController presenter = fragmentFactory.getMainController(context);
        cv.e(presenter);
        return presenter;
    }
}
