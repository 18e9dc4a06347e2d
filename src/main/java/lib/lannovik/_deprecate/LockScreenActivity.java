/*
 * Abstract base for activities shown over the lock screen. onCreate applies the theme, decides
 * whether the window may show over the keyguard and dismiss it, and registers a local broadcast
 * receiver that closes the activity. onDestroy unregisters that receiver, so the two steps must
 * stay paired.
 */
package lib.lannovik._deprecate;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.Window;
import android.view.WindowManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import lib.page.core.BaseActivity2;
import lib.wordbit.ActivityNavigator;
import lib.wordbit._deprecate.ThemeApplier;

import unnamed.Logger3;

/**
 * 잠금화면에서 활용되는 단어장관련 UI를 표시하기 위한 Activity 이다.
 */
@Deprecated
public abstract class LockScreenActivity extends BaseActivity2 {

    private BroadcastReceiver receiver;

    /**
     * getClass() makes the intent start the concrete subclass. NEW_TASK lets a non-activity
     * context start it, and CLEAR_TOP removes activities above an existing instance of it in the
     * task.
     */
    public Intent createIntentForStart(Context context) {
        Intent intent = new Intent(context, getClass());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Requested before super.onCreate, because a window feature must be requested before any
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        ThemeApplier.apply(this, ActivityNavigator.INSTANCE.getConstants().getLocale());

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);

        int patternLockEnabled = 0;
        try {
            // A SecurityException leaves the value at 0, which counts as no pattern lock.
            patternLockEnabled = Settings.System.getInt(
                    getContentResolver(), Settings.System.LOCK_PATTERN_ENABLED, 0);
        }catch (SecurityException ex){
            Logger3.logException(ex);
        }

        boolean enabledDefaultLock = patternLockEnabled == 1;


        // The window shows over the keyguard and dismisses it unless the system pattern lock is on
        // and the setting_default_lock_enable preference is true; in that case the device lock
        // stays in front.
        if (!enabledDefaultLock || !preferences.getBoolean("setting_default_lock_enable" , false)) {
            final int flags =
                  WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
                  WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED;

            getWindow().addFlags(flags);
        }

        /**
         * Activity 를 종료하기 위한 Notification를 수신받기 위한 receiver
         */
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Any local broadcast with the action action_close_activity finishes this
                // activity; the 0, 0 transition suppresses the closing animation.
                finish();
                overridePendingTransition(0, 0);
            }
        };
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, new IntentFilter("action_close_activity"));
    }

    @Override
    protected void onDestroy() {
        // Unregistered here to match the registration in onCreate.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

}
