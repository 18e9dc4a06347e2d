/*
 * Builds, themes and handles the actions of a settings section with seven rows: favorite,
 * wrongAnswers, offApp, offForAlarm, deleteHistory, pincode and googleBackup. Each row is a
 * LinearLayout whose icon, title, summary and underline children are looked up by shared ids in a
 * bind method. A matching apply method then colors them, so bindAllItems runs every bind before
 * applyAllThemes. The offApp and offForAlarm summaries are derived from SettingPrefs and rebuilt
 * the same way when their dialogs report a change. attachActivity must run first, because the
 * offApp summary reads the activity's resources and the reset path calls back into the activity.
 */
package lib.lannovik.setting.others

import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.text.format.DateUtils
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import lib.page.core.BaseApplication2
import lib.wordbit.ActivityNavigator
import lib.lannovik.R
import lib.lannovik.ThemeHelper
import lib.lannovik.data.CategoryRepository
import lib.lannovik.editedlist.EditedListActivity
import lib.lannovik.setting.SettingActivity2

import unnamed.AccountHolder
import unnamed.AppSession
import unnamed.AutoSoundSettings
import unnamed.BookmarkRepository
import unnamed.LoadingDialog
import unnamed.RatingPolicy
import unnamed.SettingPrefs

open class OthersSettingsPanel {

    /**
     * Holds the dialog from the latest showProgressDialog call. It is null until the first call,
     * and dismissProgressDialog skips the dismiss while it is null.
     */
    private var progressDialog: LoadingDialog? = null

    /**
     * Assigned only by attachActivity. buildExpireTimeText and resetAppData both read it, so
     * calling either earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var baseActivity: SettingActivity2
    protected open lateinit var headerOthers: TextView

    /**
     * Nothing in this class assigns the row layout fields, so they must hold the row views before
     * bindAllItems runs. Each bind method fills the icon, title, summary and underline fields of
     * its row from ids that every row shares.
     */
    protected open lateinit var favoriteLayout: LinearLayout
    protected open lateinit var favoriteIcon: ImageView
    protected open lateinit var favoriteTitle: TextView
    protected open lateinit var favoriteSummary: TextView
    protected open lateinit var favoriteUnderline: View

    protected open lateinit var wrongAnswersLayout: LinearLayout
    protected open lateinit var wrongAnswersIcon: ImageView
    protected open lateinit var wrongAnswersTitle: TextView
    protected open lateinit var wrongAnswersSummary: TextView
    protected open lateinit var wrongAnswersUnderline: View

    protected open lateinit var offAppLayout: LinearLayout
    protected open lateinit var offAppIcon: ImageView
    protected open lateinit var offAppTitle: TextView
    protected open lateinit var offAppSummary: TextView
    protected open lateinit var offAppUnderline: View

    protected open lateinit var offForAlarmLayout: LinearLayout
    protected open lateinit var offForAlarmIcon: ImageView
    protected open lateinit var offForAlarmTitle: TextView
    protected open lateinit var offForAlarmSummary: TextView
    protected open lateinit var offForAlarmUnderline: View

    protected open lateinit var deleteHistoryLayout: LinearLayout
    protected open lateinit var deleteHistoryIcon: ImageView
    protected open lateinit var deleteHistoryTitle: TextView
    protected open lateinit var deleteHistorySummary: TextView
    protected open lateinit var deleteHistoryUnderline: View

    protected open lateinit var pincodeLayout: LinearLayout
    protected open lateinit var pincodeIcon: ImageView
    protected open lateinit var pincodeTitle: TextView
    protected open lateinit var pincodeSummary: TextView
    /**
     * Only the pincode row looks up a toggle. It is assigned only when constants.pincodeEnabled is
     * true, which is the same condition applyPincodeTheme checks before touching it.
     */
    protected open lateinit var pincodeToggle: CheckBox
    protected open lateinit var pincodeUnderline: View

    protected open lateinit var googleBackupLayout: LinearLayout
    protected open lateinit var googleBackupIcon: ImageView
    protected open lateinit var googleBackupTitle: TextView
    protected open lateinit var googleBackupSummary: TextView
    /**
     * Below API level M these child fields stay unassigned, because bindGoogleBackupItem hides the
     * whole row instead of looking them up.
     */
    protected open lateinit var googleBackupUnderline: View

