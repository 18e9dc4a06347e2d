/*
 * Lets the user pick text sizes for the four parts of a vocabulary entry (word, pronunciation,
 * definition, example) and previews them on a sample entry. initView binds each setting row's
 * child views, colors them, applies the stored sizes from SettingPrefs and fills the sample from
 * the first item of category 100. Each row click opens a scale dialog. Its listener saves the size
 * to SettingPrefs, resizes the matching sample view, rebuilds that row's summary with getSummary
 * and scrolls to the changed view; the restore row writes all four defaults from
 * ActivityNavigator.getConstants() at once. This class never assigns the lateinit row containers,
 * sample views, scroll view or close button, so they must be set before initView runs.
 */
package lib.lannovik.setting.general.scale.vocab

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import lib.wordbit.ActivityNavigator
import lib.wordbit.LockScreenActivity2
import lib.lannovik.R
import lib.lannovik.ThemeHelper
import lib.lannovik._deprecate.DeepScrollView
import lib.lannovik.data.CategoryItem2
import lib.lannovik.data.CategoryRepository
import lib.lannovik.data.Item2

import lib.wordbit.setting.general.scale.vocab.WordConciseFontScale
import lib.wordbit.setting.general.scale.vocab.WordExampleFontScale
import lib.wordbit.setting.general.scale.vocab.WordVoiceFontScale
import lib.wordbit.setting.general.scale.vocab.WordWordFontScale
import unnamed.FontHelper
import unnamed.SettingPrefs
import unnamed.TextFormatUtil
import unnamed.ToastHelper

/**
 * The class is open and every view field is protected open lateinit, so a subclass can supply the
 * layout, set these fields and override the click handlers.
 */
open class VocabSizeActivity : LockScreenActivity2() {
    /**
     * The scroll view gets the content background color and is scrolled to a changed sample view,
     * or back to the top after a restore.
     */
    protected open lateinit var scroll : DeepScrollView
    /**
     * These are the sample entry views whose text sizes follow the four settings; text_grammar
     * gets text but no color or size here.
     */
    protected open lateinit var text_main_word : TextView
    protected open lateinit var text_voice_simbol : TextView
    protected open lateinit var text_grammar : TextView
    protected open lateinit var text_example : TextView

    protected open lateinit var text_concise : TextView
    protected open lateinit var button_close : Button

    /**
     * Each setting row is a container whose children with ids text_title, text_summary and
     * underline are looked up in the matching init method.
     */
    protected open lateinit var item_word: LinearLayout
    protected open lateinit var item_word_title: TextView
    protected open lateinit var item_word_summary: TextView
    protected open lateinit var item_word_underline: View

    protected open lateinit var item_pronunce: LinearLayout
    protected open lateinit var item_pronunce_title: TextView
    protected open lateinit var item_pronunce_summary: TextView
    protected open lateinit var item_pronunce_underline: View

    protected open lateinit var item_define: LinearLayout
    protected open lateinit var item_define_title: TextView
    protected open lateinit var item_define_summary: TextView
    protected open lateinit var item_define_underline: View

    protected open lateinit var item_example: LinearLayout
    protected open lateinit var item_example_title: TextView
    protected open lateinit var item_example_summary: TextView
    protected open lateinit var item_example_underline: View

    /**
     * The restore row uses the same row layout, but its summary is hidden and never colored.
     */
    protected open lateinit var item_default: LinearLayout
    protected open lateinit var item_default_title: TextView
    protected open lateinit var item_default_summary: TextView
    protected open lateinit var item_default_underline: View


    /**
     * Only the theme is applied here; initView is not called from onCreate.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ThemeHelper.applyDarkActivityTheme(this)
    }


    /**
     * Stopping the screen finishes it, so it does not stay in the back stack once it is hidden.
     */
    override fun onStop() {
        super.onStop()
        finish()
    }


