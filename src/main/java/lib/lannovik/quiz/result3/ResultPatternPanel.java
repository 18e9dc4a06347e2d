package lib.lannovik.quiz.result3;

import android.content.Context;

import lib.lannovik.R;

import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

/**
 * Binds the pattern-quiz detail views. Each onViewChanged replaces every reference with the
 * current layout's views.
 */
public final class ResultPatternPanel extends PatternResultBinder implements OnViewChangedListener {

	private Context context;

	private Object data;

	private ResultPatternPanel(Context context, Object data) {
		this.context = context;
		this.data = data;
		registerListener();
	}

	public static ResultPatternPanel create(Context context, Object data) {
		return new ResultPatternPanel(context, data);
	}

	private void registerListener() {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
	}

	@Override
	public void onViewChanged(HasViews t) {
		// Each lookup may return null when the layout lacks that id. PatternResultBinder receives
		// the fields as found.
		containerDetailPattern 	= t.internalFindViewById(R.id.container_detail_pattern);
		layoutExplanation 		= t.internalFindViewById(R.id.layout_explanation);
		textExplanation 		= t.internalFindViewById(R.id.text_explanation);
		layoutShortForm 		= t.internalFindViewById(R.id.layout_short_form_pattern);
		textShortForm 			= t.internalFindViewById(R.id.text_short_form_pattern);
		layoutSimilar 			= t.internalFindViewById(R.id.layout_similar_pattern);
		textSimilar 			= t.internalFindViewById(R.id.text_similar_pattern);
		layoutVocabulary 		= t.internalFindViewById(R.id.layout_vocabulary_pattern);
		textVocabulary 			= t.internalFindViewById(R.id.text_vocabulary_pattern);
		layoutReminder 			= t.internalFindViewById(R.id.layout_reminder_pattern);
		textReminder 			= t.internalFindViewById(R.id.text_reminder_pattern);
		// This panel reads button_report_error_pattern. ResultRightPanel binds its own report
		// button from button_report_error_right.
		buttonReportError 		= t.internalFindViewById(R.id.button_report_error_pattern);
		headerExplanation 		= t.internalFindViewById(R.id.header_explanation);
		headerShortFormPattern 	= t.internalFindViewById(R.id.header_short_form_pattern);
		headerSimilarPattern 	= t.internalFindViewById(R.id.header_similar_pattern);
		headerVocabularyPattern = t.internalFindViewById(R.id.header_vocabulary_pattern);
		headerReminderPattern 	= t.internalFindViewById(R.id.header_reminder_pattern);
	}
}