    private fun buildExpireTimeText(): String {
        val prefs = SettingPrefs.instance
        val expireTime = prefs.offApp
        val now = System.currentTimeMillis()

        // There are three cases. A value of zero or less picks the first title of
        // setting_onscreen_expire_time_titles, and a future time gives a relative message. A
        // positive time already passed gives an empty string. Example: with now at 1,000,000 ms,
        // 1,600,000 is ten minutes ahead and gets formatted, while 900,000 returns "".
        return if (expireTime > 0L) {
            if (expireTime > now) {
                // Both resolutions are one minute and only the time is shown, so the span is
                // expressed in whole minutes.
                val relativeText = DateUtils.getRelativeDateTimeString(
                    BaseApplication2.getAppContext(),
                    expireTime,
                    DateUtils.MINUTE_IN_MILLIS,
                    DateUtils.MINUTE_IN_MILLIS,
                    DateUtils.FORMAT_SHOW_TIME
                ).toString()
                baseActivity.resources.getString(
                    R.string.format_guide_message_for_relative_time,
                    relativeText
                )
            } else ""
        } else {
            baseActivity.resources.getStringArray(R.array.setting_onscreen_expire_time_titles)[0]
        }
    }

    private fun buildAlarmSummary(): String {
        val prefs = SettingPrefs.instance
        val alarmSummary = prefs.offForAlarmTimeInterval
        // The stored interval text is returned only while offForAlarm is on. The empty string
        // otherwise is the signal bindOffForAlarmItem and showAlarmDialog use to hide the summary.
        return if (!prefs.offForAlarm) "" else alarmSummary
    }

    private fun bindDeleteHistoryItem() {
        deleteHistoryIcon = deleteHistoryLayout.findViewById<ImageView>(R.id.image_item_setting_icon)!!
        deleteHistoryTitle = deleteHistoryLayout.findViewById<TextView>(R.id.text_item_setting_title)!!
        deleteHistorySummary = deleteHistoryLayout.findViewById<TextView>(R.id.text_item_setting_summary)!!
        deleteHistoryUnderline = deleteHistoryLayout.findViewById<View>(R.id.underline)!!

        deleteHistoryIcon.setImageResource(R.drawable.setting_delete)
        deleteHistoryTitle.setText(R.string.setting_reset_progress_title)
        deleteHistorySummary.setText(R.string.setting_reset_progress_description)
    }

    private fun bindFavoriteItem() {
        favoriteIcon = favoriteLayout.findViewById<ImageView>(R.id.image_item_setting_icon)!!
        favoriteTitle = favoriteLayout.findViewById<TextView>(R.id.text_item_setting_title)!!
        favoriteSummary = favoriteLayout.findViewById<TextView>(R.id.text_item_setting_summary)!!
        favoriteUnderline = favoriteLayout.findViewById<View>(R.id.underline)!!

        favoriteIcon.setImageResource(R.drawable.setting_bookmark)
        favoriteTitle.setText(R.string.setting_favorite_setting_title)
        // This row shows only its title; the summary view is removed from layout with GONE.
        favoriteSummary.visibility = View.GONE
    }

    private fun applyAllThemes() {
        // The header is styled first, then each row in the same order bindAllItems binds them.
        // Every step here reads child views, so this must run after the binds.
        ThemeHelper.applyTextViewStyle(headerOthers)
        applyFavoriteTheme()
        applyWrongAnswersTheme()
        applyOffAppTheme()
        applyOffForAlarmTheme()
        applyDeleteHistoryTheme()
        applyPincodeTheme()
        applyGoogleBackupTheme()
    }

