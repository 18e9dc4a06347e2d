/*
 * Keeps the root of the inflated layout_quiz_type_ordering_talk view as a LinearLayout and holds
 * none of its children.
 */
package lib.lannovik.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import android.widget.LinearLayout;

/**
 * Binds layout_quiz_type_ordering_talk, included by layout_quiz_content; the quiz code looks its views up by id.
 */
public final class LayoutQuizTypeOrderingTalkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutQuizTypeOrderingTalkBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutQuizTypeOrderingTalkBinding bind(@NonNull View rootView) {
    // The unchecked cast means binding a view that is not a LinearLayout throws
    // ClassCastException.
    return new LayoutQuizTypeOrderingTalkBinding((LinearLayout) rootView);
  }
}
