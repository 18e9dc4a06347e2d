/*
 * bind rebuilds the container on every call. It clears the old rows, adds one TextView per
 * non-empty line, then sets visibility from the number of rows added. show does exactly what bind
 * does. hide only hides the container and leaves its rows in place.
 */
package lib.wordbit.moreinfo

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import lib.lannovik.ThemeHelper
import lib.lannovik.data.CategoryItem2

/**
 * Fills a word card's "more info" area with the item's extra information and reference lines;
 * the area stays hidden when the item has none.
 */
object WLLayoutMoreInfo {

    @JvmStatic
    fun show(activity: Activity?, categoryItem: CategoryItem2, layout: LinearLayout) {
        bind(activity, categoryItem, layout)
    }

    @JvmStatic
    fun bind(activity: Activity?, categoryItem: CategoryItem2, layout: LinearLayout) {
        // Clearing first stops rows from an earlier item piling up when the same layout is reused.
        layout.removeAllViews()
        val item = categoryItem.item
        for (line in listOf(item.getInformation(), item.reference())) {
            if (!TextUtils.isEmpty(line)) {
                // A null activity falls back to the layout's own context.
                val text = TextView(activity ?: layout.context)
                text.text = line
                text.setTextColor(ThemeHelper.getPlainTextColors())
                layout.addView(text)
            }
        }
        // Two non-empty lines give two rows and VISIBLE. Two empty or null lines give zero rows
        // and GONE.
        layout.visibility = if (layout.childCount > 0) View.VISIBLE else View.GONE
    }

    @JvmStatic
    fun hide(layout: LinearLayout) {
        layout.visibility = View.GONE
    }
}
