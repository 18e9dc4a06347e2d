/*
 * Shows a dialog listing off-app timeout options through OffAppItemAdapter and reports the
 * confirmed choice to an OnTimeSelectedListener. onCreate finds the views. onAttachedToWindow
 * makes a new adapter, attaches the listeners, applies theme colors and loads the options, in that
 * order. On Done, the selected value, read as minutes, becomes an absolute time in milliseconds,
 * or the next midnight for -1, or 0 for anything else. That time and its title go to the callback,
 * and then the dialog closes.
 */
package lib.lannovik.setting.others

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import java.util.Calendar

import lib.lannovik.R
import lib.lannovik.ThemeHelper
import lib.wordbit.TranslucentDialog

open class OffAppTimeDialog : TranslucentDialog() {
    private lateinit var layout_title: LinearLayout
    private lateinit var icon_title: ImageView
    private lateinit var text_title: TextView
    private lateinit var list: RecyclerView
    private var adapter: OffAppItemAdapter? = null
    private lateinit var button_cancel: Button
    private lateinit var button_done: Button
    /**
     * Stays null until setCallback is called; with no listener, Done only closes the dialog.
     */
    private var callback: OnTimeSelectedListener? = null

    interface OnTimeSelectedListener {
        /**
         * time is epoch milliseconds, or 0 for a value that is neither positive nor -1.
         */
        fun onSelected(time: Long?, title: String?)
    }

    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_setting)
        layout_title = findViewById<LinearLayout>(R.id.layout_title)!!
        icon_title = findViewById<ImageView>(R.id.icon_title)!!
        text_title = findViewById<TextView>(R.id.text_title)!!
        list = findViewById<RecyclerView>(R.id.list)!!
        button_cancel = findViewById<Button>(R.id.button_cancel)!!
        button_done = findViewById<Button>(R.id.button_done)!!
    }

    private fun applyColors() {
        layout_title.setBackgroundColor(ThemeHelper.getNorColor())
        ThemeHelper.applyDefaultDialogButtonStyle(button_cancel)
        ThemeHelper.applyDefaultDialogButtonStyle(button_done)
    }

    /**
     * For example, "30" gives now + 30 × 60000 = now + 1,800,000 ms, "-1" gives the coming
     * midnight, and "0" or an empty string gives 0.
     */
    private fun parseExpireTime(expireText: String?): Long {
        var time: Long = 0
        val cur = System.currentTimeMillis()
        if (!TextUtils.isEmpty(expireText)) {
            // Text that is not an integer makes toInt throw NumberFormatException.
            val minutes = expireText!!.toInt()
            if (minutes > 0) {
                time = cur + minutes * 60000L
            } else if (minutes == -1) { // until the next midnight
                time = computeTimeMillis(1, 0, 0)
            }
        }
        return time
    }

    /**
     * Sets the hour and minute on the current day, zeroes the seconds and milliseconds, then moves
     * the date; at 22:15, (1, 0, 0) gives 00:00:00.000 tomorrow in the default time zone.
     */
    private fun computeTimeMillis(addDays: Int, hour: Int, minute: Int): Long {
        val c = Calendar.getInstance()
        c[Calendar.HOUR_OF_DAY] = hour
        c[Calendar.MINUTE] = minute
        c[Calendar.SECOND] = 0
        c[Calendar.MILLISECOND] = 0
        c.add(Calendar.DAY_OF_MONTH, addDays)
        return c.getTime().getTime()
    }

    /**
     * A new adapter is made on every window attach, so a selection from an earlier attach is not
     * carried over.
     */
    private fun setupAdapter() {
        val context = getContext()
        adapter = OffAppItemAdapter(context)
        list.setAdapter(adapter)
    }

    private fun setupViews() {
        icon_title.setImageResource(R.drawable.setting_off_icon)
        text_title.setText(R.string.setting_onscreen_expire_time_title)
        setupAdapter()
    }

    private fun bindListeners() {
        button_cancel.setOnClickListener(View.OnClickListener { v: View? -> onCancelClick(v) })
        button_done.setOnClickListener(View.OnClickListener { v: View? -> onDoneClick(v) })
    }

    private fun onCancelClick(v: View?) {
        dismiss()
    }

    private fun onDoneClick(v: View?) {
        // With no row picked (the lock screen is already off and nothing was tapped) the stored
        // off-time is kept: an empty key would parse to 0 and turn the lock screen back on.
        if (callback != null && !TextUtils.isEmpty(adapter?.selectedKey)) {
            // The check above already means the adapter is non-null, so the null branches here
            // never run.
            val selectedKey = if (adapter == null) null else adapter!!.selectedKey
            val selectedTitle = if (adapter == null) null else adapter!!.selectedTitle
            if (callback != null) {
                callback!!.onSelected(parseExpireTime(selectedKey), selectedTitle)
            }
        }
        dismiss()
    }

    /**
     * setupViews must come before refreshAdapter, because the adapter it creates is the one that
     * refreshAdapter fills.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        setupViews()
        bindListeners()
        applyColors()
        refreshAdapter()
    }

    /**
     * This is open so subclasses can change how the list is loaded; it does nothing while there is
     * no adapter.
     */
    protected open fun refreshAdapter() {
        if (adapter != null) {
            adapter!!.refreshData()
        }
    }

    /**
     * Set this before Done is pressed, because the listener is read only at that moment.
     */
    open fun setCallback(callback: OnTimeSelectedListener?) {
        this.callback = callback
    }
}
