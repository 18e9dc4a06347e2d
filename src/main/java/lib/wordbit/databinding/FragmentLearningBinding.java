/*
 * Binds the learning fragment's layout: an action bar, a background layout, the today-count bubble
 * and the learning content frame. Three of the four are included layouts, so bind finds each
 * include's root by id and hands it to that layout's own binding. This gives nested, typed access
 * such as bubbleTodayCount.textBubbleTodayCount. Any missing id, at this level or inside an
 * include, ends in a NullPointerException.
 */
package lib.wordbit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import lib.wordbit.R;

public final class FragmentLearningBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutActionbarBinding actionbar;

  @NonNull
  public final LinearLayout bgLearning;

  @NonNull
  public final BubbleTodayCountBinding bubbleTodayCount;

  @NonNull
  public final LayoutLearningCoordinatorFrameBinding containerLearningContent;

  private FragmentLearningBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutActionbarBinding actionbar, @NonNull LinearLayout bgLearning,
      @NonNull BubbleTodayCountBinding bubbleTodayCount,
      @NonNull LayoutLearningCoordinatorFrameBinding containerLearningContent) {
    this.rootView = rootView;
    this.actionbar = actionbar;
    this.bgLearning = bgLearning;
    this.bubbleTodayCount = bubbleTodayCount;
    this.containerLearningContent = containerLearningContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLearningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLearningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind receives the layout's own root; parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_learning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLearningBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The first null lookup breaks out with id naming it. Each include is bound as soon as it is
    // found, so a missing child inside actionbar is reported before bg_learning is even searched.
    missingId: {
      id = R.id.actionbar;
      View actionbar = rootView.findViewById(id);
      if (actionbar == null) {
        break missingId;
      }
      LayoutActionbarBinding binding_actionbar = LayoutActionbarBinding.bind(actionbar);

      id = R.id.bg_learning;
      LinearLayout bgLearning = rootView.findViewById(id);
      if (bgLearning == null) {
        break missingId;
      }

      id = R.id.bubble_today_count;
      View bubbleTodayCount = rootView.findViewById(id);
      if (bubbleTodayCount == null) {
        break missingId;
      }
      // The bubble's bind casts its root to LinearLayout for its container field, so the view with
      // id bubble_today_count must be a LinearLayout.
      BubbleTodayCountBinding binding_bubbleTodayCount = BubbleTodayCountBinding.bind(bubbleTodayCount);

      id = R.id.container_learning_content;
      View containerLearningContent = rootView.findViewById(id);
      if (containerLearningContent == null) {
        break missingId;
      }
      LayoutLearningCoordinatorFrameBinding binding_containerLearningContent = LayoutLearningCoordinatorFrameBinding.bind(containerLearningContent);

      // The root must be a ConstraintLayout for this cast to succeed.
      return new FragmentLearningBinding((ConstraintLayout) rootView, binding_actionbar, bgLearning,
          binding_bubbleTodayCount, binding_containerLearningContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
