/*
 * Binds the learning navigator and its today-count bubble to fields inherited from SlideNavigator
 * and splits the bubble work across threads. refreshBubbleCount queues the superclass refresh on a
 * background executor. setBubbleCount posts the superclass text update to the main thread, so any
 * setBubbleCount call made during a background refresh reaches the override and is applied on the
 * main thread. onViewChanged only binds the three views and attaches no listeners.
 */
package lib.lannovik.learning;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import lib.lannovik.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LearningTodayCountView extends SlideNavigator implements OnViewChangedListener {

    private Context context;

    private LearningTodayCountView(Context context) {
        this.context = context;
        initInjection();
    }

    public static LearningTodayCountView create(Context context) {
        return new LearningTodayCountView(context);
    }

    private void initInjection() {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    protected void setBubbleCount(final String text) {
        // text is captured when the call is made; the superclass sets it later on the main thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                LearningTodayCountView.super.setBubbleCount(text);
            }
        }, 0L);
    }

    @Override
    public void refreshBubbleCount() {
        // Returns at once, and the count is computed off the main thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    LearningTodayCountView.super.refreshBubbleCount();
                } catch (Throwable throwable) {
                    // A Throwable from the refresh is passed to the default uncaught-exception
                    // handler rather than lost with the task.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    @Override
    public void onViewChanged(HasViews finder) {
        learningNavigator = (LinearLayout) finder.internalFindViewById(R.id.learning_navigator);
        bubbleTodayCount = (LinearLayout) finder.internalFindViewById(R.id.bubble_today_count);
        textBubbleTodayCount = (TextView) finder.internalFindViewById(R.id.text_bubble_today_count);

    }

}
