/*
 * CoverContainer subclass that sends each overridden call to the right thread and binds the cover
 * views. Favorite-state updates, bookmark toggles and the review check run on BackgroundExecutor,
 * and any Throwable is passed to the default uncaught-exception handler. Showing the cover and the
 * bookmark and favorite visibility and selection changes are posted to the UI thread with no
 * delay. The constructor registers the instance with OnViewChangedNotifier, so that onViewChanged
 * can later fill the inherited view fields, wire the click handlers and call refresh.
 */
package lib.lannovik.learning.cover;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import lib.lannovik.R;
import lib.lannovik.data.CategoryItem2;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.UiThreadExecutor;

public final class CoverContainerView extends CoverContainer implements OnViewChangedListener {
    private Context context;

    private CoverContainerView(Context context) {
        this.context = context;

        // Without this registration onViewChanged is never called, and the view fields and click
        // handlers stay unset.
        initInjection();

    }

    /**
     * The constructor is private, so instances come only from this factory.
     */
    public static CoverContainerView create(Context context) {
        return new CoverContainerView(context);
    }

    private void initInjection() {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }


    @Override
    public void updateFavoriteState(final CategoryItem2 item) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    // The qualified super call runs the base logic; a plain call from inside the
                    // task would reach this override again and queue another task.
                    CoverContainerView.super.updateFavoriteState(item);
                } catch (Throwable e) {
                    // The error is passed to the default handler so that a failure on the worker
                    // thread is not silently lost.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void showCover() {
        // The cover is shown on the UI thread, because views may only be changed there.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CoverContainerView.super.showCover();
            }
        }, 0);
    }

    @Override
    protected void onBookmarkChanged(final boolean visible) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                // The base bookmark update runs on the UI thread, whatever thread calls this.
                CoverContainerView.super.onBookmarkChanged(visible);
            }
        }, 0);
    }

    @Override
    protected void toggleBookmark() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    CoverContainerView.super.toggleBookmark();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    protected void setFavoriteVisible(final boolean visible) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CoverContainerView.super.setFavoriteVisible(visible);
            }
        }, 0);
    }

    @Override
    protected void showReviewIfNeeded() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    CoverContainerView.super.showReviewIfNeeded();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // Inherited fields take the views found by id; a view missing from the layout leaves its
        // field null, which is why each listener below checks for null.
        bgLearning = finder.internalFindViewById(R.id.bg_learning);
        layoutCover = finder.internalFindViewById(R.id.layout_cover);
        containerLearningContent = finder.internalFindViewById(R.id.container_learning_content);
        learnLevelButtons = finder.internalFindViewById(R.id.learnlevel_buttons);
        learningNavigator = finder.internalFindViewById(R.id.learning_navigator);
        // These two views are found into locals only and are not kept.
        ConstraintLayout contentConstraintLayout = finder.internalFindViewById(R.id.layout_content);
        contentScroll = finder.internalFindViewById(R.id.content_scroll);
        containerWordImage = finder.internalFindViewById(R.id.container_word_image);
        containerWord = finder.internalFindViewById(R.id.container_word);
        containerTalk = finder.internalFindViewById(R.id.container_talk);
        containerPattern = finder.internalFindViewById(R.id.container_pattern);
        buttonSimpleActionbar = finder.internalFindViewById(R.id.button_simple_actionbar);
        buttonFavorite = finder.internalFindViewById(R.id.button_favorite);
        buttonCoupang = finder.internalFindViewById(R.id.button_coupang);
        notiCoupang = finder.internalFindViewById(R.id.noti_coupang);
        coverNavigator = finder.internalFindViewById(R.id.cover_navigator);
        LinearLayout coverGuideLayout = finder.internalFindViewById(R.id.layout_cover_guide);
        triangleImage = finder.internalFindViewById(R.id.image_triangle);
        guideBackground = finder.internalFindViewById(R.id.bg_cover_guide);

        if (buttonFavorite != null) {
            buttonFavorite.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    onFavoriteClick(view);
                }
            });
        }

        if (buttonCoupang != null) {
            buttonCoupang.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    onCoupangClick(view);
                }
            });
        }

        if (notiCoupang != null) {
            notiCoupang.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // Tapping the notice is handled like a tap on the cover layout.
                    onLayoutCoverClick(view);
                }
            });
        }
        if (buttonSimpleActionbar != null) {
            buttonSimpleActionbar.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    onSimpleActionBarClick(view);
                }
            });
            // setOnClickListener keeps a single listener, so this second one replaces the first
            // and the handler runs once per click.
            buttonSimpleActionbar.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    onSimpleActionBarClick(view);
                }
            });
        }

        // refresh is called last, so it sees all the view fields already assigned.
        refresh();
    }

    @Override
    protected void setFavoriteSelected(final boolean visible) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                // Favorite selection is also posted to the UI thread before the base logic runs.
                CoverContainerView.super.setFavoriteSelected(visible);
            }
        }, 0);
    }

}