    override fun onBackPressed() {
        // The result carries no extras; the chosen sizes are only stored in SettingPrefs.
        setResult(Activity.RESULT_OK, Intent())
        finish()
    }

    /**
     * The init methods must run before applyTheme and setTextSize, because those read the title,
     * summary and underline fields that the init methods assign; reading a lateinit field before
     * it is set throws UninitializedPropertyAccessException.
     */
    protected open fun initView() {
        initWord()
        initPronunciation()
        initDefinition()
        initExample()
        initDefault()
        applyTheme()
        setTextSize()
        updateSample()
    }


    private fun applyTheme() {
        scroll.setBackgroundColor(ThemeHelper.getBgContentColor())
        text_main_word.setTextColor(ThemeHelper.getMainContentColors())
        text_voice_simbol.setTextColor(ThemeHelper.getTtsTextColors())
        text_concise.setTextColor(ThemeHelper.getPlainTextColors())
        text_example.setTextColor(ThemeHelper.getPlainTextColors())

        applyThemeWord()
        applyThemePronunciation()
        applyThemeDefinition()
        applyThemeExample()
        applyThemeDefault()

        button_close.setBackgroundResource(ThemeHelper.getRectangleBackgroundIcon())
        FontHelper.applyFont(button_close, "font/Quicksand-Bold.ttf")
    }

    private fun applyThemeWord(){
        ThemeHelper.applySettingItemStyle(item_word, item_word_title)
        item_word_summary.setTextColor(ThemeHelper.getSettingItemSummaryColor())
        item_word_underline.setBackgroundColor(ThemeHelper.getDividerListColor())
    }

    private fun applyThemePronunciation(){
        ThemeHelper.applySettingItemStyle(item_pronunce, item_pronunce_title)
        item_pronunce_summary.setTextColor(ThemeHelper.getSettingItemSummaryColor())
        item_pronunce_underline.setBackgroundColor(ThemeHelper.getDividerListColor())
    }

    private fun applyThemeDefinition(){
        ThemeHelper.applySettingItemStyle(item_define, item_define_title)
        item_define_summary.setTextColor(ThemeHelper.getSettingItemSummaryColor())
        item_define_underline.setBackgroundColor(ThemeHelper.getDividerListColor())
    }

    private fun applyThemeExample(){
        ThemeHelper.applySettingItemStyle(item_example, item_example_title)
        item_example_summary.setTextColor(ThemeHelper.getSettingItemSummaryColor())
        item_example_underline.setBackgroundColor(ThemeHelper.getDividerListColor())
    }

    private fun applyThemeDefault(){
        ThemeHelper.applySettingItemStyle(item_default, item_default_title)
        item_default_underline.setBackgroundColor(ThemeHelper.getDividerListColor())
    }

    /**
     * TextView.textSize is set in scaled pixels, so the stored integers are treated as sp values.
     */
    private fun setTextSize(){
        text_main_word.textSize = SettingPrefs.vocbWord.toFloat()
        text_voice_simbol.textSize = SettingPrefs.vocbPronunce.toFloat()
        text_concise.textSize = SettingPrefs.vocbDefine.toFloat()
        text_example.textSize = SettingPrefs.vocbExample.toFloat()
    }

    private fun scrollChangedView(changed: View) {
        // The 500 ms delay gives the view time to re-measure at its new text size before the
        // scroll runs, so the scroll target uses the updated layout.
        scroll.postDelayed({ scroll.scrollToView(changed) }, 500)
    }

