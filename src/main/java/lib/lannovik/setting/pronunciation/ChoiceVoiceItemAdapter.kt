/*
 * Drives a single-choice list of voice types. refreshData pairs the keys "us" and "uk" with the
 * localized titles and takes the initial selection from SettingPrefs.voiceType. Each bound row is
 * checked and bold when its key equals selectedKey. Tapping a row sets selectedKey and runs
 * refreshData again. The owning dialog reads selectedKey and selectedTitle when the choice is
 * confirmed.
 */
package lib.lannovik.setting.pronunciation

import android.content.Context
import android.graphics.Paint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import lib.lannovik.R
import lib.lannovik.ThemeHelper
import unnamed.SettingPrefs

class ChoiceVoiceItemAdapter(context: Context) :
    RecyclerView.Adapter<ChoiceVoiceItemAdapter.ViewHolder>() {

    /**
     * Keys in display order; the RecyclerView position indexes this list.
     */
    protected var mList: MutableList<String> = mutableListOf()
    protected var mContext: Context = context
    protected var mMap: MutableMap<String, String> = HashMap()

    protected lateinit var mHolder: ViewHolder

    var selectedKey: String = ""
        private set(value) {
            field = value
        }

    /**
     * Null while selectedKey is not a loaded key, for example before the first refreshData.
     */
    val selectedTitle: String?
        get() = mMap[selectedKey]

    val data: Map<String, String>
        get() = mMap

    private fun loadChoiceVoice(): String = SettingPrefs.voiceType

    override fun getItemCount(): Int = mList.size

    fun refreshData() {
        mList.clear()
        mMap.clear()

        // Keys are paired by index with the titles from the string array
        val types = arrayOf("us", "uk")
        val titles = mContext.resources.getStringArray(R.array.titles_voice_type)

        // The titles array must not be longer than types: a third title would make types[2] throw.
        // For example, titles [A, B] give mList [us, uk] and mMap {us=A, uk=B}.
        for (i in titles.indices) {
            mList.add(types[i])
            mMap[types[i]] = titles[i]
        }

        // The preference is read only while nothing is selected, so a key chosen by a click
        // survives the refresh that the click triggers.
        if (TextUtils.isEmpty(selectedKey)) {
            selectedKey = loadChoiceVoice()
        }

        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        mHolder = holder
        mHolder.applyTheme()

        val key = mList[position]

        if (!TextUtils.isEmpty(key)) {
            mHolder.text_content.text = mMap[key]

            // The selected entry is shown checked and in bold
            if (key.compareTo(selectedKey) == 0) {
                mHolder.radio.isChecked = true
                // Only the fake-bold bit is set or cleared, so other paint flags are kept. The
                // clear branch matters because a recycled holder may still have the bit set.
                mHolder.text_content.paintFlags = mHolder.text_content.paintFlags or Paint.FAKE_BOLD_TEXT_FLAG
            } else {
                mHolder.radio.isChecked = false
                mHolder.text_content.paintFlags = mHolder.text_content.paintFlags and Paint.FAKE_BOLD_TEXT_FLAG.inv()
            }
        }

        // Rebuilding and rebinding every row is what unchecks the row that was selected before.
        mHolder.layout_item.setOnClickListener {
            selectedKey = mList[position]
            refreshData()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_dialog_setting, parent, false)
        return ViewHolder(view)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal var layout_item: LinearLayout = itemView.findViewById<LinearLayout>(R.id.layout_item)!!
        internal var text_content: TextView = itemView.findViewById<TextView>(R.id.text_content)!!
        internal var radio: RadioButton = itemView.findViewById<RadioButton>(R.id.radio)!!
        internal var underline: View = itemView.findViewById<View>(R.id.underline)!!

        internal fun applyTheme() {
            ThemeHelper.applyItemStyle(layout_item, text_content)
            radio.setButtonDrawable(ThemeHelper.getRadioButtonIcon())
            underline.setBackgroundColor(ThemeHelper.getDividerListColor())
        }
    }
}
