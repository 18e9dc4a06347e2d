/*
 * Fills the detail area shown for a PATTERN quiz item: explanation, short form, similar,
 * vocabulary and reminder sections, each a layout plus a text view. bindResultBlock takes the
 * ResultBlock's result and stores its category item. It then hides every section and the
 * error-report button, and applies theme colors and fonts. refresh later reads the stored item and
 * shows the pattern container only when the item's type is PATTERN. Each section binder shows its
 * layout only when its source text is non-empty, and some turn multi-line text into bulleted or
 * bold spanned lines. The view fields are lateinit and must be assigned before bindResultBlock,
 * which must run before refresh.
 */
package lib.lannovik.quiz.result3

import lib.wordbit.quiz.result3.ResultBlock
import android.graphics.Typeface
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import lib.page.core.BaseApplication2
import lib.lannovik.R
import lib.lannovik.ThemeHelper
import lib.lannovik.data.CategoryItem2
import lib.lannovik.data.Item2
import unnamed.FontHelper
import unnamed.TextFormatUtil

/**
 * PATTERN 타입 결과 화면 바인더
 */
open class PatternResultBinder {

    /**
     * Both are set only by bindResultBlock; refresh reads categoryItem, so calling refresh first
     * throws Kotlin's UninitializedPropertyAccessException.
     */
    private lateinit var resultData: ResultData
    private lateinit var categoryItem: CategoryItem2

    // PATTERN UI 참조
    protected lateinit var containerDetailPattern: LinearLayout

    /**
     * Public lateinit view references that must be assigned before bindResultBlock, because hiding
     * and styling touch every one of them.
     */
    lateinit var layoutExplanation: LinearLayout
    lateinit var textExplanation: TextView
    lateinit var layoutShortForm: LinearLayout
    lateinit var textShortForm: TextView
    lateinit var layoutSimilar: LinearLayout
    lateinit var textSimilar: TextView
    lateinit var layoutVocabulary: LinearLayout
    lateinit var textVocabulary: TextView
    lateinit var layoutReminder: LinearLayout
    lateinit var textReminder: TextView
    lateinit var buttonReportError: Button

    // 공통
    lateinit var headerExplanation: TextView

    // PATTERN 헤더
    lateinit var headerShortFormPattern: TextView
    lateinit var headerSimilarPattern: TextView
    lateinit var headerVocabularyPattern: TextView
    lateinit var headerReminderPattern: TextView

    // 부모 블록
    private lateinit var resultBlock: ResultBlock

    /**
     * PATTERN 스타일 적용
     */
    open fun applyStyling() {
        // The report button gets the theme's error-report color and a bundled font;
        // applyTextColors then styles the section headers and bodies.
        buttonReportError.setTextColor(ThemeHelper.getErrorReportColor())
        FontHelper.applyFont(buttonReportError, "font/Quicksand-Bold.ttf")

        applyTextColors()
    }

    /**
     * 텍스트 색상 적용
     */
    private fun applyTextColors() {

        ThemeHelper.applyDetailHeaderStyle(headerExplanation)

        // The four secondary sections share one background color; the explanation layout is given
        // no background here.
        layoutShortForm.setBackgroundColor(ThemeHelper.getBgDetail2Color())
        layoutSimilar.setBackgroundColor(ThemeHelper.getBgDetail2Color())
        layoutVocabulary.setBackgroundColor(ThemeHelper.getBgDetail2Color())
        layoutReminder.setBackgroundColor(ThemeHelper.getBgDetail2Color())

        // 레이아웃2: 보조 색상
        ThemeHelper.applyPatternHeaderStyle(headerShortFormPattern)
        ThemeHelper.applyPatternHeaderStyle(headerSimilarPattern)
        ThemeHelper.applyPatternHeaderStyle(headerVocabularyPattern)
        ThemeHelper.applyPatternHeaderStyle(headerReminderPattern)

        // 레이아웃1: 기본 텍스트
        textExplanation.setTextColor(ThemeHelper.getTextNormColor())

        // 레이아웃2: 보조 텍스트
        textShortForm.setTextColor(ThemeHelper.getTextDetail2Color())
        textSimilar.setTextColor(ThemeHelper.getTextDetail2Color())
        textVocabulary.setTextColor(ThemeHelper.getTextDetail2Color())
        textReminder.setTextColor(ThemeHelper.getTextDetail2Color())
    }

