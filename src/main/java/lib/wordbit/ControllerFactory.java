/*
 * Creates a new MainController on each call. The private constructor keeps this a static-only
 * holder.
 */
package lib.wordbit;

import android.content.Context;

/**
 * Hands out the main screen's controller, a new one per call.
 */
public final class ControllerFactory {
    private ControllerFactory() {
    }

    public static MainController getInstance_(Context context) {
        return new MainController();
    }
}
