/*
 * One shared instance holds a single flag. lock() sets it, and unlock() starts PinActivity_ in
 * unlock mode while it is set. That screen clears the flag through getInstance after a correct
 * PIN. unlock() does not change the flag itself, so repeated calls while locked open the screen
 * again.
 */
package lib.wordbit.pinlock

import android.content.Context
import android.content.Intent

/**
 * The app's PIN over its lock screen. ScreenReceiver locks it when the screen goes off and, when
 * the screen comes on, asks for the PIN stored in SettingPrefs through the PIN screen.
 */
class PinLock private constructor(private val context: Context) {

    /**
     * Starts locked, so the PIN is asked after the process starts too. The PIN screen clears it
     * once the right PIN is entered.
     */
    var locked = true

    fun lock() {
        locked = true
    }

    /** Opens the PIN screen in unlock mode while locked; does nothing once unlocked. */
    fun unlock() {
        if (locked) {
            val intent = Intent(context, PinActivity_::class.java)
            // NEW_TASK is required because the stored context is the application context, not an
            // activity. CLEAR_TOP clears activities above an existing PIN screen in its task
            // instead of stacking another one.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.putExtra(PinActivity.UNLOCK_KEY, true)
            context.startActivity(intent)
        }
    }

    companion object {
        /**
         * Created lazily on first use and kept for the life of the process.
         */
        private var instance: PinLock? = null

        @JvmStatic
        fun getInstance(context: Context): PinLock {
            if (instance == null) {
                // The application context is stored, so the instance never keeps the caller's
                // activity. The first caller's context serves all later calls.
                instance = PinLock(context.applicationContext)
            }
            return instance!!
        }
    }
}
