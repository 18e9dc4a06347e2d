/*
 * Binds the widgets of a plain word item to fields inherited from ItemVisibilityPresenter and
 * routes taps to inherited handlers. Construction goes only through create. The constructor stores
 * the context and data item, registers with the current view-changed notifier, and builds an
 * ExampleHeaderView from those same two values. When views are reported, onViewChanged looks up
 * each widget by id, wires the main layout and the error-report button, and finishes with
 * applyStyles.
 */
package lib.lannovik.editedlist;

import android.content.Context;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import lib.wordbit.ExampleHeaderView;
import lib.lannovik.R;

import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

public final class EditedWordView extends ItemVisibilityPresenter implements OnViewChangedListener {

    private Context context;

    private Object dataItem;

    private EditedWordView(Context context, Object dataItem) {
        this.context = context;
        this.dataItem = dataItem;
        // Must follow both assignments, because initInjection passes context and dataItem to
        // ExampleHeaderView.create; called earlier, it would pass nulls.
        initInjection();
    }

    public static EditedWordView create(Context context, Object dataItem) {
        return new EditedWordView(context, dataItem);
    }

    private void initInjection() {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Sets the inherited wordExamples field once per instance, during construction, from the
        // same context and data item this view holds.
        wordExamples = ExampleHeaderView.create(context, dataItem);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        layoutMain = (LinearLayout) finder.internalFindViewById(R.id.layout_main_word);
        textVoice2Symbol = (TextView) finder.internalFindViewById(R.id.text_voice2_symbol_word);
        textMain = (TextView) finder.internalFindViewById(R.id.text_main_word);
        layoutTts = (LinearLayout) finder.internalFindViewById(R.id.layout_tts_word);
        iconTtsWord = (ImageView) finder.internalFindViewById(R.id.icon_tts_word);
        textTts = (TextView) finder.internalFindViewById(R.id.text_tts_word);
        layoutGrammer = (LinearLayout) finder.internalFindViewById(R.id.layout_grammer_word);
        textGrammer = (TextView) finder.internalFindViewById(R.id.text_grammer_word);
        textMean = (TextView) finder.internalFindViewById(R.id.text_mean_word);
        buttonMore = (LinearLayout) finder.internalFindViewById(R.id.button_more_word);
        textMore = (TextView) finder.internalFindViewById(R.id.text_more_word);
        layoutDetail = (LinearLayout) finder.internalFindViewById(R.id.layout_detail_word);
        layoutMoreInfo = (LinearLayout) finder.internalFindViewById(R.id.layout_more_info);
        buttonReportError = (Button) finder.internalFindViewById(R.id.button_report_error_word);

        if (layoutMain != null) {
            layoutMain.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View v) {
                    onClickWordContainer$LibLannoVik_productRelease(v);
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

        applyStyles();
    }

}
