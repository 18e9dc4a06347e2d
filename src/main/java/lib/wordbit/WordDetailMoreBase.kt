/*
 * Binds one CategoryItem2 to a word card with the same text flow as WordDetailBaseView, plus an
 * example section and a more-info panel. bindItem stores the item and fills the voice symbol,
 * headword, pronunciation, grammar and meaning views. It then calls the subclass's
 * bindExtraContent and speaks if auto speech is enabled. bindExamples, openMoreInfo, isSpecialItem
 * and the click handlers all read the stored categoryItem, so they are valid only after bindItem.
 * applyStyles applies colors, sizes and then the voice-symbol style, in that order.
 */
package lib.wordbit

import lib.lannovik.ThemeHelper
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import lib.page.core.BaseApplication2
import lib.lannovik.data.CategoryItem2
import lib.lannovik.data.Item2
import lib.wordbit.moreinfo.WLLayoutMoreInfo
import lib.wordbit.report.ErrorReportDialog
import unnamed.EventTracker
import unnamed.FontHelper
import unnamed.SettingPrefs
import unnamed.TextFormatUtil
import unnamed.TextFormatter

abstract class WordDetailMoreBase {

    /**
     * Every view here is assigned by a subclass; touching one before that throws
     * UninitializedPropertyAccessException.
     */
    protected open lateinit var layoutMain: LinearLayout
    protected open lateinit var textMain: TextView
    protected open lateinit var textVoice2Symbol: TextView
    protected open lateinit var layoutTts: LinearLayout
    protected open lateinit var iconTtsWord: ImageView
    protected open lateinit var textTts: TextView
    protected open lateinit var layoutGrammer: LinearLayout
    protected open lateinit var textGrammer: TextView
    protected open lateinit var textMean: TextView

    protected open lateinit var buttonMore: LinearLayout
    protected open lateinit var textMore: TextView
    protected open lateinit var layoutDetail: LinearLayout
    protected open lateinit var wordExamples: ExampleSection
    protected open lateinit var layoutMoreInfo: LinearLayout
    protected open lateinit var buttonReportError: Button

    /**
     * Written only by bindItem and read by every click, example and more-info path.
     */
    protected open lateinit var categoryItem: CategoryItem2


    /**
     * Falls back to the raw content tags only when getDisplayWord returns null.
     */
    private fun bindMainText(item: Item2) {
        val word = item.getContentTags()
        val displayWord = TextFormatUtil.getDisplayWord(item)

        textMain.setText(TextFormatter.format(displayWord ?: word, true))
    }

    /**
     * INVISIBLE keeps the row's height, so the layout does not jump between words with and without
     * grammar.
     */
    private fun bindGrammar(item: Item2) {
        val grammar = item.getGrammar()
        if (!TextUtils.isEmpty(grammar)) {
            layoutGrammer.setVisibility(View.VISIBLE)
            textGrammer.setText(grammar)
        } else {
            layoutGrammer.setVisibility(View.INVISIBLE)
        }
    }

    private fun bindMean(item: Item2) {
        val mean = item.getMean()
        val displayMean = TextFormatUtil.normalize(mean)
        textMean.setText(displayMean)
    }

    /**
     * Uses the UK pronunciation only for an exact "uk" voice type. Unlike WordDetailBaseView, it
     * passes the text through TextFormatter.format before showing it. A null or empty value hides
     * the view with GONE.
     */
    private fun bindTts(item: Item2) {
        var tts = item.getPronunciation()
        if (SettingPrefs.getVoiceType().compareTo("uk") == 0) {
            tts = item.getUkPronunciation()
        }

        if (!TextUtils.isEmpty(tts)) {
            textTts.setVisibility(View.VISIBLE)
            textTts.setText(TextFormatter.format(tts))
        } else {
            textTts.setVisibility(View.GONE)
        }
    }

    /**
     * Either UK flag wins over the voice-2 symbol flag; with no flag set, the view is hidden.
     */
    private fun bindVoiceSymbol(item: Item2) {
        val showsUkPronunciation = ActivityNavigator.constants.showsUkPronunciation() || ActivityNavigator.constants.showsStyledUkPronunciation()
        val showsVoice2Symbol = ActivityNavigator.constants.showsVoice2Symbol()
        if (showsUkPronunciation) {
            textVoice2Symbol.setVisibility(View.VISIBLE)
            textVoice2Symbol.setText(item.getUkPronunciation())
        } else if (showsVoice2Symbol) {
            textVoice2Symbol.setVisibility(View.VISIBLE)
            textVoice2Symbol.setText(item.getVoice2Symbol())
        } else {
            textVoice2Symbol.setVisibility(View.GONE)
        }
    }

