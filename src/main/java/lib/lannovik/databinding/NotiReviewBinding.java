/*
 * Holds direct references to the views of the noti_review layout, a LinearLayout root with eight
 * required children and no title. inflate builds the tree, and bind checks every child in a fixed
 * order. An instance is returned only when all the children are found. Otherwise a
 * NullPointerException naming the first missing id is thrown. The root doubles as
 * containerNotiReview, so that field and getRoot are the same view.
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

public final class NotiReviewBinding implements ViewBinding {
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

  private NotiReviewBinding(@NonNull LinearLayout rootView, @NonNull ImageButton buttonNext,
      @NonNull LinearLayout containerNotiReview, @NonNull LinearLayout layoutButtonNext,
      @NonNull LinearLayout layoutNothingReivew, @NonNull LinearLayout layoutReivew,
      @NonNull LinearLayout layoutTitle, @NonNull TextView textMainContent,
      @NonNull TextView textMean) {
    this.rootView = rootView;
    this.buttonNext = buttonNext;
    this.containerNotiReview = containerNotiReview;
    this.layoutButtonNext = layoutButtonNext;
    this.layoutNothingReivew = layoutNothingReivew;
    this.layoutReivew = layoutReivew;
    this.layoutTitle = layoutTitle;
    this.textMainContent = textMainContent;
    this.textMean = textMean;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotiReviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotiReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; the parent, when given, only shapes layout params until
    // addView attaches the root explicitly. attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.noti_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotiReviewBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the error names the missing one.
    int id;
    // A null lookup jumps past the return below to the error path. id still holds the id that
    // failed, since each assignment happens just before its search.
    missingId: {
      id = R.id.button_next;
      ImageButton buttonNext = rootView.findViewById(id);
      if (buttonNext == null) {
        break missingId;
      }

      // Not searched by id: the root is cast directly. A non-LinearLayout root throws
      // ClassCastException before layout_button_next is checked.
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

      // text_mean is the last check here. If only it is missing, every earlier lookup succeeds and
      // the message names text_mean.
      id = R.id.text_mean;
      TextView textMean = rootView.findViewById(id);
      if (textMean == null) {
        break missingId;
      }

      return new NotiReviewBinding((LinearLayout) rootView, buttonNext, containerNotiReview,
          layoutButtonNext, layoutNothingReivew, layoutReivew, layoutTitle, textMainContent,
          textMean);
    }
    // The resource name has the package:type/name form, e.g. ending in :id/button_next when that
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
