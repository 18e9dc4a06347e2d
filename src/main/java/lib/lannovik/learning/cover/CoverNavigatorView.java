/*
 * CoverNavigator subclass that runs the bubble count refresh on a background thread and applies
 * count text on the UI thread. The constructor registers the instance for view-change
 * notification. onViewChanged then fills the navigator layout and the bubble view fields by id,
 * and it sets no listeners.
 */
package lib.lannovik.learning.cover;

import android.content.Context;

import lib.lannovik.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.UiThreadExecutor;

public final class CoverNavigatorView extends CoverNavigator implements OnViewChangedListener {
    private Context context;

    private CoverNavigatorView(Context context) {
        this.context = context;

        initInjection();

    }

    public static CoverNavigatorView create(Context context) {
        return new CoverNavigatorView(context);
    }


    private void initInjection() {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }


    @Override
    protected void setBubbleCount(final String count) {
        // Posting keeps the view update on the main thread, including when it is called from the
        // background refresh.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CoverNavigatorView.super.setBubbleCount(count);
            }
        }, 0);
    }

    @Override
    public void refreshBubbleCount() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    // The qualified super call runs the base refresh; the task itself is what
                    // moves it off the calling thread.
                    CoverNavigatorView.super.refreshBubbleCount();
                } catch (Throwable e) {
                    // A Throwable from the refresh goes to the default handler rather than being
                    // dropped on the worker thread.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onViewChanged(HasViews finder) {
        learningNavigator = finder.internalFindViewById(R.id.learning_navigator);
        // These fields are filled only here, so they are unset until the views are found.
        bubbleTodayCount = finder.internalFindViewById(R.id.bubble_today_count);
        textBubbleTodayCount = finder.internalFindViewById(R.id.text_bubble_today_count);
        navigatorLayout = finder.internalFindViewById(R.id.cover_navigator);

    }

}
