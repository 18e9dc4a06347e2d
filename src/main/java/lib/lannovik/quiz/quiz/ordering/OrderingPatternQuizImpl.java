/*
 * Binds the pattern quiz to its layout. The constructor registers the object with
 * AndroidAnnotations' OnViewChangedNotifier. onViewChanged then looks up the six pattern views by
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

public final class OrderingPatternQuizImpl extends OrderingPatternQuiz implements OnViewChangedListener {

    private Object host;
    private Context context;

    private OrderingPatternQuizImpl(Context context, Object host) {
        this.context = context;
        this.host = host;

        inject();
    }

    /**
     * The only way to build one, since the constructor is private; registration with the notifier
     * happens inside it.
     */
    public static OrderingPatternQuizImpl create(Context context, Object host) {
        return new OrderingPatternQuizImpl(context, host);
    }

    private void inject() {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewChanged(HasViews host) {
        this.patternQuestionView = host.internalFindViewById(R.id.text_question_ordering_pattern);
        this.patternUserAnswerView = host.internalFindViewById(R.id.text_user_answer_ordering_pattern);
        this.deleteButton = host.internalFindViewById(R.id.button_delete_ordering_pattern);
        this.patternHintButton = host.internalFindViewById(R.id.button_hint_ordering_pattern);
        this.patternExampleScroll = host.internalFindViewById(R.id.scroll_example_rows_ordering_pattern);
        this.patternExampleLayout = host.internalFindViewById(R.id.layout_example_rows_ordering_pattern);

        // Each button is optional: when its id is not found, the field stays null and no listener
        // is attached.
        if (this.deleteButton != null) {
            this.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OrderingPatternQuizImpl.this.onPatternDeleteClick();
                }
            });
        }

        // The hint handler passes the tapped view on to onHint through onPatternHintClick.
        if (this.patternHintButton != null) {
            this.patternHintButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OrderingPatternQuizImpl.this.onPatternHintClick(v);
                }
            });
        }
    }

}
