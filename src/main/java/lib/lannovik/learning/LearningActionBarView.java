/*
 * Binds the learning screen's header-bar widgets to fields inherited from LearningMenuController
 * and connects each tappable one to an inherited action. Instances come only from create, which
 * registers with the current view-changed notifier. onViewChanged then looks up sixteen views by
 * id, attaches eight click listeners and starts the header. updateClockWithRetry is overridden so
 * the inherited clock update is posted to the main thread whichever thread calls it.
 */
package lib.lannovik.learning;

import android.content.Context;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import lib.lannovik.R;

import unnamed.AppSession;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LearningActionBarView extends LearningMenuController implements OnViewChangedListener {

    private Context context;

    private LearningActionBarView(Context context) {
        this.context = context;
        initInjection();
    }

    public static LearningActionBarView create(Context context) {
        return new LearningActionBarView(context);
    }

    private void initInjection() {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    protected void updateClockWithRetry() {
        // Posts the superclass update to the main thread with no delay and returns at once, so the
        // caller never waits for the clock text to change.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                // The qualified super call is required: an unqualified updateClockWithRetry()
                // inside the Runnable would re-enter this override and post itself again without
                // end.
                LearningActionBarView.super.updateClockWithRetry();
            }
        }, 0L);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        actionbar = (LinearLayout) finder.internalFindViewById(R.id.actionbar);
        text_ampm = (TextView) finder.internalFindViewById(R.id.text_ampm);
        text_clock = (TextView) finder.internalFindViewById(R.id.text_clock);
        text_date = (TextView) finder.internalFindViewById(R.id.text_date);
        layout_functions = (LinearLayout) finder.internalFindViewById(R.id.layout_functions);
        simple_actionbar_bottom = (LinearLayout) finder.internalFindViewById(R.id.simple_actionbar_bottom);
        button_category = (RelativeLayout) finder.internalFindViewById(R.id.button_category);
        icon_category_more = (ImageView) finder.internalFindViewById(R.id.icon_category_more);
        text_category = (TextView) finder.internalFindViewById(R.id.text_category);
        text_category_count = (TextView) finder.internalFindViewById(R.id.text_category_count);
        button_search = (ImageButton) finder.internalFindViewById(R.id.button_search);
        button_setting = (ImageButton) finder.internalFindViewById(R.id.button_setting);
        button_wronglist = (ImageButton) finder.internalFindViewById(R.id.button_wronglist);
        button_wordlist = (ImageButton) finder.internalFindViewById(R.id.button_wordlist);
        button_repeat = (Button) finder.internalFindViewById(R.id.button_repeat);
        moreButton = (ImageButton) finder.internalFindViewById(R.id.button_change_mode);

        // Each found view forwards its tap to one superclass action. button_wronglist is assigned
        // above but gets no listener in this method.
        if (button_search != null) {
            // Every listener in this method calls its inherited action with no argument, so the
            // tapped view is not passed on.
            button_search.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View v) {
                    enableLearningMode();
                }
            });
        }
        if (button_setting != null) {
            button_setting.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View v) {
                    exitApp();
                }
            });
        }
        if (button_category != null) {
            button_category.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View v) {
                    showCategoryAfterAd();
                }
            });
        }
        // moreButton, found under the button_change_mode id, opens the help dialog through
        // showHelpDialog.
        if (moreButton != null) {
            moreButton.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View v) {
                    showHelpDialog();
                }
            });
        }
        if (text_date != null) {
            text_date.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View v) {
                    openCalendar();
                }
            });
        }
        if (text_clock != null) {
            text_clock.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View v) {
                    openClock();
                }
            });
        }
        if (button_wordlist != null) {
            button_wordlist.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View v) {
                    showContentListDialog();
                }
            });
        }
        if (button_repeat != null) {
            button_repeat.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View v) {
                    // Reads the current flag from the AppSession singleton and writes back its
                    // negation through the static setter, so each tap flips it: true becomes
                    // false, and the next tap restores true.
                    AppSession.setRepeatState(!AppSession.getInstance().isRepeating());
                }
            });
        }

        // The header is set up only after every field is assigned and every listener attached.
        applyTheme();
        startClock();
        setupCallbacks();
    }

}
