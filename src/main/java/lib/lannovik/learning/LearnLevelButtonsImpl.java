/*
 * Binds the unknown, uncertain and learned buttons of the base LearningFragmentAttacher to layout
 * views and moves several of its methods onto other threads. The constructor registers the
 * instance with OnViewChangedNotifier. When views become available, onViewChanged looks each one
 * up by id, attaches click handlers that call the matching on…Selected method, then calls
 * refreshLayout. refreshVisibility and checkDialogPrompt are queued on BackgroundExecutor, while
 * setButtonsVisible, setTopLevelTitles and showPrompt are handed to UiThreadExecutor.
 */
package lib.lannovik.learning;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import lib.lannovik.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LearnLevelButtonsImpl extends LearningFragmentAttacher implements OnViewChangedListener {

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
		OnViewChangedNotifier.registerOnViewChangedListener(this);
	}

	// Runs the superclass implementation on a background thread
	@Override
	protected void refreshVisibility() {
		// The work is queued and this method returns without waiting, so a caller cannot rely on
		// the superclass work being finished when it returns.
		BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
			@Override
			public void execute() {
				try {
					LearnLevelButtonsImpl.super.refreshVisibility();
				} catch (Throwable e) {
					// Any throwable from the superclass work goes to the default
					// uncaught-exception handler instead of ending silently inside the executor.
					Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
				}
			}
		});
	}

	@Override
	public void onViewChanged(HasViews finder) {
		// A lookup returns null when the id is absent from the current layout, which is why each
		// listener below is attached only after a null check.
		learnlevel_buttons = (LinearLayout) finder.internalFindViewById(R.id.learnlevel_buttons);
		button_unknown = (LinearLayout) finder.internalFindViewById(R.id.button_unknown);
		icon_unknown = (ImageView) finder.internalFindViewById(R.id.icon_unknown);
		text_unknown = (TextView) finder.internalFindViewById(R.id.text_unknown);
		button_uncertain = (LinearLayout) finder.internalFindViewById(R.id.button_uncertain);
		icon_uncertain = (ImageView) finder.internalFindViewById(R.id.icon_uncertain);
		text_uncertain = (TextView) finder.internalFindViewById(R.id.text_uncertain);
		button_learned = (LinearLayout) finder.internalFindViewById(R.id.button_learned);
		icon_learned = (ImageView) finder.internalFindViewById(R.id.icon_learned);
		text_learned = (TextView) finder.internalFindViewById(R.id.text_learned);

		if (button_unknown != null) {
			button_unknown.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onUnknownSelected(v);
				}
			});
		}
		if (button_uncertain != null) {
			button_uncertain.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onUncertainSelected(v);
				}
			});
		}
		if (button_learned != null) {
			button_learned.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onLearnedSelected(v);
				}
			});
		}
		// refreshLayout runs only after every field is assigned and every listener attached, so it
		// works on the views bound above.
		refreshLayout();

	}

	// Runs the superclass implementation on the UI thread
	@Override
	protected void setButtonsVisible(boolean enabled) {
		UiThreadExecutor.runTask("", new Runnable() {
			@Override
			public void run() {
				// enabled is read here inside the runnable, which Java allows because the
				// parameter is effectively final; the value passed at call time is the one used.
				LearnLevelButtonsImpl.super.setButtonsVisible(enabled);
			}
		}, 0L);
	}

	@Override
	protected void setTopLevelTitles(boolean enabled) {
		UiThreadExecutor.runTask("", new Runnable() {
			@Override
			public void run() {
				LearnLevelButtonsImpl.super.setTopLevelTitles(enabled);
			}
		}, 0L);
	}

	@Override
	protected void checkDialogPrompt() {
		// As with refreshVisibility, the superclass prompt check runs off the calling thread, and
		// failures are reported through the default uncaught-exception handler.
		BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
			@Override
			public void execute() {
				try {
					LearnLevelButtonsImpl.super.checkDialogPrompt();
				} catch (Throwable e) {
					Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
				}
			}
		});
	}

	@Override
	protected void showPrompt() {
		UiThreadExecutor.runTask("", new Runnable() {
			@Override
			public void run() {
				LearnLevelButtonsImpl.super.showPrompt();
			}
		}, 0L);
	}
}
