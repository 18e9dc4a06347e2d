/*
 * Settings screen where the user picks font sizes for the three parts of a sample phrase
 * (sentence, explanation, reference), sees them applied to a live preview and can restore the
 * defaults. A subclass must bind the layout views and then call initView. initView looks up each
 * setting row's child views, colours them, applies the stored sizes and fills the preview from the
 * first item of a sample category. Each row click opens a scale dialog whose listener stores the
 * chosen size, resizes the matching preview text and rebuilds that row's summary. getSummary reads
 * the stored size and appends a default label when it equals the constants' default.
 */
package lib.lannovik.setting.general.scale.phrase

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import lib.wordbit.ActivityNavigator
import lib.wordbit.LockScreenActivity2
import lib.lannovik.R
import lib.lannovik.ThemeHelper
import lib.lannovik._deprecate.DeepScrollView
import lib.lannovik.data.CategoryItem2
import lib.lannovik.data.CategoryRepository
import lib.lannovik.data.Item2
import lib.wordbit.setting.general.scale.phrase.TalkExampleFontScale
import lib.wordbit.setting.general.scale.phrase.TalkExplanationFontScale
import lib.wordbit.setting.general.scale.phrase.TalkWordsFontScale
import unnamed.FontHelper
import unnamed.SettingPrefs
import unnamed.ToastHelper

/**
 * None of the lateinit views below are assigned in this class; a subclass must set scroll, the
 * three preview texts, the four item layouts and button_close before initView, or the first access
 * throws UninitializedPropertyAccessException.
 */
open class PhraseSizeActivity : LockScreenActivity2() {
    protected open lateinit var scroll: DeepScrollView
    protected open lateinit var text_sentence: TextView
    protected open lateinit var text_explain: TextView
    protected open lateinit var text_reference: TextView

    /**
     * Each row layout must contain children with ids text_title, text_summary and underline; the
     * title, summary and underline fields of each group are filled by the matching init method,
     * not by the subclass.
     */
    protected open lateinit var item_sentence: LinearLayout
    protected open lateinit var item_sentence_title: TextView
    protected open lateinit var item_sentence_summary: TextView
    protected open lateinit var item_sentence_underline: View

    protected open lateinit var item_meaning: LinearLayout
    protected open lateinit var item_meaning_title: TextView
    protected open lateinit var item_meaning_summary: TextView
    protected open lateinit var item_meaning_underline: View

    protected open lateinit var item_detail: LinearLayout
    protected open lateinit var item_detail_title: TextView
    protected open lateinit var item_detail_summary: TextView
    protected open lateinit var item_detail_underline: View

    protected open lateinit var item_default: LinearLayout
    protected open lateinit var item_default_title: TextView
    protected open lateinit var item_default_summary: TextView
    protected open lateinit var item_default_underline: View

    protected open lateinit var button_close: Button

    /**
     * Lifecycle
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ThemeHelper.applyDarkActivityTheme(this)
    }

    /**
     * Always reports RESULT_OK with an empty Intent, so the caller gets the same result whether or
     * not any size was changed.
     */
    override fun onBackPressed() {
        setResult(Activity.RESULT_OK, Intent())
        finish()
    }

    override fun onResume() {
        super.onResume()
        // Called on every resume, so the navigator is given this instance again after the user
        // returns from another screen.
        ActivityNavigator.setActivity(this)
    }

    override fun onStop() {
        super.onStop()

        // Finishing in onStop closes the screen as soon as it is no longer visible, so it is never
        // left waiting in the back stack.
        finish()
    }

    /**
     * View Init
     */
    protected open fun initView() {
        // The init calls must run first: applyTheme, setTextSize and the click handlers all use
        // the sub-views these calls look up.
        initSentence()
        initMeaning()
        initDetail()
        initDefault()

        applyTheme()

        setTextSize()
        updateSample()
    }

    private fun initSentence() {
        // The !! turns a row layout lacking one of the expected child ids into a
        // NullPointerException during init.
        item_sentence_title = item_sentence.findViewById<TextView>(R.id.text_title)!!
        item_sentence_summary = item_sentence.findViewById<TextView>(R.id.text_summary)!!
        item_sentence_underline = item_sentence.findViewById<View>(R.id.underline)!!

        //title
        item_sentence_title.setText(R.string.setting_talk_example_font_size_title)

        //summary
        item_sentence_summary.setText(getSummary("key_phrase_sentence"))
    }

