/*
 * Connects the phrase font-size screen's views to the fields and click handlers of
 * PhraseSizeActivity through the AndroidAnnotations notifier. onCreate registers this activity as
 * a listener while its own notifier is current, runs the base onCreate, restores the previous
 * notifier and sets the layout. Each setContentView variant then calls notifyViewChanged. That
 * reaches onViewChanged, which looks the views up through internalFindViewById, attaches each
 * row's click to its handler, and ends with initView.
 */
package lib.wordbit.setting.general.scale.phrase;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import lib.lannovik._deprecate.DeepScrollView;
import lib.lannovik.setting.general.scale.phrase.PhraseSizeActivity;
import lib.wordbit.R;

/**
 * Binds the phrase font-size screen: sample texts, size rows and their clicks, then initView.
 */
public final class PhraseSizeActivity_
        extends PhraseSizeActivity
        implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier swap brackets the base onCreate, so this activity's registration goes to
        // its own notifier and the previous notifier is current again afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout last, after the base onCreate, triggers the first binding; until then
        // this class has not assigned the view fields.
        setContentView(R.layout.activity_phrase_size);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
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
        // Lookups run again on every setContentView call, so the fields always point at views of
        // the current layout. An id missing from the layout yields null.
        scroll = ((DeepScrollView) hasViews.internalFindViewById(R.id.scroll));
        text_sentence = ((TextView) hasViews.internalFindViewById(R.id.text_sentence));
        text_explain = ((TextView) hasViews.internalFindViewById(R.id.text_explain));
        text_reference = ((TextView) hasViews.internalFindViewById(R.id.text_reference));
        item_sentence = ((LinearLayout) hasViews.internalFindViewById(R.id.item_sentence));
        item_meaning = ((LinearLayout) hasViews.internalFindViewById(R.id.item_meaning));
        item_detail = ((LinearLayout) hasViews.internalFindViewById(R.id.item_detail));
        item_default = ((LinearLayout) hasViews.internalFindViewById(R.id.item_default));
        button_close = ((Button) hasViews.internalFindViewById(R.id.button_close));

        // Each listener is attached only when its view was found, so a layout without one of these
        // ids still binds the rest.
        if (button_close != null) {
            button_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickClose();
                }
            });
        }

        if (item_sentence != null) {
            item_sentence.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickItemSentence();
                }
            });
        }

        if (item_meaning != null) {
            item_meaning.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickItemMeaning();
                }
            });
        }

        if (item_detail != null) {
            item_detail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickItemDetail();
                }
            });
        }

        if (item_default != null) {
            item_default.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickItemDefault();
                }
            });
        }
        // initView runs last, after every field is assigned and every click is attached, so it can
        // read all of them.
        initView();
    }
}
