package lib.lannovik.quiz.result3;

import android.content.Context;

import unnamed.Injector;
import unnamed.ViewChangedListener;
import unnamed.ViewFinder;

/**
 * Owns the four top-level result panels and calls reset on every view change.
 */
public final class ResultPanelsHolder extends ResultBlock implements ViewChangedListener {

	private Context context;

	private Object data;

	private ResultPanelsHolder(Context context) {
		this.context = context;
		// The panels are created in the constructor, so they exist before any view change reaches
		// this holder.
		initPanels();
	}

	public static ResultPanelsHolder create(Context context) {
		return new ResultPanelsHolder(context);
	}

    private void initPanels() {
		// All four panels receive this.data, which this class never assigns.
		this.rightSub = ResultRightPanel.create(this.context, this.data);
		this.wrongSub = ResultWrongPanel.create(this.context, this.data);
		this.container = ResultHeaderPanel.create(this.context, this.data);
		this.learnLevelButtons = ResultLearnLevelPanel.create(this.context, this.data);

		// The holder registers only after all four panels have been created and registered.
		Injector.register(this);
    }

	@Override
	public void onViewChanged(ViewFinder t) {
		reset();
	}
}
