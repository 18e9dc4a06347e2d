/*
 * Fills up to five fixed example rows of a detail view from an item's example text. bindCategory
 * must run first: it wraps the five row layouts in holders and then calls loadItem. loadItem
 * splits the displayed and raw example strings into lines and sorts them into example, TTS and
 * meaning lists. showItems then hides every row and binds one row per example, in order. Tapping a
 * row speaks that example's TTS text through EventTracker.
 */
package lib.wordbit

import lib.lannovik.ThemeHelper
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import lib.lannovik.data.CategoryItem2
import lib.lannovik.data.Item2
import unnamed.EventTracker
import unnamed.SettingPrefs
import unnamed.TextFormatter

open class ExampleSection {

    protected lateinit var header_example: TextView
    protected lateinit var item_example1: LinearLayout
    protected lateinit var item_example2: LinearLayout
    protected lateinit var item_example3: LinearLayout
    protected lateinit var item_example4: LinearLayout
    protected lateinit var item_example5: LinearLayout
    protected lateinit var mCategoryItem: CategoryItem2

    /**
     * Holders at indices 0–4, matching item_example1 to item_example5. They are filled only by
     * bindCategory, so binding earlier would index an empty list.
     */
    private var exampleViews: MutableList<ExampleItemHolder> = ArrayList()
    /**
     * exampleTexts, ttsTexts and meanTexts are parallel lists indexed by example number. meanTexts
     * can be one shorter when the last example has no meaning line.
     */
    private val exampleTexts: MutableList<String> = ArrayList()
    private val ttsTexts: MutableList<String> = ArrayList()
    private val meanTexts: MutableList<String> = ArrayList()

    private fun bindItem(index: Int) {
        val holder = exampleViews[index]
        holder.textExample.text = TextFormatter.format(exampleTexts[index])
        // A missing meaning (index past the list) or an empty meaning hides the meaning text.
        val visible = if (index < meanTexts.size) {
            val mean = meanTexts[index]
            holder.textMean.text = mean
            if (!TextUtils.isEmpty(mean)) View.VISIBLE else View.GONE
        } else View.GONE
        holder.textMean.visibility = visible

        holder.textExample.textSize = SettingPrefs.vocbExample.toFloat()
        holder.textMean.textSize = SettingPrefs.vocbExample.toFloat()
        holder.applyStyle()
        // The click reads ttsTexts at click time and checks the size first, because loadItem may
        // have refilled the lists since binding.
        holder.itemView.setOnClickListener { v: View ->
            if (index < ttsTexts.size) {
                // TTS 전송.
                EventTracker.getInstance().speak(ttsTexts[index])
            }
        }
    }

    private fun showItems() {
        hideAllItems() // 모두 감춘 후.

        // k and i advance together, so row k+1 shows example i. With 3 examples, rows 1–3 are
        // shown and rows 4–5 stay hidden from hideAllItems. Past five examples, k matches no
        // branch, so the extras are not shown.
        val size = exampleTexts.size
        val last = size - 1
        if (last >= 0) {
            var k = 0
            var i = 0
            while (true) {
                when (k++) {
                    0 -> {
                        item_example1.visibility = View.VISIBLE
                        bindItem(i)
                    }
                    1 -> {
                        item_example2.visibility = View.VISIBLE
                        bindItem(i)
                    }
                    2 -> {
                        item_example3.visibility = View.VISIBLE
                        bindItem(i)
                    }
                    3 -> {
                        item_example4.visibility = View.VISIBLE
                        bindItem(i)
                    }
                    4 -> {
                        item_example5.visibility = View.VISIBLE
                        bindItem(i)
                    }
                }
                if (i == last) {
                    break
                }
                i++
            }
        }
    }

    private fun hideAllItems() {
        item_example1.visibility = View.GONE
        item_example2.visibility = View.GONE
        item_example3.visibility = View.GONE
        item_example4.visibility = View.GONE
        item_example5.visibility = View.GONE
    }

    fun applyHeaderStyle() {
        ThemeHelper.applyDetailHeaderStyle(header_example)
    }

    fun refresh() {
        applyHeaderStyle()
    }

    fun loadItem(item: Item2) {
        val examples = item.getExample()
        val rawExamples = item.rawExample

        exampleTexts.clear()
        ttsTexts.clear()
        meanTexts.clear()
        if (!TextUtils.isEmpty(examples)) {
            // 예문
            val exampleLines = examples.split("\n".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            val ttsLines = rawExamples.split("\n".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

            // 작은 값에 맞춤.
            val shorterLines = if (ttsLines.size < exampleLines.size) ttsLines else exampleLines

            val last = shorterLines.size - 1
            if (last >= 0) {
                // even lines are examples with their TTS text, odd lines are meanings
                var k = 0
                var i = 0
                while (true) {
                    when (k++) {
                        0 -> {
                            exampleTexts.add(exampleLines[i])
                            ttsTexts.add(ttsLines[i])
                        }
                        1 -> meanTexts.add(exampleLines[i])
                    }
                    // Keeps k alternating between 0 and 1.
                    k %= 2
                    if (i == last) {
                        break
                    }
                    i++
                }
            }
        }
        // Runs even when there are no examples, so every row ends up hidden.
        showItems()
    }

    fun bindCategory(categoryItem: CategoryItem2) {
        this.mCategoryItem = categoryItem
        exampleViews.clear()
        // The holder order must match the row order that showItems uses for item_example1 to
        // item_example5.
        exampleViews.add(0, ExampleItemHolder(item_example1))
        exampleViews.add(1, ExampleItemHolder(item_example2))
        exampleViews.add(2, ExampleItemHolder(item_example3))
        exampleViews.add(3, ExampleItemHolder(item_example4))
        exampleViews.add(4, ExampleItemHolder(item_example5))

        val item: Item2 = mCategoryItem.item
        // 아이템 보여주기.
        loadItem(item)
    }

    /**
     * Looks up its three child views by id once. The !! throws if a row layout lacks any of them.
     */
    inner class ExampleItemHolder(val itemView: LinearLayout) {

        private val iconTts: ImageView
        val textExample: TextView
        val textMean: TextView

        init {
            textExample = itemView.findViewById(R.id.text_example)!!
            iconTts = itemView.findViewById(R.id.icon_tts)!!
            textMean = itemView.findViewById(R.id.text_mean)!!
        }

        fun applyStyle() {
            // Theme resources are applied on each bind, so a theme change shows on the next load
            // or refresh of the rows.
            this.itemView.setBackgroundResource(ThemeHelper.getItemBgDetailExampleIcon())
            iconTts.setImageResource(
                ThemeHelper.getTtsIcon()
            )
            textExample.setTextColor(ThemeHelper.getSettingItemTitleColor())
        }

    }


}
