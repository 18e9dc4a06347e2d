/*
 * Shows a theme picker dialog whose RecyclerView is filled by ThemeItemAdapter, and hands the
 * adapter's selected key to a listener when Done is pressed. Views are looked up in onCreate. The
 * adapter, click handlers, styling and data load are set up in onAttachedToWindow, in that order.
 * Cancel only dismisses.
 */
package lib.lannovik.setting.general

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import lib.lannovik.R
import lib.lannovik.ThemeHelper
import lib.wordbit.TranslucentDialog

class ThemeDialog : TranslucentDialog() {

    private lateinit var titleLayout: LinearLayout
    private lateinit var themeList: RecyclerView
    /**
     * Created on attach; reloadData asserts it is non-null, so calling reloadData before attach
     * throws.
     */
    private var adapter: ThemeItemAdapter? = null
    private lateinit var cancelButton: Button
    private lateinit var doneButton: Button

    interface OnThemeSelectedListener {
        fun onSelected(theme: String?)
    }

    private var listener: OnThemeSelectedListener? = null

    private fun applyStyle() {
        titleLayout.setBackgroundColor(ThemeHelper.getNorColor())

        ThemeHelper.applyDefaultDialogButtonStyle(cancelButton)
        ThemeHelper.applyDefaultDialogButtonStyle(doneButton)
    }

    private fun setupAdapter() {
        adapter = ThemeItemAdapter(context)
        themeList.adapter = adapter
    }

    private fun setupViews() {
        setupAdapter()
    }

    private fun bindClickListeners() {
        // The lambda parameter is the clicked View.
        cancelButton.setOnClickListener { dialog -> onCancelClick(this, dialog) }
        doneButton.setOnClickListener { dialog -> onDoneClick(this, dialog) }
    }

    private fun onCancelClick(dialog: ThemeDialog, view: View) {
        dialog.dismiss()
    }

    private fun onDoneClick(dialog: ThemeDialog, view: View) {
        if (dialog.listener != null) {
            // Passes null if no adapter has been created, and the dialog still closes when no
            // listener is set.
            dialog.listener?.onSelected(dialog.adapter?.selectedKey)
        }
        dialog.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_setting_theme)
        titleLayout = findViewById<LinearLayout>(R.id.layout_title)!!
        themeList = findViewById<RecyclerView>(R.id.list_theme)!!
        cancelButton = findViewById<Button>(R.id.button_cancel)!!
        doneButton = findViewById<Button>(R.id.button_done)!!
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        setupViews()
        bindClickListeners()
        applyStyle()
        reloadData()
    }

    fun reloadData() {
        // refreshData returns a row position, and scrolling there brings that row into view when
        // the list opens; a return of 5, for example, shows the sixth item.
        val selectedPosition = adapter!!.refreshData()
        themeList.scrollToPosition(selectedPosition)
    }

    /**
     * Accepts null, which clears the listener so that Done only dismisses.
     */
    fun setListener(listener: OnThemeSelectedListener?) {
        this.listener = listener
    }
}
