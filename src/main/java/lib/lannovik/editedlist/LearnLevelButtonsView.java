/*
 * Binds the learn-level buttons, icons and labels onto the PopupPresenter fields and sends each
 * button's tap to its level handler. Each instance registers with OnViewChangedNotifier as it is
 * built. onViewChanged then looks up the views, sets listeners on those it finds and calls
 * refreshLayout. Five presenter methods are overridden only to move them to another thread:
 * checkDialogPrompt and refreshVisibility run the inherited code on BackgroundExecutor, while
 * setTopLevelTitles, setButtonsVisible and showPrompt run it on the UI thread through
 * UiThreadExecutor.
 */
package lib.lannovik.editedlist;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import lib.lannovik.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

public final class LearnLevelButtonsView extends PopupPresenter implements OnViewChangedListener {

    private Context context;
    private Object data;

    /**
     * The constructor is private, so instances come only from create. Each one registers with
     * OnViewChangedNotifier as it is built.
     */
    private LearnLevelButtonsView(Context context, Object data) {
        this.context = context;
        this.data = data;
        registerBus();
    }

    public static LearnLevelButtonsView create(Context context, Object data) {
        return new LearnLevelButtonsView(context, data);
    }

    private void registerBus() {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    protected void checkDialogPrompt() {


        // The inherited check runs off the UI thread, and this override returns before that check
        // finishes.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {

                try {
                    LearnLevelButtonsView.super.checkDialogPrompt();
                } catch (Throwable e) {
                    // A failure on the background thread is passed to the process's default
                    // uncaught-exception handler, together with the worker thread it happened on.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });

    }

    @Override
    public void onViewChanged(HasViews finder) {
        // Each lookup returns null when the layout lacks that id; the listener wiring below checks
        // the three buttons for that.
        learnlevel_buttons =

                (LinearLayout) finder.internalFindViewById
                        (R.id.learnlevel_buttons)

        ;
        button_unknown =

                (LinearLayout) finder.internalFindViewById
                        (R.id.button_unknown)

        ;
        icon_unknown =

                (ImageView) finder.internalFindViewById
                        (R.id.icon_unknown)

        ;
        text_unknown =

                (TextView) finder.internalFindViewById
                        (R.id.text_unknown)

        ;
        button_uncertain =

                (LinearLayout) finder.internalFindViewById
                        (R.id.button_uncertain)

        ;
        icon_uncertain =

                (ImageView) finder.internalFindViewById
                        (R.id.icon_uncertain)

        ;
        text_uncertain =

                (TextView) finder.internalFindViewById
                        (R.id.text_uncertain)

        ;
        button_learned =

                (LinearLayout) finder.internalFindViewById
                        (R.id.button_learned)

        ;
        icon_learned =

                (ImageView) finder.internalFindViewById
                        (R.id.icon_learned)

        ;
        text_learned =

                (TextView) finder.internalFindViewById
                        (R.id.text_learned)

        ;

        // Listeners are set only on buttons that were found, and each one forwards its view to the
        // matching level handler.
        if (button_unknown != null) {
            button_unknown.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onUnknownSelected(view);
                }
            });
        }
        if (button_uncertain != null) {
            button_uncertain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onUncertainSelected(view);
                }
            });
        }
        if (button_learned != null) {
            button_learned.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onLearnedSelected(view);
                }
            });
        }
        // Runs after every field has been assigned, so it sees this layout's views.
        refreshLayout();
    }

    @Override
    protected void setTopLevelTitles(final boolean state) {

        // Posts the inherited code to the UI thread, so this method can be called from any thread,
        // including code running in the background tasks here.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {


                LearnLevelButtonsView.super.setTopLevelTitles(state);

            }
        }, 0);


    }

    @Override
    protected void setButtonsVisible(final boolean state) {

        // Uses the same hop to the UI thread as setTopLevelTitles.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {


                LearnLevelButtonsView.super.setButtonsVisible(state);

            }
        }, 0);


    }

    @Override
    protected void refreshVisibility() {


        // As with checkDialogPrompt, the inherited refresh runs on a background thread, and
        // failures go to the default handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {

                try {
                    LearnLevelButtonsView.super.refreshVisibility();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });

    }

    @Override
    protected void showPrompt() {

        // The prompt is shown on the UI thread, where view and dialog work has to run.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {


                LearnLevelButtonsView.super.showPrompt();

            }
        }, 0);


    }


}
