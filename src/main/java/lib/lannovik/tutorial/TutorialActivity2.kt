/*
 * Shows the usage guide and closes on request. onCreate stores this instance in
 * TutorialActivityHolder.activity right after the base setup.
 */
package lib.lannovik.tutorial

import android.os.Bundle
import android.widget.Button
import androidx.fragment.app.FragmentActivity

/**
 * The usage guide opened from the settings' support section: one page of text and a close button.
 */
open class TutorialActivity2 : FragmentActivity() {

    protected open lateinit var buttonClose: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        TutorialActivityHolder.activity = this
    }

    protected open fun onClickClose() {
        finish()
    }
}
