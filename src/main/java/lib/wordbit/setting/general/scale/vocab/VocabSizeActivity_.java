/*
 * Binds the vocabulary font-size screen of VocabSizeActivity through the AndroidAnnotations
 * view-change notifier. onCreate makes this activity's notifier current while it registers itself
 * and runs the base onCreate, restores the previous notifier, and sets the layout. Every
 * setContentView overload then calls notifyViewChanged. The resulting onViewChanged fills the
 * sample-text and row fields from the current layout, links the close button and the five rows to
 * their click handlers, and finishes with initView.
 */
package lib.wordbit.setting.general.scale.vocab;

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
import lib.lannovik.setting.general.scale.vocab.VocabSizeActivity;
import lib.wordbit.R;

/**
 * Binds the vocabulary font-size screen: sample texts, size rows and their clicks, then initView.
 */
public final class VocabSizeActivity_
        extends VocabSizeActivity
        implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration reaches this screen only while its notifier is current, which is why the
        // swap wraps both it and the base onCreate. The old notifier comes back before the layout
        // is set.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here is what first calls onViewChanged, after the base onCreate has
        // finished.
        setContentView(R.layout.activity_vocab_size);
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
        // Every call looks the views up again, so the fields follow whatever layout was set last.
        // findViewById gives null for an id the layout lacks.
        scroll = ((DeepScrollView) hasViews.internalFindViewById(R.id.scroll));
        text_main_word = ((TextView) hasViews.internalFindViewById(R.id.text_main_word));
        text_voice_simbol = ((TextView) hasViews.internalFindViewById(R.id.text_voice_simbol));
        text_grammar = ((TextView) hasViews.internalFindViewById(R.id.text_grammar));
        text_concise = ((TextView) hasViews.internalFindViewById(R.id.text_concise));
        text_example = ((TextView) hasViews.internalFindViewById(R.id.text_example));
        button_close = ((Button) hasViews.internalFindViewById(R.id.button_close));
        item_word = ((LinearLayout) hasViews.internalFindViewById(R.id.item_word));
        item_pronunce = ((LinearLayout) hasViews.internalFindViewById(R.id.item_pronunce));
        item_define = ((LinearLayout) hasViews.internalFindViewById(R.id.item_define));
        item_example = ((LinearLayout) hasViews.internalFindViewById(R.id.item_example));
        item_default = ((LinearLayout) hasViews.internalFindViewById(R.id.item_default));

        // Null checks let a layout without the close button or any of the rows still bind the
        // remaining clicks, instead of stopping at the first missing view.
        if (button_close != null) {
            button_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickClose();
                }
            });
        }

        if (item_word != null) {
            item_word.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickItemWord();
                }
            });
        }

        // The item_pronunce row is wired to onClickItemPronounce and item_define to
        // onClickItemDefinition; the handler names differ from the view ids.
        if (item_pronunce != null) {
            item_pronunce.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickItemPronounce();
                }
            });
        }

        if (item_define != null) {
            item_define.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickItemDefinition();
                }
            });
        }

        if (item_example != null) {
            item_example.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickItemExample();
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
        // Called only after the lookups and clicks above, so initView sees every field this method
        // assigns.
        initView();
    }
}
