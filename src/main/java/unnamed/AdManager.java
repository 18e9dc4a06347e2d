/*
 * Keeps one shared rotation over the configured providers. start marks the first provider of the
 * current round and current marks the one to show; both are indexes into config's order list.
 * init() replaces config and sets start to -1 and current to 0, so currentAd() names the first
 * provider until refresh() or reset() moves it.
 */
package unnamed;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;

import java.util.List;

/**
 * Which ad network shows next. init() reads the providers and the fail limit from the remote
 * config "ad_configure" (AdConfig2). refresh() starts a new round at the provider after the
 * previous round's first one, so each refresh shows another network; reset() moves on to the
 * following provider after a failure. With no providers configured the current ad is "off".
 */
public class AdManager {
    private static AdManager instance;

    private AdConfig2 config = new AdConfig2();
    private int start = -1;
    private int current = 0;

    public static synchronized AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public void init(String appKey) {
        try {
            AdConfig2 parsed = new Gson().fromJson(
                    FirebaseRemoteConfig.getInstance().getString("ad_configure"), AdConfig2.class);
            if (parsed != null) {
                config = parsed;
            }
        } catch (Exception e) {
            // An unreadable value keeps the previous config, so the rotation goes on with whatever
            // was loaded before.
            Logger3.log("AdManager", "ad_configure unreadable for " + appKey + ": " + e);
        }
        start = -1;
        current = 0;
    }

    public AdConfig2 getConfig() {
        return config;
    }

    public void refresh() {
        List<String> order = config.getOrder();
        if (order.isEmpty()) return;
        // Example with three providers: start goes -1, 0, 1, 2, 0 over successive refreshes, and
        // current jumps to it each time.
        start = (start + 1) % order.size();
        current = start;
    }

    public void reset() {
        List<String> order = config.getOrder();
        if (order.isEmpty()) return;
        // Wraps at the end: with three providers and current at 2, a failure moves current to 0.
        current = (current + 1) % order.size();
    }

    public String currentAd() {
        List<String> order = config.getOrder();
        if (order.isEmpty()) return "off";
        return order.get(current);
    }

    public int getFailLimit() {
        return config.getFailLimit();
    }
}
