/*
 * Wraps the inflated layout_quiz_type_spelling root as a LinearLayout and keeps no child view
 * references.
 */
package lib.lannovik.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import android.widget.LinearLayout;

/**
 * Binds layout_quiz_type_spelling, included by layout_quiz_content; the quiz code looks its views up by id.
 */
public final class LayoutQuizTypeSpellingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutQuizTypeSpellingBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutQuizTypeSpellingBinding bind(@NonNull View rootView) {
    // The cast is unchecked, so a root that is not a LinearLayout makes bind throw
    // ClassCastException.
    return new LayoutQuizTypeSpellingBinding((LinearLayout) rootView);
  }
}