    /**
     * Builds a row summary from the stored size for one of the four keys used by the init and
     * click methods. If the stored size equals the default from the constants, the default label
     * is appended. For example, a stored word size of 24 with a default of 24 gives "24 " plus the
     * label, while 28 gives just "28".
     */
    private fun getSummary(key: String ): String{
        var default = -1
        val font: Int
        when {
            // For two Strings, contentEquals compares characters and gives the same result as ==.
            key.contentEquals("key_vocb_word") -> {
                default = ActivityNavigator.getConstants().getWordFontSize()
                font = SettingPrefs.vocbWord
            }
            key.contentEquals("key_vocb_pronunce") -> {
                default = ActivityNavigator.getConstants().getPronunciationFontSize()
                font = SettingPrefs.vocbPronunce
            }
            key.contentEquals("key_vocb_define") -> {
                default = ActivityNavigator.getConstants().getDefinitionFontSize()
                font = SettingPrefs.vocbDefine
            }
            key.contentEquals("key_vocb_example") -> {
                default = ActivityNavigator.getConstants().getExampleFontSize()
                font = SettingPrefs.vocbExample
            }
            else -> {
                // An unknown key leaves default at -1 as well, so it yields "-1" followed by the
                // default label.
                font = -1
            }
        }
        var summary = "$font"
        val text = resources.getString(R.string.font_defult)
        // Mark the size as the default one when it matches
        if (default == font)
            summary = "$font $text"

        return summary
    }




    private fun initWord(){
        // The !! throws a NullPointerException if the row layout has no view with this id.
        item_word_title = item_word.findViewById<TextView>(R.id.text_title)!!
        item_word_summary = item_word.findViewById<TextView>(R.id.text_summary)!!
        item_word_underline = item_word.findViewById<View>(R.id.underline)!!

        item_word_title.setText(R.string.setting_word_word_font_size_title)

        // The summary is computed here, after the title is set, so it shows the value stored in
        // SettingPrefs when the screen opens.
        item_word_summary.text = getSummary("key_vocb_word")

    }

    private fun initPronunciation() {
        item_pronunce_title = item_pronunce.findViewById<TextView>(R.id.text_title)!!
        item_pronunce_summary = item_pronunce.findViewById<TextView>(R.id.text_summary)!!
        item_pronunce_underline = item_pronunce.findViewById<View>(R.id.underline)!!

        item_pronunce_title.setText(R.string.setting_word_voice_font_size_title)
        item_pronunce_summary.text = getSummary("key_vocb_pronunce")
    }

    private fun initDefinition(){
        item_define_title = item_define.findViewById<TextView>(R.id.text_title)!!
        item_define_summary = item_define.findViewById<TextView>(R.id.text_summary)!!
        item_define_underline = item_define.findViewById<View>(R.id.underline)!!

        item_define_title.setText(R.string.setting_word_concise_font_size_title)

        item_define_summary.text = getSummary("key_vocb_define")
    }


    private fun initExample(){
        item_example_title = item_example.findViewById<TextView>(R.id.text_title)!!
        item_example_summary = item_example.findViewById<TextView>(R.id.text_summary)!!
        item_example_underline = item_example.findViewById<View>(R.id.underline)!!

        item_example_title.setText(R.string.setting_word_example_font_size_title)


        item_example_summary.text = getSummary("key_vocb_example")
    }

    private fun initDefault(){
        item_default_title = item_default.findViewById<TextView>(R.id.text_title)!!
        item_default_summary = item_default.findViewById<TextView>(R.id.text_summary)!!
        item_default_underline = item_default.findViewById<View>(R.id.underline)!!

        item_default_title.setText(R.string.setting_word_restore_setting_title)

        // The restore row is a plain action with no value to show, so its summary view is removed
        // from layout.
        item_default_summary.visibility = View.GONE
    }



    /**
     * Closing takes the same path as back, so the result is set before the screen finishes.
     */
    protected open fun onClickClose() {
        onBackPressed()
    }

    protected open fun onClickItemWord() {
        val dialog = WordWordFontScale()
        // The listener runs when the dialog reports a size. The size is stored first because
        // getSummary reads it back from SettingPrefs to build the row text.
        dialog.setListener { size ->
            SettingPrefs.vocbWord = size
            text_main_word.textSize = size.toFloat()
            item_word_summary.text = getSummary("key_vocb_word")

            // The word view may lie outside the visible area after resizing, so the scroll brings
            // it into view.
            scrollChangedView(text_main_word)
        }
        dialog.show()
    }

