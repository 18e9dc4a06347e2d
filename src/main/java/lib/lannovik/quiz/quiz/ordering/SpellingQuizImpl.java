/*
 * Binds the spelling quiz to its layout. The constructor registers the object with
 * AndroidAnnotations' OnViewChangedNotifier. onViewChanged then looks up the six spelling views by
 * id and attaches the delete and hint click handlers. The found views reach the base class only
 * when attachFragment copies them, so onViewChanged must run before attachFragment.
 */
package lib.lannovik.quiz.quiz.ordering;

import android.content.Context;
import android.view.View;

import lib.lannovik.R;

import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

public final class SpellingQuizImpl extends SpellingQuiz implements OnViewChangedListener {

    private Object host;
    private Context context;

    private SpellingQuizImpl(Context context, Object host) {
        this.context = context;
        this.host = host;

        inject();
    }

    private void inject() {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * The only way to build one, since the constructor is private; registration with the notifier
     * happens inside it.
     */
    public static SpellingQuizImpl create(Context context, Object host) {
        return new SpellingQuizImpl(context, host);
    }

    @Override
    public void onViewChanged(HasViews host) {

        this.spellingQuestionView = host.internalFindViewById(R.id.text_question_spelling);
        this.spellingUserAnswerView = host.internalFindViewById(R.id.text_user_answer_spelling);
        this.deleteButton = host.internalFindViewById(R.id.button_delete_spelling);
        this.spellingHintButton = host.internalFindViewById(R.id.button_hint_spelling);
        this.spellingExampleScroll = host.internalFindViewById(R.id.scroll_example_rows_spelling);
        this.spellingExampleLayout = host.internalFindViewById(R.id.layout_example_rows_spelling);

        // Each button is optional: when its id is not found, the field stays null and no listener
        // is attached.
        if (this.deleteButton != null) {
            this.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SpellingQuizImpl.this.onSpellingDeleteClick();
                }
            });
        }

        // The hint handler passes the tapped view on to onHint through onSpellingHintClick.
        if (this.spellingHintButton != null) {
            this.spellingHintButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SpellingQuizImpl.this.onSpellingHintClick(v);
                }
            });
        }
    }

}
