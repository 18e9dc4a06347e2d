// Stand-in for a part of the Velsavia mobile ads SDK (not served) that the vendored VideoAdView
// reaches under package unnamed. Prepares a VAST video from the ad's markup:
// answers on the main thread with a placeholder configuration unless cancelled.
package unnamed;

import android.os.Handler;
import android.os.Looper;

public class VastManager {

    public interface Listener {
        void onVastVideoConfigurationPrepared(VastVideoConfiguration configuration);
    }

    private boolean cancelled;

    public void prepareVastVideoConfiguration(String vastXml, Listener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!cancelled) {
                listener.onVastVideoConfigurationPrepared(new VastVideoConfiguration());
            }
        });
    }

    public void cancel() {
        cancelled = true;
    }
}