    private fun initMeaning() {
        item_meaning_title = item_meaning.findViewById<TextView>(R.id.text_title)!!
        item_meaning_summary = item_meaning.findViewById<TextView>(R.id.text_summary)!!
        item_meaning_underline = item_meaning.findViewById<View>(R.id.underline)!!

        //title
        item_meaning_title.setText(R.string.setting_talk_explanation_font_size_title)

        //summary
        item_meaning_summary.setText(getSummary("key_phrase_mean"))
    }

    private fun initDetail() {
        item_detail_title = item_detail.findViewById<TextView>(R.id.text_title)!!
        item_detail_summary = item_detail.findViewById<TextView>(R.id.text_summary)!!
        item_detail_underline = item_detail.findViewById<View>(R.id.underline)!!

        //title
        item_detail_title.setText(R.string.setting_talk_words_font_size_title)

        //summary
        item_detail_summary.setText(getSummary("key_phrase_detail"))
    }

    private fun initDefault() {
        item_default_title = item_default.findViewById<TextView>(R.id.text_title)!!
        item_default_summary = item_default.findViewById<TextView>(R.id.text_summary)!!
        item_default_underline = item_default.findViewById<View>(R.id.underline)!!

        //title
        item_default_title.setText(R.string.setting_talk_restore_setting_title)
        // The restore row shows only a title; GONE also removes the summary's space from the row
        // layout.
        item_default_summary.visibility = View.GONE
    }

    /**
     * Function
     */
    private fun getSummary(key: String): String {
        // If the key matches none of the three, value stays -1 and defaultValue is set to -1, so
        // they are equal and the result is "-1" followed by the default label.
        var value = -1
        val defaultValue: Int

        val key_phrase_sentence = "key_phrase_sentence"
        val key_phrase_mean = "key_phrase_mean"
        val key_phrase_detail = "key_phrase_detail"

        // Example: stored sentence size 18 with a default of 18 gives "18" plus a space and the
        // font_defult string; a stored size of 20 gives just "20".
        if (key.contentEquals(key_phrase_sentence)) {
            defaultValue = ActivityNavigator.getConstants().getSentenceFontSize()
            value = SettingPrefs.getPhraseSentence()
        } else if (key.contentEquals(key_phrase_mean)) {
            defaultValue = ActivityNavigator.getConstants().getPhraseMeaningFontSize()
            value = SettingPrefs.getPhraseMean()
        } else if (key.contentEquals(key_phrase_detail)) {
            defaultValue = ActivityNavigator.getConstants().getPhraseDetailFontSize()
            value = SettingPrefs.getPhraseDetail()
        } else {
            defaultValue = -1
        }

        val valueString = value.toString()
        val font_defult = resources.getString(R.string.font_defult)

        // mark the value as default when it matches the default size
        return if (defaultValue == value) {
            "$value $font_defult"
        } else {
            valueString
        }
    }

    protected open fun updateSample() {
        //get sample category item
        val categoryItem: CategoryItem2 = CategoryRepository.getFirstItemInCategory(ActivityNavigator.getConstants().sampleCategoryId())!!
        updateSampleUi(categoryItem)
    }

    protected open fun updateSampleUi(categoryItem: CategoryItem2) {
        //update Ui
        val item: Item2 = categoryItem.mainItem()
        val sentence = item.sentence()
        val explain = item.explanation()
        val reference = item.reference()

        //set text, reference only when not empty
        text_sentence.setText(sentence)
        text_explain.setText(explain)
        // An empty reference is skipped, so text_reference keeps whatever text it already had
        // (from the layout or an earlier call).
        if (!TextUtils.isEmpty(reference)) text_reference.setText(reference)
    }

    private fun setTextSize() {
        // Stored integers are applied through TextView.textSize, which Android treats as sp units.
        text_sentence.textSize = SettingPrefs.getPhraseSentence().toFloat()
        text_explain.textSize = SettingPrefs.getPhraseMean().toFloat()
        text_reference.textSize = SettingPrefs.getPhraseDetail().toFloat()
    }

    /**
     * Button Click
     */
    protected open fun onClickClose() {
        // Routing through onBackPressed gives closing the same RESULT_OK result and finish.
        onBackPressed()
    }

