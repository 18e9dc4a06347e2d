/*
 * Holds direct references to the views of the noti_review_big layout, whose root is a
 * LinearLayout. Both inflate methods build the view tree and pass it to bind. bind looks up each
 * required child by id and fails on the first one it cannot find. The resulting object exposes the
 * children as final fields and the root through getRoot. containerNotiReview is not looked up; it
 * is the root itself, so it and getRoot return the same LinearLayout.
 */
package lib.lannovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import lib.lannovik.R;

public final class NotiReviewBigBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton buttonNext;

  @NonNull
  public final LinearLayout containerNotiReview;

  @NonNull
  public final LinearLayout layoutButtonNext;

  @NonNull
  public final LinearLayout layoutNothingReivew;

  @NonNull
  public final LinearLayout layoutReivew;

  @NonNull
  public final LinearLayout layoutTitle;

  @NonNull
  public final TextView textMainContent;

  @NonNull
  public final TextView textMean;

  /**
   * Only this layout variant carries a title; NotiReviewBinding has the same fields without it.
   */
  @NonNull
  public final TextView title;

  private NotiReviewBigBinding(@NonNull LinearLayout rootView, @NonNull ImageButton buttonNext,
      @NonNull LinearLayout containerNotiReview, @NonNull LinearLayout layoutButtonNext,
      @NonNull LinearLayout layoutNothingReivew, @NonNull LinearLayout layoutReivew,
      @NonNull LinearLayout layoutTitle, @NonNull TextView textMainContent,
      @NonNull TextView textMean, @NonNull TextView title) {
    this.rootView = rootView;
    this.buttonNext = buttonNext;
    this.containerNotiReview = containerNotiReview;
    this.layoutButtonNext = layoutButtonNext;
    this.layoutNothingReivew = layoutNothingReivew;
    this.layoutReivew = layoutReivew;
    this.layoutTitle = layoutTitle;
    this.textMainContent = textMainContent;
    this.textMean = textMean;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotiReviewBigBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotiReviewBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the root is added by hand when asked. Passing
    // parent still lets it build layout params for that parent. parent must be non-null when
    // attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.noti_review_big, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotiReviewBigBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the error names the missing one.
    int id;
    // Each lookup sets id before searching, and a null result breaks out of this block past the
    // return. With several views missing, the error names the first in this order, e.g.
    // button_next before title.
    missingId: {
      id = R.id.button_next;
      ImageButton buttonNext = rootView.findViewById(id);
      if (buttonNext == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, since it is reused here and cast again for
      // rootView. Any other root type throws ClassCastException here, before the remaining
      // lookups.
      LinearLayout containerNotiReview = (LinearLayout) rootView;

      id = R.id.layout_button_next;
      LinearLayout layoutButtonNext = rootView.findViewById(id);
      if (layoutButtonNext == null) {
        break missingId;
      }

      id = R.id.layout_nothing_reivew;
      LinearLayout layoutNothingReivew = rootView.findViewById(id);
      if (layoutNothingReivew == null) {
        break missingId;
      }

      id = R.id.layout_reivew;
      LinearLayout layoutReivew = rootView.findViewById(id);
      if (layoutReivew == null) {
        break missingId;
      }

      id = R.id.layout_title;
      LinearLayout layoutTitle = rootView.findViewById(id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.text_main_content;
      TextView textMainContent = rootView.findViewById(id);
      if (textMainContent == null) {
        break missingId;
      }

      id = R.id.text_mean;
      TextView textMean = rootView.findViewById(id);
      if (textMean == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new NotiReviewBigBinding((LinearLayout) rootView, buttonNext, containerNotiReview,
          layoutButtonNext, layoutNothingReivew, layoutReivew, layoutTitle, textMainContent,
          textMean, title);
    }
    // getResourceName gives the full package:type/name form, so a missing text_mean yields a
    // message ending in :id/text_mean.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
