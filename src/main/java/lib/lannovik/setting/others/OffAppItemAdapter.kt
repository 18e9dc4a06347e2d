/*
 * Builds a single-choice list of off-app timeout options from two parallel string arrays, a value
 * array and a title array. refreshData fills an ordered value list plus a value-to-title map and
 * reloads the rows. onBindViewHolder checks the radio button and bolds the title of the row whose
 * value equals the selected key. Tapping a row sets that key and refreshes the whole list, so at
 * most one row shows as chosen. The owning dialog reads selectedKey and selectedTitle when the
 * user confirms.
 */
package lib.lannovik.setting.others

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

class OffAppItemAdapter(context: Context) : RecyclerView.Adapter<OffAppItemAdapter.ViewHolder>() {
    protected var mContext: Context
    /**
     * Holds whichever holder was bound last; each bind overwrites it.
     */
    protected lateinit var mHolder: ViewHolder
    /**
     * Keeps the option values in array order, which is also the row order; mMap maps each value to
     * its display title.
     */
    protected var mList: MutableList<String> = ArrayList<String>()
    protected var mMap: MutableMap<String, String> = HashMap()
    /**
     * An empty key means nothing has been chosen or loaded yet, and it is what lets refreshData
     * read the stored setting once.
     */
    private var mSelectedKey: String = ""

    init {
        mContext = context
    }

    // "0" when the stored off-app time is zero, otherwise no preselected key
    private fun loadOffAppTimeout(): String {
        var key: String = ""
        val offAppTime = SettingPrefs.getOffApp()
        // For example, a stored time of 0 gives "0", so the row whose value is "0" starts checked;
        // any other stored time leaves no row checked.
        if (offAppTime == 0L) {
            key = "0"
        }
        return key
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    /**
     * Returns the live map, not a copy, so later refreshData calls clear and refill what the
     * caller holds.
     */
    fun getData(): MutableMap<String, String> {
        return mMap
    }

    val selectedKey: String
        get() = mSelectedKey

    /**
     * This is null when no key is selected or when the key is missing from the current map.
     */
    val selectedTitle: String?
        get() = mMap.get(mSelectedKey)

    fun refreshData() {
        mList.clear()
        mMap.clear()

        val selectValues = mContext.getResources()
            .getStringArray(R.array.setting_onscreen_expire_time_values)
        val selectTitles = mContext.getResources()
            .getStringArray(R.array.setting_onscreen_expire_time_titles)

        // The count comes from the titles array, so the values array must be at least as long or
        // indexing throws.
        val len = selectTitles.size
        var i = 0
        while (i < len) {
            mList.add(selectValues[i])
            mMap.put(selectValues[i], selectTitles[i])
            i++
        }
        // A key picked by tapping survives later refreshes, and only the first refresh with an
        // empty key falls back to the stored preference.
        if (TextUtils.isEmpty(mSelectedKey)) {
            mSelectedKey = loadOffAppTimeout()
        }
        notifyDataSetChanged()
    }

    /**
     * Recycled holders keep their old state, so both branches set the checked state and the bold
     * flag explicitly.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        mHolder = holder

        mHolder.applyTheme()
        val key: String = mList.get(position)
        var title: String?
        if (!TextUtils.isEmpty(key)) {
            title = mMap.get(key)
            mHolder.text_content.setText(title)

            if (key.compareTo(mSelectedKey) == 0) {
                mHolder.radio.setChecked(true)
                // The bold flag is ORed in here and masked out in the else branch, which leaves
                // the view's other paint flags unchanged.
                mHolder.text_content.setPaintFlags(
                    mHolder.text_content.getPaintFlags() or Paint.FAKE_BOLD_TEXT_FLAG
                )
            } else {
                mHolder.radio.setChecked(false)
                mHolder.text_content.setPaintFlags(
                    mHolder.text_content.getPaintFlags() and Paint.FAKE_BOLD_TEXT_FLAG.inv()
                )
            }
        }

        // A full refresh rebinds every row, which clears the check mark from the previously
        // selected row.
        mHolder.layout_item.setOnClickListener {
            mSelectedKey = mList.get(position)
            refreshData()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.item_dialog_setting, parent, false)
        return ViewHolder(view)
    }

    /**
     * This is inner, so a holder keeps a reference to its adapter.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal var layout_item: LinearLayout
        internal var text_content: TextView
        internal var radio: RadioButton
        internal var underline: View

        init {
            layout_item = itemView.findViewById<LinearLayout>(R.id.layout_item)!!
            text_content = itemView.findViewById<TextView>(R.id.text_content)!!
            radio = itemView.findViewById<RadioButton>(R.id.radio)!!
            underline = itemView.findViewById<View>(R.id.underline)!!
        }


        internal fun applyTheme() {
            ThemeHelper.applyItemStyle(layout_item, text_content)
            radio.setButtonDrawable(ThemeHelper.getRadioButtonIcon())
            underline.setBackgroundColor(ThemeHelper.getDividerListColor())
        }
    }
}
