/*
 * search() trims the typed word and asks CategoryRepository for a matching item. On success it
 * makes that item current and tells a shown LearningFragment to reload at the current position.
 * The three lateinit views must be bound before search() runs, or the first access throws.
 */
package lib.wordbit.search

import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import lib.lannovik.ItemNavigator
import lib.lannovik.R
import lib.lannovik.data.CategoryRepository
import lib.lannovik.learning.LearningFragment
import lib.wordbit.MainActivity2

/**
 * The main screen's search drawer: finds a word in the course and shows it in the learning
 * fragment, then closes the drawer. SearchDrawerFragment_ binds the views.
 */
open class SearchDrawerFragment : Fragment() {

    protected lateinit var edit_search: EditText
    protected lateinit var button_search_word: Button
    protected lateinit var text_search_result: TextView

    protected open fun search() {
        val word = edit_search.text.toString().trim()
        val found = CategoryRepository.findItemByWord(word)
        // With no match the drawer stays open and the message repeats the word; for example, "cat"
        // not found keeps "cat" in the text.
        if (found == null) {
            text_search_result.text = getString(R.string.learning_search_not_found, word)
            return
        }
        text_search_result.text = ""
        CategoryRepository.setCurrentItem(found)
        // The host must be MainActivity2; any other activity makes this cast throw
        // ClassCastException.
        val main = activity as MainActivity2
        val shown = main.supportFragmentManager.findFragmentById(R.id.fragment_container)
        // Only a LearningFragment in the container refreshes. Any other screen just receives the
        // new current item for later.
        if (shown is LearningFragment) {
            shown.subscribeCategory(ItemNavigator.Move.CURRENT)
        }
        main.showSearch(false)
    }
}
