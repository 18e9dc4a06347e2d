/*
 * Builds the result block by creating the right, wrong, header and learn-level panels into
 * ResultBlock's fields, then registers itself so that each reported view change calls reset.
 */
package lib.lannovik.quiz.result3;

import android.content.Context;

import lib.wordbit.quiz.result3.ResultBlock;

import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

public final class ResultPanelsHolder extends ResultBlock implements OnViewChangedListener {

	private Context context;

	private Object data;

	private ResultPanelsHolder(Context context) {
		this.context = context;
		initPanels();
	}

	public static ResultPanelsHolder create(Context context) {
		return new ResultPanelsHolder(context);
	}

    private void initPanels() {
		this.mRightSub = ResultRightPanel.create(this.context, this.data);
		this.mWrongSub = ResultWrongPanel.create(this.context, this.data);
		this.mContainer = ResultHeaderPanel.create(this.context, this.data);
		this.mLearnLevelButtons = ResultLearnLevelPanel.create(this.context, this.data);

		// Registered after the four panels, so when a notifier calls listeners in registration
		// order, their fields are bound before reset runs.
		OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

	@Override
	public void onViewChanged(HasViews finder) {
		reset();
	}
}
