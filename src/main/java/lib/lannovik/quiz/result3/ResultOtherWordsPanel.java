/*
 * Assigns the word-image result views to inherited WordImageResultView fields whenever a view
 * change is reported. Besides the image, these include three rows of alternative words, each with
 * a word, its grammar, a mark for the user's answer and a meaning.
 */
package lib.lannovik.quiz.result3;

import android.content.Context;

import lib.lannovik.R;

import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

public final class ResultOtherWordsPanel extends WordImageResultView implements OnViewChangedListener {

    private Context context;

	private Object data;

    private ResultOtherWordsPanel(Context context, Object data) {
        this.context = context;
		this.data = data;
        registerListener();
    }

    /**
     * The constructor is private, so this is the only way to build one; the instance registers its
     * listener during construction.
     */
    public static ResultOtherWordsPanel create(Context context, Object data) {
        return new ResultOtherWordsPanel(context, data);
    }

    private void registerListener() {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewChanged(HasViews finder) {
		container_detail_word_image	= finder.internalFindViewById(R.id.container_detail_word_image);
		image_beginner_image 		= finder.internalFindViewById(R.id.image_beginner_image);
		// These others-section ids are the same ones ResultWordDetailPanel looks up, so renaming
		// one in the layout affects both panels.
		layout_others 			= finder.internalFindViewById(R.id.layout_others);
		header_others 			= finder.internalFindViewById(R.id.header_others);
		text_word_other1 			= finder.internalFindViewById(R.id.text_word_other1);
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
		// No listener, refresh or show call follows, so nothing here updates the screen; the
		// fields only serve later calls into the base class.
		text_mean_other3 			= finder.internalFindViewById(R.id.text_mean_other3);
    }
}
