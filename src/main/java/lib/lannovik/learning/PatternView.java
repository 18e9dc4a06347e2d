/*
 * Binds the widgets of a pattern item to fields inherited from DetailPanelController and moves the
 * detail toggle across threads. toggleDetailState runs its superclass logic on a background
 * executor. updateDetailView posts the superclass redraw to the main thread, so a detail change
 * decided in the background is drawn on the main thread whenever the superclass calls it.
 * onViewChanged looks up twenty-two views, wires three taps and ends with refreshStyles.
 */
package lib.lannovik.learning;

import android.content.Context;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import lib.lannovik.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PatternView extends DetailPanelController implements OnViewChangedListener {

    private Context context;

    private PatternView(Context context) {
        this.context = context;
        initInjection();
    }

    public static PatternView create(Context context) {
        return new PatternView(context);
    }

    private void initInjection() {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    protected void toggleDetailState() {
        // Returns before the state changes, and the new state is worked out off the main thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    PatternView.super.toggleDetailState();
                } catch (Throwable throwable) {
                    // A Throwable from the toggle is handed to the default uncaught-exception
                    // handler with the worker thread as the failing thread.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    @Override
    protected void updateDetailView(final boolean showDetail) {
        // showDetail is captured at call time. If two calls are posted, they run in posting order,
        // so the later value is the one left on screen.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                PatternView.super.updateDetailView(showDetail);
            }
        }, 0L);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        layoutMain = (LinearLayout) finder.internalFindViewById(R.id.layout_main_pattern);
        textMain = (TextView) finder.internalFindViewById(R.id.text_main_pattern);
        iconTts = (ImageView) finder.internalFindViewById(R.id.icon_tts_pattern);
        textPatternForm = (TextView) finder.internalFindViewById(R.id.text_pattern_form);
        textMeanPattern = (TextView) finder.internalFindViewById(R.id.text_mean_pattern);
        textExplanationPattern = (TextView) finder.internalFindViewById(R.id.text_explanation_pattern);
        buttonMore = (LinearLayout) finder.internalFindViewById(R.id.button_more_pattern);
        textMore = (TextView) finder.internalFindViewById(R.id.text_more_pattern);
        layoutDetailPattern = (LinearLayout) finder.internalFindViewById(R.id.layout_detail_pattern);
        layoutShortForm = (LinearLayout) finder.internalFindViewById(R.id.layout_short_form_pattern);
        textShortForm = (TextView) finder.internalFindViewById(R.id.text_short_form_pattern);
        layoutSimilar = (LinearLayout) finder.internalFindViewById(R.id.layout_similar_pattern);
        textSimilar = (TextView) finder.internalFindViewById(R.id.text_similar_pattern);
        layoutVocabulary = (LinearLayout) finder.internalFindViewById(R.id.layout_vocabulary_pattern);
        textVocabulary = (TextView) finder.internalFindViewById(R.id.text_vocabulary_pattern);
        layoutReminder = (LinearLayout) finder.internalFindViewById(R.id.layout_reminder_pattern);
        textReminder = (TextView) finder.internalFindViewById(R.id.text_reminder_pattern);
        buttonReportError = (Button) finder.internalFindViewById(R.id.button_report_error_pattern);
        headerShortFormPattern = (TextView) finder.internalFindViewById(R.id.header_short_form_pattern);
        headerSimilarPattern = (TextView) finder.internalFindViewById(R.id.header_similar_pattern);
        headerVocabularyPattern = (TextView) finder.internalFindViewById(R.id.header_vocabulary_pattern);
        headerReminderPattern = (TextView) finder.internalFindViewById(R.id.header_reminder_pattern);

        // A tap on the main layout goes to onClickPatternContainer$LibLannoVik_productRelease with
        // the tapped view.
        if (layoutMain != null) {
            layoutMain.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View v) {
                    onClickPatternContainer$LibLannoVik_productRelease(v);
                }
            });
        }
        if (buttonReportError != null) {
            buttonReportError.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View v) {
                    onClickErrorReport$LibLannoVik_productRelease(v);
                }
            });
        }
        // buttonMore calls onDetailToggle, not toggleDetailState directly; any call it makes to
        // either overridden method is dispatched to the overrides above.
        if (buttonMore != null) {
            buttonMore.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View v) {
                    onDetailToggle();
                }
            });
        }

        // Runs after all lookups and listeners, so refreshStyles sees every field, with null where
        // an id was missing.
        refreshStyles();
    }

}
