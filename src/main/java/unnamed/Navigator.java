/*
 * Logs the given name as a Firebase Analytics event with an empty parameter bundle; the context is
 * used only to get the analytics instance.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Sends how the main screen was reached ("main_from_icon", ...) to analytics.
 */
public final class Navigator {
    private Navigator() {
    }

    public static void trackEvent(Context context, String event) {
        FirebaseAnalytics.getInstance(context).logEvent(event, new Bundle());
    }
}
