/*
 * Binds the widgets of a word-with-image item to fields inherited from ImagePresenter and routes
 * two taps to inherited handlers. An instance can only be made through create, whose constructor
 * registers it with the view-changed notifier active at that moment. When that notifier later
 * reports inflated views, onViewChanged looks up each widget by id, attaches listeners to the main
 * layout and the error-report button, and then calls applyStyles. Inherited code that runs from
 * applyStyles therefore sees every widget field already assigned.
 */
package lib.lannovik.editedlist;

import android.content.Context;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import lib.lannovik.R;

import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

public final class EditedWordImageView extends ImagePresenter implements OnViewChangedListener {

    private Context context;

    private Object dataItem;

    /**
     * Private, so create is the only way in; both fields are stored before initInjection registers
     * the instance.
     */
    private EditedWordImageView(Context context, Object dataItem) {
        this.context = context;
        this.dataItem = dataItem;
        initInjection();
    }

    public static EditedWordImageView create(Context context, Object dataItem) {
        return new EditedWordImageView(context, dataItem);
    }

    private void initInjection() {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        layoutMain = (LinearLayout) finder.internalFindViewById(R.id.layout_main_word_image);
        textVoice2Symbol = (TextView) finder.internalFindViewById(R.id.text_voice2_symbol_imge);
        textMain = (TextView) finder.internalFindViewById(R.id.text_main_word_image);
        layoutTts = (LinearLayout) finder.internalFindViewById(R.id.layout_tts_word_image);
        iconTts = (ImageView) finder.internalFindViewById(R.id.icon_tts_word_image);
        textTts = (TextView) finder.internalFindViewById(R.id.text_tts_word_image);
        layoutGrammer = (LinearLayout) finder.internalFindViewById(R.id.layout_grammer_word_image);
        textGrammer = (TextView) finder.internalFindViewById(R.id.text_grammer_word_image);
        textMean = (TextView) finder.internalFindViewById(R.id.text_mean_word_image);
        layoutBeginnerImageOpen = (LinearLayout) finder.internalFindViewById(R.id.layout_beginner_image_open);
        layoutBeginnerImageClose = (LinearLayout) finder.internalFindViewById(R.id.layout_beginner_image_close);
        layoutBeginnerGuide = (LinearLayout) finder.internalFindViewById(R.id.layout_beginnner_guide);
        layoutDetail = (LinearLayout) finder.internalFindViewById(R.id.layout_detail_word_image);
        imageBeginnerImage = (ImageView) finder.internalFindViewById(R.id.image_beginner_image);
        buttonReportError = (Button) finder.internalFindViewById(R.id.button_report_error_word_image);

        // A tap anywhere on the main layout is sent to onRefreshClick with the tapped view.
        if (layoutMain != null) {
            layoutMain.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View v) {
                    onRefreshClick(v);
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

        // Runs last so the inherited styling sees every lookup result, including null for any id
        // that was not found.
        applyStyles();
    }

}