    /**
     * 모든 섹션 숨김
     */
    private fun hideAllSections() {
        // Every section starts hidden, the report button included; refresh re-shows each text
        // section only when its text is non-empty and does not touch the button.
        layoutExplanation.visibility = View.GONE
        layoutShortForm.visibility = View.GONE
        layoutSimilar.visibility = View.GONE
        layoutVocabulary.visibility = View.GONE
        layoutReminder.visibility = View.GONE
        buttonReportError.visibility = View.GONE
    }

    /**
     * 결과 데이터 바인딩
     */
    open fun bindResultBlock(resultBlock: ResultBlock) {
        this.resultBlock = resultBlock
        this.resultData = resultBlock.getResult()
        this.categoryItem = resultData.categoryItem

        // Hiding runs before styling, so sections shown for an earlier binding are hidden again;
        // applyStyling is open, so an override also runs at this point.
        hideAllSections()
        applyStyling()
    }

    /**
     * 텍스트 섹션 바인딩
     */
    open fun refresh() {
        // A non-PATTERN item hides the whole container and leaves the sections as they were; for a
        // PATTERN item every section binder runs and decides its own visibility.
        if (categoryItem.item.type == Item2.ItemType.PATTERN) {
            containerDetailPattern.visibility = View.VISIBLE
            val item = categoryItem.item
            bindExplanationSection(item)
            bindShortFormSection(item)
            bindSimilarSection(item)
            bindVocabularySection(item)
            bindReminderSection(item)
        } else {
            containerDetailPattern.visibility = View.GONE
        }
    }

    /**
     * 기본 설명 바인딩
     */
    private fun bindExplanationSection(item: Item2) {
        val explanation = item.simpleExplanation
        if (!TextUtils.isEmpty(explanation)) {
            layoutExplanation.visibility = View.VISIBLE
            textExplanation.text = explanation
        } else {
            layoutExplanation.visibility = View.GONE
        }
    }

