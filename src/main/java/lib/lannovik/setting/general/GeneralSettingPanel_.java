/*
 * Connects the general settings section to its header and seven rows. Creating an instance
 * registers it with OnViewChangedNotifier. When the notifier reports a view finder, onViewChanged
 * copies the views into fields of GeneralSettingPanel and gives each row that was found a click
 * handler calling one method of that class. It calls bindItems last, once every field is assigned.
 * Until that callback runs, all the view fields remain null.
 */
package lib.lannovik.setting.general;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import lib.lannovik.R;

/**
 * Binds the general rows and their clicks once the view finder reports them, then builds the rows.
 */
public final class GeneralSettingPanel_ extends GeneralSettingPanel implements OnViewChangedListener {

    private Context mContext;

    private Object mData;

    /** Registers with OnViewChangedNotifier while it is constructed. */
    private GeneralSettingPanel_(Context context, Object data) {
        this.mContext = context;
        this.mData = data;
        // Registration is the last step of the constructor, after both fields are set.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * The private constructor makes this the only way to create one, and each call registers a new
     * listener.
     */
    public static GeneralSettingPanel_ newInstance(Context context, Object data) {
        return new GeneralSettingPanel_(context, data);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // A lookup returns null when the layout lacks the id. The header is assigned without a
        // check and gets no listener.
        headerGeneral = (TextView) finder.internalFindViewById(R.id.header_general);
        // Field names differ from the ids, for example themeLayout is item_theme and
        // fontVocbLayout is item_font_vocb, so search by id when editing the layout.
        themeLayout = (LinearLayout) finder.internalFindViewById(R.id.item_theme);
        useMarksLayout = (LinearLayout) finder.internalFindViewById(R.id.item_use_marks);
        sortWordsLayout = (LinearLayout) finder.internalFindViewById(R.id.item_sort_words);
        okButtonNextLayout = (LinearLayout) finder.internalFindViewById(R.id.item_ok_button_next);
        buttonSwapLayout = (LinearLayout) finder.internalFindViewById(R.id.item_button_swap);
        fontVocbLayout = (LinearLayout) finder.internalFindViewById(R.id.item_font_vocb);
        fontPhraseLayout = (LinearLayout) finder.internalFindViewById(R.id.item_font_phrase);

        // A null row is skipped, so the layout can leave out any row without failing here.
        if (null != themeLayout) {
            themeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showThemeDialog();
                }
            });
        }

        // Each listener only forwards to one method of GeneralSettingPanel, so a row's behaviour
        // is changed in that method, not here.
        if (null != useMarksLayout) {
            useMarksLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleUseMarks();
                }
            });
        }

        if (null != sortWordsLayout) {
            sortWordsLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onSortWordsClicked();
                }
            });
        }

        if (null != okButtonNextLayout) {
            okButtonNextLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleOkButtonNext();
                }
            });
        }

        if (null != buttonSwapLayout) {
            buttonSwapLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleButtonSwap();
                }
            });
        }

        if (null != fontVocbLayout) {
            fontVocbLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openVocabSize();
                }
            });
        }

        if (null != fontPhraseLayout) {
            fontPhraseLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openPhraseSize();
                }
            });
        }
        // bindItems runs after every lookup and listener, so it sees all rows already assigned.
        bindItems();
    }
}
