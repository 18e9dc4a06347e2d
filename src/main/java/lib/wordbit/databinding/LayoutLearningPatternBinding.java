/*
 * Wraps an inflated layout_learning_pattern root as a ViewBinding. It holds only the root and
 * hands it back as a LinearLayout; no child views are bound.
 */
package lib.wordbit.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binds the root of layout_learning_pattern, an included layout whose root is a LinearLayout.
 */
public final class LayoutLearningPatternBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutLearningPatternBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLearningPatternBinding bind(@NonNull View rootView) {
    // The cast fails with ClassCastException when the view is not a LinearLayout.
    return new LayoutLearningPatternBinding((LinearLayout) rootView);
  }
}
