/*
 * Binds the small today-count bubble: its root LinearLayout and the text view inside it. The
 * learning and quiz fragment bindings build it through bind, from the view of their included
 * bubble.
 */
package lib.wordbit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import lib.wordbit.R;

public final class BubbleTodayCountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout containerBubbleToday;

  @NonNull
  public final TextView textBubbleTodayCount;

  private BubbleTodayCountBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerBubbleToday, @NonNull TextView textBubbleTodayCount) {
    this.rootView = rootView;
    this.containerBubbleToday = containerBubbleToday;
    this.textBubbleTodayCount = textBubbleTodayCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BubbleTodayCountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BubbleTodayCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bubble_today_count, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BubbleTodayCountBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The container field is the root view itself, so it is set before any lookup and can never
      // be the reported missing id; only text_bubble_today_count can be. The cast throws
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout containerBubbleToday = (LinearLayout) rootView;

      id = R.id.text_bubble_today_count;
      TextView textBubbleTodayCount = rootView.findViewById(id);
      if (textBubbleTodayCount == null) {
        break missingId;
      }

      // rootView and containerBubbleToday end up referring to the same object.
      return new BubbleTodayCountBinding((LinearLayout) rootView, containerBubbleToday,
          textBubbleTodayCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
