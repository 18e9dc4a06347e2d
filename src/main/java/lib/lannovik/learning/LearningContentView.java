/*
 * Binds the main learning screen's containers and buttons to fields inherited from
 * LearningViewHolder and moves inherited operations onto the right thread. Three overrides
 * (updateFavoriteState, toggleBookmark, showReviewIfNeeded) queue the superclass method on the
 * AndroidAnnotations background executor. Four others (showReviewDialog, setFavoriteVisible,
 * onBookmarkChanged, setFavoriteSelected) post the superclass method to the main thread. Because
 * Java dispatches to these overrides, superclass code that calls one of the four UI methods from a
 * background task still lands on the main thread. onViewChanged looks up the views, wires four
 * click listeners and then calls refresh.
 */
package lib.lannovik.learning;

import android.content.Context;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import lib.lannovik.R;
import lib.lannovik.data.CategoryItem2;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LearningContentView extends LearningViewHolder implements OnViewChangedListener {

    private Context context;

    private LearningContentView(Context context) {
        this.context = context;
        initInjection();
    }

    public static LearningContentView create(Context context) {
        return new LearningContentView(context);
    }

    private void initInjection() {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void updateFavoriteState(final CategoryItem2 categoryItem) {
        // Returns immediately, and the superclass update runs later on a background thread with
        // the captured category item.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    LearningContentView.super.updateFavoriteState(categoryItem);
                } catch (Throwable throwable) {
                    // Any Throwable, including an Error, is handed to the process-wide default
                    // uncaught-exception handler with the worker thread as the failing thread,
                    // instead of escaping the task.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    @Override
    protected void showReviewDialog() {
        // Posted even when the caller is already on the main thread, so the dialog appears after
        // the current call returns, not during it.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                LearningContentView.super.showReviewDialog();
            }
        }, 0L);
    }

    @Override
    protected void setFavoriteVisible(final boolean visible) {
        // visible is final so the Runnable can capture it; the superclass receives the value
        // passed at call time, even if another call arrives before this one runs.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                LearningContentView.super.setFavoriteVisible(visible);
            }
        }, 0L);
    }

    @Override
    protected void toggleBookmark() {
        // Each call queues its own task, so two quick calls that reach here queue two separate
        // toggles.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    LearningContentView.super.toggleBookmark();
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    @Override
    protected void onBookmarkChanged(final boolean markedWrongList) {
        // The flag is captured when the call is made and reaches the superclass later, on the main
        // thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                LearningContentView.super.onBookmarkChanged(markedWrongList);
            }
        }, 0L);
    }

    @Override
    protected void showReviewIfNeeded() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    // Runs off the main thread; if the superclass then calls showReviewDialog,
                    // that call goes to the override above and is posted back to the main thread.
                    LearningContentView.super.showReviewIfNeeded();
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    @Override
    protected void setFavoriteSelected(final boolean selected) {
        // Posted like setFavoriteVisible, so selection changes requested from background work are
        // applied on the main thread in the order they were posted.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                LearningContentView.super.setFavoriteSelected(selected);
            }
        }, 0L);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        bgLearning = (LinearLayout) finder.internalFindViewById(R.id.bg_learning);
        layoutCover = (RelativeLayout) finder.internalFindViewById(R.id.layout_cover);
        containerLearningContent = (CoordinatorLayout) finder.internalFindViewById(R.id.container_learning_content);
        learnLevelButtons = (LinearLayout) finder.internalFindViewById(R.id.learnlevel_buttons);
        learningNavigator = (LinearLayout) finder.internalFindViewById(R.id.learning_navigator);
        ConstraintLayout layoutContent = (ConstraintLayout) finder.internalFindViewById(R.id.layout_content);
        contentScroll = (ScrollView) finder.internalFindViewById(R.id.content_scroll);
        containerWordImage = (LinearLayout) finder.internalFindViewById(R.id.container_word_image);
        containerWord = (LinearLayout) finder.internalFindViewById(R.id.container_word);
        containerTalk = (LinearLayout) finder.internalFindViewById(R.id.container_talk);
        containerPattern = (LinearLayout) finder.internalFindViewById(R.id.container_pattern);
        buttonSimpleActionbar = (ImageButton) finder.internalFindViewById(R.id.button_simple_actionbar);
        buttonFavorite = (ImageButton) finder.internalFindViewById(R.id.button_favorite);
        buttonCoupang = (ImageButton) finder.internalFindViewById(R.id.button_coupang);
        notiCoupang = (TextView) finder.internalFindViewById(R.id.noti_coupang);

        if (buttonFavorite != null) {
            buttonFavorite.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View v) {
                    onFavoriteClick(v);
                }
            });
        }
        if (buttonCoupang != null) {
            buttonCoupang.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View v) {
                    onCoupangClick(v);
                }
            });
        }
        // The notice text view forwards its tap to onLayoutCoverClick; layoutCover itself is given
        // no listener in this method.
        if (notiCoupang != null) {
            notiCoupang.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View v) {
                    onLayoutCoverClick(v);
                }
            });
        }
        if (buttonSimpleActionbar != null) {
            buttonSimpleActionbar.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View v) {
                    onSimpleActionBarClick(v);
                }
            });
        }

        // Called once every lookup and listener is done, so refresh sees all the views found
        // above, with null in any field whose id was missing.
        refresh();
    }

}
