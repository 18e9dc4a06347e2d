/*
 * Dialog with two buttons that moves RatingPolicy.backupRemindThreshold upward. onCreate sets the
 * layout and fills the lateinit button fields. onAttachedToWindow then wires the listeners and
 * applies styles, so it relies on onCreate having run first.
 */
package unnamed

import android.os.Bundle
import android.widget.Button
import lib.wordbit.ActivityNavigator
import lib.lannovik.R
import lib.wordbit.TranslucentDialog
import lib.lannovik.ThemeHelper

class GoogleBackupRemindDialog : TranslucentDialog() {

    private lateinit var buttonGoBackupSetting: Button
    private lateinit var buttonCancel: Button

    private fun applyButtonStyles() {
        ThemeHelper.applyRoundButtonStyle(buttonGoBackupSetting)
        ThemeHelper.applyRoundButtonStyle(buttonCancel)
    }

    private fun setupClickListeners() {
        // Opening the settings moves the threshold straight to 900, whatever its value was before.
        buttonGoBackupSetting.setOnClickListener {
            ActivityNavigator.openPrivacySettings()
            RatingPolicy.backupRemindThreshold = 900
            dismiss()
        }
        buttonCancel.setOnClickListener {
            // Raises the threshold one step. For example, 300 becomes 600, 750 becomes 900, and
            // 900 or more stays unchanged.
            val value = RatingPolicy.backupRemindThreshold
            if (value < 600)
                RatingPolicy.backupRemindThreshold = 600
            else if (value < 900)
                RatingPolicy.backupRemindThreshold = 900

            dismiss()
        }
    }

    private fun initViews() {
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        initViews()
        setupClickListeners()
        applyButtonStyles()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_google_backup_remind)
        // The !! throws if the layout has no view with this ID.
        buttonGoBackupSetting = findViewById<Button>(R.id.button_go_backup_setting)!!
        buttonCancel = findViewById<Button>(R.id.button_cancel)!!
    }
}
