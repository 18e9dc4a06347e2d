/*
 * Inflates dialog_confirm and gives its OK button the app's default dialog button style; OK only
 * dismisses, and onClose is registered as the dismiss listener, not as the click handler.
 */
package unnamed

import android.os.Bundle
import android.widget.Button
import lib.lannovik.R
import lib.lannovik.ThemeHelper
import lib.wordbit.TranslucentDialog

/** A hint with one OK button; onClose runs however the dialog is closed. */
class ConfirmDialog(private val onClose: () -> Unit) : TranslucentDialog() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_confirm)
        // The !! throws if the layout has no button_ok.
        val okButton = findViewById<Button>(R.id.button_ok)!!
        ThemeHelper.applyDefaultDialogButtonStyle(okButton)
        okButton.setOnClickListener { dismiss() }
        setOnDismissListener { onClose() }
    }
}
