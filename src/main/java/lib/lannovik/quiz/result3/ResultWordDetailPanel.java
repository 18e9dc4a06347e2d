package lib.lannovik.quiz.result3;

import android.content.Context;

import lib.wordbit.ExampleHeaderView;
import lib.lannovik.R;

import unnamed.Injector;
import unnamed.ViewChangedListener;
import unnamed.ViewFinder;

/**
 * 결과 - 단어 뜻 + 예문
 */
public final class ResultWordDetailPanel extends WordDetailResultView implements ViewChangedListener {

    /**
     * Word meaning and example panel; wordExamples is built once per panel.
     */
    private Context context;

	private Object data;

    private ResultWordDetailPanel(Context context, Object data) {
        this.context = context;
		this.data = data;
        // Registration comes before wordExamples is built, and both happen in the constructor.
        registerAndLoad();
    }

    public static ResultWordDetailPanel create(Context context, Object data) {
        return new ResultWordDetailPanel(context, data);
    }

    private void registerAndLoad() {
        Injector.register(this);
		// Built with the same context and data passed to this panel.
		this.wordExamples = ExampleHeaderView.create(context, data);
    }

    @Override
    public void onViewChanged(ViewFinder t) {
		// Each lookup may return null if the current layout lacks that id.
		containerDetailWord		= t.internalFindViewById(R.id.container_detail_word);
		layoutDefinition 		= t.internalFindViewById(R.id.layout_definition);
		headerDefinition 		= t.internalFindViewById(R.id.header_definition);
		textDefinition 			= t.internalFindViewById(R.id.text_definition);
		layoutExample 			= t.internalFindViewById(R.id.layout_example);
		layoutMoreInfo 			= t.internalFindViewById(R.id.layout_more_info);
		// These ids match the ones ResultOtherWordsPanel binds. Both panels then point at the same
		// views when both are present.
		layoutOthers	 		= t.internalFindViewById(R.id.layout_others);
		headerOthers 			= t.internalFindViewById(R.id.header_others);
		textWordOther1	 		= t.internalFindViewById(R.id.text_word_other1);
		textGrammarOther1 		= t.internalFindViewById(R.id.text_grammar_other1);
		markMyAnswer1 			= t.internalFindViewById(R.id.mark_my_answer1);
		textMeanOther1 			= t.internalFindViewById(R.id.text_mean_other1);
		textWordOther2 			= t.internalFindViewById(R.id.text_word_other2);
		textGrammarOther2 		= t.internalFindViewById(R.id.text_grammar_other2);
		markMyAnswer2 			= t.internalFindViewById(R.id.mark_my_answer2);
		textMeanOther2 			= t.internalFindViewById(R.id.text_mean_other2);
		textWordOther3 			= t.internalFindViewById(R.id.text_word_other3);
		textGrammarOther3 		= t.internalFindViewById(R.id.text_grammar_other3);
		markMyAnswer3 			= t.internalFindViewById(R.id.mark_my_answer3);
		textMeanOther3 			= t.internalFindViewById(R.id.text_mean_other3);
    }
}
