/*
 * Subclass of MainActivity2 that uses AndroidAnnotations helpers to wire view fields, UI-thread
 * dispatch and intent building around the base activity. onCreate installs this activity's own
 * OnViewChangedNotifier while init_ registers the activity as a listener and the base onCreate
 * runs. It then restores the previous notifier and sets activity_main. Every setContentView
 * overload notifies that notifier, and its onViewChanged callback assigns four layout fields and
 * calls initView. Three popup methods defer the base implementation to the UI thread, and
 * IntentBuilder starts the activity from a context, a framework fragment or an androidx fragment.
 */
package lib.wordbit;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import java.util.HashMap;
import java.util.Map;

import lib.wordbit.search.ScrimInsetsFrameLayout;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MainActivity2_
        extends MainActivity2
        implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Per-activity map from class to instance, used by putBean and getBean; it holds one entry per
     * class, so a second putBean for the same class replaces the first.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    public<T> void putBean(Class<T> theClass, T object) {
        beans_.put(theClass, object);
    }

    public<T> T getBean(Class<T> theClass) {
        // Unchecked cast; returns null when nothing was stored for theClass, and the value fits T
        // because putBean only accepts a T for that key.
        return ((T) beans_.get(theClass));
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Backs HasViews, so listener lookups go straight to this activity's own view hierarchy.
        return findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // init_ and super.onCreate run between these two OnViewChangedNotifier.replaceNotifier calls; the second passes back what
        // the first returned.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after the previous notifier is restored, but setContentView notifies
        // onViewChangedNotifier_ directly, so the listener registered in init_ still gets
        // onViewChanged with the activity_main views.
        setContentView(R.layout.activity_main);
    }

    private void init_(Bundle savedInstanceState) {
        // Runs while onViewChangedNotifier_ is the current notifier, so this activity goes into
        // its own notifier's listener list.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies only after the base call has set the content, so listeners find the new views;
        // the other two overloads follow the same order.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Entry points to IntentBuilder; the overload chosen decides which object startForResult
     * launches from.
     */
    public static MainActivity2_.IntentBuilder intent(Context context) {
        return (new MainActivity2_.IntentBuilder(context));
    }

    public static MainActivity2_.IntentBuilder intent(Fragment supportFragment) {
        return (new MainActivity2_.IntentBuilder(supportFragment));
    }

    public static MainActivity2_.IntentBuilder intent(androidx.fragment.app.Fragment fragment) {
        return (new MainActivity2_.IntentBuilder(fragment));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        bg_main = ((LinearLayout) hasViews.internalFindViewById(R.id.bg_main));
        layout_drawer_layout = ((DrawerLayout) hasViews.internalFindViewById(R.id.layout_drawer_layout));
        drawer_inset = ((ScrimInsetsFrameLayout) hasViews.internalFindViewById(R.id.drawer_inset));
        ad_layout = ((RelativeLayout) hasViews.internalFindViewById(R.id.ad_layout));

        // initView runs only after all four fields are assigned, so it can use them.
        initView();
    }

    @Override
    public void showCautionOffNotificationPopup$LibLannoVik_productRelease() {
        // Posts the base popup to the UI thread through UiThreadExecutor with an empty id and zero
        // delay, so the base method runs later on the main thread rather than inside this call,
        // whatever thread calls it.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MainActivity2_.super.showCautionOffNotificationPopup$LibLannoVik_productRelease();
            }
        }, 0L);
    }

    @Override
    @RequiresApi(api = 23)
    public void showUseLockScreenPopupOverQ$LibLannoVik_productRelease() {
        // Same UI-thread deferral as above, here for the API 23 and later lock-screen popup.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MainActivity2_.super.showUseLockScreenPopupOverQ$LibLannoVik_productRelease();
            }
        }, 0L);
    }

    @Override
    public void showUseLockScreenPopupUnderP$LibLannoVik_productRelease() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MainActivity2_.super.showUseLockScreenPopupUnderP$LibLannoVik_productRelease();
            }
        }, 0L);
    }

    public static class IntentBuilder
            extends ActivityIntentBuilder<MainActivity2_.IntentBuilder> {

        /**
         * At most one of these is set, depending on the constructor; startForResult checks
         * supportFragment first, then fragment, then falls back to the context.
         */
        private Fragment fragment;
        private androidx.fragment.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, MainActivity2_.class);
        }

        public IntentBuilder(Fragment fragment) {
            // The builder's context is the fragment's activity, which is null if the fragment is
            // not attached.
            super(fragment.getActivity(), MainActivity2_.class);
            this.fragment = fragment;
        }

        public IntentBuilder(androidx.fragment.app.Fragment supportFragment) {
            super(supportFragment.getActivity(), MainActivity2_.class);
            this.supportFragment = supportFragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Example: built from an androidx fragment, the result returns to that fragment; built
            // from an application context that is not an Activity, there is nothing to return a
            // result to, so requestCode is dropped and the intent is started with startActivity.
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return (new PostActivityStarter(context));
        }

    }

}
