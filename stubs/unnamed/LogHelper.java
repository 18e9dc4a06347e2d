// Stand-in for a part of the Velsavia mobile ads SDK (not served) that the vendored VideoAdView
// reaches under package unnamed.
package unnamed;

import android.util.Log;

public class LogHelper {
    public static void log(String message) {
        Log.d("VideoAd", message);
    }
}
