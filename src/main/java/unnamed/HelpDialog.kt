/*
 * Inflates dialog_help and closes on its OK button; the layout must contain button_ok, or the !!
 * throws.
 */
package unnamed

import android.os.Bundle
import android.widget.Button
import lib.lannovik.R
import lib.wordbit.TranslucentDialog

/**
 * The header's help ("more") dialog: how the learning screen is used.
 */
class HelpDialog : TranslucentDialog() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_help)
        findViewById<Button>(R.id.button_ok)!!.setOnClickListener { dismiss() }
    }
}
