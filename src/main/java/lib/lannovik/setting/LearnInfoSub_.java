/*
 * Connects the learn-info section to its views when a view finder reports them. Constructing an
 * instance registers it with OnViewChangedNotifier, which later calls onViewChanged with the
 * finder. That method copies the count texts, level rows, titles, icons and delimiters into fields
 * LearnInfoSub declares. It then attaches a click handler to each level row and calls refreshAll
 * last. The fields stay null until that callback runs, and refreshAll comes after every lookup so
 * it sees them all assigned.
 */
package lib.lannovik.setting;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import lib.lannovik.R;

/**
 * Binds the learn-info header once the view finder reports it: counts, level tiles and their
 * clicks, then refreshes everything.
 */
public final class LearnInfoSub_ extends LearnInfoSub implements OnViewChangedListener {

    private Context mContext;

    private Object mData;

    /** Registers with OnViewChangedNotifier while it is constructed. */
    private LearnInfoSub_(Context context, Object data) {
        this.mContext = context;
        this.mData = data;
        // Registering is the constructor's last step, so both fields are already set when the
        // notifier gets the instance.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * The constructor is private, so every instance comes from here and is registered with the
     * notifier.
     */
    public static LearnInfoSub_ newInstance(Context context, Object data) {
        return new LearnInfoSub_(context, data);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // A lookup returns null for an id the inflated layout does not contain. Only the three
        // clickable level rows are null-checked before use.
        layoutLearnCount = (LinearLayout) finder.internalFindViewById(R.id.layout_learn_count);
        textTotal = (TextView) finder.internalFindViewById(R.id.text_total);
        textToday = (TextView) finder.internalFindViewById(R.id.text_today);
        textMaxCombo = (TextView) finder.internalFindViewById(R.id.text_maxcombo);
        layoutUnknown = (LinearLayout) finder.internalFindViewById(R.id.layout_unknown);
        textUnknown = (TextView) finder.internalFindViewById(R.id.text_unknown);
        layoutConfuse = (LinearLayout) finder.internalFindViewById(R.id.layout_confuse);
        textConfuse = (TextView) finder.internalFindViewById(R.id.text_confuse);
        layoutKnown = (LinearLayout) finder.internalFindViewById(R.id.layout_known);
        textKnown = (TextView) finder.internalFindViewById(R.id.text_known);
        textTitleTotal = (TextView) finder.internalFindViewById(R.id.text_title_total);
        textTitleToday = (TextView) finder.internalFindViewById(R.id.text_title_today);
        textTitleMaxCombo = (TextView) finder.internalFindViewById(R.id.text_title_maxcombo);
        iconUnknown = (ImageView) finder.internalFindViewById(R.id.icon_unknown);
        iconConfuse = (ImageView) finder.internalFindViewById(R.id.icon_confuse);
        iconKnown = (ImageView) finder.internalFindViewById(R.id.icon_known);
        delimiter1 = finder.internalFindViewById(R.id.delimiter1);
        delimiter2 = finder.internalFindViewById(R.id.delimiter2);

        // Rows map to levels in order: unknown opens level 1, confuse level 2, known level 3. A
        // row missing from the layout stays null and gets no listener.
        if (null != layoutUnknown) {
            layoutUnknown.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openLevel1Edit();
                }
            });
        }
        if (null != layoutConfuse) {
            layoutConfuse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openLevel2Edit();
                }
            });
        }
        if (null != layoutKnown) {
            layoutKnown.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openLevel3Edit();
                }
            });
        }
        // Runs after every lookup and listener, so the refresh works on fully assigned fields.
        refreshAll();
    }
}
