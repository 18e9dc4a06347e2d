/*
 * Binds one talk item into a card. bind stores the category item and sets the main text, the
 * meaning and the optional information line. It then shows the report button and speaks the item
 * when autoTts is enabled. refreshStyles applies theme colors and fonts, then text sizes from
 * SettingPrefs, separately from content. Speech and the error report dialog read the stored
 * categoryItem, so they need bind to have run first.
 */
package lib.wordbit

import lib.lannovik.ThemeHelper
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import lib.lannovik.data.CategoryItem2
import lib.lannovik.data.Item2
import lib.wordbit.report.ErrorReportDialog
import unnamed.EventTracker
import unnamed.FontHelper
import unnamed.SettingPrefs
import unnamed.TextFormatUtil
import unnamed.TextFormatter

/**
 * Binder for a talk (phrase) card. Its lateinit views must be assigned before bind or the styling
 * methods run.
 */
abstract class WordExampleView {

    protected lateinit var categoryItem: CategoryItem2

    protected lateinit var layoutMain: LinearLayout

    protected lateinit var textMain: TextView
    protected lateinit var iconTts: ImageView
    protected lateinit var textExplain: TextView

    protected lateinit var textInformation: TextView

    protected lateinit var buttonReportError: Button

    private fun speakIfAutoTts() {
        if (SettingPrefs.instance.autoTts) {
            EventTracker.getInstance().speak(categoryItem.getItem().getSpeechText())
        }
    }

    private fun showErrorReportDialog() {
        val inquiryDialog = ErrorReportDialog()
        inquiryDialog.setCategoryItem(categoryItem)
        inquiryDialog.show()

    }

    /**
     * Null or empty information hides the view with GONE; otherwise it is shown as plain text.
     */
    private fun bindInformation(item: Item2) {
        var infoText: String? = item.getInformation()
        if (!TextUtils.isEmpty(infoText)) {
            textInformation.setVisibility(View.VISIBLE)
            textInformation.setText(infoText)
        } else {
            textInformation.setVisibility(View.GONE)
        }
    }

    private fun bindMainText(item: Item2) {
        val mainText = item.getMainContent()
        val formPattern = TextFormatUtil.getFormText(item)

        // Only a null form text falls back to the main content, so an empty form string is still
        // formatted and shown in place of the main content.
        val textToFormat = formPattern ?: mainText

        var formattedMain = TextFormatter.format(textToFormat, true)
        textMain.setText(formattedMain);
    }

    private fun bindExplain(item: Item2) {
        // The meaning is set as given, without TextFormatUtil.normalize.
        var explain = item.getMean()
        textExplain.setText(explain)
    }

    internal open fun onClickErrorReport(view: View) {
        showErrorReportDialog()
    }

    /**
     * Delegates to the overridable onTalkExampleClicked, which in this base class speaks the item
     * whatever the autoTts setting is.
     */
    internal open fun onClickTalkExample(view: View) {
        onTalkExampleClicked()
    }

    protected open fun onTalkExampleClicked() {
        EventTracker.getInstance().speak(categoryItem.getItem().getSpeechText())
    }

    open fun bind(categoryItem: CategoryItem2) {

        // Assigned first because speakIfAutoTts and the click handlers read categoryItem.
        this.categoryItem = categoryItem

        var item = categoryItem.getItem()
        bindMainText(item)
        bindExplain(item)
        bindInformation(item)

        // The report button is made visible again on every bind.
        buttonReportError.setVisibility(View.VISIBLE)

        speakIfAutoTts()
    }

    /**
     * textInformation gets no theme color here; its only styling is the size set in
     * applyTextSizes.
     */
    open fun applyThemeColors() {
        textMain.setTextColor(ThemeHelper.getMainContentColors())
        iconTts.setImageResource(ThemeHelper.getTtsIcon())
        textExplain.setTextColor(ThemeHelper.getPlainTextColors())


        buttonReportError.setTextColor(ThemeHelper.getErrorReportColor())
        FontHelper.applyFont(buttonReportError, "font/Quicksand-Bold.ttf")

    }


    open fun refreshStyles() {
        applyThemeColors()
        applyTextSizes()
    }

    /**
     * The sentence, meaning and detail sizes apply to the main text, the explanation and the
     * information line in that order.
     */
    open fun applyTextSizes() {
        val settingPref = SettingPrefs.instance
        textMain.setTextSize(settingPref.getPhraseSentence().toFloat())
        textExplain.setTextSize(settingPref.getPhraseMean().toFloat())
        textInformation.setTextSize(settingPref.getPhraseDetail().toFloat())
    }

    /**
     * Empty hook for subclasses; the base class does nothing here.
     */
    open fun onRecycle() {
    }

}
