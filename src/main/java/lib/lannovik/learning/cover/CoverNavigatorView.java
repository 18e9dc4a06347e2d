package lib.lannovik.learning.cover;

import android.content.Context;

import lib.lannovik.R;

import unnamed.BackgroundExecutor;
import unnamed.HasViews;
import unnamed.OnViewChangedListener;
import unnamed.OnViewChangedNotifier;
import unnamed.UiThreadExecutor;

/**
 * Same threading split as CoverContainerView: the bubble text is set on the UI thread, and the
 * count is refreshed on the background executor.
 */
public final class CoverNavigatorView extends CoverNavigator implements OnViewChangedListener {
    private Context context;

    private CoverNavigatorView(Context context) {
        this.context = context;

        initInjection();

    }

    public static CoverNavigatorView create(Context context) {
        return new CoverNavigatorView(context);
    }


    /**
     * Registering here means the view fields are filled only when the notifier fires.
     */
    private void initInjection() {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }


    @Override
    protected void setBubbleCount(final String count) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CoverNavigatorView.super.setBubbleCount(count);
            }
        }, 0);
    }

    @Override
    public void refreshBubbleCount() {
        // Runs off the UI thread. Any text change must go through setBubbleCount, which posts to
        // the UI thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    CoverNavigatorView.super.refreshBubbleCount();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // All four ids are looked up without null checks; missing ids leave the fields null.
        navigatorBar = finder.internalFindViewById(R.id.learning_navigator);
        todayCountBubble = finder.internalFindViewById(R.id.bubble_today_count);
        todayCountText = finder.internalFindViewById(R.id.text_bubble_today_count);
        navigatorContainer = finder.internalFindViewById(R.id.cover_navigator);

    }

}