    /**
     * 요약 바인딩
     */
    private fun bindShortFormSection(item: Item2) {
        val shortForm = item.shortForm
        if (!TextUtils.isEmpty(shortForm)) {
            layoutShortForm.visibility = View.VISIBLE
            val allString = SpannableStringBuilder()
            // Splits on newlines and drops trailing empty strings, so "a\nb\n" gives two lines;
            // empty lines in the middle are kept.
            val sentences = shortForm.split("\n".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            // One line is shown as is; with several, each line becomes "* line" and is shown as
            // its own bulleted line, so "go\nrun" gives two bulleted lines.
            if (sentences.size == 1) {
                allString.append(sentences[0])
            } else if (sentences.size > 1) {
                for (i in sentences.indices) {
                    val eachSentence = sentences[i]
                    // The ImageSpan draws the oval_3 drawable in place of the asterisk, aligned to
                    // the text baseline.
                    val icon = ImageSpan(BaseApplication2.getAppContext(), R.drawable.oval_3, ImageSpan.ALIGN_BASELINE)
                    val eachSs = SpannableString("* $eachSentence")
                    // The span covers index 0 only, the asterisk; the space after it stays as the
                    // gap before the text.
                    eachSs.setSpan(icon, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    // A newline goes before every line but the first, so no trailing break is
                    // added.
                    if (i > 0) allString.append("\n")
                    allString.append(eachSs)
                }
            }
            textShortForm.text = allString
        } else {
            layoutShortForm.visibility = View.GONE
        }
    }

    /**
     * 유사/함께 바인딩
     */
    private fun bindSimilarSection(item: Item2) {
        val similar = item.similar
        if (!TextUtils.isEmpty(similar)) {
            layoutSimilar.visibility = View.VISIBLE
            textSimilar.text = similar
        } else {
            layoutSimilar.visibility = View.GONE
        }
    }

    /**
     * 어휘 바인딩
     */
    private fun bindVocabularySection(item: Item2) {
        val vocabulary = item.vocabulary
        if (!TextUtils.isEmpty(vocabulary)) {
            layoutVocabulary.visibility = View.VISIBLE
            val allString = SpannableStringBuilder()
            val sentences = vocabulary.split("\n".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            // Two lines are one word and its meaning. "run\nto move" shows "run   to move", with
            // "run   " in bold. A single line is shown plain.
            if (sentences.size == 1) {
                allString.append(sentences[0])
            } else if (sentences.size == 2) {
                // 단어(영문, 한글 해석) 같은라인으로 구성될 때
                val boldSpan = StyleSpan(Typeface.BOLD)
                val eachSs = SpannableString(sentences[0] + "   ")
                eachSs.setSpan(boldSpan, 0, eachSs.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                allString.append(eachSs)
                allString.append(sentences[1])
            } else if (sentences.size > 2) {
                // 단어(영문, 한글 해석) 다른라인으로 구성될 때
                for (i in sentences.indices) {
                    val eachSentence = sentences[i]
                    // Even-indexed lines are words and odd-indexed lines their meanings. A word
                    // gets a bullet, bold text and three spaces, and its meaning is appended on
                    // the same line. "a\nx\nb\ny" shows bold "a   " then x, and below it bold "b
                    // " then y. With an odd count the last word has no meaning after it.
                    if (i % 2 == 0) {
                        val icon = ImageSpan(BaseApplication2.getAppContext(), R.drawable.oval_3, ImageSpan.ALIGN_BASELINE)
                        val boldSpan = StyleSpan(Typeface.BOLD)
                        val eachSs = SpannableString("* $eachSentence   ")
                        // Bold covers the whole string, bullet and padding included; the icon span
                        // then replaces only the asterisk.
                        eachSs.setSpan(boldSpan, 0, eachSs.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        eachSs.setSpan(icon, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        if (i > 0) allString.append("\n")
                        allString.append(eachSs)
                    } else {
                        allString.append(eachSentence)
                    }
                }
            }
            textVocabulary.text = allString
        } else {
            layoutVocabulary.visibility = View.GONE
        }
    }

    /**
     * 보조 텍스트 색상(text_sub)으로 생성
     */
    private fun createSubColorText(str: String): SpannableString {
        // Colors the whole string with the text_sub resource color, read through the application
        // context; used for the explanation in the reminder section.
        val spannableString = SpannableString(str)
        spannableString.setSpan(
            ForegroundColorSpan(BaseApplication2.getAppContext().resources.getColor(R.color.text_sub)),
            0, spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannableString
    }

    /**
     * 리마인더 바인딩
     */
    private fun bindReminderSection(item: Item2) {
        // The reminder layout serves two cases. With a reminder it shows the reminder, extra and
        // explanation together; without one it falls back to the explanation alone.
        if (!TextUtils.isEmpty(item.reminder)) {
            bindReminderWithExtras(item)
        } else {
            bindReminderPlain(item)
        }
    }

    /**
     * 기본 설명 바인딩 (explanation 포함)
     */
    private fun bindReminderPlain(item: Item2) {
        // The section is hidden only when the explanation is empty as well; otherwise the
        // explanation alone is shown in the sub color.
        val expString = item.explanation
        if (!TextUtils.isEmpty(expString)) {
            layoutReminder.visibility = View.VISIBLE
            val allSpan = SpannableStringBuilder()
            allSpan.append(createSubColorText(expString))
            textReminder.text = allSpan
        } else {
            layoutReminder.visibility = View.GONE
        }
    }

    /**
     * reminder, extra, explanation을 모두 함께 표시
     */
    private fun bindReminderWithExtras(item: Item2) {
        val reminderString = item.reminder
        // Only the extra text goes through TextFormatUtil.normalize before its emptiness check;
        // the reminder and explanation are used as stored.
        val extraString = TextFormatUtil.normalize(item.reminderExtra)
        val explanationString = item.explanation

        // Shown unconditionally, because bindReminderSection calls this only for a non-empty
        // reminder. The result is the bold reminder, then the extra and the sub-colored
        // explanation, each on its own line when present. For example, reminder R and explanation
        // E with no extra give bold R, a newline, then sub-colored E.
        layoutReminder.visibility = View.VISIBLE
        val allSpan = SpannableStringBuilder()
        // reminder (bold)
        val boldSpan = StyleSpan(Typeface.BOLD)
        val eachSs = SpannableString(reminderString)
        eachSs.setSpan(boldSpan, 0, eachSs.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        allSpan.append(eachSs)
        // extra
        if (!TextUtils.isEmpty(extraString)) {
            allSpan.append("\n")
            allSpan.append(extraString)
        }
        // explanation
        if (!TextUtils.isEmpty(explanationString)) {
            allSpan.append("\n")
            allSpan.append(createSubColorText(explanationString))
        }
        textReminder.text = allSpan
    }
}
