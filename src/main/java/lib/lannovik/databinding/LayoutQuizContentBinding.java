/*
 * Binds the quiz-content layout to typed view references. inflate builds the tree from
 * R.layout.layout_quiz_content and passes it to bind, and bind can also be called directly on an
 * existing tree. bind looks up each required child by id in a fixed order and stops at the first
 * absent one, throwing with that id's resource name. Five children are included quiz-type
 * sub-layouts, each wrapped by its own binding from this package. Those nested bindings let one
 * object reach every quiz variant's views, and every field is set once by the private constructor.
 */
package lib.lannovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import lib.lannovik.R;

public final class LayoutQuizContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton buttonCoupang;

  /**
   * Typed as Button rather than ImageButton, so the layout must declare a Button (or a subclass)
   * under this id or bind fails with a cast error.
   */
  @NonNull
  public final Button buttonDifficulty;

  @NonNull
  public final ImageButton buttonFavoriteQuiz;

  @NonNull
  public final ImageButton buttonSimpleActionbar;

  @NonNull
  public final ImageButton buttonSwitch;

  @NonNull
  public final ConstraintLayout coupangField;

  /**
   * The three difficulty icons are separate views, each looked up and null-checked on its own, so
   * every one of them must exist in the layout.
   */
  @NonNull
  public final ImageView iconDifficultyEasy;

  @NonNull
  public final ImageView iconDifficultyHard;

  @NonNull
  public final ImageView iconDifficultyNormal;

  /**
   * Typed as FrameLayout; the layout must use that class (or a subclass) for this id.
   */
  @NonNull
  public final FrameLayout layoutButtonDifficulty;

  @NonNull
  public final FrameLayout layoutButtonSwitch;

  /**
   * Holds the nested binding for the 4x1 quiz sub-layout. Its own bind has already resolved the
   * views inside it, so they are reached as layoutQuizType4x1 followed by that binding's fields.
   */
  @NonNull
  public final LayoutQuizType4x1Binding layoutQuizType4x1;

  @NonNull
  public final LayoutQuizType4x1SwitchBinding layoutQuizType4x1Switch;

  @NonNull
  public final LayoutQuizTypeOrderingPatternBinding layoutQuizTypeOrderingPattern;

  @NonNull
  public final LayoutQuizTypeOrderingTalkBinding layoutQuizTypeOrderingTalk;

  @NonNull
  public final LayoutQuizTypeSpellingBinding layoutQuizTypeSpelling;

  @NonNull
  public final TextView notiCoupang;

  /**
   * Private, so instances come only from bind, which hands over references it has already checked
   * for null.
   */
  private LayoutQuizContentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton buttonCoupang, @NonNull Button buttonDifficulty,
      @NonNull ImageButton buttonFavoriteQuiz, @NonNull ImageButton buttonSimpleActionbar,
      @NonNull ImageButton buttonSwitch, @NonNull ConstraintLayout coupangField,
      @NonNull ImageView iconDifficultyEasy, @NonNull ImageView iconDifficultyHard,
      @NonNull ImageView iconDifficultyNormal, @NonNull FrameLayout layoutButtonDifficulty,
      @NonNull FrameLayout layoutButtonSwitch,
      @NonNull LayoutQuizType4x1Binding layoutQuizType4x1,
      @NonNull LayoutQuizType4x1SwitchBinding layoutQuizType4x1Switch,
      @NonNull LayoutQuizTypeOrderingPatternBinding layoutQuizTypeOrderingPattern,
      @NonNull LayoutQuizTypeOrderingTalkBinding layoutQuizTypeOrderingTalk,
      @NonNull LayoutQuizTypeSpellingBinding layoutQuizTypeSpelling,
      @NonNull TextView notiCoupang) {
    this.rootView = rootView;
    this.buttonCoupang = buttonCoupang;
    this.buttonDifficulty = buttonDifficulty;
    this.buttonFavoriteQuiz = buttonFavoriteQuiz;
    this.buttonSimpleActionbar = buttonSimpleActionbar;
    this.buttonSwitch = buttonSwitch;
    this.coupangField = coupangField;
    this.iconDifficultyEasy = iconDifficultyEasy;
    this.iconDifficultyHard = iconDifficultyHard;
    this.iconDifficultyNormal = iconDifficultyNormal;
    this.layoutButtonDifficulty = layoutButtonDifficulty;
    this.layoutButtonSwitch = layoutButtonSwitch;
    this.layoutQuizType4x1 = layoutQuizType4x1;
    this.layoutQuizType4x1Switch = layoutQuizType4x1Switch;
    this.layoutQuizTypeOrderingPattern = layoutQuizTypeOrderingPattern;
    this.layoutQuizTypeOrderingTalk = layoutQuizTypeOrderingTalk;
    this.layoutQuizTypeSpelling = layoutQuizTypeSpelling;
    this.notiCoupang = notiCoupang;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutQuizContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutQuizContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so that the inflater returns the new root and not the parent;
    // parent is still passed so the root's layout params are built from it.
    View root = inflater.inflate(R.layout.layout_quiz_content, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, since addView is called on it
      // without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutQuizContentBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Each check that fails breaks out with id set to the id just searched. The checks run in the
    // order below, so when several views are missing only the earliest is named: with both
    // icon_difficulty_hard and layout_quiz_type_spelling absent, the exception names
    // icon_difficulty_hard.
    missingId: {
      id = R.id.button_coupang;
      // findViewById covers rootView and its descendants. A match of the wrong class throws
      // ClassCastException at this assignment, which is not caught by the missing-id path.
      ImageButton buttonCoupang = rootView.findViewById(id);
      if (buttonCoupang == null) {
        break missingId;
      }

      id = R.id.button_difficulty;
      Button buttonDifficulty = rootView.findViewById(id);
      if (buttonDifficulty == null) {
        break missingId;
      }

      id = R.id.button_favorite_quiz;
      ImageButton buttonFavoriteQuiz = rootView.findViewById(id);
      if (buttonFavoriteQuiz == null) {
        break missingId;
      }

      id = R.id.button_simple_actionbar;
      ImageButton buttonSimpleActionbar = rootView.findViewById(id);
      if (buttonSimpleActionbar == null) {
        break missingId;
      }

      id = R.id.button_switch;
      ImageButton buttonSwitch = rootView.findViewById(id);
      if (buttonSwitch == null) {
        break missingId;
      }

      id = R.id.coupang_field;
      ConstraintLayout coupangField = rootView.findViewById(id);
      if (coupangField == null) {
        break missingId;
      }

      id = R.id.icon_difficulty_easy;
      ImageView iconDifficultyEasy = rootView.findViewById(id);
      if (iconDifficultyEasy == null) {
        break missingId;
      }

      id = R.id.icon_difficulty_hard;
      ImageView iconDifficultyHard = rootView.findViewById(id);
      if (iconDifficultyHard == null) {
        break missingId;
      }

      id = R.id.icon_difficulty_normal;
      ImageView iconDifficultyNormal = rootView.findViewById(id);
      if (iconDifficultyNormal == null) {
        break missingId;
      }

      id = R.id.layout_button_difficulty;
      FrameLayout layoutButtonDifficulty = rootView.findViewById(id);
      if (layoutButtonDifficulty == null) {
        break missingId;
      }

      id = R.id.layout_button_switch;
      FrameLayout layoutButtonSwitch = rootView.findViewById(id);
      if (layoutButtonSwitch == null) {
        break missingId;
      }

      id = R.id.layout_quiz_type_4x1;
      // Looked up as plain View because only the nested binding needs its type;
      // LayoutQuizType4x1Binding.bind then resolves the views inside the included layout.
      View layoutQuizType4x1 = rootView.findViewById(id);
      if (layoutQuizType4x1 == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind is never handed null for this include.
      LayoutQuizType4x1Binding binding_layoutQuizType4x1 = LayoutQuizType4x1Binding.bind(layoutQuizType4x1);

      id = R.id.layout_quiz_type_4x1_switch;
      View layoutQuizType4x1Switch = rootView.findViewById(id);
      if (layoutQuizType4x1Switch == null) {
        break missingId;
      }
      LayoutQuizType4x1SwitchBinding binding_layoutQuizType4x1Switch = LayoutQuizType4x1SwitchBinding.bind(layoutQuizType4x1Switch);

      id = R.id.layout_quiz_type_ordering_pattern;
      View layoutQuizTypeOrderingPattern = rootView.findViewById(id);
      if (layoutQuizTypeOrderingPattern == null) {
        break missingId;
      }
      LayoutQuizTypeOrderingPatternBinding binding_layoutQuizTypeOrderingPattern = LayoutQuizTypeOrderingPatternBinding.bind(layoutQuizTypeOrderingPattern);

      id = R.id.layout_quiz_type_ordering_talk;
      View layoutQuizTypeOrderingTalk = rootView.findViewById(id);
      if (layoutQuizTypeOrderingTalk == null) {
        break missingId;
      }
      LayoutQuizTypeOrderingTalkBinding binding_layoutQuizTypeOrderingTalk = LayoutQuizTypeOrderingTalkBinding.bind(layoutQuizTypeOrderingTalk);

      id = R.id.layout_quiz_type_spelling;
      View layoutQuizTypeSpelling = rootView.findViewById(id);
      if (layoutQuizTypeSpelling == null) {
        break missingId;
      }
      LayoutQuizTypeSpellingBinding binding_layoutQuizTypeSpelling = LayoutQuizTypeSpellingBinding.bind(layoutQuizTypeSpelling);

      id = R.id.noti_coupang;
      TextView notiCoupang = rootView.findViewById(id);
      if (notiCoupang == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded. The cast throws ClassCastException if
      // the root of the tree is not a LinearLayout.
      return new LayoutQuizContentBinding((LinearLayout) rootView, buttonCoupang, buttonDifficulty,
          buttonFavoriteQuiz, buttonSimpleActionbar, buttonSwitch, coupangField, iconDifficultyEasy,
          iconDifficultyHard, iconDifficultyNormal, layoutButtonDifficulty, layoutButtonSwitch,
          binding_layoutQuizType4x1, binding_layoutQuizType4x1Switch,
          binding_layoutQuizTypeOrderingPattern, binding_layoutQuizTypeOrderingTalk,
          binding_layoutQuizTypeSpelling, notiCoupang);
    }
    // Turns the numeric id left in id into its package:type/entry resource name, so the message
    // identifies the missing view by its layout name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
