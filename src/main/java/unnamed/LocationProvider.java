/*
 * Publishes LocationSnapshot values built from the device's last known location, refreshing
 * whenever the lifecycle reports foreground. When disabled, in the background or without
 * permission, no new fix is read, and the previous lastLocation is sent again with the current
 * flags.
 */
package unnamed;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

public final class LocationProvider extends BaseProvider<LocationSnapshot> {
    private boolean inForeground = false;
    private Location lastLocation;
    public boolean enabled = true;
    private boolean hasPermission = false;

    private LifecycleOwner2 lifecycle;
    protected LifecycleListener<Event> lifecycleListener = new
            LifecycleListener<Event>() {
                @Override
                public final void onEvent(Event event) {
                    // Every event other than FOREGROUND counts as background, which stops further
                    // queries.
                    inForeground = event.state == LifecycleState.FOREGROUND;
                    if (inForeground) {
                        publishLocation();
                    }
                }
            };


    public LocationProvider(LifecycleOwner2 lifecycle) {
        super("LocationProvider");
        this.lifecycle = lifecycle;

        lifecycle.addObserver(lifecycleListener);
    }

    @SuppressLint("MissingPermission")
    private Location queryLocation() {
        // Returns early without touching hasPermission, so the flag keeps its last value.
        if (!enabled || !inForeground) {
            return null;
        }

        if (!PermissionUtil.check(Manifest.permission.ACCESS_FINE_LOCATION)
                && !PermissionUtil.check(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            hasPermission = false;
            return null;
        }

        // Fine permission selects the passive provider, while coarse-only permission selects the
        // network provider.
        String provider = PermissionUtil.check(Manifest.permission.ACCESS_FINE_LOCATION) ?
                LocationManager.PASSIVE_PROVIDER : LocationManager.NETWORK_PROVIDER;
        hasPermission = true;

        LocationManager locationManager = (LocationManager) AppContext.get().getSystemService(Context.LOCATION_SERVICE);
        return locationManager != null ? locationManager.getLastKnownLocation(provider) : null;
    }


    /**
     * Emits on every call, even when no new location was found, so the snapshot may carry an older
     * fix.
     */
    public final void publishLocation() {
        Location location = queryLocation();
        if (location != null) {
            lastLocation = location;
        }

        emit(new LocationSnapshot(enabled, hasPermission, lastLocation));
    }

}
