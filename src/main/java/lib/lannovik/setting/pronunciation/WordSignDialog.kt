/*
 * Shows a translucent dialog listing word sign choices and reports the chosen one to a listener.
 * onCreate inflates the shared setting layout and binds its views. onAttachedToWindow then picks a
 * title from the language pair, builds a fresh list adapter, wires the buttons, applies theme
 * colors and refreshes the data. Done passes the adapter's selected key and title to the listener
 * given through setListener and closes the dialog; cancel closes it without reporting.
 */
package lib.lannovik.setting.pronunciation

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import lib.wordbit.ActivityNavigator
import lib.lannovik.R
import lib.lannovik.ThemeHelper
import lib.wordbit.TranslucentDialog

/**
 * 설정의 단어 기호 리스트를 위한 팝업창
 */
open class WordSignDialog : TranslucentDialog() {

    private lateinit var layoutTitle: LinearLayout
    private lateinit var titleText: TextView

    private lateinit var listView: RecyclerView
    private var adapter: WordSignItemAdapter? = null

    private lateinit var cancelButton: Button
    private lateinit var doneButton: Button

    private var listener: WordSignSelectListener? = null

    /**
     * This reads views bound in onCreate, so onCreate must have run first, because the lateinit
     * fields throw if read before assignment. refreshAdapter comes last because setupTitle,
     * through setupAdapter, is what creates the adapter.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        setupTitle()
        setClickListeners()
        applyStyle()

        refreshAdapter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.dialog_setting)

        layoutTitle = findViewById<LinearLayout>(R.id.layout_title)!!
        titleText = findViewById<TextView>(R.id.text_title)!!
        listView = findViewById<RecyclerView>(R.id.list)!!
        cancelButton = findViewById<Button>(R.id.button_cancel)!!
        doneButton = findViewById<Button>(R.id.button_done)!!
    }

    private fun applyStyle() {
        layoutTitle.setBackgroundColor(ThemeHelper.getNorColor())
        ThemeHelper.applyDefaultDialogButtonStyle(cancelButton)
        ThemeHelper.applyDefaultDialogButtonStyle(doneButton)
    }

    @StringRes
    private fun getTitleResId(): Int {
        // The Arabic title is the default. The Hebrew title is used only when languagePairCode
        // starts with "he".
        var resourceId : Int
        resourceId = R.string.title_word_sign_ar
        // substring(0, 2) throws StringIndexOutOfBoundsException if languagePairCode is shorter
        // than two characters.
        if ("he".contentEquals(ActivityNavigator.constants.languagePairCode.substring(0, 2))) {
            resourceId = R.string.title_word_sign_he
        }
        return resourceId
    }

    private fun setupAdapter() {
        adapter = WordSignItemAdapter(context)
        listView.adapter = adapter
    }

    private fun setupTitle() {
        titleText.setText(getTitleResId())
        setupAdapter()
    }

    private fun setClickListeners() {
        cancelButton.setOnClickListener { onCancelClick(it) }
        doneButton.setOnClickListener { onDoneClick(it) }
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    private fun onDoneClick(view: View) {
        // With no listener set, done only dismisses. If the adapter is null, both reported values
        // are null.
        if(listener != null) {
            listener!!.onItemSelected(adapter?.selectedKey, adapter?.selectedTitle)
        }
        dismiss()
    }

    /**
     * Subclasses may override this to change how the list reloads. It runs after setupAdapter has
     * assigned the adapter.
     */
    protected open fun refreshAdapter() {
        adapter?.refreshData()
    }

    open fun setListener(listener: WordSignSelectListener?) {
        this.listener = listener
    }

    interface WordSignSelectListener {
        fun onItemSelected(key: String?, title: String?)
    }
}
