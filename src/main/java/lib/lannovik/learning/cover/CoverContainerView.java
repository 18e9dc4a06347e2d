package lib.lannovik.learning.cover;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import lib.lannovik.R;
import lib.lannovik.data.CategoryItem2;

import unnamed.BackgroundExecutor;
import unnamed.HasViews;
import unnamed.OnViewChangedListener;
import unnamed.OnViewChangedNotifier;
import unnamed.UiThreadExecutor;

/**
 * Routes each override to a thread. Item loading, content loading and hiding run on
 * BackgroundExecutor; visibility changes are posted to the UI thread. View fields are bound in
 * onViewChanged.
 */
public final class CoverContainerView extends CoverContainer implements OnViewChangedListener {
    private Context context;

    private CoverContainerView(Context context) {
        this.context = context;

        // Registration happens in the constructor, so view binding and refresh take place whenever
        // the notifier later fires.
        initInjection();

    }

    public static CoverContainerView create(Context context) {
        return new CoverContainerView(context);
    }

    private void initInjection() {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }


    @Override
    public void setCategoryItem(final CategoryItem2 item) {
        // The parent call runs off the UI thread. View changes must go through the overridden
        // setters, which post to the UI thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    CoverContainerView.super.setCategoryItem(item);
                } catch (Throwable e) {
                    // Errors on the background thread are handed to the process-wide handler
                    // instead of ending inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    protected void showCover() {
        // A delay of 0 posts the parent call to the UI thread without waiting.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CoverContainerView.super.showCover();
            }
        }, 0);
    }

    @Override
    protected void setGuideVisible(final boolean visible) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CoverContainerView.super.setGuideVisible(visible);
            }
        }, 0);
    }

    @Override
    protected void loadContent() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    CoverContainerView.super.loadContent();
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
    protected void hideCover() {
        // Unlike showCover, hiding runs on the background executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    CoverContainerView.super.hideCover();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // A lookup yields null if the current layout lacks that id, which is why listeners are
        // attached only after null checks.
        backgroundLayout = finder.internalFindViewById(R.id.bg_learning);
        coverLayout = finder.internalFindViewById(R.id.layout_cover);
        contentLayout = finder.internalFindViewById(R.id.container_learning_content);
        levelButtons = finder.internalFindViewById(R.id.learnlevel_buttons);
        navigatorLayout = finder.internalFindViewById(R.id.learning_navigator);
        ConstraintLayout contentConstraintLayout = finder.internalFindViewById(R.id.layout_content);
        contentScroll = finder.internalFindViewById(R.id.content_scroll);
        wordImageContainer = finder.internalFindViewById(R.id.container_word_image);
        wordContainer = finder.internalFindViewById(R.id.container_word);
        talkContainer = finder.internalFindViewById(R.id.container_talk);
        patternContainer = finder.internalFindViewById(R.id.container_pattern);
        actionButton = finder.internalFindViewById(R.id.button_simple_actionbar);
        favoriteButton = finder.internalFindViewById(R.id.button_favorite);
        coupangButton = finder.internalFindViewById(R.id.button_coupang);
        coupangNotice = finder.internalFindViewById(R.id.noti_coupang);
        coverNavigatorLayout = finder.internalFindViewById(R.id.cover_navigator);
        LinearLayout coverGuideLayout = finder.internalFindViewById(R.id.layout_cover_guide);
        triangleImage = finder.internalFindViewById(R.id.image_triangle);
        guideBackground = finder.internalFindViewById(R.id.bg_cover_guide);

        if (favoriteButton != null) {
            favoriteButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    onFavoriteClick(view);
                }
            });
        }

        if (coupangButton != null) {
            coupangButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    onCoupangClick(view);
                }
            });
        }

        if (coupangNotice != null) {
            coupangNotice.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    onLayoutCoverClick(view);
                }
            });
        }
        if (actionButton != null) {
            actionButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    onSimpleActionBarClick(view);
                }
            });
            actionButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    onSimpleActionBarClick(view);
                }
            });
        }

        // Called after every field is bound, so refresh sees the full view set.
        refresh();
    }

    @Override
    protected void setTriangleVisible(final boolean visible) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CoverContainerView.super.setTriangleVisible(visible);
            }
        }, 0);
    }

}
