// Stand-in for a part of the Velsavia mobile ads SDK (not served) that the vendored VideoAdView
// reaches under package unnamed.
package unnamed;

import android.content.Context;

public class VastManagerFactory {
    public static VastManager create(Context context) {
        return new VastManager();
    }
}
