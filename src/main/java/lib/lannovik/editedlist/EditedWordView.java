package lib.lannovik.editedlist;

import android.content.Context;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import lib.wordbit.ExampleHeaderView;
import lib.lannovik.R;

import unnamed.Injector;
import unnamed.ViewChangedListener;
import unnamed.ViewFinder;

/**
 * Binds the text layout of an edited word item onto fields that ItemVisibilityPresenter declares.
 * Build it through create, because the constructor is private.
 */
public final class EditedWordView extends ItemVisibilityPresenter implements ViewChangedListener {

    private Context context;

    private Object dataItem;

    private EditedWordView(Context context, Object dataItem) {
        this.context = context;
        this.dataItem = dataItem;
        initInjection();
    }

    public static EditedWordView create(Context context, Object dataItem) {
        return new EditedWordView(context, dataItem);
    }

    private void initInjection() {
        Injector.registerOnViewChangedListener(this);
        // Made after registration, with the same context and data item, so the header shows the
        // same item as this view.
        exampleHeader = ExampleHeaderView.create(context, dataItem);
    }

    @Override
    public void onViewChanged(ViewFinder finder) {
        // These ids are the text-layout ones, without the _image suffix used by the image variant.
        // Each lookup may be null.
        layoutMainWord = (LinearLayout) finder.internalFindViewById(R.id.layout_main_word);
        textVoice2Symbol = (TextView) finder.internalFindViewById(R.id.text_voice2_symbol_word);
        textMainWord = (TextView) finder.internalFindViewById(R.id.text_main_word);
        layoutTtsWord = (LinearLayout) finder.internalFindViewById(R.id.layout_tts_word);
        iconTtsWord = (ImageView) finder.internalFindViewById(R.id.icon_tts_word);
        textTtsWord = (TextView) finder.internalFindViewById(R.id.text_tts_word);
        layoutGrammerWord = (LinearLayout) finder.internalFindViewById(R.id.layout_grammer_word);
        textGrammerWord = (TextView) finder.internalFindViewById(R.id.text_grammer_word);
        textMeanWord = (TextView) finder.internalFindViewById(R.id.text_mean_word);
        buttonMoreWord = (LinearLayout) finder.internalFindViewById(R.id.button_more_word);
        textMoreWord = (TextView) finder.internalFindViewById(R.id.text_more_word);
        layoutDetailWord = (LinearLayout) finder.internalFindViewById(R.id.layout_detail_word);
        layoutMoreInfo = (LinearLayout) finder.internalFindViewById(R.id.layout_more_info);
        buttonReportError = (Button) finder.internalFindViewById(R.id.button_report_error_word);

        // Null checks let a layout without the main row or the report button still bind.
        if (layoutMainWord != null) {
            layoutMainWord.setOnClickListener(new android.view.View.OnClickListener() {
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

        // Called only after all fields and listeners are in place.
        bindListeners();
    }

}
