/*
 * Runs a dialog for choosing a start and an end time in "HH:mm" form plus an on/off check box,
 * then saves them to SettingPrefs and notifies an optional listener. onCreate only looks up the
 * views; the watchers, check box and button handlers, stored values and theme colours are bound
 * later in onAttachedToWindow. Two text watchers format each field as it is typed, using
 * lastStartText and lastEndText to tell typing from deleting. Completing one field rewrites the
 * other so the pair ends up more than zero and at most one hour apart. OK closes and saves only
 * when both fields hold five characters.
 */
package lib.lannovik.setting.others

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import java.util.Calendar
import java.util.Date
import lib.page.core.BaseApplication2
import lib.lannovik.R
import lib.lannovik.ThemeHelper
import lib.wordbit.TranslucentDialog
import unnamed.SettingPrefs

class OffForAlarmsDialog : TranslucentDialog() {
    private lateinit var backgroundLayout: LinearLayout
    private lateinit var titleLayout: LinearLayout
    private lateinit var underline: View
    private lateinit var timeText: TextView
    private lateinit var startTimeEdit: EditText
    private lateinit var endTimeEdit: EditText
    private lateinit var alarmCheckBox: CheckBox
    private lateinit var okButton: Button
    private var listener: OnConfirmListener? = null
    /**
     * Text of the start field just before the current edit. beforeTextChanged stores it, and
     * onTextChanged compares against it and puts it back to undo a rejected entry.
     */
    private var lastStartText: String? = null
    private var lastEndText: String? = null
    private val startWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
            this@OffForAlarmsDialog.setLastStartText(charSequence.toString())
        }

        override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
            // Only growth is handled, so deleting never reformats. A setText here re-enters the
            // watcher: putting back the old text is not longer, so it stops, and the added colon
            // gives length 3, which matches neither case.
            if (charSequence.length > lastStartText!!.length) {
                // Two characters are either a full hour "09" or a digit and colon "9:", which
                // formatTime turns into "09". A valid hour gets a colon appended; an hour of 24 or
                // more, or a non-number, is undone.
                if (charSequence.length == 2) {
                    val formatted = this@OffForAlarmsDialog.formatTime(charSequence.toString())
                    if (this@OffForAlarmsDialog.isHourValid(formatted)) {
                        startTimeEdit.setText("$formatted:")
                    } else {
                        startTimeEdit.setText(lastStartText)
                    }
                } else if (charSequence.length == 5) {
                    if (this@OffForAlarmsDialog.isCompleteTime(charSequence.toString())) {
                        endTimeEdit.setText(this@OffForAlarmsDialog.computeEndFromStart())
                    } else {
                        startTimeEdit.setText(lastStartText)
                    }
                }
            }
            // setText places the cursor at the start, so it is moved back to the end after every
            // change.
            startTimeEdit.setSelection(startTimeEdit.text.length)
        }

        override fun afterTextChanged(editable: Editable) {}
    }

    /**
     * Mirrors startWatcher for the end field, except that a complete end time recalculates the
     * start.
     */
    private val endWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
            this@OffForAlarmsDialog.setLastEndText(charSequence.toString())
        }

        override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
            if (charSequence.length > lastEndText!!.length) {
                if (charSequence.length == 2) {
                    val formatted = this@OffForAlarmsDialog.formatTime(charSequence.toString())
                    if (this@OffForAlarmsDialog.isHourValid(formatted)) {
                        endTimeEdit.setText("$formatted:")
                        endTimeEdit.setSelection("$formatted:".length)
                    } else {
                        endTimeEdit.setText(lastEndText)
                    }
                } else if (charSequence.length == 5) {
                    if (this@OffForAlarmsDialog.isCompleteTime(charSequence.toString())) {
                        // This re-enters startWatcher. When the start already fits, it is set to
                        // its own text, which is not longer, so the chain ends there.
                        startTimeEdit.setText(this@OffForAlarmsDialog.computeStartFromEnd())
                    } else {
                        endTimeEdit.setText(lastEndText)
                    }
                }
            }
            endTimeEdit.setSelection(endTimeEdit.text.length)
        }

        override fun afterTextChanged(editable: Editable) {}
    }

    fun setListener(listener: OnConfirmListener) {
        this.listener = listener
    }

    /**
     * Only assigns the lateinit view fields. bindFields, bindOkButton and applyColors rely on them
     * and run later, on attachment.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.dialog_setting_off_for_alarms)
        backgroundLayout = findViewById<LinearLayout>(R.id.bg)!!
        titleLayout = findViewById<LinearLayout>(R.id.layout_title)!!
        underline = findViewById<View>(R.id.underline)!!
        timeText = findViewById<TextView>(R.id.text_time)!!
        startTimeEdit = findViewById<EditText>(R.id.edit_start_time)!!
        endTimeEdit = findViewById<EditText>(R.id.edit_end_time)!!
        alarmCheckBox = findViewById<CheckBox>(R.id.check_alarm)!!
        okButton = findViewById<Button>(R.id.button_ok)!!
    }

    private fun bindFields() {
        startTimeEdit.addTextChangedListener(startWatcher)
        endTimeEdit.addTextChangedListener(endWatcher)
        // Turning the option on needs two five-character times; otherwise a toast is shown and the
        // box is unchecked again, which re-enters this listener in the branch that does nothing.
        alarmCheckBox.setOnCheckedChangeListener { compoundButton, isChecked ->
            if (isChecked) {
                if (hasBothTimes()) {
                    return@setOnCheckedChangeListener
                }
                Toast.makeText(BaseApplication2.getAppContext(), R.string.error_invaild_time, Toast.LENGTH_LONG).show()
                alarmCheckBox.isChecked = false
            } else {
                return@setOnCheckedChangeListener
            }
        }
        val prefs: SettingPrefs = SettingPrefs.instance
        // Stored as "HH:mm HH:mm" (start, separator, end)
        val offForAlarmTimeInterval: String = prefs.getOffForAlarmTimeInterval()
        // The watchers are already registered, so loading the start runs startWatcher: with the
        // end still empty the pair counts as invalid and the end becomes start plus one hour. The
        // stored end then replaces it with text of the same length, so no further adjusting runs.
        startTimeEdit.setText(offForAlarmTimeInterval.substring(0, 5))
        endTimeEdit.setText(offForAlarmTimeInterval.substring(6, 11))
        // Set after both times are loaded, so with a stored interval of the usual form the
        // check-box listener finds two complete times and keeps a stored true.
        alarmCheckBox.isChecked = prefs.getOffForAlarm()
    }

    private fun bindOkButton() {
        okButton.setOnClickListener { view ->
            if (hasBothTimes()) {
                // Only length is checked here; saveSettings checks the digits again before storing
                // the interval.
                dismiss()
                commit()
                return@setOnClickListener
            }
            Toast.makeText(BaseApplication2.getAppContext(), R.string.error_invaild_time, Toast.LENGTH_LONG).show()
        }
    }

    private fun commit() {
        // The values are written to SettingPrefs before onConfirm is called.
        saveSettings()
        if (listener != null) {
            listener!!.onConfirm()
        }
    }

    private fun saveSettings() {
        val prefs: SettingPrefs = SettingPrefs.instance
        // The check state is always stored, but the interval is stored only when both times pass
        // the hour and minute checks; otherwise the previously stored interval stays.
        prefs.setOffForAlarm(alarmCheckBox.isChecked)
        val startText = startTimeEdit.text.toString()
        val endText = endTimeEdit.text.toString()
        if (isHourValid(startText) && isMinuteValid(startText) && isHourValid(endText) && isMinuteValid(endText)) {
            prefs.setOffForAlarmTimeInterval(startText, endText)
        }
    }

    private fun isCompleteTime(str: String): Boolean {
        // Only the presence of a colon is checked, not its position; hour and minute come from the
        // fixed positions 0-1 and 3-4.
        return isHourValid(str) && isMinuteValid(str) && str.contains(":")
    }

    private fun isHourValid(str: String): Boolean {
        // Reads the first two characters of either a bare hour or a full time, e.g. "23:59" gives
        // 23 and passes, while "24" fails.
        if (str.length == 2 || str.length == 5) {
            val substring = str.substring(0, 2)
            if (isNumber(substring)) {
                val parseInt = substring.toInt()
                if (parseInt < 24 && parseInt >= 0) {
                    return true
                }
            }
        }
        return false
    }

    private fun isMinuteValid(str: String): Boolean {
        // Needs all five characters, so "07:5" fails and "07:59" passes.
        if (str.length == 5) {
            val substring = str.substring(3, 5)
            if (isNumber(substring)) {
                val parseInt = substring.toInt()
                if (parseInt <= 59 && parseInt >= 0) {
                    return true
                }
            }
        }
        return false
    }

    // True when the end does not follow the start or is more than one hour after it
    private fun isDurationInvalid(): Boolean {
        val startText = startTimeEdit.text.toString()
        val endText = endTimeEdit.text.toString()
        // A field shorter than five characters counts as time 0. That makes the difference
        // negative or huge, so the pair is invalid. An end before the start is taken a day later,
        // e.g. end "01:00" after start "00:30", which parseToDate puts on the next day.
        val time = if (startText.length == 5) parseToDate(startText).time else 0L
        var diff = (if (endText.length == 5) parseToDate(endText).time else 0L) - time
        if (diff < 0L) diff += 86400000L
        // Example: "22:00" to "23:30" is 90 minutes, over the limit, so it is invalid. Equal times
        // give 0 and are invalid too.
        return diff <= 0L || diff > 3600000L
    }

    /**
     * Any text that parses as an Int counts, including a leading minus sign; the callers' range
     * checks reject negative values.
     */
    private fun isNumber(str: String): Boolean {
        try {
            str.toInt()
        } catch (e: NumberFormatException) {
            return false
        }
        return true
    }

    // Turns a single-digit hour typed with a colon (e.g. "7:") into a two-digit hour ("07")
    private fun formatTime(str: String): String {
        if (str.contains(":")) {
            return StringBuffer().append("0").append(str.replace(":", "")).toString()
        }
        return str
    }

    private fun computeEndFromStart(): String {
        // An invalid pair makes the end the start plus one hour with the same minutes, with 24
        // wrapping to 00. For example, start "23:40" gives "00:40", which isDurationInvalid then
        // sees as exactly 60 minutes. A valid pair keeps the current end.
        return if (isDurationInvalid()) {
            val startText = startTimeEdit.text.toString()
            val substring = startText.substring(0, 2)
            val shiftedHour = substring.toInt() + 1
            var hourText = Integer.toString(if (shiftedHour != 24) shiftedHour else 0)
            if (hourText.length == 1) {
                hourText = "0$hourText"
            }
            StringBuffer().append(hourText).append(startText.substring(2, 5)).toString()
        } else {
            endTimeEdit.text.toString()
        }
    }

    private fun computeStartFromEnd(): String {
        // An invalid pair makes the start the end minus one hour, with -1 wrapping to 23. For
        // example, end "00:10" gives "23:10", 60 minutes earlier once parseToDate moves 00:10 to
        // the next day.
        return if (isDurationInvalid()) {
            val endText = endTimeEdit.text.toString()
            val substring = endText.substring(0, 2)
            val shiftedHour = substring.toInt() - 1
            var hourText = Integer.toString(if (shiftedHour == -1) 23 else shiftedHour)
            if (hourText.length == 1) {
                hourText = "0$hourText"
            }
            StringBuffer().append(hourText).append(endText.substring(2, 5)).toString()
        } else {
            startTimeEdit.text.toString()
        }
    }

    // Midnight hours are moved to the next day so that they sort after late-evening times
    private fun parseToDate(str: String): Date {
        val hour = str.substring(0, 2).toInt()
        val minute = str.substring(3, 5).toInt()
        // Only hour 0 is shifted. An end such as "01:00" after "23:30" still parses earlier and
        // relies on the one-day wrap in isDurationInvalid, which gives 90 minutes.
        val dayOffset = if (hour == 0) 1 else 0
        val instance = Calendar.getInstance()
        instance[Calendar.HOUR_OF_DAY] = hour
        instance[Calendar.MINUTE] = minute
        instance[Calendar.SECOND] = 0
        instance[Calendar.MILLISECOND] = 0
        instance.add(Calendar.DATE, dayOffset)
        return instance.time
    }

    private fun setLastStartText(str: String?) {
        lastStartText = str
    }

    private fun setLastEndText(str: String?) {
        lastEndText = str
    }

    private fun hasBothTimes(): Boolean {
        val startText = startTimeEdit.text.toString()
        val endText = endTimeEdit.text.toString()
        // Length is the only test; the watchers are what keep the contents to valid digits.
        return startText.length == 5 && endText.length == 5
    }

    interface OnConfirmListener {
        fun onConfirm()
    }

    /**
     * Runs on attachment, after onCreate has assigned the views that these three methods use.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        bindFields()
        bindOkButton()
        applyColors()
    }

    /**
     * Applies ThemeHelper colours and styles to every view found in onCreate.
     */
    private fun applyColors() {
        backgroundLayout.setBackgroundColor(ThemeHelper.getDefaultBgColor())
        titleLayout.setBackgroundColor(ThemeHelper.getNorColor())
        underline.setBackgroundColor(ThemeHelper.getDividerListColor())
        timeText.setTextColor(ThemeHelper.getTextNormColor())
        ThemeHelper.applyEditTextStyle(startTimeEdit)
        ThemeHelper.applyEditTextStyle(endTimeEdit)
        alarmCheckBox.setButtonDrawable(ThemeHelper.getCheckboxThemeIcon())
        ThemeHelper.applyDefaultDialogButtonStyle(okButton)
    }
}
