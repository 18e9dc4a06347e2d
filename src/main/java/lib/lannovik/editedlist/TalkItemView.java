/*
 * Supplies a talk entry's views to ItemScrollPresenter. create builds an instance and registers
 * it. Each onViewChanged call then reassigns six fields, sets two tap listeners and refreshes the
 * styles.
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
 * Binds the talk item's views from the HasViews onto the ItemScrollPresenter fields. It wires
 * the example tap and the error-report button, then refreshes styles.
 */
public final class TalkItemView extends ItemScrollPresenter implements OnViewChangedListener {

    private Context context;
    private Object data;

    /**
     * The constructor is private, so instances come from create, and each one registers with
     * OnViewChangedNotifier.
     */
    private TalkItemView(Context context, Object data) {
        // context and data are set before registration, so they are already in place if a
        // notification arrives.
        this.context = context;
        this.data = data;
        registerBus();
    }

    public static TalkItemView create(Context context, Object data) {
        return new TalkItemView(context, data);
    }

    private void registerBus() {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // Each lookup returns null when the layout lacks that id; only the two click targets are
        // checked before use.
        layoutMain =

                (LinearLayout) finder.internalFindViewById
                        (R.id.layout_main_talk)

        ;
        textMain =

                (TextView) finder.internalFindViewById
                        (R.id.text_main_talk)

        ;
        iconTts =

                (ImageView) finder.internalFindViewById
                        (R.id.icon_tts_talk)

        ;
        textExplain =

                (TextView) finder.internalFindViewById
                        (R.id.text_explain)

        ;
        textInformation =

                (TextView) finder.internalFindViewById
                        (R.id.text_information)

        ;
        buttonReportError =

                (Button) finder.internalFindViewById
                        (R.id.button_report_error_talk)

        ;

        // Taps anywhere on the main layout go to the talk example handler.
        if (layoutMain != null) {
            layoutMain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickTalkExample$LibLannoVik_productRelease(view);
                }
            });
        }
        // The report button forwards its view to the presenter's error-report handler.
        if (buttonReportError != null) {
            buttonReportError.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickErrorReport$LibLannoVik_productRelease(view);
                }
            });
        }
        // Runs last, so the styling sees the views bound just above.
        refreshStyles();
    }


}
