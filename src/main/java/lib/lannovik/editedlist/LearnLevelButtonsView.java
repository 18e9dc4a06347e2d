package lib.lannovik.editedlist;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import lib.lannovik.R;

import unnamed.BackgroundExecutor;
import unnamed.Injector;
import unnamed.MainThreadExecutor;
import unnamed.ViewChangedListener;
import unnamed.ViewFinder;

/**
 * Binds the learn-level button views onto PopupPresenter fields and sends the overridden calls to
 * fixed threads. checkDialogPrompt and refreshVisibility run as background tasks, while titles,
 * button visibility and the prompt are posted to the main thread.
 */
public final class LearnLevelButtonsView extends PopupPresenter implements ViewChangedListener {

    private Context context;
    private Object data;

    /**
     * The constructor is private, so instances come only from create. Each one registers with
     * Injector as it is built.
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
        Injector.register(this);
    }

    @Override
    protected void checkDialogPrompt() {


        // The superclass work runs inside a background task. Any Throwable from it is passed to
        // the default uncaught exception handler with the worker thread.
        BackgroundExecutor.submit(new BackgroundExecutor.BackgroundTask("", 0, "") {

            @Override
            public void execute() {

                try {
                    LearnLevelButtonsView.super.checkDialogPrompt();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });

    }

    @Override
    public void onViewChanged(ViewFinder finder) {
        // A lookup returns null when the inflated layout lacks the id. That is why each click
        // listener below is attached only to a non-null view.
        learnLevelButtons =

                (LinearLayout) finder.internalFindViewById
                        (R.id.learnlevel_buttons)

        ;
        buttonUnknown =

                (LinearLayout) finder.internalFindViewById
                        (R.id.button_unknown)

        ;
        iconUnknown =

                (ImageView) finder.internalFindViewById
                        (R.id.icon_unknown)

        ;
        textUnknown =

                (TextView) finder.internalFindViewById
                        (R.id.text_unknown)

        ;
        buttonUncertain =

                (LinearLayout) finder.internalFindViewById
                        (R.id.button_uncertain)

        ;
        iconUncertain =

                (ImageView) finder.internalFindViewById
                        (R.id.icon_uncertain)

        ;
        textUncertain =

                (TextView) finder.internalFindViewById
                        (R.id.text_uncertain)

        ;
        buttonLearned =

                (LinearLayout) finder.internalFindViewById
                        (R.id.button_learned)

        ;
        iconLearned =

                (ImageView) finder.internalFindViewById
                        (R.id.icon_learned)

        ;
        textLearned =

                (TextView) finder.internalFindViewById
                        (R.id.text_learned)

        ;

        if (buttonUnknown != null) {
            buttonUnknown.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onUnknownSelected(view);
                }
            });
        }
        if (buttonUncertain != null) {
            buttonUncertain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onUncertainSelected(view);
                }
            });
        }
        if (buttonLearned != null) {
            buttonLearned.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onLearnedSelected(view);
                }
            });
        }
        // refreshLayout runs only after all nine views are bound.
        refreshLayout();
    }

    @Override
    protected void setTopLevelTitles(final boolean state) {

        // This is posted to the main thread with a delay of 0, so the superclass call changes
        // views on that thread whatever thread calls this method.
        MainThreadExecutor.post("", new Runnable() {

            @Override
            public void run() {


                LearnLevelButtonsView.super.setTopLevelTitles(state);

            }
        }, 0);


    }

    @Override
    protected void setButtonsVisible(final boolean state) {

        // Button visibility is also changed only through a main-thread post.
        MainThreadExecutor.post("", new Runnable() {

            @Override
            public void run() {


                LearnLevelButtonsView.super.setButtonsVisible(state);

            }
        }, 0);


    }

    @Override
    protected void refreshVisibility() {


        // Same pattern as checkDialogPrompt: the superclass refresh runs off the main thread, and
        // errors go to the default handler.
        BackgroundExecutor.submit(new BackgroundExecutor.BackgroundTask("", 0, "") {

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

        // The prompt is shown from a main-thread post.
        MainThreadExecutor.post("", new Runnable() {

            @Override
            public void run() {


                LearnLevelButtonsView.super.showPrompt();

            }
        }, 0);


    }


}
