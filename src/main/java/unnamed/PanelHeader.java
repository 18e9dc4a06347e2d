/*
 * Connects the quiz screen's controls bar to its views and passes the screen's lifecycle and item
 * calls on to logic it inherits from QuizControlsPanel. The constructor registers the object with
 * OnViewChangedNotifier, so views are bound later, when onViewChanged receives the view finder.
 * onViewChanged first hands every found view to its inherited setter. It then attaches click
 * listeners that send each tap to an inherited handler. The item and failure calls end in the bar
 * redrawing either its category or which quiz type layout shows.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import lib.lannovik.R;
import lib.lannovik.data.CategoryItem2;
import lib.lannovik.quiz.QuizSettings;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * The quiz block's header: the controls bar (QuizControlsPanel) bound to layout_quiz_content, and
 * the control-panel calls of the quiz screen (resume, item, load failure).
 */
public final class PanelHeader extends QuizControlsPanel implements OnViewChangedListener {

    private Context context;

    /**
     * The constructor is private, so instances come only from create. Registering here is what
     * later delivers the bound views to onViewChanged.
     */
    private PanelHeader(Context context) {
        this.context = context;
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public static PanelHeader create(Context context) {
        return new PanelHeader(context);
    }

    /**
     * Each time the screen resumes, the bar is redrawn through the inherited refreshState.
     */
    public void onResume() {
        refreshState();
    }

    /**
     * Difficulty and mode are saved by the presenter; the bar keeps nothing of its own to save.
     */
    public void onPause() {
    }

    /**
     * A new current item only updates the category the bar shows. The quiz type layouts are
     * switched separately, through clear.
     */
    public void bindItem(CategoryItem2 item) {
        updateCategory(item);
    }

    /**
     * Shows the layout of the quiz type the item just started and hides the others.
     */
    public void clear() {
        // Only the quiz type layouts change here; the category shown stays as it is until the next
        // bindItem.
        updateQuizTypeVisibility();
    }

    /**
     * With no item there is no quiz: every quiz type layout is hidden.
     */
    public void onLoadFailed() {
        // NON is written into the shared QuizSettings before the visibility update runs, so that
        // update finds no quiz type.
        QuizSettings.INSTANCE.setQuizType(QuizSettings.QuizType.NON);
        updateQuizTypeVisibility();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each view goes to its inherited setter exactly as found, so an id missing from the
        // inflated layout is passed on as null.
        setButton_simple_actionbar((ImageButton) hasViews.internalFindViewById(R.id.button_simple_actionbar));
        setLayout_button_difficulty((FrameLayout) hasViews.internalFindViewById(R.id.layout_button_difficulty));
        setIcon_difficulty_easy((ImageView) hasViews.internalFindViewById(R.id.icon_difficulty_easy));
        setIcon_difficulty_normal((ImageView) hasViews.internalFindViewById(R.id.icon_difficulty_normal));
        setIcon_difficulty_hard((ImageView) hasViews.internalFindViewById(R.id.icon_difficulty_hard));
        setButton_difficulty((Button) hasViews.internalFindViewById(R.id.button_difficulty));
        setLayout_button_switch((FrameLayout) hasViews.internalFindViewById(R.id.layout_button_switch));
        setButton_switch((ImageButton) hasViews.internalFindViewById(R.id.button_switch));
        setButton_favorite((ImageButton) hasViews.internalFindViewById(R.id.button_favorite_quiz));
        setContainer_quiz_content((LinearLayout) hasViews.internalFindViewById(R.id.container_quiz_content));
        setLayout_quiz_type_4x1((ConstraintLayout) hasViews.internalFindViewById(R.id.layout_quiz_type_4x1));
        setLayout_quiz_type_4x1_switch((ConstraintLayout) hasViews.internalFindViewById(R.id.layout_quiz_type_4x1_switch));
        setLayout_quiz_type_spelling((LinearLayout) hasViews.internalFindViewById(R.id.layout_quiz_type_spelling));
        setLayout_quiz_type_ordering_talk((LinearLayout) hasViews.internalFindViewById(R.id.layout_quiz_type_ordering_talk));
        setLayout_quiz_type_ordering_pattern((LinearLayout) hasViews.internalFindViewById(R.id.layout_quiz_type_ordering_pattern));
        setCoupang_field((ConstraintLayout) hasViews.internalFindViewById(R.id.coupang_field));
        setButton_coupang((ImageButton) hasViews.internalFindViewById(R.id.button_coupang));
        setNoti_coupang((TextView) hasViews.internalFindViewById(R.id.noti_coupang));
        setNavigator((LinearLayout) hasViews.internalFindViewById(R.id.navigator));

        // A listener is attached only to a view that was found, so a layout without one of these
        // buttons leaves that action unbound. Each listener calls straight back into an inherited
        // handler; this one is the quiz type switch.
        View switchButton = hasViews.internalFindViewById(R.id.button_switch);
        if (switchButton != null) {
            switchButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onSwitchClick();
                }
            });
        }
        // Each tap on the difficulty button moves to the next difficulty through cycleDifficulty.
        View difficultyButton = hasViews.internalFindViewById(R.id.button_difficulty);
        if (difficultyButton != null) {
            difficultyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cycleDifficulty();
                }
            });
        }
        View coupangButton = hasViews.internalFindViewById(R.id.button_coupang);
        if (coupangButton != null) {
            coupangButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onCoupangClick(v);
                }
            });
        }
        // The favourite button is looked up by the id button_favorite_quiz, the same view that was
        // stored through setButton_favorite.
        View favoriteButton = hasViews.internalFindViewById(R.id.button_favorite_quiz);
        if (favoriteButton != null) {
            favoriteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBookmarkClick(v);
                }
            });
        }
        // Taps on the simple action bar button go to the inherited handler together with the
        // tapped view.
        View simpleActionbarButton = hasViews.internalFindViewById(R.id.button_simple_actionbar);
        if (simpleActionbarButton != null) {
            simpleActionbarButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickSimpleActionbar$LibLannoVik_productRelease(v);
                }
            });
        }
        // The notice text is clickable as well, with a handler of its own, separate from the
        // button above it.
        View notice = hasViews.internalFindViewById(R.id.noti_coupang);
        if (notice != null) {
            notice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onCoupangNoticeClick(v);
                }
            });
        }
    }
}
