// Stand-in for a part of the Velsavia mobile ads SDK (not served) that the vendored VideoAdView
// reaches under package unnamed. SDK start-up; nothing to start here.
package unnamed;

import android.content.Context;

public class Initializer {
    public static void initialize(Context context) {
    }
}
