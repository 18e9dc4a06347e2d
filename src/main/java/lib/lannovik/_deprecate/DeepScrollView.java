package lib.lannovik._deprecate;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ScrollView;

@Deprecated
public class DeepScrollView extends ScrollView {

    public DeepScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Adds the child's position to the offset, walking up the parents until this view is reached.
     *
     * @param child the View whose position is added
     */
    private void accumulateOffset(ViewParent parent , View child, Point offset) {
        // Adds the child's position within its parent at each step. The walk stops only on
        // reaching this view, so the child must be inside it.
        ViewGroup vp = (ViewGroup) parent;
        offset.x += child.getLeft()  ;
        offset.y +=  child.getTop();

        if (vp == this) {
            return;
        }
        accumulateOffset(vp.getParent(),vp,offset);
    }

    /**
     * Scrolls only vertically, so the horizontal delta is always zero. The child may be nested at
     * any depth inside this view.
     */
    public void scrollToView(View child) {


        Point offset = new Point(0,0);
        accumulateOffset(child.getParent(),child,offset);

        int x = offset.x;
        int y = offset.y;
        // The rectangle is in this view's content coordinates, which
        // computeScrollDeltaToGetChildRectOnScreen expects.
        Rect rect = new Rect( x, y,  x+ child.getWidth() , y + child.getHeight());
        int delta = computeScrollDeltaToGetChildRectOnScreen(rect);
        smoothScrollBy(0, delta);
    }

}
