package lib.lannovik.learning;

import android.content.Context;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import lib.lannovik.R;

import unnamed.MainThreadExecutor;
import unnamed.ViewChangedListener;
import unnamed.ViewFinder;
import unnamed.Injector;

/**
 * Binds the learning action bar onto fields that LearningMenuController declares and routes its
 * taps to that class's actions. Build it through create.
 */
public final class LearningActionBarView extends LearningMenuController implements ViewChangedListener {

    private Context context;

    private LearningActionBarView(Context context) {
        this.context = context;
        initInjection();
    }

    public static LearningActionBarView create(Context context) {
        return new LearningActionBarView(context);
    }

    private void initInjection() {
        Injector.registerOnViewChangedListener(this);
    }

    @Override
    protected void updateClockWithRetry() {
        // The clock update always runs on the main thread with zero delay, whichever thread asks
        // for it.
        MainThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                LearningActionBarView.super.updateClockWithRetry();
            }
        }, 0L);
    }

    @Override
    public void onViewChanged(ViewFinder finder) {
        // Any lookup may return null when the layout lacks that id. Only the views that get
        // listeners below are null-checked.
        actionBar = (LinearLayout) finder.internalFindViewById(R.id.actionbar);
        ampmText = (TextView) finder.internalFindViewById(R.id.text_ampm);
        clockText = (TextView) finder.internalFindViewById(R.id.text_clock);
        dateText = (TextView) finder.internalFindViewById(R.id.text_date);
        functionsLayout = (LinearLayout) finder.internalFindViewById(R.id.layout_functions);
        simpleActionbarBottom = (LinearLayout) finder.internalFindViewById(R.id.simple_actionbar_bottom);
        categoryButton = (RelativeLayout) finder.internalFindViewById(R.id.button_category);
        categoryMoreIcon = (ImageView) finder.internalFindViewById(R.id.icon_category_more);
        categoryText = (TextView) finder.internalFindViewById(R.id.text_category);
        categoryCountText = (TextView) finder.internalFindViewById(R.id.text_category_count);
        searchButton = (ImageButton) finder.internalFindViewById(R.id.button_search);
        settingButton = (ImageButton) finder.internalFindViewById(R.id.button_setting);
        wrongListButton = (ImageButton) finder.internalFindViewById(R.id.button_wronglist);
        wordListButton = (ImageButton) finder.internalFindViewById(R.id.button_wordlist);
        repeatButton = (Button) finder.internalFindViewById(R.id.button_repeat);
        moreButton = (ImageButton) finder.internalFindViewById(R.id.button_change_mode);

        // Each found view forwards its tap to one superclass action. wrongListButton is assigned
        // above but gets no listener in this method.
        if (searchButton != null) {
            searchButton.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View v) {
                    openSearch();
                }
            });
        }
        if (settingButton != null) {
            settingButton.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View v) {
                    openSettings();
                }
            });
        }
        if (categoryButton != null) {
            categoryButton.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View v) {
                    openCategoryList();
                }
            });
        }
        if (moreButton != null) {
            moreButton.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View v) {
                    changeMode();
                }
            });
        }
        if (dateText != null) {
            dateText.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View v) {
                    openCalendar();
                }
            });
        }
        if (clockText != null) {
            clockText.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View v) {
                    openClock();
                }
            });
        }
        if (wordListButton != null) {
            wordListButton.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View v) {
                    showContentListDialog();
                }
            });
        }
        if (repeatButton != null) {
            repeatButton.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View v) {
                    setupCallbacks();
                }
            });
        }

        // setupViews runs only after every field is assigned and every listener attached.
        setupViews();
        setupViews();
    }

}
