/*
 * Behaviour depends on a single intent extra, read again on every call, so one screen serves both
 * setting and unlocking. PinActivity_ assigns the views before initView and onOkClick can run.
 * onOkClick either compares against or writes the PIN in SettingPrefs. PinLock's locked flag is
 * cleared only on a match.
 */
package lib.wordbit.pinlock;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import lib.wordbit.LockScreenActivity2;
import lib.wordbit.R;

import unnamed.SettingPrefs;

/**
 * The PIN screen. Opened from the settings it sets a 4-digit PIN and turns the PIN on; opened by
 * PinLock with UNLOCK_KEY it closes only when the stored PIN is entered.
 */
public class PinActivity extends LockScreenActivity2 {

    public static final String UNLOCK_KEY = "UNLOCK_KEY";

    private static final int PIN_LENGTH = 4;

    protected TextView text_pin_title;

    protected EditText edit_pin;

    protected Button button_pin_ok;

    /**
     * A missing extra means set mode.
     */
    private boolean isUnlockMode() {
        return getIntent().getBooleanExtra(UNLOCK_KEY, false);
    }

    protected void initView() {
        text_pin_title.setText(isUnlockMode() ? R.string.pin_title_unlock : R.string.pin_title_set);
    }

    protected void onOkClick() {
        String pin = edit_pin.getText().toString();
        if (isUnlockMode()) {
            // This is an exact string compare, so leading zeros count: "0123" matches only "0123".
            if (pin.equals(SettingPrefs.INSTANCE.getPincode())) {
                PinLock.getInstance(this).setLocked(false);
                finish();
            } else {
                // On a mismatch the screen stays open and the field is emptied for the next try.
                edit_pin.setText("");
                edit_pin.setError(getString(R.string.pin_wrong));
            }
        } else if (pin.length() == PIN_LENGTH) {
            SettingPrefs.INSTANCE.setPincode(pin);
            // The PIN is saved before the flag is switched on, so when the flag is on a PIN is
            // already stored.
            SettingPrefs.INSTANCE.setUsePin(true);
            finish();
        } else {
            edit_pin.setError(getString(R.string.pin_title_set));
        }
    }

    @Override
    public void onBackPressed() {
        // Back must not get past the lock; in set mode it leaves the PIN unchanged.
        if (!isUnlockMode()) {
            super.onBackPressed();
        }
    }
}