    /**
     * Applied after applyColors, so when a flag is set it overrides the theme color on
     * textVoice2Symbol.
     */
    private fun applyVoiceStyle() {
        val showsVoice2Symbol = ActivityNavigator.constants.showsVoice2Symbol()
        val showsStyledUkPronunciation = ActivityNavigator.constants.showsStyledUkPronunciation()
        if (showsVoice2Symbol || showsStyledUkPronunciation) {
            textVoice2Symbol.setTextSize(20f)
            FontHelper.applyFont(textVoice2Symbol, "sans-serif-medium")
            textVoice2Symbol.setTextColor(
                    BaseApplication2.getAppContext().getResources().getColor(R.color.guide_option))
        }
    }

    private fun showErrorReport() {
        val report = ErrorReportDialog()
        report.setCategoryItem(categoryItem)
        report.show()
    }

    private fun applyTextSizes() {
        textMain.setTextSize(SettingPrefs.getVocbWord().toFloat())
        textTts.setTextSize(SettingPrefs.getVocbPronunce().toFloat())
        textMean.setTextSize(SettingPrefs.getVocbDefine().toFloat())
    }


    /**
     * Hands the stored item to ExampleSection; calling this before bindItem throws.
     */
    protected open fun bindExamples() {
        wordExamples.bindCategory(categoryItem)
    }

    /**
     * Shows more information for the bound item inside layoutMoreInfo, using the current activity.
     */
    protected open fun openMoreInfo() {
        WLLayoutMoreInfo.show(ActivityNavigator.getCurrentActivity(), categoryItem, layoutMoreInfo)
    }

    /**
     * The item is stored before the subclass hook runs, because bindExtraContent may call
     * bindExamples or openMoreInfo, and both read categoryItem.
     */
    open fun bindItem(categoryItem: CategoryItem2) {
        this.categoryItem = categoryItem

        val item = this.categoryItem.getItem()
        bindVoiceSymbol(item)
        bindMainText(item)
        bindTts(item)
        bindGrammar(item)
        bindMean(item)

        bindExtraContent()

        if (SettingPrefs.getAutoTts()) {
            EventTracker.getInstance().speak(item.getSpeechText())
        }
    }

    protected open fun applyColors() {
        textMain.setTextColor(ThemeHelper.getMainContentColors())
        iconTtsWord.setImageResource(ThemeHelper.getTtsIcon())
        textTts.setTextColor(ThemeHelper.getTtsTextColors())
        textVoice2Symbol.setTextColor(ThemeHelper.getTtsTextColors())
        textMean.setTextColor(ThemeHelper.getPlainTextColors())
        buttonReportError.setTextColor(ThemeHelper.getErrorReportColor())

        FontHelper.applyFont(buttonReportError, "font/Quicksand-Bold.ttf")
    }

    protected abstract fun bindExtraContent()

    internal open fun onClickErrorReport(view: View) {
        showErrorReport()
    }


    /**
     * A tap on the word re-renders it in toggled form and always speaks it.
     */
    internal open fun onClickWordContainer(view: View) {
        refreshText()
    }


    protected open fun applyStyles() {
        applyColors()
        applyTextSizes()
        applyVoiceStyle()
    }

    /**
     * True when the category id matches either configured id, or when the item itself is flagged
     * special. The checks short-circuit from left to right, so the item is read only when both id
     * checks fail.
     */
    protected open fun isSpecialItem(): Boolean {
        return (categoryItem.getCategoryId() == ActivityNavigator.constants.getSpecialCategoryId())
                || (categoryItem.getCategoryId() == ActivityNavigator.constants.getExtraCategoryId())
                || categoryItem.getItem().isSpecial()
    }

    /**
     * Uses the toggled display word (content tags on null) and speaks regardless of the
     * auto-speech setting.
     */
    protected open fun refreshText() {
        val item = categoryItem.getItem()
        val word = item.getContentTags()
        val displayWord = TextFormatUtil.getToggledDisplayWord(item, true)
        textMain.setText(TextFormatter.format(displayWord ?: word, true))

        EventTracker.getInstance().speak(item.getSpeechText())
    }

    /**
     * No-op by default; nothing in this class calls it.
     */
    open fun onReset() {}
}
