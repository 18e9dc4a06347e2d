/*
 * Binds the correct-answer result view to RightResultSub. It registers for view changes and
 * creates the four detail panels it holds (other words, word detail, talk and pattern). On each
 * view change it fills many view fields, attaches up to six click handlers and calls bindViews.
 * The overrides route base methods by thread: bindCategoryItem and toggleBookmark run on a
 * background thread, while the favorite, guide and bookmark setters are posted to the main thread.
 */
package lib.lannovik.quiz.result3;

import android.content.Context;
import android.view.View;

import lib.wordbit.quiz.result3.RightResultSub;

import lib.lannovik.R;
import lib.lannovik.data.CategoryItem2;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

public final class ResultRightPanel extends RightResultSub implements OnViewChangedListener {

    private Context context;

	private Object data;

	private ResultRightPanel(Context context, Object data) {
        this.context = context;
		this.data = data;
        initPanels();
    }

    public static ResultRightPanel create(Context context, Object data) {
        return new ResultRightPanel(context, data);
    }

    /**
     * Registers before creating its detail panels, the reverse of ResultPanelsHolder, so under
     * in-order notification this panel binds its own views before the detail panels bind theirs.
     */
    private void initPanels() {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
		// Each detail panel receives the same context and data this panel was created with.
		this.mDetailWordImage = ResultOtherWordsPanel.create(this.context, this.data);
		this.mDetailWordSub = ResultWordDetailPanel.create(this.context, this.data);
		this.mDetailTalkSub = ResultTalkPanel.create(this.context, this.data);
		this.mDetailPatternSub = ResultPatternPanel.create(this.context, this.data);
    }

    @Override
    protected void setFavoriteSelected(boolean selected) {
        // If the background bindCategoryItem or toggleBookmark base code calls this setter,
        // posting means the base setter still runs on the main thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ResultRightPanel.super.setFavoriteSelected(selected);
            }
        }, 0L);
    }

    @Override
    public void bindCategoryItem(final CategoryItem2 categoryItem) {
        // Returns at once while the base binding runs on a pool thread with no delay and no serial
        // queue, so a caller cannot rely on the item being bound when this returns.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    ResultRightPanel.super.bindCategoryItem(categoryItem);
                } catch (Throwable t) {
                    // Failures go to the default uncaught-exception handler instead of the caller,
                    // which has already returned.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
                }
            }
        });
    }

    @Override
    protected void hideGuide() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ResultRightPanel.super.hideGuide();
            }
        }, 0L);
    }

    @Override
    protected void setFavoriteVisible(boolean visible) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ResultRightPanel.super.setFavoriteVisible(visible);
            }
        }, 0L);
    }

    @Override
    protected void toggleBookmark() {
        // Runs the base toggle off the main thread; if the base code calls setBookmarked, that
        // result is posted back to the main thread by the override below.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    ResultRightPanel.super.toggleBookmark();
                } catch (Throwable t) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
                }
            }
        });
    }

    @Override
    protected void setBookmarked(boolean bookmarked) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ResultRightPanel.super.setBookmarked(bookmarked);
            }
        }, 0L);
    }

    @Override
    public void onViewChanged(HasViews finder) {
		container_right					= finder.internalFindViewById(R.id.container_right);
		layout_result_right 				= finder.internalFindViewById(R.id.layout_result_right);
		icon_drag_handle_right 			= finder.internalFindViewById(R.id.icon_drag_handle_right);
		layout_simple_info_right 			= finder.internalFindViewById(R.id.layout_simple_info_right);
		guide_check_skip_simple_right		= finder.internalFindViewById(R.id.guide_check_skip_simple_right);
        this.layout_main_content_right = finder.internalFindViewById(R.id.layout_main_content_right);
		text_main_content_right					= finder.internalFindViewById(R.id.text_main_content_right);
		text_main_mean3						= finder.internalFindViewById(R.id.text_main_mean3);
		text_tts3								= finder.internalFindViewById(R.id.text_tts3);
		text_combo_right								= finder.internalFindViewById(R.id.text_combo_right);
		check_skip_simple_right					= finder.internalFindViewById(R.id.check_skip_simple_right);
		/* 결과 - 상세보기 */
		layout_detail_content3			= finder.internalFindViewById(R.id.layout_detail_content3);
		scroll_detail					= finder.internalFindViewById(R.id.scroll_detail);
		// The favorite field is filled from the button_favorite_right id, and it is the view whose
		// taps go to onBookmarkClick.
		this.button_favorite = finder.internalFindViewById(R.id.button_favorite_right);
		this.button_report_error		= finder.internalFindViewById(R.id.button_report_error_right);
		divider_other 					= finder.internalFindViewById(R.id.divider_other);
		navigator_right					= finder.internalFindViewById(R.id.navigator_right);
		button_next3								= finder.internalFindViewById(R.id.button_next3);
		text_button_next3								= finder.internalFindViewById(R.id.text_button_next3);
		icon_next3								= finder.internalFindViewById(R.id.icon_next3);
		bubble_today_count				= finder.internalFindViewById(R.id.bubble_today_count);
		// The skip button is kept only in this local variable: it gets a click handler but no
		// field, so base code cannot reach it.
		View skipButton = finder.internalFindViewById(R.id.button_skip_simple_right);
        // Each handler is attached only if its view was found, because a lookup returns null for
        // an id absent from the current layout.
        if (this.layout_main_content_right != null)
			this.layout_main_content_right.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onMainContentClick();
				}
			});
        if (skipButton != null)
			skipButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onSkipSimpleToggled(v);
				}
			});
        if (this.button_favorite != null)
			this.button_favorite.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onBookmarkClick(v);
				}
			});
        if (this.button_next3 != null)
			this.button_next3.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onNavigatorDismissed();
				}
			});
        if (this.guide_check_skip_simple_right != null)
			this.guide_check_skip_simple_right.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					cancelGuide();
				}
			});
        if (this.button_report_error != null)
			this.button_report_error.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// 결과 - 오류 신고
					onReportClicked(v);
				}
			});
        // Runs after all fields and handlers are in place, so the base binding sees the full view
        // set.
        bindViews();
    }
}