    private fun bindGoogleBackupItem() {
        // Below API level M the row is hidden with GONE and its children are never looked up.
        // applyGoogleBackupTheme repeats this check so it never reads them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            googleBackupIcon = googleBackupLayout.findViewById<ImageView>(R.id.image_item_setting_icon)!!
            googleBackupTitle = googleBackupLayout.findViewById<TextView>(R.id.text_item_setting_title)!!
            googleBackupSummary = googleBackupLayout.findViewById<TextView>(R.id.text_item_setting_summary)!!
            googleBackupUnderline = googleBackupLayout.findViewById<View>(R.id.underline)!!

            googleBackupIcon.setImageResource(R.drawable.setting_backup)
            googleBackupTitle.setText(R.string.title_google_backup)
            googleBackupSummary.visibility = View.GONE
        } else {
            googleBackupLayout.visibility = View.GONE
        }
    }

    private fun applyDeleteHistoryTheme() {
        ThemeHelper.applySettingItemStyle(deleteHistoryLayout, deleteHistoryTitle)
        deleteHistorySummary.setTextColor(ThemeHelper.getSettingItemSummaryColor())
        deleteHistoryUnderline.setBackgroundColor(ThemeHelper.getDividerListColor())
    }

    private fun bindOffAppItem() {
        offAppIcon = offAppLayout.findViewById<ImageView>(R.id.image_item_setting_icon)!!
        offAppTitle = offAppLayout.findViewById<TextView>(R.id.text_item_setting_title)!!
        offAppSummary = offAppLayout.findViewById<TextView>(R.id.text_item_setting_summary)!!
        offAppUnderline = offAppLayout.findViewById<View>(R.id.underline)!!

        offAppIcon.setImageResource(R.drawable.setting_off_icon)
        offAppTitle.setText(R.string.setting_onscreen_expire_time_title)
        // The summary is computed once at bind time; showExpireTimeDialog rebuilds it after each
        // new choice.
        offAppSummary.text = buildExpireTimeText()
    }

    private fun applyFavoriteTheme() {
        ThemeHelper.applySettingItemStyle(favoriteLayout, favoriteTitle)
        favoriteSummary.setTextColor(ThemeHelper.getSettingItemSummaryColor())
        favoriteUnderline.setBackgroundColor(ThemeHelper.getDividerListColor())
    }

    private fun bindOffForAlarmItem() {
        offForAlarmIcon = offForAlarmLayout.findViewById<ImageView>(R.id.image_item_setting_icon)!!
        offForAlarmTitle = offForAlarmLayout.findViewById<TextView>(R.id.text_item_setting_title)!!
        offForAlarmSummary = offForAlarmLayout.findViewById<TextView>(R.id.text_item_setting_summary)!!
        offForAlarmUnderline = offForAlarmLayout.findViewById<View>(R.id.underline)!!

        offForAlarmIcon.setImageResource(R.drawable.setting_clock_icon)
        offForAlarmTitle.setText(R.string.setting_turn_off_alarm_title)

        val alarmSummary = buildAlarmSummary()
        // An empty summary hides the view, leaving a title-only row. showAlarmDialog applies the
        // same rule after its dialog confirms.
        if (!TextUtils.isEmpty(alarmSummary)) {
            offForAlarmSummary.visibility = View.VISIBLE
            offForAlarmSummary.text = alarmSummary
        } else {
            offForAlarmSummary.visibility = View.GONE
        }
    }

    private fun applyGoogleBackupTheme() {
        // This mirrors the version check in bindGoogleBackupItem, so on older versions the
        // unassigned child fields are not read.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ThemeHelper.applySettingItemStyle(googleBackupLayout, googleBackupTitle)
            googleBackupSummary.setTextColor(ThemeHelper.getSettingItemSummaryColor())
            googleBackupUnderline.setBackgroundColor(ThemeHelper.getDividerListColor())
        }
    }

    private fun bindPincodeItem() {
        // constants.pincodeEnabled decides whether the row exists at all. When it does, the
        // toggle's checked state mirrors the stored usePin flag.
        if (ActivityNavigator.constants.pincodeEnabled) {
            pincodeIcon = pincodeLayout.findViewById<ImageView>(R.id.image_item_setting_icon)!!
            pincodeTitle = pincodeLayout.findViewById<TextView>(R.id.text_item_setting_title)!!
            pincodeSummary = pincodeLayout.findViewById<TextView>(R.id.text_item_setting_summary)!!
            pincodeToggle = pincodeLayout.findViewById<CheckBox>(R.id.check_item_setting_toggle)!!
            pincodeUnderline = pincodeLayout.findViewById<View>(R.id.underline)!!

            pincodeIcon.setImageResource(R.drawable.setting_passcode)
            pincodeTitle.setText(R.string.title_set_pincode)
            pincodeSummary.setText(R.string.des_set_pincode)
            pincodeToggle.visibility = View.VISIBLE
            pincodeToggle.isChecked = isPincodeEnabled()
        } else {
            pincodeLayout.visibility = View.GONE
        }
    }

    private fun applyOffAppTheme() {
        ThemeHelper.applySettingItemStyle(offAppLayout, offAppTitle)
        offAppSummary.setTextColor(ThemeHelper.getSettingItemSummaryColor())
        offAppUnderline.setBackgroundColor(ThemeHelper.getDividerListColor())
    }

    private fun applyOffForAlarmTheme() {
        ThemeHelper.applySettingItemStyle(offForAlarmLayout, offForAlarmTitle)
        offForAlarmSummary.setTextColor(ThemeHelper.getSettingItemSummaryColor())
        offForAlarmUnderline.setBackgroundColor(ThemeHelper.getDividerListColor())
    }

    private fun bindWrongAnswersItem() {
        wrongAnswersIcon = wrongAnswersLayout.findViewById<ImageView>(R.id.image_item_setting_icon)!!
        wrongAnswersTitle = wrongAnswersLayout.findViewById<TextView>(R.id.text_item_setting_title)!!
        wrongAnswersSummary = wrongAnswersLayout.findViewById<TextView>(R.id.text_item_setting_summary)!!
        wrongAnswersUnderline = wrongAnswersLayout.findViewById<View>(R.id.underline)!!

        wrongAnswersIcon.setImageResource(R.drawable.setting_wronganswers)
        wrongAnswersTitle.setText(R.string.setting_done_setting_title)
        wrongAnswersSummary.visibility = View.GONE
    }

    private fun applyPincodeTheme() {
        // This is the same gate as bindPincodeItem; when it is false the row's children and toggle
        // were never assigned.
        if (ActivityNavigator.constants.pincodeEnabled) {
            ThemeHelper.applySettingItemStyle(pincodeLayout, pincodeTitle)
            pincodeSummary.setTextColor(ThemeHelper.getSettingItemSummaryColor())
            pincodeToggle.setButtonDrawable(ThemeHelper.getCheckboxThemeIcon())
            pincodeUnderline.setBackgroundColor(ThemeHelper.getDividerListColor())
        }
    }

    private fun applyWrongAnswersTheme() {
        ThemeHelper.applySettingItemStyle(wrongAnswersLayout, wrongAnswersTitle)
        wrongAnswersSummary.setTextColor(ThemeHelper.getSettingItemSummaryColor())
        wrongAnswersUnderline.setBackgroundColor(ThemeHelper.getDividerListColor())
    }

    /**
     * This is the user's stored choice, separate from constants.pincodeEnabled, which only decides
     * whether the row is shown.
     */
    private fun isPincodeEnabled(): Boolean {
        return SettingPrefs.instance.usePin
    }

    // 오버레이 권한이 없으면 먼저 요청하고, 있으면 PIN 화면을 연다.
    private fun requestOverlayPermission() {
        // Settings.canDrawOverlays exists only from API level M, so older versions skip the check
        // and open the PIN screen directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(BaseApplication2.getAppContext())) {
                ActivityNavigator.requestOverlayPermission(10001)
            } else {
                ActivityNavigator.openPinScreen()
            }
        } else {
            ActivityNavigator.openPinScreen()
        }
    }

    private fun openLevelEditor(level: Int) {
        // A level of -1 opens nothing. Any other value is passed to the edited list under
        // EDIT_LEVEL_KEY.
        if (level != -1) {
            val bundle = Bundle()
            bundle.putInt(EditedListActivity.EDIT_LEVEL_KEY, level)
            ActivityNavigator.openEditedList(bundle)
        }
    }

    protected open fun showProgressDialog() {
        progressDialog = LoadingDialog().also { it.show() }
    }

    protected open fun dismissProgressDialog() {
        progressDialog?.dismiss()
    }

    /**
     * The binds fill the child fields that applyAllThemes styles, so the theme step has to come
     * last. The pincode and googleBackup binds may hide their rows instead of binding them.
     */
    protected open fun bindAllItems() {
        bindFavoriteItem()
        bindWrongAnswersItem()
        bindOffAppItem()
        bindOffForAlarmItem()
        bindDeleteHistoryItem()
        bindPincodeItem()
        bindGoogleBackupItem()
        applyAllThemes()
    }

    open fun attachActivity(activity: SettingActivity2) {
        baseActivity = activity
    }

    /**
     * The steps run in order on the calling thread. The progress dialog opens before the stores
     * are cleared and closes after resetUi. resetUi comes after every store is cleared, so the
     * activity redraws from the emptied state.
     */
    protected open fun resetAppData() {
        showProgressDialog()
        RatingPolicy.instance.reset()
        BookmarkRepository.clearAll()
        CategoryRepository.clearDeleteFlags()
        AppSession.current().clear()
        baseActivity.resetUi()
        dismissProgressDialog()
    }

    protected open fun showResetConfirmDialog() {
        // The reset runs only from onConfirm; no other path in this class calls resetAppData.
        AutoSoundSettings.instance.showConfirmDialog(
            R.drawable.setting_delete,
            R.string.setting_reset_progress_dialog_title,
            R.string.setting_reset_progress_dialog_description,
            object : AutoSoundSettings.ConfirmListener {
                override fun onConfirm() {
                    resetAppData()
                }
            })
    }

    protected open fun showExpireTimeDialog() {
        OffAppTimeDialog().also { dialog ->
            dialog.setCallback(object : OffAppTimeDialog.OnTimeSelectedListener {
                override fun onSelected(time: Long?, timeText: String?) {
                    // The chosen time is stored, then the summary is rebuilt from SettingPrefs. It
                    // goes through the same three cases as at bind time, so a time already past
                    // leaves the summary empty.
                    SettingPrefs.instance.setOffApp(time!!)
                    offAppSummary.text = buildExpireTimeText()
                }
            })
            dialog.show()
        }
    }

    protected open fun showAlarmDialog() {
        OffForAlarmsDialog().also { dialog ->
            dialog.setListener(object : OffForAlarmsDialog.OnConfirmListener {
                override fun onConfirm() {
                    // The listener receives no values. It reads SettingPrefs afresh and applies
                    // the same show-or-hide rule as bindOffForAlarmItem.
                    val summary = buildAlarmSummary()
                    if (!TextUtils.isEmpty(summary)) {
                        offForAlarmSummary.visibility = View.VISIBLE
                        offForAlarmSummary.text = summary
                    } else {
                        offForAlarmSummary.visibility = View.GONE
                    }
                }
            })
            dialog.show()
        }
    }

    protected open fun onPincodeToggled() {
        val prefs = SettingPrefs.instance
        // Turning the PIN off clears the stored pincode and the flag and unchecks the toggle right
        // here. Turning it on changes neither the toggle nor the prefs here; it only hands off to
        // the overlay permission request or the PIN screen.
        if (prefs.usePin) {
            prefs.pincode = ""
            prefs.usePin = false
            pincodeToggle.isChecked = false
        } else {
            requestOverlayPermission()
        }
    }

    open fun openFavoriteList() {
        // The favorite level goes through openLevelEditor, so a returned -1 opens nothing.
        openLevelEditor(AccountHolder.Levels.instance.getFavoriteLevel())
    }

    open fun openWrongAnswerList() {
        // The wrong-answer level follows the same path, and -1 likewise opens nothing.
        openLevelEditor(AccountHolder.Levels.instance.getWrongLevel())
    }

    protected open fun showGoogleBackupDialog() {
        // A new dialog is created on each call, and nothing here keeps a reference to it after
        // show.
        val dialog = GoogleBackupDialog()
        dialog.show()
    }
}
