/*
 * Binds one pattern item into a card of text views. bind stores the category item and fills the
 * main sentence, the meaning and the pattern explanation. It then fills each optional detail
 * section, may speak the item aloud, and finally sets whether the pattern-form label shows. Each
 * optional section follows one rule: a null or empty field hides its layout with GONE, and
 * non-empty text makes it VISIBLE and sets styled text built with Spannable builders. Styling is
 * kept apart from content: refreshStyles applies theme colors and fonts, then text sizes from
 * SettingPrefs, without rebinding. Speech, the report dialog and the click handlers read the
 * stored categoryItem, so they depend on bind having run.
 */
package lib.wordbit

import lib.lannovik.ThemeHelper
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import lib.page.core.BaseApplication2
import lib.lannovik.data.CategoryItem2
import lib.lannovik.data.Item2
import lib.wordbit.report.ErrorReportDialog
import unnamed.EventTracker
import unnamed.FontHelper
import unnamed.SettingPrefs
import unnamed.TextFormatUtil
import unnamed.TextFormatter

/**
 * Base binder for one pattern card. Subclasses must assign every lateinit view before bind,
 * applyThemeColors or applyTextSizes runs; otherwise Kotlin throws
 * UninitializedPropertyAccessException.
 */
abstract class WordDetailView {

    /**
     * Set only by bind, and read by speech, the error report dialog and the click handlers, so
     * calling any of them before bind throws.
     */
    protected lateinit var categoryItem: CategoryItem2

    protected lateinit var layoutMain: LinearLayout
    protected lateinit var textMain: TextView
    protected lateinit var iconTts: ImageView
    /**
     * Shown only for items whose type name is pattern, and applyThemeColors gives it the highlight
     * background.
     */
    protected lateinit var textPatternForm: TextView
    protected lateinit var textMeanPattern: TextView
    protected lateinit var textExplanationPattern: TextView
    protected lateinit var buttonMore: LinearLayout
    protected lateinit var textMore: TextView

    protected lateinit var layoutDetailPattern: LinearLayout

    protected lateinit var layoutShortForm: LinearLayout
    protected lateinit var textShortForm: TextView

    protected lateinit var layoutSimilar: LinearLayout
    protected lateinit var textSimilar: TextView

    protected lateinit var layoutVocabulary: LinearLayout
    protected lateinit var textVocabulary: TextView

    protected lateinit var layoutReminder: LinearLayout
    protected lateinit var textReminder: TextView

    protected lateinit var buttonReportError: Button

    /**
     * The four section headers are styled by ThemeHelper.applyPatternHeaderStyle in
     * applyBackgroundColors, and their text is never set in this class.
     */
    protected lateinit var headerShortFormPattern: TextView
    protected lateinit var headerSimilarPattern: TextView
    protected lateinit var headerVocabularyPattern: TextView
    protected lateinit var headerReminderPattern: TextView
    /**
     * Reads categoryItem, so this must run only after bind has assigned it. Speaking happens only
     * when autoTts is enabled.
     */
    private fun speakIfAutoTts() {
        if (SettingPrefs.instance.autoTts) {
            EventTracker.getInstance().speak(categoryItem.getItem().getSpeechText())
        }
    }

    /**
     * Hands the currently bound item to a new dialog before show, so the report refers to the card
     * as last bound.
     */
    private fun showErrorReportDialog() {
        val dialog = ErrorReportDialog()
        dialog.setCategoryItem(categoryItem)
        dialog.show()
    }

    private fun updatePatternVisibility(item: Item2) {
        // Compares the lowercased enum name, so PATTERN and Pattern both match. Any other type
        // hides the label with GONE, which also removes its space from the layout.
        val kind = item.getType().name.lowercase()
        val isPattern = kind.compareTo("pattern") == 0
        if (isPattern) {
            textPatternForm.setVisibility(View.VISIBLE)
        } else {
            textPatternForm.setVisibility(View.GONE)
        }
    }

