/*
 * Fills the word-detail section of a quiz result screen from one ResultBlock. bind stores the
 * block's result and its CategoryItem2, hides every optional section and themes the headers.
 * update then reveals only the sections that have content. The view fields are lateinit, so they
 * must be assigned before bind, and bind must run before update, which reads the stored category
 * item. Sections are only ever switched on after bind's reset, so a rebind clears what an earlier
 * item showed. The whole container appears only for a WORD item in a non-beginner category.
 */
package lib.lannovik.quiz.result3

import lib.wordbit.quiz.result3.ResultBlock
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import lib.wordbit.ActivityNavigator
import lib.wordbit.ExampleSection
import lib.lannovik.ThemeHelper
import lib.lannovik.data.CategoryItem2
import lib.lannovik.data.Item2
import lib.wordbit.moreinfo.WLLayoutMoreInfo
import unnamed.TextFormatUtil

open class WordDetailResultView {

    /**
     * Set together in bind from the same block, and every other method reads them, so none of
     * those methods may run before bind.
     */
    private lateinit var mResultBlock: ResultBlock
    private lateinit var mData: ResultData
    private lateinit var mCategoryItem: CategoryItem2

    open lateinit var layout_definition: LinearLayout
    open lateinit var header_definition: TextView
    open lateinit var text_definition: TextView

    open lateinit var layout_example: LinearLayout
    /**
     * Filled by showExamples only when the item has example text.
     */
    protected open lateinit var mWordExamples: ExampleSection

    open lateinit var layout_more_info: LinearLayout

    open lateinit var layout_others: LinearLayout
    open lateinit var header_others: TextView

    open lateinit var text_word_other1: TextView
    open lateinit var text_grammar_other1: TextView
    /**
     * Marks the first of the three other words as matching the user's answer; bindWords shows or
     * hides it for each item.
     */
    open lateinit var mark_my_answer1: LinearLayout
    open lateinit var text_mean_other1: TextView

    open lateinit var text_word_other2: TextView
    open lateinit var text_grammar_other2: TextView
    open lateinit var mark_my_answer2: LinearLayout
    open lateinit var text_mean_other2: TextView

    open lateinit var text_word_other3: TextView
    open lateinit var text_grammar_other3: TextView
    open lateinit var mark_my_answer3: LinearLayout
    open lateinit var text_mean_other3: TextView

    protected open lateinit var container_detail_word: LinearLayout


    open fun bind(resultBlock: ResultBlock) {
        this.mResultBlock = resultBlock
        this.mData = this.mResultBlock.getResult()
        this.mCategoryItem = this.mData.categoryItem

        resetViews()

        applyTextColors()
    }

    /**
     * Only the definition text and the three other words get the normal text colour; the grammar
     * and meaning lines keep their layout colours.
     */
    private fun applyTextColors() {
        ThemeHelper.applyDetailHeaderStyle(header_definition)
        text_definition.setTextColor(ThemeHelper.getTextNormColor())

        ThemeHelper.applyDetailHeaderStyle(header_others)
        text_word_other1.setTextColor(ThemeHelper.getTextNormColor())
        text_word_other2.setTextColor(ThemeHelper.getTextNormColor())
        text_word_other3.setTextColor(ThemeHelper.getTextNormColor())
    }

    /**
     * An empty or null user answer never matches. Otherwise this is a substring test of the answer
     * inside each word, so "run" matches "running".
     */
    private fun isAnswerMatch(vararg words: String): Boolean {
        val answer = mData.userAnswer
        return if (TextUtils.isEmpty(answer)) {
            false
        } else words.any { it.contains(answer) }
    }

    /**
     * Hides every section that update may later reveal; update decides the word container itself.
     */
    private fun resetViews() {
        layout_definition.visibility = View.GONE
        layout_example.visibility = View.GONE

        layout_others.visibility = View.GONE

        hideMoreInfo()
    }

    private fun hideMoreInfo() {
        WLLayoutMoreInfo.hide(layout_more_info)
    }

