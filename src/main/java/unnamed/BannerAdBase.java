/*
 * The provider name is whatever the subclass returns as its zone key, so a subclass only
 * implements getZoneKey; bindActivity exposes AdBanner's setActivity under a public name.
 */
package unnamed;

import android.app.Activity;

/**
 * AdBanner for the native-ad providers, which are keyed by their zone: the zone key is the
 * provider name.
 */
public abstract class BannerAdBase extends AdBanner {

    public abstract String getZoneKey();

    @Override
    public String getProviderName() {
        return getZoneKey();
    }

    public void bindActivity(Activity activity) {
        setActivity(activity);
    }
}
