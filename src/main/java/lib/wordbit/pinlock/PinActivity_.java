/*
 * Runs setup in a fixed order. onCreate registers this activity as a listener on its own notifier,
 * lets PinActivity's onCreate run, then sets the layout. Each setContentView overload fires the
 * notifier. onViewChanged then looks up the three views, wires OK to onOkClick and calls initView.
 */
package lib.wordbit.pinlock;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import lib.wordbit.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Sets R.layout.activity_pin, binds its views into PinActivity's fields and wires the OK button.
 */
public final class PinActivity_
        extends PinActivity
        implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Searches the activity's window, so results are found only after a content view has been
        // set.
        return findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registrations made while this notifier is current go to it instead of any outer
        // notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after the notifier window closes. Registration has already happened
        // and notification goes through the field directly, so onViewChanged still runs.
        setContentView(R.layout.activity_pin);
    }

    private void init_(Bundle savedInstanceState) {
        // Registers with whichever notifier is current, which at this point is this activity's
        // own.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies after the superclass call, so lookups search the new layout.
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
        // The fields are reassigned on every content change, so they always point at the views of
        // the current layout.
        text_pin_title = ((TextView) hasViews.internalFindViewById(R.id.text_pin_title));
        edit_pin = ((EditText) hasViews.internalFindViewById(R.id.edit_pin));
        button_pin_ok = ((Button) hasViews.internalFindViewById(R.id.button_pin_ok));
        if (button_pin_ok != null) {
            button_pin_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PinActivity_.this.onOkClick();
                }
            });
        }
        // initView runs after the fields are set because it writes to text_pin_title.
        initView();
    }
}
