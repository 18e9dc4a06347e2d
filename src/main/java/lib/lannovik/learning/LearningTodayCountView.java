package lib.lannovik.learning;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import lib.lannovik.R;

import unnamed.BackgroundExecutor;
import unnamed.MainThreadExecutor;
import unnamed.ViewChangedListener;
import unnamed.ViewFinder;
import unnamed.Injector;

/**
 * Moves SlideNavigator's bubble-count calls onto the right thread and binds its view fields. Build
 * it through create.
 */
public final class LearningTodayCountView extends SlideNavigator implements ViewChangedListener {

    private Context context;

    private LearningTodayCountView(Context context) {
        this.context = context;
        initInjection();
    }

    public static LearningTodayCountView create(Context context) {
        return new LearningTodayCountView(context);
    }

    private void initInjection() {
        Injector.registerOnViewChangedListener(this);
    }

    @Override
    protected void setBubbleCount(final String text) {
        // Posted to the main thread with zero delay, so any thread may call this and the text is
        // set there.
        MainThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                LearningTodayCountView.super.setBubbleCount(text);
            }
        }, 0L);
    }

    @Override
    public void refreshBubbleCount() {
        // The superclass refresh runs as a background task. A throwable is passed to the default
        // uncaught-exception handler, so the executor does not swallow it.
        BackgroundExecutor.execute(new BackgroundExecutor.BackgroundTask("", 0L, "") {
            @Override
            public void execute() {
                try {
                    LearningTodayCountView.super.refreshBubbleCount();
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    @Override
    public void onViewChanged(ViewFinder finder) {
        learningNavigator = (LinearLayout) finder.internalFindViewById(R.id.learning_navigator);
        bubbleTodayCount = (LinearLayout) finder.internalFindViewById(R.id.bubble_today_count);
        textBubbleTodayCount = (TextView) finder.internalFindViewById(R.id.text_bubble_today_count);

    }

}
