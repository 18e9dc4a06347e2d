/*
 * Wraps an inflated layout_learnlevel_buttons root as a ViewBinding. The root is the only view
 * held, and it is exposed typed as LinearLayout.
 */
package lib.wordbit.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binds the root of layout_learnlevel_buttons, an included layout whose root is a LinearLayout.
 */
public final class LayoutLearnlevelButtonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutLearnlevelButtonsBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLearnlevelButtonsBinding bind(@NonNull View rootView) {
    // The cast throws ClassCastException if the view is of another type.
    return new LayoutLearnlevelButtonsBinding((LinearLayout) rootView);
  }
}
