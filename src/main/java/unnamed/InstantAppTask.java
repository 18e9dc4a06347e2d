/*
 * Stores a received instant-app result on the provider and emits a ProviderEvent if the provider's
 * API key is already set. It then unregisters the provider's instant-app listener.
 */
package unnamed;

import android.text.TextUtils;

final class InstantAppTask
        extends Task2 {

    private final InstantAppInfo info;
    private final InstantAppListener listener;

    InstantAppTask(InstantAppListener listener, InstantAppInfo info) {
        this.listener = listener;
        this.info = info;
    }

    @Override
    public final void execute()
            throws Exception {
        Logger2.log(3, "FlurryProvider", "isInstantApp: " + info.instantApp);

        // Stored before the check so that a later event-bus event can still emit once the key
        // appears.
        listener.provider.instantAppInfo = info;

        if (!TextUtils.isEmpty(listener.provider.apiKey) && listener.provider.instantAppInfo != null) {
            listener.provider.emit(new ProviderEvent(
                    AppInfoProvider.getInstance().getProjectId(),
                    listener.provider.sessionEnabled,
                    FlurryProvider.getPlayServicesAvailability(),
                    listener.provider.instantAppInfo));
        }

        listener.provider.instantAppDetector.removeListener(listener.provider.instantAppListener);
    }
}
