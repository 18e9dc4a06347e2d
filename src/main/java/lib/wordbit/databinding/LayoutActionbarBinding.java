/*
 * Wraps an inflated layout_actionbar root as a ViewBinding. bind() is the only way to create one
 * and getRoot() the only accessor. The class keeps no child view fields.
 */
package lib.wordbit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binds the root of layout_actionbar, included in fragment_learning as actionbar.
 */
public final class LayoutActionbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutActionbarBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutActionbarBinding bind(@NonNull View rootView) {
    // The cast throws ClassCastException if the given view is not a LinearLayout.
    return new LayoutActionbarBinding((LinearLayout) rootView);
  }
}
