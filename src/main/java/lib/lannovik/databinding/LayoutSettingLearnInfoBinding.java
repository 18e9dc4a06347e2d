/*
 * Binds the settings learning-info layout to typed view references. inflate builds the tree from
 * R.layout.layout_setting_learn_info and passes it to bind, and bind can also be called on a tree
 * inflated elsewhere. bind requires all twenty-one child views, found by id in a fixed order, and
 * throws on the first one absent. There are no nested bindings: every field is a direct view of
 * this layout. The views form parallel known, unknown and confuse groups (layout, icon, arrow and
 * text each), plus today, total and max-combo text pairs.
 */
package lib.lannovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import lib.lannovik.R;

public final class LayoutSettingLearnInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrowConfuse;

  @NonNull
  public final ImageView arrowKnown;

  @NonNull
  public final ImageView arrowUnknown;

  /**
   * The two delimiters are typed as plain View, so any view class under these ids satisfies bind;
   * only their presence is checked.
   */
  @NonNull
  public final View delimiter1;

  @NonNull
  public final View delimiter2;

  @NonNull
  public final ImageView iconConfuse;

  @NonNull
  public final ImageView iconKnown;

  @NonNull
  public final ImageView iconUnknown;

  /**
   * The known, unknown and confuse rows each have a LinearLayout, an icon, an arrow and a text
   * view. Each is looked up and null-checked separately, so removing one view from a row fails the
   * whole bind.
   */
  @NonNull
  public final LinearLayout layoutConfuse;

  @NonNull
  public final LinearLayout layoutKnown;

  @NonNull
  public final LinearLayout layoutLearnCount;

  @NonNull
  public final LinearLayout layoutUnknown;

  @NonNull
  public final TextView textConfuse;

  @NonNull
  public final TextView textKnown;

  /**
   * Each of today, total and max combo has a title TextView and a value TextView held in separate
   * fields.
   */
  @NonNull
  public final TextView textMaxcombo;

  @NonNull
  public final TextView textTitleMaxcombo;

  @NonNull
  public final TextView textTitleToday;

  @NonNull
  public final TextView textTitleTotal;

  @NonNull
  public final TextView textToday;

  @NonNull
  public final TextView textTotal;

  @NonNull
  public final TextView textUnknown;

  /**
   * Private, so instances come only from bind, which passes references it has already checked for
   * null.
   */
  private LayoutSettingLearnInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView arrowConfuse, @NonNull ImageView arrowKnown,
      @NonNull ImageView arrowUnknown, @NonNull View delimiter1, @NonNull View delimiter2,
      @NonNull ImageView iconConfuse, @NonNull ImageView iconKnown, @NonNull ImageView iconUnknown,
      @NonNull LinearLayout layoutConfuse, @NonNull LinearLayout layoutKnown,
      @NonNull LinearLayout layoutLearnCount, @NonNull LinearLayout layoutUnknown,
      @NonNull TextView textConfuse, @NonNull TextView textKnown, @NonNull TextView textMaxcombo,
      @NonNull TextView textTitleMaxcombo, @NonNull TextView textTitleToday,
      @NonNull TextView textTitleTotal, @NonNull TextView textToday, @NonNull TextView textTotal,
      @NonNull TextView textUnknown) {
    this.rootView = rootView;
    this.arrowConfuse = arrowConfuse;
    this.arrowKnown = arrowKnown;
    this.arrowUnknown = arrowUnknown;
    this.delimiter1 = delimiter1;
    this.delimiter2 = delimiter2;
    this.iconConfuse = iconConfuse;
    this.iconKnown = iconKnown;
    this.iconUnknown = iconUnknown;
    this.layoutConfuse = layoutConfuse;
    this.layoutKnown = layoutKnown;
    this.layoutLearnCount = layoutLearnCount;
    this.layoutUnknown = layoutUnknown;
    this.textConfuse = textConfuse;
    this.textKnown = textKnown;
    this.textMaxcombo = textMaxcombo;
    this.textTitleMaxcombo = textTitleMaxcombo;
    this.textTitleToday = textTitleToday;
    this.textTitleTotal = textTitleTotal;
    this.textToday = textToday;
    this.textTotal = textTotal;
    this.textUnknown = textUnknown;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSettingLearnInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSettingLearnInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that the returned view is the new root, which bind needs.
    // Passing parent still lets the inflater build the root's layout params from it.
    View root = inflater.inflate(R.layout.layout_setting_learn_info, parent, false);
    if (attachToParent) {
      // When attachToParent is true the caller must pass a non-null parent, since addView is
      // called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSettingLearnInfoBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // On a failed lookup control leaves this block with id holding the id just searched, which
    // skips the return and reaches the throw below. Only the earliest missing view in this order
    // is reported: if both icon_known and text_total are absent, the exception names icon_known.
    missingId: {
      id = R.id.arrow_confuse;
      // findViewById searches rootView and its descendants. A view with this id but of another
      // class fails with ClassCastException at this assignment instead of reaching the missing-id
      // path.
      ImageView arrowConfuse = rootView.findViewById(id);
      if (arrowConfuse == null) {
        break missingId;
      }

      id = R.id.arrow_known;
      ImageView arrowKnown = rootView.findViewById(id);
      if (arrowKnown == null) {
        break missingId;
      }

      id = R.id.arrow_unknown;
      ImageView arrowUnknown = rootView.findViewById(id);
      if (arrowUnknown == null) {
        break missingId;
      }

      id = R.id.delimiter1;
      // Assigned as View, so unlike the typed lookups this one cannot fail with a cast error; it
      // fails only if the id is absent.
      View delimiter1 = rootView.findViewById(id);
      if (delimiter1 == null) {
        break missingId;
      }

      id = R.id.delimiter2;
      View delimiter2 = rootView.findViewById(id);
      if (delimiter2 == null) {
        break missingId;
      }

      id = R.id.icon_confuse;
      ImageView iconConfuse = rootView.findViewById(id);
      if (iconConfuse == null) {
        break missingId;
      }

      id = R.id.icon_known;
      ImageView iconKnown = rootView.findViewById(id);
      if (iconKnown == null) {
        break missingId;
      }

      id = R.id.icon_unknown;
      ImageView iconUnknown = rootView.findViewById(id);
      if (iconUnknown == null) {
        break missingId;
      }

      id = R.id.layout_confuse;
      LinearLayout layoutConfuse = rootView.findViewById(id);
      if (layoutConfuse == null) {
        break missingId;
      }

      id = R.id.layout_known;
      LinearLayout layoutKnown = rootView.findViewById(id);
      if (layoutKnown == null) {
        break missingId;
      }

      id = R.id.layout_learn_count;
      LinearLayout layoutLearnCount = rootView.findViewById(id);
      if (layoutLearnCount == null) {
        break missingId;
      }

      id = R.id.layout_unknown;
      LinearLayout layoutUnknown = rootView.findViewById(id);
      if (layoutUnknown == null) {
        break missingId;
      }

      id = R.id.text_confuse;
      TextView textConfuse = rootView.findViewById(id);
      if (textConfuse == null) {
        break missingId;
      }

      id = R.id.text_known;
      TextView textKnown = rootView.findViewById(id);
      if (textKnown == null) {
        break missingId;
      }

      id = R.id.text_maxcombo;
      TextView textMaxcombo = rootView.findViewById(id);
      if (textMaxcombo == null) {
        break missingId;
      }

      id = R.id.text_title_maxcombo;
      TextView textTitleMaxcombo = rootView.findViewById(id);
      if (textTitleMaxcombo == null) {
        break missingId;
      }

      id = R.id.text_title_today;
      TextView textTitleToday = rootView.findViewById(id);
      if (textTitleToday == null) {
        break missingId;
      }

      id = R.id.text_title_total;
      TextView textTitleTotal = rootView.findViewById(id);
      if (textTitleTotal == null) {
        break missingId;
      }

      id = R.id.text_today;
      TextView textToday = rootView.findViewById(id);
      if (textToday == null) {
        break missingId;
      }

      id = R.id.text_total;
      TextView textTotal = rootView.findViewById(id);
      if (textTotal == null) {
        break missingId;
      }

      id = R.id.text_unknown;
      TextView textUnknown = rootView.findViewById(id);
      if (textUnknown == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast throws ClassCastException if the root
      // of the tree is not a LinearLayout.
      return new LayoutSettingLearnInfoBinding((LinearLayout) rootView, arrowConfuse, arrowKnown,
          arrowUnknown, delimiter1, delimiter2, iconConfuse, iconKnown, iconUnknown, layoutConfuse,
          layoutKnown, layoutLearnCount, layoutUnknown, textConfuse, textKnown, textMaxcombo,
          textTitleMaxcombo, textTitleToday, textTitleTotal, textToday, textTotal, textUnknown);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the missing view as written in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
