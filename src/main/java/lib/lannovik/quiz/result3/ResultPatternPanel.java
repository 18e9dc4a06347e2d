/*
 * Looks up the pattern result views into inherited PatternResultBinder fields on each view change.
 * These are a container, five sections (explanation, short form, similar, vocabulary, reminder),
 * each with a layout, text and header, and a report-error button.
 */
package lib.lannovik.quiz.result3;

import android.content.Context;

import lib.lannovik.R;

import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

public final class ResultPatternPanel extends PatternResultBinder implements OnViewChangedListener {

	private Context context;

	private Object data;

	private ResultPatternPanel(Context context, Object data) {
		this.context = context;
		this.data = data;
		registerListener();
	}

	/**
	 * The only way to get an instance; construction also registers the listener, so view changes
	 * reported later reach onViewChanged.
	 */
	public static ResultPatternPanel create(Context context, Object data) {
		return new ResultPatternPanel(context, data);
	}

	private void registerListener() {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
	}

	@Override
	public void onViewChanged(HasViews finder) {
		containerDetailPattern 	= finder.internalFindViewById(R.id.container_detail_pattern);
		layoutExplanation 		= finder.internalFindViewById(R.id.layout_explanation);
		textExplanation 		= finder.internalFindViewById(R.id.text_explanation);
		// Field names are shorter than their ids, e.g. layoutShortForm takes
		// R.id.layout_short_form_pattern, so match by id when changing the layout.
		layoutShortForm 		= finder.internalFindViewById(R.id.layout_short_form_pattern);
		textShortForm 			= finder.internalFindViewById(R.id.text_short_form_pattern);
		layoutSimilar 			= finder.internalFindViewById(R.id.layout_similar_pattern);
		textSimilar 			= finder.internalFindViewById(R.id.text_similar_pattern);
		layoutVocabulary 		= finder.internalFindViewById(R.id.layout_vocabulary_pattern);
		textVocabulary 			= finder.internalFindViewById(R.id.text_vocabulary_pattern);
		layoutReminder 			= finder.internalFindViewById(R.id.layout_reminder_pattern);
		textReminder 			= finder.internalFindViewById(R.id.text_reminder_pattern);
		// The report button is only looked up; no click listener is set here and no base method is
		// called after binding.
		buttonReportError 		= finder.internalFindViewById(R.id.button_report_error_pattern);
		headerExplanation 		= finder.internalFindViewById(R.id.header_explanation);
		headerShortFormPattern 	= finder.internalFindViewById(R.id.header_short_form_pattern);
		headerSimilarPattern 	= finder.internalFindViewById(R.id.header_similar_pattern);
		headerVocabularyPattern = finder.internalFindViewById(R.id.header_vocabulary_pattern);
		headerReminderPattern 	= finder.internalFindViewById(R.id.header_reminder_pattern);
	}
}
