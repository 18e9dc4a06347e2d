/*
 * Shows a themed dialog, built from the dialog_google_backup layout, with a title icon,
 * description text and two buttons: one calls ActivityNavigator.openPrivacySettings and closes the
 * dialog, the other just closes it. onCreate looks up and stores every view. onAttachedToWindow
 * then sets the icon, attaches the click listeners and applies the ThemeHelper colors, so it
 * relies on onCreate having run first.
 */
package lib.lannovik.setting.others

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import lib.wordbit.ActivityNavigator
import lib.lannovik.R
import lib.lannovik.ThemeHelper
import lib.wordbit.TranslucentDialog

open class GoogleBackupDialog : TranslucentDialog() {
    private lateinit var bg: LinearLayout
    private lateinit var layout_title: LinearLayout
    private lateinit var icon_title: ImageView
    private lateinit var text_des_backup: TextView
    private lateinit var underline: View
    private lateinit var title_backup_condition: TextView
    private lateinit var button_go_backup_setting: Button
    private lateinit var button_cancel: Button

    /**
     * Each lookup uses !!, so a layout without one of these ids fails here with a
     * NullPointerException rather than later in the attach step.
     */
    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_google_backup)
        bg = findViewById<LinearLayout>(R.id.bg)!!
        layout_title = findViewById<LinearLayout>(R.id.layout_title)!!
        icon_title = findViewById<ImageView>(R.id.icon_title)!!
        text_des_backup = findViewById<TextView>(R.id.text_des_backup)!!
        underline = findViewById<View>(R.id.underline)!!
        title_backup_condition = findViewById<TextView>(R.id.title_backup_condition)!!
        button_go_backup_setting = findViewById<Button>(R.id.button_go_backup_setting)!!
        button_cancel = findViewById<Button>(R.id.button_cancel)!!
    }

    /**
     * Colors come from ThemeHelper when the window attaches, so the dialog uses whatever theme is
     * active at that moment instead of fixed layout colors.
     */
    private fun applyColors() {
        bg.setBackgroundColor(ThemeHelper.getDefaultBgColor())
        layout_title.setBackgroundColor(ThemeHelper.getNorColor())
        text_des_backup.setTextColor(ThemeHelper.getTextNormColor())
        underline.setBackgroundColor(ThemeHelper.getDividerListColor())
        title_backup_condition.setTextColor(ThemeHelper.getTextNormColor())
        ThemeHelper.applySettingButtonStyle(button_go_backup_setting)
        ThemeHelper.applySettingButtonStyle(button_cancel)
    }

    private fun setIconImage() {
        icon_title.setImageResource(R.drawable.setting_backup)
    }

    private fun bindListeners() {
        button_go_backup_setting.setOnClickListener(View.OnClickListener { v: View? -> onGoBackupClick(v) })
        button_cancel.setOnClickListener(View.OnClickListener { v: View? -> onCancelClick(v) })
    }

    /**
     * Navigation is requested before dismiss(), so the dialog closes only after the settings
     * screen has been asked for.
     */
    private fun onGoBackupClick(v: View?) {
        ActivityNavigator.openPrivacySettings()
        dismiss()
    }

    private fun onCancelClick(v: View?) {
        dismiss()
    }

    /**
     * All three steps use the lateinit views, which must already be set by onCreate; touching one
     * earlier throws UninitializedPropertyAccessException.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        setIconImage()
        bindListeners()
        applyColors()
    }
}
