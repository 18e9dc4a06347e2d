/*
 * Asks the given component to build a menu controller for the context and returns it, throwing
 * NullPointerException when the component returns null.
 */
package lib.lannovik.learning;

import android.content.Context;

import dagger.internal.Preconditions;

public final class ActionBarFactory {

	public static LearningMenuController createActionBar(LearningComponentProvider component, Context context) {
		LearningMenuController actionBar = component.createMenuController(context);
		Preconditions.checkNotNull(actionBar);
		return actionBar;
	}

}