    protected open fun onClickItemSentence() {
        val dialog = TalkExampleFontScale()
        // The size must be stored before getSummary runs, because getSummary reads the stored
        // value rather than the one passed to the listener.
        dialog.setListener {
            SettingPrefs.setPhraseSentence(it)
            text_sentence.textSize = it.toFloat()
            item_sentence_summary.text = getSummary("key_phrase_sentence")
        }
        dialog.show()
    }

    protected open fun onClickItemMeaning() {
        val dialog = TalkExplanationFontScale()
        dialog.setListener {
            SettingPrefs.setPhraseMean(it)
            text_explain.textSize = it.toFloat()
            item_meaning_summary.text = getSummary("key_phrase_mean")
        }
        dialog.show()
    }

    protected open fun onClickItemDetail() {
        val dialog = TalkWordsFontScale()
        dialog.setListener {
            SettingPrefs.setPhraseDetail(it)
            text_reference.textSize = it.toFloat()
            item_detail_summary.text = getSummary("key_phrase_detail")
        }
        dialog.show()
    }

    protected open fun onClickItemDefault() {
        // These are the same defaults getSummary compares against, so after the restore all three
        // summaries carry the default label.
        val sentenceSize = ActivityNavigator.getConstants().getSentenceFontSize()
        val meanSize = ActivityNavigator.getConstants().getPhraseMeaningFontSize()
        val detailSize = ActivityNavigator.getConstants().getPhraseDetailFontSize()

        SettingPrefs.setPhraseSentence(sentenceSize)
        SettingPrefs.setPhraseMean(meanSize)
        SettingPrefs.setPhraseDetail(detailSize)

        // The preview is resized directly from the default values instead of being read back from
        // SettingPrefs.
        text_sentence.textSize = sentenceSize.toFloat()
        text_explain.textSize = meanSize.toFloat()
        text_reference.textSize = detailSize.toFloat()

        item_sentence_summary.text = getSummary("key_phrase_sentence")
        item_meaning_summary.text = getSummary("key_phrase_mean")
        item_detail_summary.text = getSummary("key_phrase_detail")

        ToastHelper.showTop(R.string.restore_default, 0)
    }

    /**
     * Setting - Theme
     */
    private fun applyTheme() {

        //root
        scroll.setBackgroundColor(ThemeHelper.getBgContentColor())

        //sentence
        text_sentence.setTextColor(ThemeHelper.getMainContentColors())
        // The sentence and explanation get different colour sets; text_reference keeps the colour
        // from its layout.
        text_explain.setTextColor(ThemeHelper.getPlainTextColors())

        applyThemeSentence()
        applyThemeMeaning()
        applyThemeDetail()
        applyThemeDefault()

        //button
        button_close.setBackgroundResource(ThemeHelper.getRectangleBackgroundIcon())
        // The font is given as an asset path, so the file must exist at that location in the app's
        // assets.
        FontHelper.applyFont(button_close, "font/Quicksand-Bold.ttf")
    }

    private fun applyThemeSentence() {
        ThemeHelper.applySettingItemStyle(item_sentence, item_sentence_title)
        item_sentence_summary.setTextColor(ThemeHelper.getSettingItemSummaryColor())
        item_sentence_underline.setBackgroundColor(ThemeHelper.getDividerListColor())
    }

    private fun applyThemeMeaning() {
        ThemeHelper.applySettingItemStyle(item_meaning, item_meaning_title)
        item_meaning_summary.setTextColor(ThemeHelper.getSettingItemSummaryColor())
        item_meaning_underline.setBackgroundColor(ThemeHelper.getDividerListColor())
    }

    private fun applyThemeDetail() {
        ThemeHelper.applySettingItemStyle(item_detail, item_detail_title)
        item_detail_summary.setTextColor(ThemeHelper.getSettingItemSummaryColor())
        item_detail_underline.setBackgroundColor(ThemeHelper.getDividerListColor())
    }

    /**
     * No summary colour is set here because initDefault hides the restore row's summary.
     */
    private fun applyThemeDefault() {
        ThemeHelper.applySettingItemStyle(item_default, item_default_title)
        item_default_underline.setBackgroundColor(ThemeHelper.getDividerListColor())
    }
}
