/*
 * Binds the talk quiz to its layout. The constructor registers the object with AndroidAnnotations'
 * OnViewChangedNotifier. onViewChanged then looks up the six talk views by id and attaches the
 * delete and hint click handlers. The found views reach the base class only when attachFragment
 * copies them, so onViewChanged must run before attachFragment.
 */
package lib.lannovik.quiz.quiz.ordering;

import android.content.Context;
import android.view.View;

import lib.lannovik.R;

import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

public final class OrderingTalkQuizImpl extends OrderingTalkQuiz implements OnViewChangedListener {

    private Object host;
    private Context context;

    private OrderingTalkQuizImpl(Context context, Object host) {
        this.context = context;
        this.host = host;

        inject();
    }

    /**
     * The only way to build one, since the constructor is private; registration with the notifier
     * happens inside it.
     */
    public static OrderingTalkQuizImpl create(Context context, Object host) {
        return new OrderingTalkQuizImpl(context, host);
    }

    private void inject() {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewChanged(HasViews host) {
        this.talkQuestionView = host.internalFindViewById(R.id.text_question_ordering_talk);
        this.talkUserAnswerView = host.internalFindViewById(R.id.text_user_answer_ordering_talk);
        this.deleteButton = host.internalFindViewById(R.id.button_delete_ordering_talk);
        this.talkHintButton = host.internalFindViewById(R.id.button_hint_ordering_talk);
        this.talkExampleScroll = host.internalFindViewById(R.id.scroll_example_rows_ordering_talk);
        this.talkExampleLayout = host.internalFindViewById(R.id.layout_example_rows_ordering_talk);

        // Each button is optional: when its id is not found, the field stays null and no listener
        // is attached.
        if (this.deleteButton != null) {
            this.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OrderingTalkQuizImpl.this.onTalkDeleteClick();
                }
            });
        }

        // The hint handler passes the tapped view on to onHint through onTalkHintClick.
        if (this.talkHintButton != null) {
            this.talkHintButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OrderingTalkQuizImpl.this.onTalkHintClick(v);
                }
            });
        }
    }

}
