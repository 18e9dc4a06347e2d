/*
 * Connects the word-with-image panel and the beginner guide of BeginnerGuideView to layout views,
 * and moves several base methods onto other threads. The constructor registers the instance with
 * OnViewChangedNotifier. onViewChanged then looks up twenty views by id and wires click handlers
 * for the main layout, the report button and the guide's open and close layouts. It finishes with
 * applyStyles. setGuideVisible is queued on BackgroundExecutor, whereas updateImageVisibility,
 * bindExtraContent and updateViewVisibility are handed to UiThreadExecutor.
 */
package lib.lannovik.learning;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import lib.lannovik.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class WordImageSubImpl extends BeginnerGuideView implements OnViewChangedListener {

	private Context context;

	private WordImageSubImpl(Context context) {
		this.context = context;
		injectDependencies();
	}

	public static WordImageSubImpl getInstance(Context context) {
		return new WordImageSubImpl(context);
	}

	private void injectDependencies() {
		// Registers this instance for onViewChanged callbacks
		OnViewChangedNotifier.registerOnViewChangedListener(this);
	}

	// Runs the superclass implementation on the UI thread
	@Override
	protected void updateImageVisibility() {
		UiThreadExecutor.runTask("", new Runnable() {
			@Override
			public void run() {
				WordImageSubImpl.super.updateImageVisibility();
			}
		}, 0L);
	}

	// Runs the superclass implementation on a background thread
	@Override
	protected void setGuideVisible(boolean visible) {
		// The task captures the visible value passed to this call and applies it to the superclass
		// later, on a background thread, so the method returns before the guide's visibility
		// changes.
		BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
			@Override
			public void execute() {
				try {
					WordImageSubImpl.super.setGuideVisible(visible);
				} catch (Throwable e) {
					// A throwable from the superclass call goes to the default uncaught-exception
					// handler rather than being lost inside the executor.
					Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
				}
			}
		});
	}

	@Override
	protected void bindExtraContent() {
		// Like updateImageVisibility, this hands the superclass work to the UI thread, so it can
		// be called from a background thread.
		UiThreadExecutor.runTask("", new Runnable() {
			@Override
			public void run() {
				WordImageSubImpl.super.bindExtraContent();
			}
		}, 0L);
	}

	@Override
	protected void updateViewVisibility() {
		UiThreadExecutor.runTask("", new Runnable() {
			@Override
			public void run() {
				WordImageSubImpl.super.updateViewVisibility();
			}
		}, 0L);
	}

	@Override
	public void onViewChanged(HasViews finder) {
		// A lookup yields null when the id is not in the current layout; every listener below
		// checks for that before attaching.
		layoutMain = (LinearLayout) finder.internalFindViewById(R.id.layout_main_word_image);
		textVoice2Symbol = (TextView) finder.internalFindViewById(R.id.text_voice2_symbol_imge);
		textMain = (TextView) finder.internalFindViewById(R.id.text_main_word_image);
		layoutTts = (LinearLayout) finder.internalFindViewById(R.id.layout_tts_word_image);
		iconTts = (ImageView) finder.internalFindViewById(R.id.icon_tts_word_image);
		textTts = (TextView) finder.internalFindViewById(R.id.text_tts_word_image);
		layoutGrammer = (LinearLayout) finder.internalFindViewById(R.id.layout_grammer_word_image);
		textGrammer = (TextView) finder.internalFindViewById(R.id.text_grammer_word_image);
		textMean = (TextView) finder.internalFindViewById(R.id.text_mean_word_image);
		layoutBeginnerImageOpen = (LinearLayout) finder.internalFindViewById(R.id.layout_beginner_image_open);
		layoutBeginnerImageClose = (LinearLayout) finder.internalFindViewById(R.id.layout_beginner_image_close);
		layoutBeginnerGuide = (LinearLayout) finder.internalFindViewById(R.id.layout_beginnner_guide);
		layoutDetail = (LinearLayout) finder.internalFindViewById(R.id.layout_detail_word_image);
		imageBeginnerImage = (ImageView) finder.internalFindViewById(R.id.image_beginner_image);
		buttonReportError = (Button) finder.internalFindViewById(R.id.button_report_error_word_image);

		// These five guide views are assigned like the others, but none of them gets a listener
		// here.
		textBeginnerImageOpen = (TextView) finder.internalFindViewById(R.id.text_beginner_image_open);
		imageTriangleBeginnerGuide = (ImageView) finder.internalFindViewById(R.id.image_triangle_beginner_guide);
		bubbleBeginnerGuide = (LinearLayout) finder.internalFindViewById(R.id.bubble_beginner_guide);
		textBeginnerGuide1 = (TextView) finder.internalFindViewById(R.id.text_beginner_guide1);
		textBeginnerGuide2 = (TextView) finder.internalFindViewById(R.id.text_beginner_guide2);

		// A tap anywhere on the main layout is routed to onRefreshClick with the tapped view.
		if (layoutMain != null) {
			layoutMain.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					onRefreshClick(v);
				}
			});
		}
		if (buttonReportError != null) {
			buttonReportError.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onClickErrorReport$LibLannoVik_productRelease(v);
				}
			});
		}
		// The open and close layouts call showGuide and hideGuide directly and do not pass the
		// clicked view on.
		if (layoutBeginnerImageOpen != null) {
			layoutBeginnerImageOpen.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showGuide();
				}
			});
		}
		if (layoutBeginnerImageClose != null) {
			layoutBeginnerImageClose.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					hideGuide();
				}
			});
		}
		// applyStyles runs after all lookups and listeners, so it sees every view field that was
		// found.
		applyStyles();
	}
}
