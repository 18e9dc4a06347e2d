/*
 * Binds the quiz result header (the right and wrong answer icons, the step icon, the result screen
 * and its container) to inherited ResultBottomSheet fields once a view lookup is available, then
 * hands control to initialize.
 */
package lib.lannovik.quiz.result3;

import android.content.Context;
import android.view.View;

import lib.lannovik.R;

import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

/**
 * Header of the result sheet. It registers with OnViewChangedNotifier on creation and fills its view fields on
 * each view change.
 */
public final class ResultHeaderPanel extends ResultBottomSheet implements OnViewChangedListener {

	private Context context;

	private Object data;

	private ResultHeaderPanel(Context context, Object data) {
		this.context = context;
		this.data = data;
		registerListener();
	}

	/**
	 * The constructor is private, so this factory is the only way to get an instance, and each
	 * call registers one more listener.
	 */
	public static ResultHeaderPanel create(Context context, Object data) {
		return new ResultHeaderPanel(context, data);
	}

    private void registerListener() {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

	@Override
	public void onViewChanged(HasViews finder) {
		iconUserAnswerWrong	= finder.internalFindViewById(R.id.icon_user_answer_wrong);
		iconUserAnswerRight	= finder.internalFindViewById(R.id.icon_user_answer_right);
		screenQuizResult3	= finder.internalFindViewById(R.id.screen_quiz_result3);
		iconQuizStep		= finder.internalFindViewById(R.id.icon_quiz_step);
		containerQuizResult3= finder.internalFindViewById(R.id.container_quiz_result_3);

		// A lookup yields null when the current layout lacks the id, so the tap handler is
		// attached only when the view exists.
		if (this.screenQuizResult3 != null)
			this.screenQuizResult3.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onStateReset();
				}
			});

		initialize();
	}
}
