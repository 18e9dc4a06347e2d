/*
 * A frame whose first child is dragged sideways along the frame's width. A down press on the thumb
 * is taken from the children and starts a drag. Each move clamps the offset between the start and
 * the track's end and sets the thumb's translation. Up or cancel ends the drag and reports whether
 * the end was reached. ratio carries the last share from the moves to the release, and reset
 * clears it.
 */
package lib.page.core.ui.slidetounlock;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Slide-to-unlock track: its first child is the thumb, dragged from the start to the end. Pressing
 * the thumb reports onThumbPressed, dragging reports onSlide with the share of the track covered, and
 * releasing reports onThumbReleased (true when dragged to the very end).
 */
public class SlideLayout extends FrameLayout {

    private SlideStateListener listener;
    private float downX;
    /**
     * The last share reported, between 0 and 1, kept so the release can test for the end.
     */
    private float ratio;
    /**
     * True only between a down on the thumb and the next up or cancel.
     */
    private boolean dragging;

    public SlideLayout(Context context) {
        super(context);
    }

    public SlideLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlideLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setSlideStateListener(SlideStateListener listener) {
        this.listener = listener;
    }

    /** Puts the thumb back at the start. */
    public void reset() {
        ratio = 0f;
        if (getChildCount() > 0) {
            getChildAt(0).setTranslationX(0f);
        }
    }

    private View thumb() {
        return getChildAt(0);
    }

    /**
     * The free distance for the thumb: width minus both paddings minus the thumb's width. For
     * example, 400 wide with 20 padding on each side and an 80 thumb gives 280.
     */
    private int track() {
        return getWidth() - getPaddingLeft() - getPaddingRight() - thumb().getWidth();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Only a down on the thumb is intercepted; every other touch still reaches the children.
        return getChildCount() > 0 && ev.getActionMasked() == MotionEvent.ACTION_DOWN && onThumb(ev.getX());
    }

    private boolean onThumb(float x) {
        View thumb = thumb();
        // The thumb's laid-out left plus its current translation, so the hit test follows the
        // dragged thumb.
        float left = thumb.getLeft() + thumb.getTranslationX();
        return x >= left && x <= left + thumb.getWidth();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Returning false on a down means the rest of that gesture is not delivered here.
                if (getChildCount() == 0 || !onThumb(ev.getX())) {
                    return false;
                }
                dragging = true;
                downX = ev.getX();
                if (listener != null) {
                    listener.onThumbPressed(this);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    int track = track();
                    // The offset is the finger's travel from downX, clamped to 0..track. For
                    // example, with a track of 280, a move of 300 gives 280 and a ratio of 1.
                    float dx = Math.max(0f, Math.min(ev.getX() - downX, track));
                    thumb().setTranslationX(dx);
                    // A track of zero or less gives a ratio of 0, so no division by zero occurs.
                    ratio = track > 0 ? dx / track : 0f;
                    if (listener != null) {
                        listener.onSlide(this, ratio);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (listener != null) {
                        // The ratio reaches 1 only when the offset equals the full track.
                        listener.onThumbReleased(this, ratio >= 1f);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
