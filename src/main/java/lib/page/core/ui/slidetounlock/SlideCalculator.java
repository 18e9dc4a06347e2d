/*
 * Slide math for a SlideLayout: whether it can slide, the offset at a point, and the target point
 * for a direction.
 */
package lib.page.core.ui.slidetounlock;

import android.graphics.Point;

public interface SlideCalculator {
    boolean canSlide(SlideLayout slideView);
    float computeOffset(SlideLayout slideView, int x, int y);
    Point computeTarget(SlideLayout slideView, float boundPadding, int directionX, int directionY);
}
