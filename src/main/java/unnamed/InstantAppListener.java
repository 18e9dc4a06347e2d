/*
 * Forwards each instant-app result to its FlurryProvider by posting an InstantAppTask, so the work
 * runs through the provider's post and not in the detector's callback.
 */
package unnamed;

final class InstantAppListener
        implements LifecycleListener<InstantAppInfo> {

    final FlurryProvider provider;

    InstantAppListener(FlurryProvider provider) {
        this.provider = provider;
    }

    @Override
    public final void onResult(InstantAppInfo instantAppInfo) {
        this.provider.post(new InstantAppTask(this, instantAppInfo));
    }
}
