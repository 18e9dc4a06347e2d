/*
 * Binds one example row of an item's detail view: the icon_tts image, the example text and its
 * meaning text, inside a root LinearLayout. inflate creates a new row and bind wraps an existing
 * one. bind checks each required id and throws with the name of the first one that is missing.
 */
package lib.wordbit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import lib.wordbit.R;

public final class ItemDetailExampleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconTts;

  @NonNull
  public final LinearLayout layoutItem;

  @NonNull
  public final TextView textExample;

  @NonNull
  public final TextView textMean;

  private ItemDetailExampleBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconTts,
      @NonNull LinearLayout layoutItem, @NonNull TextView textExample, @NonNull TextView textMean) {
    this.rootView = rootView;
    this.iconTts = iconTts;
    this.layoutItem = layoutItem;
    this.textExample = textExample;
    this.textMean = textMean;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDetailExampleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDetailExampleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the row's own root; when attachToParent is true, parent
    // must be non-null.
    View root = inflater.inflate(R.layout.item_detail_example, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDetailExampleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups go in field order: icon_tts, then the root as layoutItem, then text_example and
    // text_mean. id is set before each search, so the message names whichever view is absent
    // first.
    missingId: {
      id = R.id.icon_tts;
      ImageView iconTts = rootView.findViewById(id);
      if (iconTts == null) {
        break missingId;
      }

      // layoutItem is the root itself, so it needs no id and can never be the missing one.
      LinearLayout layoutItem = (LinearLayout) rootView;

      id = R.id.text_example;
      TextView textExample = rootView.findViewById(id);
      if (textExample == null) {
        break missingId;
      }

      id = R.id.text_mean;
      TextView textMean = rootView.findViewById(id);
      if (textMean == null) {
        break missingId;
      }

      return new ItemDetailExampleBinding((LinearLayout) rootView, iconTts, layoutItem,
          textExample, textMean);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
