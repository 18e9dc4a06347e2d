/*
 * Hooks the popup activity into the view-changed notifier so its view fields are filled and its
 * buttons wired as soon as a layout is set. onCreate makes this activity's notifier the current
 * one, creates the five content beans and runs the superclass onCreate inside that window. It then
 * restores the previous notifier and inflates activity_content_popup. Setting the content view
 * makes the notifier call onViewChanged, which looks up every view, attaches the click handlers
 * and calls initView last.
 */
package lib.lannovik.editedlist;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import lib.lannovik.R;

/**
 * Binds views into ContentPopupActivity's fields. The content beans are built inside the notifier
 * window so they bind their views from the same layout.
 */
public class ContentPopupActivity_
        extends ContentPopupActivity
        implements HasViews, OnViewChangedListener
{

    /**
     * Private to this activity, so only its own setContentView overrides make it notify.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current before; it is kept so it can be
        // put back once the beans are built.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after the previous notifier is restored. The view fields are still null while the
        // superclass onCreate runs, because views are bound only inside this call.
        setContentView(R.layout.activity_content_popup);
    }

    private void init_(Bundle savedInstanceState) {
        // Registers with the current notifier, which at this point is this activity's own.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mWordImageSub = EditedWordImageView.create(this, null);
        mWordSub = EditedWordView.create(this, null);
        mTalkSub = TalkItemView.create(this, null);
        mPatternSub = PatternItemView.create(this, null);
        mLearnLevelButtons = LearnLevelButtonsView.create(this, null);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The notify comes after super.setContentView so the views exist when onViewChanged looks
        // them up.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // An id missing from the layout leaves its field null, which is why each listener below is
        // attached only when its button was found.
        layout_title = ((LinearLayout) hasViews.internalFindViewById(R.id.layout_title));
        layout_content = ((ConstraintLayout) hasViews.internalFindViewById(R.id.layout_content));
        icon = ((ImageView) hasViews.internalFindViewById(R.id.icon));
        title = ((TextView) hasViews.internalFindViewById(R.id.title));
        button_favorite = ((ImageButton) hasViews.internalFindViewById(R.id.button_favorite));
        scroll = ((ScrollView) hasViews.internalFindViewById(R.id.scroll));
        container_word_image = ((LinearLayout) hasViews.internalFindViewById(R.id.container_word_image));
        container_word = ((LinearLayout) hasViews.internalFindViewById(R.id.container_word));
        container_talk = ((LinearLayout) hasViews.internalFindViewById(R.id.container_talk));
        container_pattern = ((LinearLayout) hasViews.internalFindViewById(R.id.container_pattern));
        button_prev = ((ImageButton) hasViews.internalFindViewById(R.id.button_prev));
        button_next = ((ImageButton) hasViews.internalFindViewById(R.id.button_next));
        button_close = ((Button) hasViews.internalFindViewById(R.id.button_close));
        layout_buttons = ((LinearLayout) hasViews.internalFindViewById(R.id.layout_buttons));

        if (button_favorite != null) {
            button_favorite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickBookmarkButton(view);
                }
            });
        }
        if (button_next != null) {
            button_next.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickButtonNext();
                }
            });
        }
        if (button_prev != null) {
            button_prev.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickButtonPrev();
                }
            });
        }
        if (button_close != null) {
            button_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickClose();
                }
            });
        }
        // Runs last, after every field and click handler is set. Any later setContentView repeats
        // the whole lookup and calls initView again.
        initView();
    }
}
