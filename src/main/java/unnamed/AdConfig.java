/*
 * Every call reads AdManager's current config, so answers change as soon as init() replaces it.
 * getAdUnitId, getPlacementId and getZoneId all return the same ad_keys entry, because each
 * provider has one key.
 */
package unnamed;

/**
 * Per-provider answers from the ad configuration AdManager loaded: a provider is enabled when it is
 * in the rotation order, and its unit/placement/zone id is its entry in "ad_keys" (null when
 * none, so the provider falls back to its bundled resource id).
 */
public class AdConfig {

    public static boolean isEnabled(String key) {
        return AdManager.getInstance().getConfig().getOrder().contains(key);
    }

    public static String getUnitId(String key) {
        return AdManager.getInstance().getConfig().getKeys().get(key);
    }

    public static String getAdUnitId(String key) {
        return getUnitId(key);
    }

    public static String getPlacementId(String key) {
        return getUnitId(key);
    }

    public static String getZoneId(String key) {
        return getUnitId(key);
    }
}
