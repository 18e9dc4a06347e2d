/*
 * Fills the picture-based result section for a WORD item in a beginner category, the case
 * WordDetailResultView hides. bind stores the ResultBlock's result and category item, hides the
 * other-words list and themes its header. update then loads the item's main image and lists the
 * three other words. View fields must be assigned before bind, and bind must run before update,
 * which reads the stored item. The image is loaded through Glide, tied to the current activity,
 * and a listener caps its height by aspect ratio once it arrives.
 */
package lib.lannovik.quiz.result3

import lib.wordbit.quiz.result3.ResultBlock
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import lib.wordbit.ActivityNavigator
import lib.lannovik.ThemeHelper
import lib.lannovik.data.CategoryItem2
import lib.lannovik.data.Item2
import unnamed.TextFormatUtil

open class WordImageResultView {

    /**
     * Set together in bind from the same block, and every other method reads them, so none of
     * those methods may run before bind.
     */
    private lateinit var mResultBlock: ResultBlock
    private lateinit var mData: ResultData
    private lateinit var mCategoryItem: CategoryItem2

    /**
     * Target of the Glide load; each successful load resets its maxHeight.
     */
    protected open lateinit var image_beginner_image: ImageView

    open lateinit var layout_others: LinearLayout
    open lateinit var header_others: TextView

    open lateinit var text_word_other1: TextView
    open lateinit var text_grammar_other1: TextView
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

    /**
     * Shown only for a beginner WORD item that has a main image.
     */
    protected open lateinit var container_detail_word_image: LinearLayout


    /**
     * Only the others list is reset here; every branch of update sets the image container's
     * visibility afresh.
     */
    open fun bind(resultBlock: ResultBlock) {
        this.mResultBlock = resultBlock
        this.mData = this.mResultBlock.getResult()
        this.mCategoryItem = this.mData.categoryItem

        hideOthers()

        applyTextColors()
    }

    /**
     * Only the header and the three words are themed; the grammar and meaning lines keep their
     * layout colours.
     */
    private fun applyTextColors() {
        ThemeHelper.applyDetailHeaderStyle(header_others)

        text_word_other1.setTextColor(ThemeHelper.getTextNormColor())
        text_word_other2.setTextColor(ThemeHelper.getTextNormColor())
        text_word_other3.setTextColor(ThemeHelper.getTextNormColor())
    }

    /**
     * An empty or null user answer never matches. Otherwise this is a substring test of the answer
     * inside each word, so the answer "run" marks the word "running".
     */
    private fun isAnswerMatch(vararg words: String): Boolean {
        val answer = mData.userAnswer
        return if (TextUtils.isEmpty(answer)) {
            false
        } else words.any { it.contains(answer) }
    }

    /**
     * Keeps the list hidden unless bindWords later finds exactly three items.
     */
    private fun hideOthers() {
        layout_others.visibility = View.GONE
    }

    private fun bindWords() {
        val items = mData.getItems()
        // The three rows are fixed in the layout, so any other count leaves the list hidden, as
        // hideOthers set it.
        if (items.size == 3) {

            layout_others.visibility = View.VISIBLE

            run {
                // 1번 항목
                val item = items[0].item

                val word = item.word
                text_word_other1.text = word
                text_grammar_other1.text = item.grammar
                // Trailing empty lines are dropped and at most two meaning lines are joined, so
                // "big\nlarge\nhuge" displays "big, large"; an empty meaning gives no tokens and
                // an empty text.
                val tokens = item.mean.split(Regex("\n")).dropLastWhile { it.isEmpty() }.toTypedArray()
                text_mean_other1.text = tokens.take(2).joinToString(", ")

                // Matches against the word and the first meaning line; when there are no meaning
                // lines an empty string stands in, and a non-empty answer is never found in it.
                val isMatch = isAnswerMatch(word, tokens.firstOrNull() ?: "")
                if (isMatch) {
                    mark_my_answer1.visibility = View.VISIBLE
                } else {
                    mark_my_answer1.visibility = View.GONE
                }
            }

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
     * 이미지를 로딩한다.
     */
    protected open fun loadImage(address: String) {
        // Without a current activity no request is made, so the image view keeps whatever it
        // showed before.
        val activity = ActivityNavigator.getCurrentActivity()
        if (activity != null) {
            // An address that lacks the fixed image base path gets the base prefixed; one that
            // already contains it is used as is.
            val imageUrl = if (!address.contains("cdn.example/img")) "https://cdn.example/img/$address" else address

            Glide.with(activity)
                    .load(imageUrl)
                    .listener(object : RequestListener<Drawable> {
                        override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                            if (resource != null) {
                                // 이미지 크기에 따라 적용되는데, 그 높이를 제한한다.
                                val ratio = 1.0f * resource.intrinsicWidth / resource.intrinsicHeight
                                image_beginner_image.maxHeight = TextFormatUtil.dpToPx(if (ratio < 0.9) 225 else 170)
                            }
                            // Returning false lets Glide go on to put the drawable into the
                            // target, so this listener only adjusts the size limit.
                            return false
                        }

                        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                            // Returning false leaves the failure to Glide's default handling for
                            // the target.
                            return false
                        }
                    })
                    .into(image_beginner_image)
        }
    }

    /**
     * 대상에 속한 모든 관련 정보를 업데트한다.
     */
    open fun update() {
        if (mCategoryItem.item.type == Item2.ItemType.WORD && mCategoryItem.category.isBeginner) {
            // Without a main image only the container is hidden; the other words are still bound
            // below.
            if (mCategoryItem.item.mMainImage != null) {
                container_detail_word_image.visibility = View.VISIBLE

                // 이미지 로딩
                val address = mCategoryItem.item.mMainImage
                loadImage(address)

            } else {
                container_detail_word_image.visibility = View.GONE
            }

            // 다른 항목 바인딩
            bindWords()
        } else {
            // For non-beginner or non-WORD items bindWords is not called, so the others list also
            // stays hidden from bind.
            container_detail_word_image.visibility = View.GONE
        }

    }


}
