/*
 * Shows a brief dimmed notice saying whether quiz skipping is on or off, then closes itself. The
 * flag is fixed at construction. onCreate inflates the layout and finds the icon and text views.
 * On attaching to the window, the dialog picks the icon and text for the flag and schedules a
 * cancel after 500 ms. An IllegalArgumentException from that cancel is logged instead of
 * propagating.
 */
package unnamed

import android.os.Bundle
import android.os.Handler
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import lib.lannovik.R
import lib.wordbit.TranslucentDialog

class QuizSkipDialog(isOn: Boolean) : TranslucentDialog() {
    @DrawableRes
    private var iconRes: Int = 0
    @StringRes
    private var textRes: Int = 0
    private var iconView:ImageView?= null
    private var textView:TextView?= null
    private var isOn:Boolean = false

    init {
        // Replaces the window's attributes with fresh params that dim the background to 0.7, then
        // sets the fade animation on them.
        val params = WindowManager.LayoutParams()
        params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND
        params.dimAmount = 0.7f
        window?.attributes = params
        window?.attributes?.windowAnimations = R.style.fade_out_dialog_ani

        this.isOn = isOn
    }

    private fun updateViews() {
        iconView?.setImageResource(getIconRes())
        textView?.setText(getTextRes())
    }

    @DrawableRes
    private fun getIconRes(): Int {
        // Also records the chosen resource in iconRes; on selects autodetail_on, off selects
        // autodetail_off.
        iconRes = if(isOn) R.drawable.autodetail_on else R.drawable.autodetail_off
        return iconRes
    }

    @StringRes
    private fun getTextRes(): Int {
        textRes = if(isOn) R.string.quiz_skip_simple_right_on else R.string.quiz_skip_simple_right_off
        return textRes
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_quiz_skip_simple_right_icon_noti)
        iconView = findViewById<ImageView>(R.id.icon_noti)
        textView = findViewById<TextView>(R.id.text_state)
    }

    private fun scheduleDismiss() {
        // The no-argument Handler uses the current thread's looper, here the one running
        // onAttachedToWindow.
        Handler().postDelayed({ dismissSafely(this) }, 500)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Runs after onCreate, so the views are already found when they are filled.
        updateViews()
        scheduleDismiss()
    }

    private companion object{
        private fun dismissSafely(dlg: QuizSkipDialog) {
            try {
                dlg.cancel()
            }catch (e: IllegalArgumentException) {
                Logger3.error("DialogQuizSkipSimpleRightNoti cancel() IllegalArgumentException: ${e.message}");
            }
        }
    }
}
