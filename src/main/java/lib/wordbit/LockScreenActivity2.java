/*
 * Base for activities shown over the lock screen. On create it applies the locale from
 * ActivityNavigator's constants, ignoring any RuntimeException, then sets the window flags to show
 * when locked and dismiss the keyguard.
 */
package lib.wordbit;

import android.os.Bundle;
import android.view.WindowManager;

import lib.page.core.BaseActivity2;
import lib.wordbit._deprecate.ThemeApplier;

public abstract class LockScreenActivity2 extends BaseActivity2 {
    private void setLocale() {
        try {
            ThemeApplier.apply(this, ActivityNavigator.INSTANCE.getConstants().getLocale());
        } catch (RuntimeException unused) {

        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setLocale();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
    }
}
