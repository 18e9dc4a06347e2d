/*
 * Binds the word-detail result (definition, example area, more-info area and three
 * alternative-word rows) into WordDetailResultView fields. It also keeps a separate
 * ExampleHeaderView, built with the same context and data, in mWordExamples.
 */
package lib.lannovik.quiz.result3;

import android.content.Context;

import lib.wordbit.ExampleHeaderView;
import lib.lannovik.R;

import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

/**
 * 결과 - 단어 뜻 + 예문
 */
public final class ResultWordDetailPanel extends WordDetailResultView implements OnViewChangedListener {

    private Context context;

	private Object data;

    private ResultWordDetailPanel(Context context, Object data) {
        this.context = context;
		this.data = data;
        // Runs during construction, so the listener is registered and mWordExamples is set before
        // create returns.
        registerAndLoad();
    }

    public static ResultWordDetailPanel create(Context context, Object data) {
        return new ResultWordDetailPanel(context, data);
    }

    private void registerAndLoad() {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
		// Created after this panel registers, so if ExampleHeaderView registers a listener of its
		// own, it comes later in the notifier's order.
		this.mWordExamples = ExampleHeaderView.create(context, data);
    }

    @Override
    public void onViewChanged(HasViews finder) {
		container_detail_word		= finder.internalFindViewById(R.id.container_detail_word);
		layout_definition 		= finder.internalFindViewById(R.id.layout_definition);
		header_definition 		= finder.internalFindViewById(R.id.header_definition);
		text_definition 			= finder.internalFindViewById(R.id.text_definition);
		// Only the example container is looked up here; nothing in this class puts content into
		// it.
		layout_example 			= finder.internalFindViewById(R.id.layout_example);
		layout_more_info 			= finder.internalFindViewById(R.id.layout_more_info);
		// These others-row ids match those ResultOtherWordsPanel looks up, so a layout change to
		// them affects both panels.
		layout_others	 		= finder.internalFindViewById(R.id.layout_others);
		header_others 			= finder.internalFindViewById(R.id.header_others);
		text_word_other1	 		= finder.internalFindViewById(R.id.text_word_other1);
		text_grammar_other1 		= finder.internalFindViewById(R.id.text_grammar_other1);
		mark_my_answer1 			= finder.internalFindViewById(R.id.mark_my_answer1);
		text_mean_other1 			= finder.internalFindViewById(R.id.text_mean_other1);
		text_word_other2 			= finder.internalFindViewById(R.id.text_word_other2);
		text_grammar_other2 		= finder.internalFindViewById(R.id.text_grammar_other2);
		mark_my_answer2 			= finder.internalFindViewById(R.id.mark_my_answer2);
		text_mean_other2 			= finder.internalFindViewById(R.id.text_mean_other2);
		text_word_other3 			= finder.internalFindViewById(R.id.text_word_other3);
		text_grammar_other3 		= finder.internalFindViewById(R.id.text_grammar_other3);
		mark_my_answer3 			= finder.internalFindViewById(R.id.mark_my_answer3);
		// No refresh call follows the lookups; the fields serve later base-class calls.
		text_mean_other3 			= finder.internalFindViewById(R.id.text_mean_other3);
    }
}