    /**
     * Colors the whole string, from 0 to its length, with the text_sub resource color read through
     * the application context. An empty string yields a span of zero length.
     */
    private fun colorSubText(text: String): SpannableString {
        val span = SpannableString(text)
        val ctx = BaseApplication2.getAppContext()
        val color = ctx.getResources().getColor(R.color.text_sub)
        span.setSpan(ForegroundColorSpan(color), 0, span.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return span
    }

    /**
     * Fallback used when the item has no reminder title: the section shows only the explanation in
     * the sub color, or is hidden when the explanation is empty too.
     */
    private fun bindExplanationReminder(item: Item2) {
        val detailRaw = item.getExplanation()
        if (!TextUtils.isEmpty(detailRaw)) {
            layoutReminder.setVisibility(View.VISIBLE)
            val sb = SpannableStringBuilder()
            sb.append(colorSubText(detailRaw))
            textReminder.setText(sb)
        } else {
            layoutReminder.setVisibility(View.GONE)
        }
    }

    private fun bindExplanationPattern(item: Item2) {
        val explanationRaw = item.getPatternExplanation()
        if (!TextUtils.isEmpty(explanationRaw)) {
            textExplanationPattern.setVisibility(View.VISIBLE)
            textExplanationPattern.setText(explanationRaw)
        } else {
            textExplanationPattern.setVisibility(View.GONE)
        }
    }

    private fun bindMainText(item: Item2) {
        val sentence = item.getSourceText()
        val formatted = TextFormatter.format(sentence, true)
        textMain.setText(formatted)
    }

    private fun bindMeanPattern(item: Item2) {
        val meanPatternRaw = item.getMean()
        // The normalized text is what is displayed, but the line count below is taken from the raw
        // string.
        val meanPattern = TextFormatUtil.normalize(meanPatternRaw)

        textMeanPattern.setText(meanPattern)
        // Trailing empty pieces are dropped, so "a\nb\n" counts as 2 lines and "a\n" as 1. More
        // than one line is aligned to the start, and a single line is centered.
        val meanLines = Regex("\n").split(meanPatternRaw, 0).dropLastWhile { it.isEmpty() }.toTypedArray()

        if (meanLines.size > 1) {
            textMeanPattern.setGravity(Gravity.START)
        } else {
            textMeanPattern.setGravity(Gravity.CENTER)
        }
    }

    /**
     * Builds a bold title, then the normalized detail on a new line, then the explanation in the
     * sub color on a new line. The detail and the explanation are each skipped when empty, so no
     * stray newline is added.
     */
    private fun bindFullReminder(item: Item2) {
        val title = item.getReminderTitle()
        val detailRaw = TextFormatUtil.normalize(item.getReminderDetail())
        val explanationRaw = item.getExplanation()

        // Made visible without a check because bindReminderSection calls this only when the title
        // is non-empty.
        layoutReminder.setVisibility(View.VISIBLE)
        val titleSpan = SpannableStringBuilder()
        val boldSpan = StyleSpan(Typeface.BOLD)
        val titleText = SpannableString(title)
        titleText.setSpan(boldSpan, 0, titleText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        titleSpan.append(titleText)
        if (!TextUtils.isEmpty(detailRaw)) {
            titleSpan.append("\n")
            titleSpan.append(detailRaw)
        }
        if (!TextUtils.isEmpty(explanationRaw)) {
            titleSpan.append("\n")
            titleSpan.append(colorSubText(explanationRaw))
        }
        textReminder.setText(titleSpan)
    }

    /**
     * Chooses between the two reminder layouts by the title alone; a null or empty title falls
     * back to the explanation-only form.
     */
    private fun bindReminderSection(item: Item2) {
        val titleRaw = item.getReminderTitle()
        if (!TextUtils.isEmpty(titleRaw)) {
            bindFullReminder(item)
        } else {
            bindExplanationReminder(item)
        }
    }

    private fun bindShortForm(item: Item2) {
        val shortFormRaw = item.getShortForm()
        if (!TextUtils.isEmpty(shortFormRaw)) {
            layoutShortForm.setVisibility(View.VISIBLE)
            val spannable = SpannableStringBuilder()
            // For an all-newline string such as "\n\n", the split gives three empty pieces that
            // are all dropped. Neither branch below then runs, and the section stays VISIBLE with
            // empty text.
            val lines = Regex("\n").split(shortFormRaw, 0).dropLastWhile { it.isEmpty() }.toTypedArray()
            if (lines.size == 1) {
                spannable.append(lines[0])
            } else if (lines.size > 1) {
                var i = 0
                while (i <= lines.size - 1) {
                    val line = lines[i]
                    val context = BaseApplication2.getAppContext()
                    // The leading "*" is drawn as a bullet image.
                    var img: ImageSpan = ImageSpan(context, R.drawable.oval_3, ImageSpan.ALIGN_BASELINE)
                    // Each line gets its own span, so the bullet image covers only that line's
                    // first character. For example, ["a","b"] becomes bullet a, newline, bullet b.
                    val span = SpannableString("* $line")
                    span.setSpan(img, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    // Newlines go only between entries, so the text neither starts nor ends with
                    // one.
                    if (i > 0) {
                        spannable.append("\n")
                    }
                    spannable.append(span)
                    i++
                }
            }
            textShortForm.setText(spannable)
        } else {
            layoutShortForm.setVisibility(View.GONE)
        }
    }

    private fun bindSimilar(item: Item2) {
        val similarRaw = item.getSimilar()
        if (!TextUtils.isEmpty(similarRaw)) {
            layoutSimilar.setVisibility(View.VISIBLE)
            textSimilar.setText(similarRaw)
        } else {
            layoutSimilar.setVisibility(View.GONE)
        }
    }

    private fun bindVocabulary(item: Item2) {
        val vocabularyRaw = item.getVocabulary()
        if (!TextUtils.isEmpty(vocabularyRaw)) {
            layoutVocabulary.setVisibility(View.VISIBLE)
            val spannable = SpannableStringBuilder()
            val lines = Regex("\n").split(vocabularyRaw, 0).dropLastWhile { it.isEmpty() }.toTypedArray()
            // A single line is shown plain.
            // With exactly two lines, the word and its meaning share one row. For example, ["run",
            // "to move fast"] becomes bold "run   " followed by "to move fast".
            if (lines.size == 1) {
                spannable.append(lines[0])
            } else if (lines.size == 2) {
                val boldSpan = StyleSpan(Typeface.BOLD)
                val span = SpannableString(lines[0] + "   ")
                span.setSpan(boldSpan, 0, span.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannable.append(span)
                spannable.append(lines[1])
            } else if (lines.size > 2) {
                // Even lines are bold bulleted words, odd lines their meanings.
                var i = 0
                while (i <= lines.size - 1) {
                    val line = lines[i]
                    if (i % 2 == 0) {
                        val context = BaseApplication2.getAppContext()
                        var img: ImageSpan = ImageSpan(context, R.drawable.oval_3, ImageSpan.ALIGN_BASELINE)
                        val boldSpan = StyleSpan(Typeface.BOLD)
                        val span = SpannableString("* $line   ")
                        // Bold covers the whole span including the trailing spaces, while the
                        // image set next covers only the leading asterisk.
                        span.setSpan(boldSpan, 0, span.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        span.setSpan(img, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        if (i > 0) {
                            spannable.append("\n")
                        }
                        spannable.append(span)
                    } else {
                        spannable.append(line)
                    }
                    i++
                }
            }
            textVocabulary.setText(spannable)
        } else {
            layoutVocabulary.setVisibility(View.GONE)
        }
    }

    /**
     * Unlike speakIfAutoTts, this speaks on every tap whatever the autoTts setting is. Subclasses may
     * override it.
     */
    protected open fun onPatternTapped() {
        EventTracker.getInstance().speak(categoryItem.getItem().getSpeechText())
    }

    /**
     * Entry points for view click listeners. They only delegate, to the private dialog helper and
     * to the overridable onPatternTapped.
     */
    internal open fun onClickErrorReport(view: View) {
        showErrorReportDialog()
    }

    internal open fun onClickPatternContainer(view: View) {
        onPatternTapped()
    }

    /**
     * Gives all four detail sections the same background, header style and text color from
     * ThemeHelper. Only applyThemeColors calls it, as its last step.
     */
    private fun applyBackgroundColors() {
        layoutShortForm.setBackgroundColor(ThemeHelper.getBgDetail2Color())
        layoutSimilar.setBackgroundColor(ThemeHelper.getBgDetail2Color())
        layoutVocabulary.setBackgroundColor(ThemeHelper.getBgDetail2Color())
        layoutReminder.setBackgroundColor(ThemeHelper.getBgDetail2Color())

        ThemeHelper.applyPatternHeaderStyle(headerShortFormPattern)
        ThemeHelper.applyPatternHeaderStyle(headerSimilarPattern)
        ThemeHelper.applyPatternHeaderStyle(headerVocabularyPattern)
        ThemeHelper.applyPatternHeaderStyle(headerReminderPattern)

        textShortForm.setTextColor(ThemeHelper.getTextDetail2Color())
        textSimilar.setTextColor(ThemeHelper.getTextDetail2Color())
        textVocabulary.setTextColor(ThemeHelper.getTextDetail2Color())
        textReminder.setTextColor(ThemeHelper.getTextDetail2Color())
    }

    /**
     * The main sentence and the meaning each have their own size setting. The pattern explanation
     * and all four detail sections share the detail size.
     */
    open fun applyTextSizes() {
        val settingPref = SettingPrefs.instance
        textMain.setTextSize(settingPref.getPhraseSentence().toFloat())
        textMeanPattern.setTextSize(settingPref.getPhraseMean().toFloat())
        textExplanationPattern.setTextSize(settingPref.getPhraseDetail().toFloat())
        textShortForm.setTextSize(settingPref.getPhraseDetail().toFloat())
        textSimilar.setTextSize(settingPref.getPhraseDetail().toFloat())
        textVocabulary.setTextSize(settingPref.getPhraseDetail().toFloat())
        textReminder.setTextSize(settingPref.getPhraseDetail().toFloat())
    }

    /**
     * categoryItem is assigned first because speakIfAutoTts and the click handlers read it.
     */
    open fun bind(categoryItem: CategoryItem2) {
        this.categoryItem = categoryItem
        val item = categoryItem.getItem()
        bindMainText(item)
        bindMeanPattern(item)
        bindExplanationPattern(item)

        // Each optional section shows or hides itself on its own field, so an empty field never
        // affects another section.
        bindShortForm(item)
        bindSimilar(item)
        bindVocabulary(item)
        bindReminderSection(item)

        // Runs after all text is set and after categoryItem has been stored above.
        speakIfAutoTts()

        updatePatternVisibility(item)
    }
    open fun applyThemeColors() {
        textMain.setTextColor(ThemeHelper.getMainContentColors())
        iconTts.setImageResource(ThemeHelper.getTtsIcon())
        textExplanationPattern.setTextColor(ThemeHelper.getDividerButtonColors())
        textPatternForm.setBackgroundColor(ThemeHelper.getHighlightColor())
        textPatternForm.setTextColor(ThemeHelper.getMainContentColors())
        textMeanPattern.setTextColor(ThemeHelper.getPlainTextColors())

        // Only textMore and the report button get a font here; other views keep the font they
        // already have.
        FontHelper.applyFont(textMore, "font/Quicksand-Bold.ttf")

        buttonReportError.setTextColor(ThemeHelper.getErrorReportColor())
        FontHelper.applyFont(buttonReportError, "font/Quicksand-Bold.ttf")

        applyBackgroundColors()
    }

    /**
     * Re-applies theme and size settings without touching the bound text or categoryItem, so it
     * does not need bind to run again.
     */
    open fun refreshStyles() {
        applyThemeColors()
        applyTextSizes()
    }

    /**
     * Empty hook for subclasses; the base class does nothing here.
     */
    open fun onRecycle() {
    }

}
