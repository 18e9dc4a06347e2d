/*
 * Connects a pattern entry's layout to ScrollingItemPresenter once its views exist. Creating an
 * instance through create registers it for view-change events. Each onViewChanged call then
 * assigns twenty-two presenter fields from the layout before any listener or style work runs. Taps
 * on the main layout and the report button are forwarded to presenter methods, and no other view
 * gets a listener here.
 */
package lib.lannovik.editedlist;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import lib.lannovik.R;

import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

/**
 * Binds the pattern item's views from the HasViews onto the ScrollingItemPresenter fields. It
 * also wires the container tap and the error-report button, then refreshes styles.
 */
public final class PatternItemView extends ScrollingItemPresenter implements OnViewChangedListener {

    private Context context;
    private Object data;

    /**
     * The constructor is private, so instances come from create, and each one registers with
     * OnViewChangedNotifier.
     */
    private PatternItemView(Context context, Object data) {
        // context and data are stored before registration, so they are already set if a
        // notification arrives.
        this.context = context;
        this.data = data;
        registerBus();
    }

    public static PatternItemView create(Context context, Object data) {
        return new PatternItemView(context, data);
    }

    private void registerBus() {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // Each lookup returns null when the layout has no such id. Only the two click targets are
        // null-checked below before use.
        layoutMain =

                (LinearLayout) finder.internalFindViewById
                        (R.id.layout_main_pattern)

        ;
        textMain =

                (TextView) finder.internalFindViewById
                        (R.id.text_main_pattern)

        ;
        iconTts =

                (ImageView) finder.internalFindViewById
                        (R.id.icon_tts_pattern)

        ;
        textPatternForm =

                (TextView) finder.internalFindViewById
                        (R.id.text_pattern_form)

        ;
        textMeanPattern =

                (TextView) finder.internalFindViewById
                        (R.id.text_mean_pattern)

        ;
        textExplanationPattern =

                (TextView) finder.internalFindViewById
                        (R.id.text_explanation_pattern)

        ;
        // buttonMore is a LinearLayout even though its name says button, and this class sets no
        // listener on it.
        buttonMore =

                (LinearLayout) finder.internalFindViewById
                        (R.id.button_more_pattern)

        ;
        textMore =

                (TextView) finder.internalFindViewById
                        (R.id.text_more_pattern)

        ;
        layoutDetailPattern =

                (LinearLayout) finder.internalFindViewById
                        (R.id.layout_detail_pattern)

        ;
        layoutShortForm =

                (LinearLayout) finder.internalFindViewById
                        (R.id.layout_short_form_pattern)

        ;
        textShortForm =

                (TextView) finder.internalFindViewById
                        (R.id.text_short_form_pattern)

        ;
        layoutSimilar =

                (LinearLayout) finder.internalFindViewById
                        (R.id.layout_similar_pattern)

        ;
        textSimilar =

                (TextView) finder.internalFindViewById
                        (R.id.text_similar_pattern)

        ;
        layoutVocabulary =

                (LinearLayout) finder.internalFindViewById
                        (R.id.layout_vocabulary_pattern)

        ;
        textVocabulary =

                (TextView) finder.internalFindViewById
                        (R.id.text_vocabulary_pattern)

        ;
        // The short-form, similar, vocabulary and reminder sections each get a layout and a text
        // field; their headers are bound separately further down.
        layoutReminder =

                (LinearLayout) finder.internalFindViewById
                        (R.id.layout_reminder_pattern)

        ;
        textReminder =

                (TextView) finder.internalFindViewById
                        (R.id.text_reminder_pattern)

        ;
        // The report button is bound as a Button, unlike buttonMore.
        buttonReportError =

                (Button) finder.internalFindViewById
                        (R.id.button_report_error_pattern)

        ;
        // These are the headers for the short-form, similar, vocabulary and reminder sections,
        // kept apart from the layout and text fields above.
        headerShortFormPattern =

                (TextView) finder.internalFindViewById
                        (R.id.header_short_form_pattern)

        ;
        headerSimilarPattern =

                (TextView) finder.internalFindViewById
                        (R.id.header_similar_pattern)

        ;
        headerVocabularyPattern =

                (TextView) finder.internalFindViewById
                        (R.id.header_vocabulary_pattern)

        ;
        headerReminderPattern =

                (TextView) finder.internalFindViewById
                        (R.id.header_reminder_pattern)

        ;

        // The whole main layout is the tap target for the pattern container handler.
        if (layoutMain != null) {
            layoutMain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickPatternContainer$LibLannoVik_productRelease(view);
                }
            });
        }
        // Error reports go to the presenter's own handler, which receives the tapped view.
        if (buttonReportError != null) {
            buttonReportError.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickErrorReport$LibLannoVik_productRelease(view);
                }
            });
        }
        // Runs last, after every field above is assigned, so the styling can reach all the views
        // bound here.
        refreshStyles();
    }


}
