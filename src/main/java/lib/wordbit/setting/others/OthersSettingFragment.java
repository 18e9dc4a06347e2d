/*
 * Binds the "others" settings panel to its views and runs its slow or UI work on suitable threads.
 * newInstance builds an instance that registers itself with OnViewChangedNotifier. Once the views
 * are ready, onViewChanged receives a finder, looks up eight views, wires each row it finds to a
 * panel action and then calls bindAllItems. Showing and dismissing the progress dialog are posted
 * to the UI thread, while resetAppData runs the inherited reset as a background task.
 */
package lib.wordbit.setting.others;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import lib.lannovik.setting.others.OthersSettingsPanel;
import lib.wordbit.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.UiThreadExecutor;

public final class OthersSettingFragment extends OthersSettingsPanel implements OnViewChangedListener {

    private Context mContext;

    private Object mData;

    /**
     * The constructor is private, so instances come only from newInstance. Registering here means
     * every instance gets view-change callbacks without any further call.
     */
    private OthersSettingFragment(Context context, Object data) {
        this.mContext = context;
        this.mData = data;
        register();
    }

    public static OthersSettingFragment newInstance(Context context,
            Object data) {

        return new OthersSettingFragment(context, data);
    }

    private void register() {

        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /** {@inheritDoc} */
    @Override
    protected void showProgressDialog() {
        // Posts the inherited call to the UI thread with no delay, so the dialog is touched only
        // on that thread, whichever thread calls this method.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                OthersSettingFragment.super.showProgressDialog();
            }
        }, 0);
    }

    /** {@inheritDoc} */
    @Override
    protected void dismissProgressDialog() {
        // Uses the same UI-thread hop as showProgressDialog, so a dismiss asked for from a worker
        // thread is still carried out on the main thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                OthersSettingFragment.super.dismissProgressDialog();
            }
        }, 0);
    }

    @Override
    protected void resetAppData() {
        // The inherited reset runs off the UI thread. Any throwable it raises is caught and handed
        // to the default uncaught exception handler of the worker thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("",  0, "") {
            @Override
            public void execute() {
                try {
                    OthersSettingFragment.super.resetAppData();
                } catch (Throwable t) {
                    // hand the failure to the default uncaught exception handler
                    Thread.currentThread().
                            getDefaultUncaughtExceptionHandler().
                            uncaughtException(Thread.currentThread(), t);
                }
            }// end of the 'execute()' method
        }); // end of the background task.
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // Any of these lookups can yield null if the inflated layout lacks that id. The null
        // checks below then just leave that row without a click listener.
        headerOthers = (TextView) finder.internalFindViewById(R.id.header_others);
        favoriteLayout = (LinearLayout) finder.internalFindViewById(R.id.item_favorite);
        wrongAnswersLayout = (LinearLayout) finder.internalFindViewById(R.id.item_wrong_answers);
        offAppLayout = (LinearLayout) finder.internalFindViewById(R.id.item_off_app);
        offForAlarmLayout = (LinearLayout) finder.internalFindViewById(R.id.item_off_for_alarm);
        deleteHistoryLayout = (LinearLayout) finder.internalFindViewById(R.id.item_delete_history);
        pincodeLayout = (LinearLayout) finder.internalFindViewById(R.id.item_pincode_setting);
        googleBackupLayout = (LinearLayout) finder.internalFindViewById(R.id.item_google_backup);

        if(null!=favoriteLayout){
            favoriteLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openFavoriteList();
                }
            });
        }

        if(null!=wrongAnswersLayout){
            wrongAnswersLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openWrongAnswerList();
                }
            });
        }

        // Each row is wired to its own inherited action. The header gets no listener.
        if(null!=offAppLayout){
            offAppLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showExpireTimeDialog();
                }
            });
        }

        if(null!= offForAlarmLayout){
            offForAlarmLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showAlarmDialog();
                }
            });

        }

        if(null!= googleBackupLayout){
            googleBackupLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showGoogleBackupDialog();
                }
            });
        }

        if(null!= deleteHistoryLayout) {
            deleteHistoryLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showResetConfirmDialog();
                }
            });
        }

        if(null!= pincodeLayout) {
            pincodeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onPincodeToggled();
                }
            });
        }
        // Runs last, so it sees every view field assigned above, including any left null.
        bindAllItems();
    }
}
