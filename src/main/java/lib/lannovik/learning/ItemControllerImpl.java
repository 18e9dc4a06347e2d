/*
 * Builds a LearningItemPresenter subclass that keeps the given Context; getInstance constructs a
 * new instance on each call, and initialize does nothing.
 */
package lib.lannovik.learning;

import android.content.Context;

public final class ItemControllerImpl extends LearningItemPresenter {

	private Context context;

	private ItemControllerImpl(Context context) {
		this.context = context;
		initialize();
	}

	public static ItemControllerImpl getInstance(Context context) {
		return new ItemControllerImpl(context);
	}

	private void initialize() {
	}

}
