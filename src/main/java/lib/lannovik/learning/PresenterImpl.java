/*
 * Builds a LearningViewPresenter subclass holding the given Context; each getInstance call
 * constructs a new one, and initialize does nothing.
 */
package lib.lannovik.learning;

import android.content.Context;

public final class PresenterImpl extends LearningViewPresenter {

	private Context context;

	private PresenterImpl(Context context) {
		this.context = context;
		initialize();
	}

	public static PresenterImpl getInstance(Context context) {
		return new PresenterImpl(context);
	}

	private void initialize() {
	}

}
