/*
 * Drives a RecyclerView of radio rows for one setting. refreshData rebuilds the row order and the
 * key-to-title map from the string array and seeds the selection. Binding checks the row whose key
 * equals selectedKey. A row click replaces selectedKey and redraws every row, so exactly one radio
 * stays checked. The caller reads selectedKey or selectedTitle afterwards and stores it itself.
 */
package lib.lannovik.setting

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.annotation.ArrayRes
import androidx.recyclerview.widget.RecyclerView
import lib.lannovik.R
import lib.lannovik.ThemeHelper

/**
 * Single-choice list of one setting's options: keys paired by position with a titles array, the
 * stored key preselected. A pick stays in selectedKey until the dialog's Done reads it.
 */
open class SettingOptionAdapter(
    protected val mContext: Context,
    private val keys: Array<String>,
    @ArrayRes private val titlesRes: Int,
    private val loadKey: () -> String
) : RecyclerView.Adapter<SettingOptionAdapter.ViewHolder>() {

    /**
     * mList keeps the rows in array order; mMap gives each key's title for display and for
     * selectedTitle.
     */
    private val mList: MutableList<String> = mutableListOf()
    private val mMap: MutableMap<String, String> = HashMap()

    /**
     * Empty means nothing picked yet, and refreshData then loads the stored key.
     */
    var selectedKey: String = ""
        private set

    /**
     * Null when selectedKey matches no key, for example before refreshData has filled the map.
     */
    val selectedTitle: String?
        get() = mMap[selectedKey]

    /**
     * Reloads the rows; the stored key is taken only while nothing is picked. Returns the selected
     * row's position (0 when none matches), so a long list can scroll to it.
     */
    fun refreshData(): Int {
        mList.clear()
        mMap.clear()
        // keys is read at the titles' positions. A titles array longer than keys throws
        // ArrayIndexOutOfBoundsException, and keys beyond the titles are ignored. A duplicate key
        // adds a second row but shares one map entry.
        val titles = mContext.resources.getStringArray(titlesRes)
        for (i in titles.indices) {
            mList.add(keys[i])
            mMap[keys[i]] = titles[i]
        }
        // A pick made earlier survives a reload, so refreshing does not undo a choice that has not
        // been saved.
        if (TextUtils.isEmpty(selectedKey)) {
            selectedKey = loadKey()
        }
        notifyDataSetChanged()
        // indexOf gives -1 for an absent key, and maxOf turns that into 0. For example, planned
        // among random, planned, alphabet returns 1.
        return maxOf(0, mList.indexOf(selectedKey))
    }

    override fun getItemCount(): Int = mList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_dialog_setting, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Styling is reapplied on every bind, so a reused row takes the current theme's colours.
        holder.applyTheme()
        val key = mList[position]
        holder.textContent.text = mMap[key]
        holder.radio.isChecked = key == selectedKey
        // The listener captures this row's key. notifyDataSetChanged rebinds all rows, which
        // unchecks the previous radio.
        holder.layoutItem.setOnClickListener {
            selectedKey = key
            notifyDataSetChanged()
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The !! makes a row layout missing any of these ids fail as soon as the holder is
         * created.
         */
        val layoutItem: LinearLayout = itemView.findViewById<LinearLayout>(R.id.layout_item)!!
        val textContent: TextView = itemView.findViewById<TextView>(R.id.text_content)!!
        val radio: RadioButton = itemView.findViewById<RadioButton>(R.id.radio)!!
        val underline: View = itemView.findViewById<View>(R.id.underline)!!

        fun applyTheme() {
            ThemeHelper.applyItemStyle(layoutItem, textContent)
            radio.setButtonDrawable(ThemeHelper.getRadioButtonIcon())
            underline.setBackgroundColor(ThemeHelper.getDividerListColor())
        }
    }
}
