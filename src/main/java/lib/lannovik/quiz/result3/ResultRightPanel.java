package lib.lannovik.quiz.result3;

import android.content.Context;
import android.view.View;

import lib.lannovik.R;
import lib.lannovik.data.CategoryItem2;

import unnamed.BackgroundExecutor;
import unnamed.Injector;
import unnamed.MainThreadExecutor;
import unnamed.ViewChangedListener;
import unnamed.ViewFinder;

/**
 * Correct-answer panel. Its state setters post to the main thread and its bookmark and category
 * work runs in the background.
 */
public final class ResultRightPanel extends RightResultSub implements ViewChangedListener {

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

    private void initPanels() {
        // This panel registers before creating its detail panels, the reverse of
        // ResultPanelsHolder's order.
        Injector.register(this);
		this.detailWordImage = ResultOtherWordsPanel.create(this.context, this.data);
		this.detailWordSub = ResultWordDetailPanel.create(this.context, this.data);
		this.detailTalkSub = ResultTalkPanel.create(this.context, this.data);
		this.detailPatternSub = ResultPatternPanel.create(this.context, this.data);
    }

    @Override
    protected void setFavoriteSelected(boolean selected) {
        // Selection state changes only on the main thread.
        MainThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ResultRightPanel.super.setFavoriteSelected(selected);
            }
        }, 0L);
    }

    @Override
    public void bindCategoryItem(final CategoryItem2 categoryItem) {
        // Returns at once. Binding finishes later, so calls made right after this may still see
        // the previous item.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    ResultRightPanel.super.bindCategoryItem(categoryItem);
                } catch (Throwable t) {
                    // Background failures go to the default uncaught-exception handler.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
                }
            }
        });
    }

    @Override
    protected void hideGuide() {
        MainThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ResultRightPanel.super.hideGuide();
            }
        }, 0L);
    }

    @Override
    protected void setFavoriteVisible(boolean favvisible) {
        MainThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ResultRightPanel.super.setFavoriteVisible(favvisible);
            }
        }, 0L);
    }

    @Override
    protected void toggleBookmark() {
        // The bookmark toggle runs in the background. setBookmarked then applies the result on the
        // main thread.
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
        MainThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ResultRightPanel.super.setBookmarked(bookmarked);
            }
        }, 0L);
    }

    @Override
    public void onViewChanged(ViewFinder t) {
		containerRight					= t.internalFindViewById(R.id.container_right);
		layoutResultRight 				= t.internalFindViewById(R.id.layout_result_right);
		iconDragHandleRight 			= t.internalFindViewById(R.id.icon_drag_handle_right);
		layoutSimpleInfoRight 			= t.internalFindViewById(R.id.layout_simple_info_right);
		guideCheckSkipSimpleRight		= t.internalFindViewById(R.id.guide_check_skip_simple_right);
        // The main content click target is bound into layoutSpare, not a field named after its id.
        this.layoutSpare = t.internalFindViewById(R.id.layout_main_content_right);
		textMainContentRight					= t.internalFindViewById(R.id.text_main_content_right);
		textMainMean3						= t.internalFindViewById(R.id.text_main_mean3);
		textTts3								= t.internalFindViewById(R.id.text_tts3);
		textComboRight								= t.internalFindViewById(R.id.text_combo_right);
		checkSkipSimpleRight					= t.internalFindViewById(R.id.check_skip_simple_right);
		/* 결과 - 상세보기 */
		layoutDetailContent3			= t.internalFindViewById(R.id.layout_detail_content3);
		scrollDetail					= t.internalFindViewById(R.id.scroll_detail);
		this.buttonFavorite = t.internalFindViewById(R.id.button_favorite_right);
		this.buttonReportError		= t.internalFindViewById(R.id.button_report_error_right);
		dividerOther 					= t.internalFindViewById(R.id.divider_other);
		navigatorRight					= t.internalFindViewById(R.id.navigator_right);
		buttonNext3								= t.internalFindViewById(R.id.button_next3);
		textButtonNext3								= t.internalFindViewById(R.id.text_button_next3);
		iconNext3								= t.internalFindViewById(R.id.icon_next3);
		bubbleTodayCount				= t.internalFindViewById(R.id.bubble_today_count);
		// Kept local because only its click listener needs it.
		View skipButton = t.internalFindViewById(R.id.button_skip_simple_right);
        // Every listener is attached only when its view exists, since any lookup may return null.
        if (this.layoutSpare != null)
			this.layoutSpare.setOnClickListener(new View.OnClickListener() {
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
        if (this.buttonFavorite != null)
			this.buttonFavorite.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onBookmarkClick(v);
				}
			});
        // Next calls onNavigatorDismissed, not a handler named for next.
        if (this.buttonNext3 != null)
			this.buttonNext3.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onNavigatorDismissed();
				}
			});
        // Tapping the skip guide dismisses it through cancelGuide.
        if (this.guideCheckSkipSimpleRight != null)
			this.guideCheckSkipSimpleRight.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					cancelGuide();
				}
			});
        if (this.buttonReportError != null)
			this.buttonReportError.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// 결과 - 오류 신고
					onReportClicked(v);
				}
			});
        // Runs after all fields and listeners are set, so bindViews sees the complete set of
        // views.
        bindViews();
    }
}
