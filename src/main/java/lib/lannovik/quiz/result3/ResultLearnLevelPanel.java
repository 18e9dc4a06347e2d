/*
 * Wires the learn-level result buttons to the handlers of LearnLevelResult and then calls
 * refreshLayout. There is a full set (button, icon and label for unknown, uncertain and learned)
 * and a simple set of three buttons. The overridden base methods only change the thread they run
 * on: checkDialogPrompt and refreshVisibility run on a background thread, while setTopLevelTitles,
 * setButtonsVisible and showPrompt are posted to the main thread.
 */
package lib.lannovik.quiz.result3;

import android.content.Context;
import android.view.View;

import lib.wordbit.quiz.result3.LearnLevelResult;

import lib.lannovik.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

public final class ResultLearnLevelPanel extends LearnLevelResult implements OnViewChangedListener {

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
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    protected void checkDialogPrompt() {
        // Zero delay with empty id and serial: the task starts at once and is not queued behind
        // other background tasks.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    ResultLearnLevelPanel.super.checkDialogPrompt();
                } catch (Throwable t) {
                    // Any Throwable from the base method goes to the default uncaught-exception
                    // handler, reported against the background thread that ran it.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
                }
            }
        });
    }

    @Override
    public void onViewChanged(HasViews finder) {
		// Fields are filled before any listener is attached, and all of this happens before
		// refreshLayout, so the base code sees every view the layout provides; ids absent from the
		// layout leave their field null.
		learnlevel_buttons	= finder.internalFindViewById(R.id.learnlevel_buttons);
		button_unknown 				= finder.internalFindViewById(R.id.button_unknown);
		icon_unknown 				= finder.internalFindViewById(R.id.icon_unknown);
		text_unknown 				= finder.internalFindViewById(R.id.text_unknown);
		button_uncertain 				= finder.internalFindViewById(R.id.button_uncertain);
		icon_uncertain 				= finder.internalFindViewById(R.id.icon_uncertain);
		text_uncertain 				= finder.internalFindViewById(R.id.text_uncertain);
		button_learned 				= finder.internalFindViewById(R.id.button_learned);
		icon_learned 				= finder.internalFindViewById(R.id.icon_learned);
		text_learned 				= finder.internalFindViewById(R.id.text_learned);
		layout_simple_learnlevel_buttons	= finder.internalFindViewById(R.id.layout_simple_learnlevel_buttons);
		button_simple_unknown 		= finder.internalFindViewById(R.id.button_simple_unknown);
		button_simple_uncertain 		= finder.internalFindViewById(R.id.button_simple_uncertain);
		button_simple_learned 		= finder.internalFindViewById(R.id.button_simple_learned);
        // The full and simple buttons call different base handlers, e.g. onUnknownSelected versus
        // onSimpleUnknownClick, so each choice has two entry points.
        if (this.button_unknown != null)
			this.button_unknown.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					/* 결과 - 모를때 */
					onUnknownSelected(v);
				}
			});
        if (this.button_uncertain != null)
			this.button_uncertain.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					/* 결과 - 애매할 때 */
					onUncertainSelected(v);
				}
			});
        if (this.button_learned != null)
			this.button_learned.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					/* 결과 - 알때 */
					onLearnedSelected(v);
				}
			});
        if (this.button_simple_unknown != null)
			this.button_simple_unknown.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					/* 결과 - 모를때 */
					onSimpleUnknownClick(v);
				}
			});
        if (this.button_simple_uncertain != null)
			this.button_simple_uncertain.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					/* 결과 - 애매할 때 */
					onSimpleUncertainClick(v);
				}
			});
        if (this.button_simple_learned != null)
			this.button_simple_learned.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					/* 결과 - 알때 */
					onSimpleLearnedClick(v);
				}
			});
        // Runs last so it works on the fields and listeners just set.
        refreshLayout();
    }

    @Override
    protected void setTopLevelTitles(boolean isTopLevel) {
        // Posted rather than run inline, so the titles change after the caller returns, even when
        // the caller is already on the main thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ResultLearnLevelPanel.super.setTopLevelTitles(isTopLevel);
            }
        }, 0L);
    }

    @Override
    protected void setButtonsVisible(boolean visible) {
        // posted to the main thread twice before the base call runs
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                // The inner post goes to the back of the main queue again, so anything queued
                // while the outer task waited runs before the visibility changes.
                UiThreadExecutor.runTask("", new Runnable() {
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
        // Same background pattern as checkDialogPrompt, so refreshVisibility returns without
        // waiting for the base work.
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
        // If the base checkDialogPrompt calls showPrompt, virtual dispatch lands here, so the
        // prompt is shown from the main thread even though the check ran in the background.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ResultLearnLevelPanel.super.showPrompt();
            }
        }, 0L);
    }
}
