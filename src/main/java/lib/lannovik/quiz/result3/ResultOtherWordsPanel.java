package lib.lannovik.quiz.result3;

import android.content.Context;

import lib.lannovik.R;

import unnamed.Injector;
import unnamed.ViewChangedListener;
import unnamed.ViewFinder;

/**
 * Binds the word-image detail and up to three other-answer rows. Each row has a word, grammar,
 * mean text and my-answer mark.
 */
public final class ResultOtherWordsPanel extends WordImageResultView implements ViewChangedListener {

    private Context context;

	private Object data;

    private ResultOtherWordsPanel(Context context, Object data) {
        this.context = context;
		this.data = data;
        registerListener();
    }

    public static ResultOtherWordsPanel create(Context context, Object data) {
        return new ResultOtherWordsPanel(context, data);
    }

    private void registerListener() {
        Injector.register(this);
    }

    @Override
    public void onViewChanged(ViewFinder t) {
		containerDetailWordImage	= t.internalFindViewById(R.id.container_detail_word_image);
		// Lookups return null for ids the current layout lacks. No null checks are made here.
		imageBeginnerImage 		= t.internalFindViewById(R.id.image_beginner_image);
		// ResultWordDetailPanel binds the same other-answer ids. Each panel keeps its own
		// references.
		layoutOthers 			= t.internalFindViewById(R.id.layout_others);
		headerOthers 			= t.internalFindViewById(R.id.header_others);
		textWordOther1 			= t.internalFindViewById(R.id.text_word_other1);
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
