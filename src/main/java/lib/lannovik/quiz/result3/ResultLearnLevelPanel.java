package lib.lannovik.quiz.result3;

import android.content.Context;
import android.view.View;

import lib.lannovik.R;

import unnamed.BackgroundExecutor;
import unnamed.Injector;
import unnamed.MainThreadExecutor;
import unnamed.ViewChangedListener;
import unnamed.ViewFinder;

/**
 * Learn-level buttons on the result sheet. The overrides move each base call onto the background
 * or main thread, so callers return before the base method runs.
 */
public final class ResultLearnLevelPanel extends LearnLevelResult implements ViewChangedListener {

    private Context context;

	private Object data;

	private ResultLearnLevelPanel(Context context, Object data) {
		this.context = context;
		this.data = data;
        registerListener();
    }

    public static ResultLearnLevelPanel create(Context context, Object data) {
        return new ResultLearnLevelPanel(context, data);
    }

    private void registerListener() {
        Injector.register(this);
    }

    @Override
    protected void checkDialogPrompt() {
        // The base check runs off the caller's thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    ResultLearnLevelPanel.super.checkDialogPrompt();
                } catch (Throwable t) {
                    // Sends any failure to the default uncaught-exception handler, so a background
                    // error still surfaces and is not lost.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
                }
            }
        });
    }

    @Override
    public void onViewChanged(ViewFinder t) {
		// There are two button sets, the full buttons with icon and text and the simple buttons.
		// Either set may be missing from a layout.
		learnLevelButtons	= t.internalFindViewById(R.id.learnlevel_buttons);
		buttonUnknown 				= t.internalFindViewById(R.id.button_unknown);
		iconUnknown 				= t.internalFindViewById(R.id.icon_unknown);
		textUnknown 				= t.internalFindViewById(R.id.text_unknown);
		buttonUncertain 				= t.internalFindViewById(R.id.button_uncertain);
		iconUncertain 				= t.internalFindViewById(R.id.icon_uncertain);
		textUncertain 				= t.internalFindViewById(R.id.text_uncertain);
		buttonLearned 				= t.internalFindViewById(R.id.button_learned);
		iconLearned 				= t.internalFindViewById(R.id.icon_learned);
		textLearned 				= t.internalFindViewById(R.id.text_learned);
		learnLevelButtons2	= t.internalFindViewById(R.id.layout_simple_learnlevel_buttons);
		buttonSimpleUnknown 		= t.internalFindViewById(R.id.button_simple_unknown);
		buttonSimpleUncertain 		= t.internalFindViewById(R.id.button_simple_uncertain);
		buttonSimpleLearned 		= t.internalFindViewById(R.id.button_simple_learned);
        // Each listener is attached only when its button exists. A missing button stays unbound
        // and does not throw.
        if (this.buttonUnknown != null)
			this.buttonUnknown.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					/* 결과 - 모를때 */
					onUnknownSelected(v);
				}
			});
        if (this.buttonUncertain != null)
			this.buttonUncertain.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					/* 결과 - 애매할 때 */
					onUncertainSelected(v);
				}
			});
        if (this.buttonLearned != null)
			this.buttonLearned.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					/* 결과 - 알때 */
					onLearnedSelected(v);
				}
			});
        // The simple buttons call separate handlers from the full buttons, even for the same
        // level.
        if (this.buttonSimpleUnknown != null)
			this.buttonSimpleUnknown.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					/* 결과 - 모를때 */
					onSimpleUnknownClick(v);
				}
			});
        if (this.buttonSimpleUncertain != null)
			this.buttonSimpleUncertain.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					/* 결과 - 애매할 때 */
					onSimpleUncertainClick(v);
				}
			});
        if (this.buttonSimpleLearned != null)
			this.buttonSimpleLearned.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					/* 결과 - 알때 */
					onSimpleLearnedClick(v);
				}
			});
        // Runs after all listeners are attached.
        refreshLayout();
        refreshLayout();
    }

    @Override
    protected void setTopLevelTitles(boolean isTopLevel) {
        // The base call runs as a main-thread task, so view changes stay on the UI thread.
        MainThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ResultLearnLevelPanel.super.setTopLevelTitles(isTopLevel);
            }
        }, 0L);
    }

    @Override
    protected void setButtonsVisible(boolean visible) {
        // posted to the main thread twice before the base call runs
        MainThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MainThreadExecutor.runTask("", new Runnable() {
                    @Override
                    public void run() {
                        ResultLearnLevelPanel.super.setButtonsVisible(visible);
                    }
                }, 0L);
            }
        }, 0L);
    }

    @Override
    protected void refreshVisibility() {
        // The visibility refresh runs as a background task. Failures go to the default
        // uncaught-exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    ResultLearnLevelPanel.super.refreshVisibility();
                } catch (Throwable t) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
                }
            }
        });
    }

    @Override
    protected void showPrompt() {
        // The prompt is shown from the main thread.
        MainThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ResultLearnLevelPanel.super.showPrompt();
            }
        }, 0L);
    }
}
