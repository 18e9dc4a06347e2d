/*
 * Binds the quiz fragment's layout, whose root doubles as the bg field, together with the included
 * today-count bubble. bind makes a single id lookup here, so the only id it can report missing is
 * bubble_today_count, or a view inside that include.
 */
package lib.wordbit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import lib.wordbit.R;

public final class FragmentQuizBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bg;

  @NonNull
  public final BubbleTodayCountBinding bubbleTodayCount;

  private FragmentQuizBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout bg,
      @NonNull BubbleTodayCountBinding bubbleTodayCount) {
    this.rootView = rootView;
    this.bg = bg;
    this.bubbleTodayCount = bubbleTodayCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuizBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuizBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the layout's root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.fragment_quiz, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuizBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // bg is the root itself, cast to ConstraintLayout; rootView and bg hold the same object.
      ConstraintLayout bg = (ConstraintLayout) rootView;

      id = R.id.bubble_today_count;
      View bubbleTodayCount = rootView.findViewById(id);
      if (bubbleTodayCount == null) {
        break missingId;
      }
      BubbleTodayCountBinding binding_bubbleTodayCount = BubbleTodayCountBinding.bind(bubbleTodayCount);

      return new FragmentQuizBinding((ConstraintLayout) rootView, bg, binding_bubbleTodayCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
