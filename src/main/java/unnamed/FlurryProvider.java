/*
 * Builds a ProviderEvent from the project id, session flag, Play Services status and instant-app
 * info. It emits that event once an API key is set and instant-app info has arrived. Two paths
 * trigger it: each event on the event bus, and the InstantAppTask posted when the instant-app
 * detector reports. That task stores instantAppInfo first and then unregisters the detector
 * listener. apiKey is public, and until it holds a non-empty value neither path emits anything.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.common.GoogleApiAvailability;

public final class FlurryProvider extends BaseProvider<ProviderEvent> {
    public String apiKey;
    public boolean sessionEnabled = false;
    public boolean initialized = false;

    /**
     * The most recent data obtained from {@link InstantAppDetector}, or {@code null}
     * until it has been received.
     */
    InstantAppInfo instantAppInfo;

    /**
     * Registers an {@link InstantAppListener}, which updates the {@link #instantAppInfo}
     * field, and a listener on the event bus which emits a {@link ProviderEvent}.
     */
    public FlurryProvider(

            InstantAppDetector instantAppDetector,

            LifecycleOwner2 eventBus) {
        super("FlurryProvider");


        instantAppListener = new InstantAppListener(this);

        connectivityListener = new LifecycleListener<Event>() {
            @Override
            public void onResult(Event event) {
                // This is the same guard as in InstantAppTask, so bus events that arrive before
                // the instant-app info or the key are dropped, not queued.
                if (!TextUtils.isEmpty(apiKey) && instantAppInfo != null) {
                    emit(new ProviderEvent(
                            AppInfoProvider.getInstance().getProjectId(),
                            sessionEnabled,
                            getPlayServicesAvailability(),
                            instantAppInfo));
                }
            }

        };

        this.instantAppDetector = instantAppDetector;
        // Registered so the detector's report reaches the provider; InstantAppTask removes it once
        // it has handled a report.
        instantAppDetector.addListener(instantAppListener);
        this.eventBus = eventBus;

        this.eventBus.addListener(connectivityListener);
    }

    InstantAppDetector instantAppDetector;
    private LifecycleOwner2 eventBus;

    /**
     * Maps the Google Play Services availability code to a status; codes not listed fall back to
     * UNAVAILABLE.
     */
    static PlayServicesStatus getPlayServicesAvailability() {
        final Context context = AppContext.get();

        try {
            // Result codes as defined in com.google.android.gms.common.ConnectionResult
            switch (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context)) {
                case 0:
                    return PlayServicesStatus.SUCCESS;
                case 1:
                    return PlayServicesStatus.SERVICE_MISSING;
                case 2:
                    return PlayServicesStatus.SERVICE_VERSION_UPDATE_REQUIRED;
                case 3:
                    return PlayServicesStatus.SERVICE_DISABLED;
                case 9:
                    return PlayServicesStatus.SERVICE_INVALID;
                case 18:
                    return PlayServicesStatus.SERVICE_UPDATING;
                default:
                    return PlayServicesStatus.UNAVAILABLE;
            }
        } catch (NoClassDefFoundError | Exception e) {
            Logger2.log(3, "FlurryProvider", "Error retrieving Google Play Services Availability. This probably means google play services is unavailable.");
        }
        return PlayServicesStatus.UNAVAILABLE;
    }

    LifecycleListener<InstantAppInfo> instantAppListener;
    private LifecycleListener<Event> connectivityListener;


    public enum PlayServicesStatus {
        UNAVAILABLE(-2),

        UNKNOWN(-1),
        SUCCESS(0),
        SERVICE_MISSING(1),
        SERVICE_UPDATING(2),
        SERVICE_VERSION_UPDATE_REQUIRED(3),
        SERVICE_DISABLED(4),
        SERVICE_INVALID(5);

        PlayServicesStatus(int code) {

        }
    }
}