    /**
     * 뜻을 표시한다.
     */
    private fun showMeaning() {
        // The meaning is normalised first, and the section stays hidden when the result is empty,
        // keeping the GONE state set by resetViews.
        val meaning = TextFormatUtil.normalize(mCategoryItem.item.mean)
        if (!TextUtils.isEmpty(meaning)) {
            layout_definition.visibility = View.VISIBLE
            text_definition.text = meaning
        }
    }

    /**
     * 예문을 표시한다.
     */
    private fun showExamples() {
        // Checks the raw example text but hands the whole category item to the example section to
        // render.
        if (!TextUtils.isEmpty(mCategoryItem.item.example)) {
            layout_example.visibility = View.VISIBLE
            mWordExamples.bindCategory(mCategoryItem)
        }
    }

    /**
     * 더보기 항목을 표시한다.
     */
    private fun showMoreInfo() {
        // There is no emptiness check here; whether anything appears is left to
        // WLLayoutMoreInfo.bind, which receives the current activity from ActivityNavigator.
        val activity = ActivityNavigator.getCurrentActivity()
        WLLayoutMoreInfo.bind(activity, mCategoryItem, layout_more_info)
    }

    private fun bindWords() {
        val items = mData.getItems()
        // The three rows are fixed in the layout, so any other count leaves the others section
        // hidden, as resetViews set it.
        if (items.size == 3) {

            layout_others.visibility = View.VISIBLE

            run {
                // 1번 항목
                val item = items[0].item

                val word = item.word
                text_word_other1.text = word
                text_grammar_other1.text = item.grammar
                // Trailing empty lines are dropped and only the first two meaning lines are shown,
                // so "walk\nstroll\npace\n" becomes walk, stroll, pace and displays "walk,
                // stroll"; an empty meaning gives no tokens.
                val tokens = item.mean.split(Regex("\n")).dropLastWhile { it.isEmpty() }.toTypedArray()
                text_mean_other1.text = tokens.take(2).joinToString(", ")

                // The answer is tested against the word and its first meaning line; with no
                // meaning lines an empty string is passed, and it never contains a non-empty
                // answer.
                val isMatch = isAnswerMatch(word, tokens.firstOrNull() ?: "")
                if (isMatch) {
                    mark_my_answer1.visibility = View.VISIBLE
                } else {
                    mark_my_answer1.visibility = View.GONE
                }
            }

            // Same steps as the first row, applied to the second item and its row.
            run {
                // 2번 항목
                val item = items[1].item

                val word = item.word
                text_word_other2.text = word
                text_grammar_other2.text = item.grammar
                val tokens = item.mean.split(Regex("\n")).dropLastWhile { it.isEmpty() }.toTypedArray()
                text_mean_other2.text = tokens.take(2).joinToString(", ")

                val isMatch = isAnswerMatch(word, tokens.firstOrNull() ?: "")
                if (isMatch) {
                    mark_my_answer2.visibility = View.VISIBLE
                } else {
                    mark_my_answer2.visibility = View.GONE
                }
            }

            run {
                // 3번 항목
                val item = items[2].item

                val word = item.word
                text_word_other3.text = word
                text_grammar_other3.text = item.grammar
                val tokens = item.mean.split(Regex("\n")).dropLastWhile { it.isEmpty() }.toTypedArray()
                text_mean_other3.text = tokens.take(2).joinToString(", ")

                val isMatch = isAnswerMatch(word, tokens.firstOrNull() ?: "")
                if (isMatch) {
                    mark_my_answer3.visibility = View.VISIBLE
                } else {
                    mark_my_answer3.visibility = View.GONE
                }
            }

        }
    }

    /**
     * 대상에 속한 모든 관련 정보를 업데트한다.
     */
    open fun update() {
        // Beginner words are the case WordImageResultView shows, so here the container is hidden
        // for them and for non-WORD items, and none of the sections is filled.
        if (mCategoryItem.item.type == Item2.ItemType.WORD && !mCategoryItem.category.isBeginner) {
            container_detail_word.visibility = View.VISIBLE

            showMeaning()
            showExamples()
            showMoreInfo()

            // 다른 항목 업데이트
            bindWords()
        } else {
            container_detail_word.visibility = View.GONE
        }
    }


}
