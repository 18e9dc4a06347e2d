package lib.page.core.ui.slidetounlock;

/**
 * Each callback receives the SlideLayout that raised it, so one listener can serve several.
 */
public interface SlideStateListener {

    void onSlide(SlideLayout layout, float progress);

    void onLockStateChanged(SlideLayout layout, boolean isLocked);

    void onUnlocked(SlideLayout layout);
}
