/*
 * Connects the word panel of WordContainerView to its layout views and creates its example header.
 * The constructor registers with OnViewChangedNotifier and builds wordExamples from the context
 * and the data field. onViewChanged later looks up fourteen views by id, wires the main layout,
 * the report button and the more button, and ends with applyStyles. toggleSelection is queued on
 * BackgroundExecutor, while updateWordViews and bindExtraContent are handed to UiThreadExecutor.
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

public final class WordSubImpl extends WordContainerView implements OnViewChangedListener {

	private Context context;
	/**
	 * Nothing in this class assigns data, so its default null is the value passed to
	 * ExampleHeaderView.create during construction.
	 */
	private Object data;

	private WordSubImpl(Context context) {
		this.context = context;
		injectDependencies();
	}

	public static WordSubImpl getInstance(Context context) {
		return new WordSubImpl(context);
	}

	private void injectDependencies() {
		// Registers this instance for onViewChanged callbacks
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		// wordExamples is created in the constructor, right after registration, so it exists
		// before any view field is bound.
		wordExamples = lib.wordbit.ExampleHeaderView.create(context, data);
	}

	// Runs the superclass implementation on the UI thread
	@Override
	protected void updateWordViews() {
		UiThreadExecutor.runTask("", new Runnable() {
			@Override
			public void run() {
				WordSubImpl.super.updateWordViews();
			}
		}, 0L);
	}

	// Runs the superclass implementation on a background thread
	@Override
	protected void toggleSelection() {
		// The superclass toggle runs later on a background thread; this override returns
		// immediately.
		BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
			@Override
			public void execute() {
				try {
					WordSubImpl.super.toggleSelection();
				} catch (Throwable e) {
					// Failures in the toggle are passed to the default uncaught-exception handler
					// instead of escaping the executor.
					Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
				}
			}
		});
	}

	@Override
	protected void bindExtraContent() {
		UiThreadExecutor.runTask("", new Runnable() {
			@Override
			public void run() {
				WordSubImpl.super.bindExtraContent();
			}
		}, 0L);
	}

	@Override
	public void onViewChanged(HasViews finder) {
		layoutMain = (LinearLayout) finder.internalFindViewById(R.id.layout_main_word);
		textVoice2Symbol = (TextView) finder.internalFindViewById(R.id.text_voice2_symbol_word);
		textMain = (TextView) finder.internalFindViewById(R.id.text_main_word);
		layoutTts = (LinearLayout) finder.internalFindViewById(R.id.layout_tts_word);
		iconTtsWord = (ImageView) finder.internalFindViewById(R.id.icon_tts_word);
		textTts = (TextView) finder.internalFindViewById(R.id.text_tts_word);
		layoutGrammer = (LinearLayout) finder.internalFindViewById(R.id.layout_grammer_word);
		textGrammer = (TextView) finder.internalFindViewById(R.id.text_grammer_word);
		textMean = (TextView) finder.internalFindViewById(R.id.text_mean_word);
		// The more button is a LinearLayout, not a Button, and the click listener below makes it
		// act as one.
		buttonMore = (LinearLayout) finder.internalFindViewById(R.id.button_more_word);
		textMore = (TextView) finder.internalFindViewById(R.id.text_more_word);
		layoutDetail = (LinearLayout) finder.internalFindViewById(R.id.layout_detail_word);
		layoutMoreInfo = (LinearLayout) finder.internalFindViewById(R.id.layout_more_info);
		buttonReportError = (Button) finder.internalFindViewById(R.id.button_report_error_word);

		// Each listener is attached only if its lookup succeeded, because a missing id yields
		// null.
		if (layoutMain != null) {
			layoutMain.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					onClickWordContainer$LibLannoVik_productRelease(v);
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
		// A tap on the more button calls toggleWordSelection rather than the overridden
		// toggleSelection.
		if (buttonMore != null) {
			buttonMore.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					toggleWordSelection();
				}

			});
		}

		// applyStyles runs last, after every view field is assigned and every listener attached.
		applyStyles();
	}
}
