/*
 * Shows a titled dialog listing furigana choices. onCreate inflates the layout and looks up its
 * views. onAttachedToWindow then sets the title, creates a new adapter, wires the buttons, applies
 * theme colors and loads the list. Done passes the adapter's selected key and title to the
 * registered listener and dismisses; Cancel only dismisses.
 */
package lib.lannovik.setting.pronunciation

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import lib.lannovik.R
import lib.lannovik.ThemeHelper
import lib.wordbit.TranslucentDialog

open class FuriganaDialog : TranslucentDialog() {

    private lateinit var layoutTitle: LinearLayout
    private lateinit var textTitle: TextView
    private lateinit var list: RecyclerView
    /**
     * Null until setupAdapter runs. The ?. calls on it do nothing before then.
     */
    private var adapter: FuriganaItemAdapter? = null
    private lateinit var cancelButton: Button
    private lateinit var doneButton: Button

    private var selectedListener: OnFuriganaSelectedListener? = null

    interface OnFuriganaSelectedListener {
        fun onSelected(key: String?, title: String?)
    }

    private fun bindTitle() {
        textTitle.setText(R.string.title_furigana)
        setupAdapter()
    }

    private fun applyTheme() {
        layoutTitle.setBackgroundColor(ThemeHelper.getNorColor())
        ThemeHelper.applyDefaultDialogButtonStyle(cancelButton)
        ThemeHelper.applyDefaultDialogButtonStyle(doneButton)
    }

    private fun setupAdapter() {
        adapter = FuriganaItemAdapter(context)
        list.adapter = adapter
    }

    private fun setupListeners() {
        cancelButton.setOnClickListener { onCancelClick(it) }
        doneButton.setOnClickListener { onDoneClick(it) }
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    private fun onDoneClick(view: View) {
        // With no listener registered, Done simply closes the dialog.
        selectedListener?.onSelected(adapter?.selectedKey, adapter?.selectedTitle)
        dismiss()
    }

    protected open fun refreshList() {
        adapter?.refreshData()
    }

    open fun setOnSelectedListener(listener: OnFuriganaSelectedListener) {
        selectedListener = listener
    }

    /**
     * This hook uses the views found in onCreate, so it must run after onCreate. setupAdapter,
     * called through bindTitle, must come before refreshList, or the refresh finds no adapter. A
     * new adapter is created on every attach.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        bindTitle()
        setupListeners()
        applyTheme()
        refreshList()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_setting)

        // A missing id in dialog_setting fails here with a NullPointerException, not later.
        layoutTitle = findViewById<LinearLayout>(R.id.layout_title)!!
        textTitle = findViewById<TextView>(R.id.text_title)!!
        list = findViewById<RecyclerView>(R.id.list)!!
        cancelButton = findViewById<Button>(R.id.button_cancel)!!
        doneButton = findViewById<Button>(R.id.button_done)!!
    }
}
