/*
 * Wraps the inflated layout_quiz_type_4x1_switch root as a ConstraintLayout and holds no child
 * view references.
 */
package lib.lannovik.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binds layout_quiz_type_4x1_switch, included by layout_quiz_content; the quiz code looks its views up by id.
 */
public final class LayoutQuizType4x1SwitchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private LayoutQuizType4x1SwitchBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutQuizType4x1SwitchBinding bind(@NonNull View rootView) {
    // The cast is unchecked: passing any view whose class is not ConstraintLayout or a subclass
    // throws ClassCastException.
    return new LayoutQuizType4x1SwitchBinding((ConstraintLayout) rootView);
  }
}
