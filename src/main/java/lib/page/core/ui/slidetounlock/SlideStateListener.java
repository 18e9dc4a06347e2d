/*
 * Callbacks from a SlideLayout for thumb press, slide progress, and release, the release saying
 * whether the end was reached.
 */
package lib.page.core.ui.slidetounlock;

public interface SlideStateListener {

    void onSlide(SlideLayout layout, float progress);

    void onThumbReleased(SlideLayout layout, boolean reachedEnd);

    void onThumbPressed(SlideLayout layout);
}
