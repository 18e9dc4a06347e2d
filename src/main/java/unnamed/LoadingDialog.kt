/*
 * Builds its content in code as a FrameLayout holding one wrap-sized ProgressBar, centred by its
 * layout gravity. With setCancelable(false) back and outside taps do nothing, so the caller must
 * dismiss it.
 */
package unnamed

import android.os.Bundle
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ProgressBar
import lib.wordbit.TranslucentDialog

/** A spinner over the dimmed screen while a long step runs; it cannot be cancelled. */
class LoadingDialog : TranslucentDialog() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(false)
        val frame = FrameLayout(context)
        frame.addView(ProgressBar(context), FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        setContentView(frame)
    }
}
