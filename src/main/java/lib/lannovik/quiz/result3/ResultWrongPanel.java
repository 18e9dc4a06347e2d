/*
 * Binds the wrong-answer result view to QuizResultView. On each view change it fills the
 * container, main text, combo, navigator and retry and answer button fields, attaches up to three
 * click handlers and then calls onShow. hideRetryButton is the only base method overridden, and it
 * only moves the base call onto the main thread.
 */
package lib.lannovik.quiz.result3;

import android.content.Context;
import android.view.View;

import lib.lannovik.R;

import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

public final class ResultWrongPanel extends QuizResultView implements OnViewChangedListener {

	private Context context;

	private Object data;

	private ResultWrongPanel(Context context, Object data) {
		this.context = context;
		this.data = data;
        registerListener();
    }

    public static ResultWrongPanel create(Context context, Object data) {
        return new ResultWrongPanel(context, data);
    }

    private void registerListener() {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    protected void hideRetryButton() {
        // Posted rather than run inline, so the button hides after the current call returns, and
        // callers off the main thread can use it.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ResultWrongPanel.super.hideRetryButton();
            }
        }, 0L);
    }

    @Override
    public void onViewChanged(HasViews finder) {
		containerWrong				= finder.internalFindViewById(R.id.container_wrong);
		layoutResultWrong 			= finder.internalFindViewById(R.id.layout_result_wrong);
		textMainContentWrong			= finder.internalFindViewById(R.id.text_main_content_wrong);
		textComboWrong					= finder.internalFindViewById(R.id.text_combo_wrong);
		navigatorWrong				= finder.internalFindViewById(R.id.navigator_wrong);
		buttonRetry3 						= finder.internalFindViewById(R.id.button_retry3);
		textRetry3							= finder.internalFindViewById(R.id.text_retry3);
		buttonAnswer3 						= finder.internalFindViewById(R.id.button_answer3);
		textAnswer3							= finder.internalFindViewById(R.id.text_answer3);
		guideButtonRetry 					= finder.internalFindViewById(R.id.guide_button_retry);
        // The retry button is wired to onNextClick and the guide's retry button to
        // resetRetryState; each is wired only if its view exists in the layout.
        if (this.buttonRetry3 != null)
			this.buttonRetry3.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onNextClick();
				}
			});
        if (this.buttonAnswer3 != null)
			this.buttonAnswer3.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// 결과 - 정답보기
					onAnswerClick(v);
				}
			});
        if (this.guideButtonRetry != null)
			this.guideButtonRetry.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					resetRetryState();
				}
			});
        // Called last so the base code sees every field and handler set above.
        onShow();
    }
}
