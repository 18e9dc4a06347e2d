/*
 * Limits a target view's slide within a SlideLayout: minimum and maximum positions, moves by
 * deltaX written into an out Point, and cancel.
 */
package lib.page.core.ui.slidetounlock;

import android.graphics.Point;
import android.view.View;

public interface SlideBoundsProvider {

    int getMinPosition(SlideLayout slideView, View target);

    int getMaxPosition(SlideLayout slideView, View target);

    void updatePosition(SlideLayout slideView, View target, float deltaX, Point outNewPosition);

    void cancel();
}
