/*
 * Shows a titled dialog with an icon, letting the user pick a voice type from a
 * ChoiceVoiceItemAdapter. onCreate inflates the layout and finds the views. onAttachedToWindow
 * sets the icon and title, builds a new adapter, wires the buttons, applies theme colors and fills
 * the list. Done reports the adapter's key and title to the listener; Cancel closes without
 * reporting.
 */
package lib.lannovik.setting.pronunciation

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

open class VoiceTypeDialog : TranslucentDialog() {

    private lateinit var layoutTitle: LinearLayout
    private lateinit var iconTitle: ImageView
    private lateinit var textTitle: TextView
    private lateinit var list: RecyclerView
    /**
     * Null until setupAdapter runs, so refreshList and onDoneClick are no-ops before attachment.
     */
    private var adapter: ChoiceVoiceItemAdapter? = null
    private lateinit var cancelButton: Button
    private lateinit var doneButton: Button

    private var selectedListener: OnVoiceSelectedListener? = null

    interface OnVoiceSelectedListener {
        fun onSelected(key: String?, title: String?)
    }

    private fun bindTitle() {
        iconTitle.setImageResource(R.drawable.setting_audiotype)
        textTitle.setText(R.string.title_voice_type)
        setupAdapter()
    }

    private fun applyTheme() {
        layoutTitle.setBackgroundColor(ThemeHelper.getNorColor())
        ThemeHelper.applyDefaultDialogButtonStyle(cancelButton)
        ThemeHelper.applyDefaultDialogButtonStyle(doneButton)
    }

    private fun setupAdapter() {
        adapter = ChoiceVoiceItemAdapter(context)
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
        // The title is looked up in the adapter's map, so it can be null if the selected key has
        // no entry.
        selectedListener?.onSelected(adapter?.selectedKey, adapter?.selectedTitle)
        dismiss()
    }

    protected open fun refreshList() {
        adapter?.refreshData()
    }

    open fun setOnSelectedListener(listener: OnVoiceSelectedListener) {
        selectedListener = listener
    }

    /**
     * The views come from onCreate, so this must follow it. The adapter is created in bindTitle
     * before refreshList loads it. Each attach makes a new adapter, whose selection starts empty
     * and is seeded again from the stored voice type.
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

        // Each lookup throws right away if the layout lacks that id.
        layoutTitle = findViewById<LinearLayout>(R.id.layout_title)!!
        iconTitle = findViewById<ImageView>(R.id.icon_title)!!
        textTitle = findViewById<TextView>(R.id.text_title)!!
        list = findViewById<RecyclerView>(R.id.list)!!
        cancelButton = findViewById<Button>(R.id.button_cancel)!!
        doneButton = findViewById<Button>(R.id.button_done)!!
    }
}
