/*
 * Binds the learning-content layout to typed view references. inflate builds the tree from
 * R.layout.layout_learning_content and passes it to bind, and bind can also be called directly on
 * a tree inflated elsewhere. bind looks up each required child by id and returns an instance
 * holding them all. Four children are included sub-layouts, each wrapped by its own binding from
 * lib.wordbit.databinding, so their inner views are reached through those objects. Every field is
 * final and set once by the private constructor.
 */
package lib.lannovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import lib.lannovik.R;
import lib.wordbit.databinding.LayoutLearningPatternBinding;
import lib.wordbit.databinding.LayoutLearningTalkBinding;
import lib.wordbit.databinding.LayoutLearningWordBinding;
import lib.wordbit.databinding.LayoutLearningWordImageBinding;

public final class LayoutLearningContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton buttonCoupang;

  @NonNull
  public final ImageButton buttonFavorite;

  @NonNull
  public final ImageButton buttonSimpleActionbar;

  /**
   * Wraps the included pattern sub-layout; views inside it are reached through this nested
   * binding, not through fields on this class.
   */
  @NonNull
  public final LayoutLearningPatternBinding containerPattern;

  @NonNull
  public final LayoutLearningTalkBinding containerTalk;

  @NonNull
  public final LayoutLearningWordBinding containerWord;

  @NonNull
  public final LayoutLearningWordImageBinding containerWordImage;

  @NonNull
  public final ScrollView contentScroll;

  @NonNull
  public final TextView notiCoupang;

  private LayoutLearningContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton buttonCoupang, @NonNull ImageButton buttonFavorite,
      @NonNull ImageButton buttonSimpleActionbar,
      @NonNull LayoutLearningPatternBinding containerPattern,
      @NonNull LayoutLearningTalkBinding containerTalk,
      @NonNull LayoutLearningWordBinding containerWord,
      @NonNull LayoutLearningWordImageBinding containerWordImage,
      @NonNull ScrollView contentScroll, @NonNull TextView notiCoupang) {
    this.rootView = rootView;
    this.buttonCoupang = buttonCoupang;
    this.buttonFavorite = buttonFavorite;
    this.buttonSimpleActionbar = buttonSimpleActionbar;
    this.containerPattern = containerPattern;
    this.containerTalk = containerTalk;
    this.containerWord = containerWord;
    this.containerWordImage = containerWordImage;
    this.contentScroll = contentScroll;
    this.notiCoupang = notiCoupang;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLearningContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLearningContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, because inflating with true would return the parent
    // instead of the new root. Passing parent still lets the inflater build the root's layout
    // params from it; attaching, if wanted, is done by hand below.
    View root = inflater.inflate(R.layout.layout_learning_content, parent, false);
    // A caller that asks to attach must pass a non-null parent, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLearningContentBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // A failed lookup jumps to the code after this block with id still holding the id just
    // searched, so only the first missing view is reported. For example, if button_favorite is
    // absent, the button_coupang check passes, the block exits at the next check, and the
    // exception names button_favorite.
    missingId: {
      id = R.id.button_coupang;
      // findViewById searches rootView and its descendants. A view with this id but of another
      // class fails with ClassCastException at this assignment rather than with the missing-view
      // error.
      ImageButton buttonCoupang = rootView.findViewById(id);
      if (buttonCoupang == null) {
        break missingId;
      }

      id = R.id.button_favorite;
      ImageButton buttonFavorite = rootView.findViewById(id);
      if (buttonFavorite == null) {
        break missingId;
      }

      id = R.id.button_simple_actionbar;
      ImageButton buttonSimpleActionbar = rootView.findViewById(id);
      if (buttonSimpleActionbar == null) {
        break missingId;
      }

      id = R.id.container_pattern;
      // Included layouts are found as plain View and then handed to the nested binding's bind,
      // which resolves the views inside that sub-layout.
      View containerPattern = rootView.findViewById(id);
      if (containerPattern == null) {
        break missingId;
      }
      LayoutLearningPatternBinding binding_containerPattern = LayoutLearningPatternBinding.bind(containerPattern);

      id = R.id.container_talk;
      View containerTalk = rootView.findViewById(id);
      if (containerTalk == null) {
        break missingId;
      }
      LayoutLearningTalkBinding binding_containerTalk = LayoutLearningTalkBinding.bind(containerTalk);

      id = R.id.container_word;
      View containerWord = rootView.findViewById(id);
      if (containerWord == null) {
        break missingId;
      }
      LayoutLearningWordBinding binding_containerWord = LayoutLearningWordBinding.bind(containerWord);

      id = R.id.container_word_image;
      View containerWordImage = rootView.findViewById(id);
      if (containerWordImage == null) {
        break missingId;
      }
      LayoutLearningWordImageBinding binding_containerWordImage = LayoutLearningWordImageBinding.bind(containerWordImage);

      id = R.id.content_scroll;
      ScrollView contentScroll = rootView.findViewById(id);
      if (contentScroll == null) {
        break missingId;
      }

      id = R.id.noti_coupang;
      TextView notiCoupang = rootView.findViewById(id);
      if (notiCoupang == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new LayoutLearningContentBinding((ConstraintLayout) rootView, buttonCoupang,
          buttonFavorite, buttonSimpleActionbar, binding_containerPattern, binding_containerTalk,
          binding_containerWord, binding_containerWordImage, contentScroll, notiCoupang);
    }
    // getResourceName returns the id in package:type/entry form, so the message names the missing
    // view by its layout id rather than by its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
