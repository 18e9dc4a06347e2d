/*
 * Connects the edited-list activity's view fields and buttons to its layout through the
 * view-changed notifier. onCreate swaps in this activity's notifier, registers the activity as a
 * listener, runs the superclass onCreate, restores the previous notifier and then inflates
 * activity_edited_list. Each setContentView variant tells the notifier the views changed, which
 * leads to onViewChanged. That method looks up the list, header and buttons, attaches the four
 * click handlers and ends with initView.
 */
package lib.lannovik.editedlist;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import lib.lannovik.R;

/**
 * Binds views into EditedListActivity's fields and wires its buttons once the layout is set.
 */
public final class EditedListActivity_
        extends EditedListActivity
        implements HasViews, OnViewChangedListener
{

    /**
     * Private and final, so only the three setContentView overrides below make it notify.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Keeps the previously current notifier so it can be restored right after the superclass
        // onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after super.onCreate, so code in EditedListActivity.onCreate sees null view fields;
        // binding happens inside this call.
        setContentView(R.layout.activity_edited_list);
    }

    private void init_(Bundle savedInstanceState) {
        // Registers with whichever notifier is current, which onCreate has just made this
        // activity's own.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Overriding all three variants means a layout set by any path still gets its fields bound
        // and its buttons wired.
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
        // findViewById returns null for an id absent from the layout, so these fields may be null
        // and the listeners below check first.
        list_content = ((RecyclerView) hasViews.internalFindViewById(R.id.list_content));
        header = ((RelativeLayout) hasViews.internalFindViewById(R.id.header));
        icon_header = ((ImageView) hasViews.internalFindViewById(R.id.icon_header));
        title_header = ((TextView) hasViews.internalFindViewById(R.id.title_header));
        button_edit = ((Button) hasViews.internalFindViewById(R.id.button_edit));
        button_ok = ((Button) hasViews.internalFindViewById(R.id.button_ok));
        button_delete_all = ((ImageButton) hasViews.internalFindViewById(R.id.button_delete_all));
        button_cancel = ((Button) hasViews.internalFindViewById(R.id.button_cancel));
        item_no_item = ((LinearLayout) hasViews.internalFindViewById(R.id.item_no_item));
        bg_edited_content_list = ((LinearLayout) hasViews.internalFindViewById(R.id.bg_edited_content_list));
        layout_buttons = ((LinearLayout) hasViews.internalFindViewById(R.id.layout_buttons));

        if (button_cancel != null) {
            button_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickButtonCancel();
                }
            });
        }
        if (button_edit != null) {
            button_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickButtonEdit();
                }
            });
        }
        if (button_ok != null) {
            button_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickButtonOk();
                }
            });
        }
        if (button_delete_all != null) {
            button_delete_all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickButtonDeleteAll();
                }
            });
        }
        // Called only after all lookups and listeners are done; a second setContentView would run
        // the lookups and initView again.
        initView();
    }
}
