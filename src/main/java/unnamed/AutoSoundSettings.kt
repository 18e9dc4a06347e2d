/*
 * Plays the system key-click effect and shows the app's dialogs. playSound looks up the
 * AudioManager from the application context on every call, so it needs no activity, and setEnabled
 * forwards to it only for true. The dialogs are built on the activity that ActivityNavigator
 * reports as current, and showConfirmDialog requires one: the !! throws when none is recorded.
 */
package unnamed

import android.content.Context
import android.media.AudioManager
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import android.app.AlertDialog
import lib.page.core.BaseApplication2
import lib.wordbit.ActivityNavigator

/**
 * The click that answers a filled quiz blank or a switch turned on, and the app's small notice and
 * confirm dialogs (shown on the current activity).
 */
object AutoSoundSettings {
    @JvmField
    val instance = this

    /**
     * Has the same shape as DialogListener, but the two are separate types, so a DialogListener
     * cannot be passed to showConfirmDialog.
     */
    interface ConfirmListener {
        fun onConfirm()
    }

    interface DialogListener {
        fun onConfirm()
    }

    fun playSound() {
        val audio = BaseApplication2.getAppContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager
        audio.playSoundEffect(AudioManager.FX_KEY_CLICK)
    }

    /** Takes a switch's new state: turning one on answers with the click. */
    @JvmStatic
    fun setEnabled(enabled: Boolean) {
        if (enabled) playSound()
    }

    /** A one-button notice; OK calls the listener. */
    fun showMessage(@StringRes message: Int, listener: DialogListener?) {
        // The button uses the platform's OK string, so its label follows the device language.
        CautionDialog(message, android.R.string.ok, false, listener).show()
    }

    /** Asks before a step that cannot be undone; only OK calls the listener. */
    fun showConfirmDialog(@DrawableRes icon: Int, @StringRes title: Int, @StringRes message: Int, listener: ConfirmListener) {
        // Cancel has a null listener, so it only closes the dialog and onConfirm is never called
        // for it.
        AlertDialog.Builder(ActivityNavigator.getCurrentActivity()!!)
            .setIcon(icon)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok) { _, _ -> listener.onConfirm() }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}
