/*
 * Shows a settings dialog that lists sort options in a RecyclerView and reports the chosen
 * option's key and title to a registered listener when Done is pressed. onCreate only looks up the
 * views. The adapter, button wiring, styling and data load all happen in onAttachedToWindow, so
 * the fields are set before any click can arrive. Cancel closes without notifying anyone.
 */
package lib.lannovik.setting.general

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import lib.lannovik.R
import lib.lannovik.ThemeHelper
import lib.wordbit.TranslucentDialog

class SortWordDialog : TranslucentDialog() {

    private lateinit var titleLayout: LinearLayout
    private lateinit var titleIcon: ImageView
    private lateinit var titleText: TextView
    private lateinit var list: RecyclerView
    /**
     * Nullable because it is created only on attach; before that, reloadData does nothing.
     */
    private var adapter: SortWordItemAdapter? = null
    private lateinit var cancelButton: Button
    private lateinit var doneButton: Button

    interface OnSortSelectedListener {
        /**
         * Both values are read from the adapter and are null when no adapter has been created.
         */
        fun onSelected(key: String?, title: String?)
    }

    private var listener: OnSortSelectedListener? = null

    private fun applyStyle() {
        titleLayout.setBackgroundColor(ThemeHelper.getNorColor())

        ThemeHelper.applyDefaultDialogButtonStyle(cancelButton)
        ThemeHelper.applyDefaultDialogButtonStyle(doneButton)
    }

    private fun setupAdapter() {
        adapter = SortWordItemAdapter(context)
        list.adapter = adapter
    }

    private fun bindTitle() {
        titleIcon.setImageResource(R.drawable.setting_random)
        titleText.setText(R.string.title_sort_words)
        // Each attach builds a fresh adapter, so a selection made before the dialog was detached
        // is not kept.
        setupAdapter()
    }

    private fun bindClickListeners() {
        // The lambda parameter is the clicked View, which is passed on as view.
        cancelButton.setOnClickListener { dialog -> onCancelClick(this, dialog) }
        doneButton.setOnClickListener { dialog -> onDoneClick(this, dialog) }
    }

    private fun onCancelClick(dialog: SortWordDialog, view: View) {
        dialog.dismiss()
    }

    private fun onDoneClick(dialog: SortWordDialog, view: View) {
        if (dialog.listener != null) {
            // The listener is notified before dismissal, and the dialog closes even when no
            // listener is set.
            dialog.listener?.onSelected(dialog.adapter?.selectedKey, dialog.adapter?.selectedTitle)
        }
        dialog.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_setting)
        titleLayout = findViewById<LinearLayout>(R.id.layout_title)!!
        titleIcon = findViewById<ImageView>(R.id.icon_title)!!
        titleText = findViewById<TextView>(R.id.text_title)!!
        list = findViewById<RecyclerView>(R.id.list)!!
        cancelButton = findViewById<Button>(R.id.button_cancel)!!
        doneButton = findViewById<Button>(R.id.button_done)!!
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        bindTitle()
        bindClickListeners()
        applyStyle()
        // Runs last so that the adapter created in bindTitle exists when the data is loaded.
        reloadData()
    }

    fun reloadData() {
        adapter?.refreshData()
    }

    fun setListener(listener: OnSortSelectedListener) {
        this.listener = listener
    }
}
