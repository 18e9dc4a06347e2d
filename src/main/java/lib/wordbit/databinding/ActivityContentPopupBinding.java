/*
 * Holds typed references to the views of the content popup layout, so callers need no lookups of
 * their own. A binding comes either from inflate, which inflates the layout and hands its root to
 * bind, or from bind on a root that is already inflated. bind looks up each required view by id
 * and wraps the four card containers and the level-button row in their own binding classes. It
 * builds the object only when every view is found; otherwise it throws, naming the first id it
 * could not find. The fields are final and set once in the private constructor, so a binding keeps
 * pointing at the view tree it was bound to.
 */
package lib.wordbit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import lib.wordbit.R;

public final class ActivityContentPopupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonClose;

  @NonNull
  public final ImageButton buttonFavorite;

  @NonNull
  public final ImageButton buttonNext;

  @NonNull
  public final ImageButton buttonPrev;

  /**
   * Binding of the included pattern layout, which bind builds from the view with id
   * container_pattern; the other container fields and learnlevelButtons are built the same way.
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
  public final ImageView icon;

  @NonNull
  public final LinearLayout layoutButtons;

  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final LinearLayout layoutPopup;

  @NonNull
  public final LinearLayout layoutTitle;

  @NonNull
  public final LayoutLearnlevelButtonsBinding learnlevelButtons;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final TextView title;

  /**
   * Private, so instances come only from bind, which passes only views it has already checked are
   * non-null.
   */
  private ActivityContentPopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonClose, @NonNull ImageButton buttonFavorite,
      @NonNull ImageButton buttonNext, @NonNull ImageButton buttonPrev,
      @NonNull LayoutLearningPatternBinding containerPattern,
      @NonNull LayoutLearningTalkBinding containerTalk,
      @NonNull LayoutLearningWordBinding containerWord,
      @NonNull LayoutLearningWordImageBinding containerWordImage, @NonNull ImageView icon,
      @NonNull LinearLayout layoutButtons, @NonNull ConstraintLayout layoutContent,
      @NonNull LinearLayout layoutPopup, @NonNull LinearLayout layoutTitle,
      @NonNull LayoutLearnlevelButtonsBinding learnlevelButtons, @NonNull ScrollView scroll,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.buttonFavorite = buttonFavorite;
    this.buttonNext = buttonNext;
    this.buttonPrev = buttonPrev;
    this.containerPattern = containerPattern;
    this.containerTalk = containerTalk;
    this.containerWord = containerWord;
    this.containerWordImage = containerWordImage;
    this.icon = icon;
    this.layoutButtons = layoutButtons;
    this.layoutContent = layoutContent;
    this.layoutPopup = layoutPopup;
    this.layoutTitle = layoutTitle;
    this.learnlevelButtons = learnlevelButtons;
    this.scroll = scroll;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent, so the new root is neither attached nor given
   * layout params by a parent.
   */
  @NonNull
  public static ActivityContentPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContentPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, because with true LayoutInflater
    // returns the parent instead of the layout's root, and bind needs the layout's root. When
    // attachToParent is true, parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_content_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first missing id, and ClassCastException if rootView is
   * not a ConstraintLayout or if a found view does not match its field's type.
   */
  @NonNull
  public static ActivityContentPopupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A lookup that finds nothing breaks out of this block with id still holding the id just
    // searched, so the code after the block reports exactly that view. Views are looked up in
    // field order, and later ones are not searched; for example, if button_close is found but
    // button_favorite is not, the message names button_favorite.
    missingId: {
      id = R.id.button_close;
      Button buttonClose = rootView.findViewById(id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.button_favorite;
      ImageButton buttonFavorite = rootView.findViewById(id);
      if (buttonFavorite == null) {
        break missingId;
      }

      id = R.id.button_next;
      ImageButton buttonNext = rootView.findViewById(id);
      if (buttonNext == null) {
        break missingId;
      }

      id = R.id.button_prev;
      ImageButton buttonPrev = rootView.findViewById(id);
      if (buttonPrev == null) {
        break missingId;
      }

      id = R.id.container_pattern;
      // Looked up as a plain View because it is the root of an included layout; that layout's own
      // bind then checks its children and may throw for one of them.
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

      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.layout_buttons;
      LinearLayout layoutButtons = rootView.findViewById(id);
      if (layoutButtons == null) {
        break missingId;
      }

      id = R.id.layout_content;
      ConstraintLayout layoutContent = rootView.findViewById(id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_popup;
      LinearLayout layoutPopup = rootView.findViewById(id);
      if (layoutPopup == null) {
        break missingId;
      }

      id = R.id.layout_title;
      LinearLayout layoutTitle = rootView.findViewById(id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.learnlevel_buttons;
      View learnlevelButtons = rootView.findViewById(id);
      if (learnlevelButtons == null) {
        break missingId;
      }
      LayoutLearnlevelButtonsBinding binding_learnlevelButtons = LayoutLearnlevelButtonsBinding.bind(learnlevelButtons);

      id = R.id.scroll;
      ScrollView scroll = rootView.findViewById(id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root itself fills rootView and needs no id.
      return new ActivityContentPopupBinding((ConstraintLayout) rootView, buttonClose,
          buttonFavorite, buttonNext, buttonPrev, binding_containerPattern, binding_containerTalk,
          binding_containerWord, binding_containerWordImage, icon, layoutButtons, layoutContent,
          layoutPopup, layoutTitle, binding_learnlevelButtons, scroll, title);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // points to the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
