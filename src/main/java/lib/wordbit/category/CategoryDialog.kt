/*
 * Builds the picker in onCreate with two ways out. Each learn-level row reports its level at once
 * and closes the dialog. The multi-choice category list is reported only when OK is tapped. The
 * two listeners are the dialog's only outputs, so they must be set before the user taps. If a
 * listener is unset, its choice just dismisses. Every path ends in dismiss().
 */
package lib.wordbit.category

import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import lib.lannovik.R
import lib.lannovik.data.CategoryRepository
import lib.wordbit.TranslucentDialog
import unnamed.AppDataHolder

/**
 * Picks what to study: a learn-level list (top-level category: its number as a string) or a set
 * of course categories (rows of [category id, name]).
 */
open class CategoryDialog : TranslucentDialog() {

    private var onCategorySelected: ((String) -> Unit)? = null
    private var onListSelected: ((MutableList<Array<String>>) -> Unit)? = null

    fun setOnCategorySelectedListener(listener: (String) -> Unit) {
        onCategorySelected = listener
    }

    fun setOnListSelectedListener(listener: (MutableList<Array<String>>) -> Unit) {
        onListSelected = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_category)

        // Pairs each level number with its row title. Rows appear in the order of this list, so
        // level 4 is shown above level 3. The last two numbers come from AppDataHolder.Levels.
        val topLevels = listOf(
                1 to R.string.dialog_category_toplevel_unknown_title,
                2 to R.string.dialog_category_toplevel_uncertain_title,
                4 to R.string.dialog_category_toplevel_unknown_uncertain_title,
                3 to R.string.dialog_category_toplevel_learned_title,
                AppDataHolder.Levels.favorite() to R.string.favorite_text,
                AppDataHolder.Levels.wrong() to R.string.wrong_text)
        // The dialog's window theme is dark; its rows sit on the light background, so they take
        // a light theme's text and check mark colours.
        val light = ContextThemeWrapper(context, android.R.style.Theme_Material_Light)
        val layoutTopLevel = findViewById<LinearLayout>(R.id.layout_toplevel)!!
        for ((level, title) in topLevels) {
            // The row is inflated with attachToRoot false and added by hand below. It gets the
            // parent's layout params without being attached twice.
            val row = LayoutInflater.from(light).inflate(android.R.layout.simple_list_item_1, layoutTopLevel, false) as TextView
            row.setText(title)
            row.setOnClickListener {
                // The level is passed as its decimal string; for example, level 4 becomes "4".
                onCategorySelected?.invoke(level.toString())
                dismiss()
            }
            layoutTopLevel.addView(row)
        }

        val categories = CategoryRepository.loadAllCategories()
        val list = findViewById<ListView>(R.id.list_category)!!
        list.choiceMode = ListView.CHOICE_MODE_MULTIPLE
        // Adapter positions equal indices in categories. The OK handler relies on this to map
        // checked rows back to their ids.
        list.adapter = ArrayAdapter(light, android.R.layout.simple_list_item_multiple_choice, categories.map { it.name })

        findViewById<Button>(R.id.button_cancel)!!.setOnClickListener { dismiss() }
        findViewById<Button>(R.id.button_ok)!!.setOnClickListener {
            val items = mutableListOf<Array<String>>()
            // get(i) returns false for positions that were never checked, so every index can be
            // queried safely.
            val checked = list.checkedItemPositions
            for (i in categories.indices) {
                if (checked.get(i)) {
                    // Each checked row becomes [id as string, name]. For example, category 12
                    // named Food gives ["12", "Food"].
                    items.add(arrayOf(categories[i].id.toString(), categories[i].name))
                }
            }
            // When nothing is checked, OK acts like Cancel and the list listener is not called.
            if (items.isNotEmpty()) {
                onListSelected?.invoke(items)
            }
            dismiss()
        }
    }
}
