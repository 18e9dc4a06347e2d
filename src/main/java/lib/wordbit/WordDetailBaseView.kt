/*
 * Binds one CategoryItem2 to a set of word-card views that a subclass supplies through the open
 * lateinit properties. bindItem stores the item and fills the voice symbol, headword,
 * pronunciation, grammar and meaning views. It then calls the subclass's bindExtraContent, and
 * speaks the word last if auto speech is on. applyStyles is a separate pass: it sets theme colors,
 * then user text sizes, then the voice-symbol style, so that last step can override the color
 * applyColors gave textVoice2Symbol. Each view must be assigned before any bind or style method
 * runs, and bindItem must run before refreshText or the error-report click.
 */
package lib.wordbit

import lib.lannovik.ThemeHelper
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import lib.page.core.BaseApplication2
import lib.lannovik.data.CategoryItem2
import lib.lannovik.data.Item2
import lib.wordbit.report.ErrorReportDialog
import unnamed.EventTracker
import unnamed.FontHelper
import unnamed.SettingPrefs
import unnamed.TextFormatUtil
import unnamed.TextFormatter

// Word card of a picture word
abstract class WordDetailBaseView {

    /**
     * Subclasses override or assign these views; reading any of them before it is set throws
     * UninitializedPropertyAccessException.
     */
    protected open lateinit var layoutMain: LinearLayout
    protected open lateinit var textMain: TextView
    protected open lateinit var textVoice2Symbol: TextView

    protected open lateinit var layoutTts: LinearLayout
    protected open lateinit var iconTts: ImageView
    protected open lateinit var textTts: TextView

    protected open lateinit var layoutGrammer: LinearLayout
    protected open lateinit var textGrammer: TextView

    protected open lateinit var textMean: TextView

    protected open lateinit var layoutBeginnerImageOpen: LinearLayout
    protected open lateinit var layoutBeginnerImageClose: LinearLayout
    protected open lateinit var layoutBeginnerGuide: LinearLayout
    protected open lateinit var layoutDetail: LinearLayout

    protected open lateinit var imageBeginnerImage: ImageView

    protected open lateinit var buttonReportError: Button

    /**
     * Set only by bindItem; refreshText and the error-report dialog read it, so both depend on
     * bindItem having run first.
     */
    protected open lateinit var categoryItem: CategoryItem2


    /**
     * Shows the formatted display word and falls back to the raw content tags only when
     * getDisplayWord returns null; an empty string is still shown as is.
     */
    private fun bindMainText(item: Item2) {
        val word = item.getContentTags()
        val displayWord = TextFormatUtil.getDisplayWord(item)


        textMain.setText(TextFormatter.format(displayWord ?: word, true))
    }


    /**
     * INVISIBLE rather than GONE keeps the grammar row's space, so the rows below stay in place
     * whether or not a word has grammar.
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
     * The UK pronunciation is used only when the voice type equals "uk" exactly (compareTo is
     * case-sensitive); otherwise the default one is used. A null or empty result hides the text
     * with GONE. In this class the text is shown without TextFormatter.
     */
    private fun bindTts(item: Item2) {
        var tts = item.getPronunciation()
        if (SettingPrefs.getVoiceType().compareTo("uk") == 0) {
            tts = item.getUkPronunciation()
        }

        if (!TextUtils.isEmpty(tts)) {
            textTts.setVisibility(View.VISIBLE)
            textTts.setText(tts)
        } else {
            textTts.setVisibility(View.GONE)
        }
    }


    /**
     * The UK flags take precedence: when either is set, the UK pronunciation is shown even if the
     * voice-2 symbol flag is also on. With no flag set, the view is hidden.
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
     * Runs last in applyStyles, so when a flag is set it replaces the theme color applyColors put
     * on textVoice2Symbol. When neither flag is set, the theme color and default size stay.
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


    /**
     * The settings return whole numbers, which are converted to float and applied in setTextSize's
     * default unit, scaled pixels.
     */
    private fun applyTextSizes() {
        textMain.setTextSize(SettingPrefs.getVocbWord().toFloat())
        textTts.setTextSize(SettingPrefs.getVocbPronunce().toFloat())
        textMean.setTextSize(SettingPrefs.getVocbDefine().toFloat())
    }

    /**
     * categoryItem is stored first because bindExtraContent and later clicks read it. The subclass
     * hook runs after the shared fields are filled, and speech starts only after everything is
     * bound.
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
        iconTts.setImageResource(ThemeHelper.getTtsIcon())
        textTts.setTextColor(ThemeHelper.getTtsTextColors())
        textVoice2Symbol.setTextColor(ThemeHelper.getTtsTextColors())
        textMean.setTextColor(ThemeHelper.getPlainTextColors())
        buttonReportError.setTextColor(ThemeHelper.getErrorReportColor())
        FontHelper.applyFont(buttonReportError, "font/Quicksand-Bold.ttf")
    }

    protected abstract fun bindExtraContent()

    /**
     * Opens a new ErrorReportDialog for the currently bound item; this throws if bindItem has not
     * run.
     */
    internal open fun onClickErrorReport(view: View) {
        showErrorReport()
    }

    protected open fun applyStyles() {
        applyColors()
        applyTextSizes()
        applyVoiceStyle()
    }

    // This method is for beginner view
    protected open fun loadImage(address: String) {
        // With no current activity, nothing is loaded and the method returns without changing the
        // image view.
        val activity = ActivityNavigator.getCurrentActivity() ?: return

        var url = address
        // An address that already contains the image path is used unchanged; any other value is
        // treated as relative and gets the prefix.
        if (!url.contains("media.example/img")) {
            url = "https://media.example/img/$address"
        }

        Glide.with(activity)
                .load(url)
                .listener(object : RequestListener<Drawable> {
                    // Returning false here and below lets Glide carry on with its default handling
                    // of the target.
                    override fun onLoadFailed(e: GlideException?, model: Any,
                                              target: Target<Drawable>?,
                                              isFirstResource: Boolean): Boolean {
                        return false
                    }

                    override fun onResourceReady(resource: Drawable?, model: Any,
                                                 target: Target<Drawable>?, dataSource: DataSource?,
                                                 isFirstResource: Boolean): Boolean {

                        if (resource != null) {
                            val width = resource.getIntrinsicWidth()
                            val height = resource.getIntrinsicHeight()
                            // Worked example: 300x400 gives a ratio of 0.75, which is under 0.9,
                            // so the cap is 225 dp; 400x300 gives 1.33 and a 170 dp cap. A
                            // drawable with no intrinsic size reports -1, which makes the ratio
                            // negative and picks 225.
                            val ratio = width * 1.0f / height

                            // Taller images get a larger height limit
                            val space = if (ratio < 0.9) 225 else 170
                            val maxImageSize = TextFormatUtil.dpToPx(space)
                            imageBeginnerImage.setMaxHeight(maxImageSize)
                        }
                        return false
                    }
                })
                .into(imageBeginnerImage)
    }

    /**
     * Shows the toggled display word, falling back to the content tags on null, and always speaks
     * the item whatever the auto-speech setting that bindItem checks.
     */
    protected open fun refreshText() {
        var item = categoryItem.getItem()
        var word = item.getContentTags()
        val toggledWord = TextFormatUtil.getToggledDisplayWord(item, true)
        textMain.setText(TextFormatter.format(toggledWord ?: word, true))

        EventTracker.getInstance().speak(item.getSpeechText())
    }

    protected open fun onRefreshClick(view: View) {
        refreshText()
    }

    /**
     * No-op by default; nothing in this class calls it.
     */
    open fun onReset() {}
}
