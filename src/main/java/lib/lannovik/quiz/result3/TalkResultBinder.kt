/*
 * Fills the description section of the detail area for TALK quiz items. bindResultBlock stores the
 * block's category item, hides the description, and styles its header and text. refresh then shows
 * the TALK container only for TALK items and fills in the description.
 */
package lib.lannovik.quiz.result3

import lib.wordbit.quiz.result3.ResultBlock
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import lib.lannovik.ThemeHelper
import lib.lannovik.data.CategoryItem2
import lib.lannovik.data.Item2

/**
 * TALK 타입 결과 화면 바인더
 */
open class TalkResultBinder {

    /**
     * Set by bindResultBlock, which must run before refresh reads categoryItem.
     */
    private lateinit var resultData: ResultData
    private lateinit var categoryItem: CategoryItem2

    // TALK UI 참조
    protected lateinit var containerDetailTalk: LinearLayout
    lateinit var layoutDescription: LinearLayout
    lateinit var headerDescription: TextView
    lateinit var textDescription: TextView

    // 부모 블록
    private lateinit var resultBlock: ResultBlock

    /**
     * TALK 스타일 적용
     */
    open fun applyStyling() {
        ThemeHelper.applyDetailHeaderStyle(headerDescription)
        textDescription.setTextColor(ThemeHelper.getTextNormColor())
    }

    /**
     * 설명 섹션 숨김
     */
    private fun hideDescription() {
        layoutDescription.visibility = View.GONE
    }

    /**
     * 결과 데이터 바인딩
     */
    open fun bindResultBlock(resultBlock: ResultBlock) {
        this.resultBlock = resultBlock
        this.resultData = resultBlock.getResult()
        this.categoryItem = resultData.categoryItem

        hideDescription()
        applyStyling()
    }

    /**
     * TALK 섹션 갱신
     */
    open fun refresh() {
        if (categoryItem.item.type == Item2.ItemType.TALK) {
            containerDetailTalk.visibility = View.VISIBLE
            bindDescription()
        } else {
            containerDetailTalk.visibility = View.GONE
        }
    }

    /**
     * 설명 바인딩
     */
    private fun bindDescription() {
        // This only ever makes the section visible. An empty description leaves it hidden as
        // bindResultBlock left it, so that hide has to run first.
        val description = categoryItem.item.description
        if (!TextUtils.isEmpty(description)) {
            layoutDescription.visibility = View.VISIBLE
            textDescription.text = description
        }
    }
}
