/*
 * Wraps an inflated layout_learning_coordinator_frame root as a ViewBinding. The instance holds
 * only that root and exposes it typed as CoordinatorLayout through getRoot().
 */
package lib.wordbit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binds the root of layout_learning_coordinator_frame, included in fragment_learning as
 * container_learning_content.
 */
public final class LayoutLearningCoordinatorFrameBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  private LayoutLearningCoordinatorFrameBinding(@NonNull CoordinatorLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLearningCoordinatorFrameBinding bind(@NonNull View rootView) {
    // bind() does no lookup, only a cast, so passing any view other than a CoordinatorLayout
    // throws ClassCastException.
    return new LayoutLearningCoordinatorFrameBinding((CoordinatorLayout) rootView);
  }
}
