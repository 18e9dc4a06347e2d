/*
 * Ties the support section's rows to their actions once their views exist. The constructor,
 * reached through newInstance, stores the context and data and registers with
 * OnViewChangedNotifier. onViewChanged then fills the inherited row fields from the view finder.
 * It gives each row it found a click listener that calls the matching inherited open or share
 * method. It ends by building the rows with setupAllItems.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import lib.lannovik.R;

/**
 * Binds the support rows and their clicks once the view finder reports them, then builds the rows.
 */
public final class SettingsItemsHelper_ extends SettingsItemsHelper implements OnViewChangedListener {

    private Context mContext;

    private Object mData;

    /** Registers with OnViewChangedNotifier while it is constructed. */
    private SettingsItemsHelper_(Context context, Object data) {
        // Both values are stored before registration, so they are already set when any view change
        // is delivered.
        this.mContext = context;
        this.mData = data;
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public static SettingsItemsHelper_ newInstance(Context context, Object data) {
        return new SettingsItemsHelper_(context, data);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // All seven fields are assigned before any listener is attached or setupAllItems runs, so
        // those steps see this finder's rows. An id absent from the layout leaves its field null.
        headerSupport = (TextView) finder.internalFindViewById(R.id.header_support);
        itemOtherLanguages = (LinearLayout) finder.internalFindViewById(R.id.item_other_languages);
        itemShare = (LinearLayout) finder.internalFindViewById(R.id.item_share);
        itemFeedback = (LinearLayout) finder.internalFindViewById(R.id.item_feedback);
        itemGoPlaystore = (LinearLayout) finder.internalFindViewById(R.id.item_go_playstore);
        itemTutorial = (LinearLayout) finder.internalFindViewById(R.id.item_tutorial);
        itemShortcut = (LinearLayout) finder.internalFindViewById(R.id.item_shortcut);

        // A missing row is skipped rather than bound, so only the rows that are present get click
        // actions.
        if (null != itemOtherLanguages) {
            itemOtherLanguages.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openOtherLanguagesPage();
                }
            });
        }

        if (null != itemShare) {
            itemShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareApp();
                }
            });
        }

        if (null != itemFeedback) {
            itemFeedback.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openVoiceOfCustomer();
                }
            });
        }

        if (null != itemGoPlaystore) {
            itemGoPlaystore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openGooglePlayPage();
                }
            });
        }

        if (null != itemTutorial) {
            itemTutorial.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openTutorialGuide();
                }
            });
        }

        if (null != itemShortcut) {
            itemShortcut.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openShortcutGuide();
                }
            });
        }
        // Runs last, whichever rows were found, after every field and listener is in place.
        setupAllItems();
    }
}