    protected open fun onClickItemPronounce() {
        val dialog = WordVoiceFontScale()
        dialog.setListener { size ->
            SettingPrefs.vocbPronunce = size
            text_voice_simbol.textSize = size.toFloat()
            // The pronunciation row's summary is rebuilt from the newly stored value.
            item_pronunce_summary.text = getSummary("key_vocb_pronunce")

            scrollChangedView(text_voice_simbol)
        }
        dialog.show()
    }

    protected open fun onClickItemDefinition() {
        val dialog = WordConciseFontScale()
        dialog.setListener { size ->
            SettingPrefs.vocbDefine = size
            text_concise.textSize = size.toFloat()
            // The definition row's summary is rebuilt from the newly stored value.
            item_define_summary.text = getSummary("key_vocb_define")

            scrollChangedView(text_concise)
        }
        dialog.show()
    }

    protected open fun onClickItemExample() {
        val dialog = WordExampleFontScale()
        dialog.setListener { size ->
            SettingPrefs.vocbExample = size
            text_example.textSize = size.toFloat()
            // The example row's summary is rebuilt from the newly stored value.
            item_example_summary.text = getSummary("key_vocb_example")

            scrollChangedView(text_example)
        }
        dialog.show()
    }

    protected open fun onClickItemDefault() {
        // Restore reads all four defaults, writes them to SettingPrefs, resizes the sample and
        // rebuilds every summary. Because each stored size then equals its default, every summary
        // ends with the default label.
        val cWord = ActivityNavigator.getConstants().getWordFontSize()
        val cPronounce = ActivityNavigator.getConstants().getPronunciationFontSize()
        val cDefinition = ActivityNavigator.getConstants().getDefinitionFontSize()
        val cExample = ActivityNavigator.getConstants().getExampleFontSize()

        SettingPrefs.vocbWord = cWord
        SettingPrefs.vocbPronunce = cPronounce
        SettingPrefs.vocbDefine = cDefinition
        SettingPrefs.vocbExample = cExample

        text_main_word.textSize = cWord.toFloat()
        text_voice_simbol.textSize = cPronounce.toFloat()
        text_concise.textSize = cDefinition.toFloat()
        text_example.textSize = cExample.toFloat()

        item_word_summary.text = getSummary("key_vocb_word")
        item_pronunce_summary.text = getSummary("key_vocb_pronunce")
        item_define_summary.text = getSummary("key_vocb_define")
        item_example_summary.text = getSummary("key_vocb_example")

        // After every size changes, the view jumps to the top rather than to one changed view.
        scroll.scrollTo(0, 0)

        // The toast confirms the restore because the dialog flow, with its scroll to one view, is
        // not used here.
        ToastHelper.showTop(R.string.restore_default, Toast.LENGTH_SHORT)
    }



    protected open fun updateSample(){
        // The sample always comes from the first item in category 100; the !! throws if that
        // category has no item.
        val item = CategoryRepository.getFirstItemInCategory(100)!!
        updateSampleUi(item)
    }

    protected open fun updateSampleUi(category: CategoryItem2){
        val item: Item2 = category.getItem()
        val word = item.getWord()
        val ttsText = item.getPhonetic()
        val grammar = item.getGrammar(2)
        val def = item.getDefinition()
        val example = item.getExample()

        text_main_word.text = word
        text_voice_simbol.text = ttsText
        text_grammar.text = grammar
        // Only the definition passes through TextFormatUtil.normalize; the other fields are shown
        // as returned by the item.
        text_concise.text = TextFormatUtil.normalize(def)
        text_example.text = example
    }




    override fun onResume() {
        super.onResume()
        // Registers this activity with ActivityNavigator on every resume, so it is the current
        // activity again after returning from another screen.
        ActivityNavigator.setActivity(this)
    }


}
