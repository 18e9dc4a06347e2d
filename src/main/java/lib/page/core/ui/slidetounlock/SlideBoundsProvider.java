package lib.page.core.ui.slidetounlock;

import android.graphics.Point;
import android.view.View;

/**
 * updatePosition writes its result into the caller's Point instead of returning one.
 */
public interface SlideBoundsProvider {

    int getMinPosition(SlideView slideView, View target);

    int getMaxPosition(SlideView slideView, View target);

    void updatePosition(SlideView slideView, View target, float deltaX, Point outNewPosition);

    void cancel();
}
