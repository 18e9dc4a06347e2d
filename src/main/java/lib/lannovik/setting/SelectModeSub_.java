/*
 * Connects the study-mode section to its header and four radio buttons when the view finder
 * reports them. The constructor registers the instance with OnViewChangedNotifier. onViewChanged
 * then fills the fields declared in SelectModeSub and gives each radio a click handler that calls
 * its own select method. It finishes with initView$LibLannoVik_productRelease, after every field
 * is set.
 */
package lib.lannovik.setting;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import lib.lannovik.R;

/**
 * Binds the four study-mode radios (one RadioGroup) and their clicks, then shows the stored mode.
 */
public final class SelectModeSub_ extends SelectModeSub implements OnViewChangedListener {

    private Context mContext;

    private Object mData;

    /** Registers with OnViewChangedNotifier while it is constructed. */
    private SelectModeSub_(Context context, Object data) {
        this.mContext = context;
        this.mData = data;
        // Registration comes after both fields are assigned, so the notifier never holds a
        // half-built instance.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * The only way to build one, since the constructor is private. Each call registers another
     * listener.
     */
    public static SelectModeSub_ newInstance(Context context, Object data) {
        return new SelectModeSub_(context, data);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        headerSelectMode = (TextView) finder.internalFindViewById(R.id.header_select_mode);
        radioStudy = (RadioButton) finder.internalFindViewById(R.id.radio_study);
        radioCover = (RadioButton) finder.internalFindViewById(R.id.radio_cover);
        radioQuiz = (RadioButton) finder.internalFindViewById(R.id.radio_quiz);
        radioRandom = (RadioButton) finder.internalFindViewById(R.id.radio_random);

        // Each radio calls exactly one select method, in the order study, cover, quiz, random. A
        // radio absent from the layout is left null and skipped.
        if (null != radioStudy) {
            radioStudy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectStudy();
                }
            });
        }
        if (null != radioCover) {
            radioCover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectCover();
                }
            });
        }
        if (null != radioQuiz) {
            radioQuiz.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectQuiz();
                }
            });
        }
        if (null != radioRandom) {
            radioRandom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectRandom();
                }
            });
        }
        // Placed after all lookups and listeners, so any radio it touches is already assigned.
        initView$LibLannoVik_productRelease();
    }
}
