/*
 * Binds the guide screen of TutorialActivity2 through the AndroidAnnotations notifier. onCreate
 * registers this activity as a listener while its own notifier is current around the base
 * onCreate, then restores the previous notifier and sets the layout. Each setContentView overload
 * calls notifyViewChanged, and onViewChanged looks up the close button through
 * internalFindViewById and routes its click to onClickClose.
 */
package lib.wordbit.tutorial;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import lib.lannovik.tutorial.TutorialActivity2;
import lib.wordbit.R;

/**
 * Sets the guide's layout and binds its close button.
 */
public final class TutorialActivity2_
        extends TutorialActivity2
        implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after the base onCreate and the notifier restore, so the close button
        // is bound only once the base setup has run.
        setContentView(R.layout.activity_tutorial);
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
        // Unlike the size screens, no initView follows. The button is looked up again on each
        // setContentView and skipped when the layout has none.
        buttonClose = ((Button) hasViews.internalFindViewById(R.id.button_close));
        if (buttonClose != null) {
            buttonClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickClose();
                }
            });
        }
    }
}
