/*
 * Wraps an inflated layout_learning_word_image root as a ViewBinding. It stores only that root and
 * returns it as a LinearLayout from getRoot().
 */
package lib.wordbit.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binds the root of layout_learning_word_image, an included layout whose root is a LinearLayout.
 */
public final class LayoutLearningWordImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutLearningWordImageBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLearningWordImageBinding bind(@NonNull View rootView) {
    // bind() only casts, so it throws ClassCastException if the view is not a LinearLayout.
    return new LayoutLearningWordImageBinding((LinearLayout) rootView);
  }
}
