package lib.lannovik.learning;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import lib.lannovik.R;

import unnamed.BackgroundExecutor;
import unnamed.MainThreadExecutor;
import unnamed.ViewChangedListener;
import unnamed.ViewFinder;
import unnamed.Injector;

public final class LearnLevelButtonsImpl extends LearningFragmentAttacher implements ViewChangedListener {

	private Context context;

	private LearnLevelButtonsImpl(Context context) {
		this.context = context;
		injectDependencies();
	}

	public static LearnLevelButtonsImpl getInstance(Context context) {
		return new LearnLevelButtonsImpl(context);
	}

	private void injectDependencies() {
		// Registers this instance for onViewChanged callbacks
		Injector.registerListener(this);
	}

	// Runs the superclass implementation on a background thread
	@Override
	protected void loadLevelInBackground() {
		// Returns immediately; the load runs on a background thread and any throwable goes to the
		// default uncaught exception handler.
		BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
			@Override
			public void execute() {
				try {
					LearnLevelButtonsImpl.super.loadLevelInBackground();
				} catch (Throwable e) {
					Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
				}
			}
		});
	}

	@Override
	public void onViewChanged(ViewFinder finder) {
		// Each cast throws ClassCastException if its id resolves to a different widget type.
		learnLevelButtons = (LinearLayout) finder.internalFindViewById(R.id.learnlevel_buttons);
		buttonUnknown = (LinearLayout) finder.internalFindViewById(R.id.button_unknown);
		iconUnknown = (ImageView) finder.internalFindViewById(R.id.icon_unknown);
		textUnknown = (TextView) finder.internalFindViewById(R.id.text_unknown);
		buttonUncertain = (LinearLayout) finder.internalFindViewById(R.id.button_uncertain);
		iconUncertain = (ImageView) finder.internalFindViewById(R.id.icon_uncertain);
		textUncertain = (TextView) finder.internalFindViewById(R.id.text_uncertain);
		buttonLearned = (LinearLayout) finder.internalFindViewById(R.id.button_learned);
		iconLearned = (ImageView) finder.internalFindViewById(R.id.icon_learned);
		textLearned = (TextView) finder.internalFindViewById(R.id.text_learned);

		// Each of the three level buttons gets its listener only when its view was found.
		if (buttonUnknown != null) {
			buttonUnknown.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onUnknownSelected(v);
				}
			});
		}
		if (buttonUncertain != null) {
			buttonUncertain.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onUncertainSelected(v);
				}
			});
		}
		if (buttonLearned != null) {
			buttonLearned.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onLearnedSelected(v);
				}
			});
		}
		// Called after the fields and listeners are in place, on whichever thread delivers
		// onViewChanged.
		refreshLayout();

	}

	// Runs the superclass implementation on the UI thread
	@Override
	protected void applyButtonState(boolean enabled) {
		// The enabled value is captured now and applied later on the UI thread; callers return
		// before it takes effect.
		MainThreadExecutor.runTask("", new Runnable() {
			@Override
			public void run() {
				LearnLevelButtonsImpl.super.applyButtonState(enabled);
			}
		}, 0L);
	}

	@Override
	protected void applyLevelState(boolean enabled) {
		MainThreadExecutor.runTask("", new Runnable() {
			@Override
			public void run() {
				LearnLevelButtonsImpl.super.applyLevelState(enabled);
			}
		}, 0L);
	}

	@Override
	protected void saveLevelInBackground() {
		// The save runs off the UI thread and may still be running when this method returns.
		BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
			@Override
			public void execute() {
				try {
					LearnLevelButtonsImpl.super.saveLevelInBackground();
				} catch (Throwable e) {
					Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
				}
			}
		});
	}

	@Override
	protected void refreshLevelButtons() {
		// Posts to the UI thread, so callers on any thread reach the views only there.
		MainThreadExecutor.runTask("", new Runnable() {
			@Override
			public void run() {
				LearnLevelButtonsImpl.super.refreshLevelButtons();
			}
		}, 0L);
	}
}
