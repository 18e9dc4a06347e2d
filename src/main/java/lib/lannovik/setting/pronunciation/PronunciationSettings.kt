/*
 * Fills in and styles the pronunciation part of a settings screen. Each row is a LinearLayout
 * whose icon, title, summary and underline children are found by the same shared ids. Their text
 * comes from SettingPrefs and from the language flags of ActivityNavigator.getConstants().
 * refresh() is the entry point: it runs every bind step, then applyTheme(), and it needs
 * setActivity() and the row layouts set first. The voice type, stress mark, word sign and furigana
 * rows appear only when their constant flag is true. The protected open handlers write a choice to
 * SettingPrefs and update views directly or through dialog listeners.
 */
package lib.lannovik.setting.pronunciation

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import lib.wordbit.ActivityNavigator
import lib.lannovik.R
import lib.lannovik.ThemeHelper
import lib.lannovik.setting.SettingActivity2
import unnamed.AutoSoundSettings
import unnamed.SettingPrefs

/**
 * This class never assigns the row layouts or pronunciationHeader. They and the activity must be
 * set before refresh(), because reading an unset lateinit property throws
 * UninitializedPropertyAccessException. The bind methods assign the child views, so any handler
 * that touches a child works only after refresh() has run.
 */
open class PronunciationSettings {
    // NOTE activity 


    private lateinit var activity: SettingActivity2
    // NOTE ui component 


    protected open lateinit var pronunciationHeader: TextView

    // Choice Voice
    protected open lateinit var choiceVoiceLayout: LinearLayout
    /**
     * bindChoiceVoice assigns these on every refresh, whether or not the row is shown. The stress
     * mark, word sign and furigana children are different: they are assigned only when their row
     * is enabled.
     */
    protected open lateinit var choiceVoiceIcon: ImageView
    protected open lateinit var choiceVoiceTitle: TextView
    protected open lateinit var choiceVoiceSummary: TextView
    protected open lateinit var choiceVoiceUnderline: View
    protected open lateinit var choiceVoiceUnderlineGroup: View

    // 웹 TTS
    protected open lateinit var webTtsLayout: LinearLayout
    protected open lateinit var webTtsIcon: ImageView
    protected open lateinit var webTtsTitle: TextView
    protected open lateinit var webTtsSummary: TextView
    protected open lateinit var webTtsRadio: RadioButton
    protected open lateinit var webTtsUnderline: View

    // 시스템 TTS
    protected open lateinit var systemTtsLayout: LinearLayout
    protected open lateinit var systemTtsIcon: ImageView
    protected open lateinit var systemTtsTitle: TextView
    protected open lateinit var systemTtsSummary: TextView
    protected open lateinit var systemTtsRadio: RadioButton
    protected open lateinit var systemTtsUnderline: View
    protected open lateinit var systemTtsUnderlineGroup: View

    // 시스템 TTS 설정
    protected open lateinit var ttsSettingLayout: LinearLayout
    protected open lateinit var ttsSettingIcon: ImageView
    protected open lateinit var ttsSettingTitle: TextView
    protected open lateinit var ttsSettingSummary: TextView
    protected open lateinit var ttsSettingUnderline: View

    // TTS Engine 설치
    protected open lateinit var installTtsLayout: LinearLayout
    protected open lateinit var installTtsIcon: ImageView
    protected open lateinit var installTtsTitle: TextView
    protected open lateinit var installTtsSummary: TextView
    protected open lateinit var installTtsUnderline: View

    // 자동발음
    protected open lateinit var autoTtsLayout: LinearLayout
    protected open lateinit var autoTtsIcon: ImageView
    protected open lateinit var autoTtsTitle: TextView
    protected open lateinit var autoTtsSummary: TextView
    protected open lateinit var autoTtsToggle: CheckBox
    protected open lateinit var autoTtsUnderline: View

    // 음절설정
    protected open lateinit var stressMarkLayout: LinearLayout
    protected open lateinit var stressMarkIcon: ImageView
    protected open lateinit var stressMarkTitle: TextView
    protected open lateinit var stressMarkSummary: TextView
    protected open lateinit var stressMarkUnderline: View

    // 단어기호 설정
    protected open lateinit var wordSignLayout: LinearLayout
    protected open lateinit var wordSignIcon: ImageView
    protected open lateinit var wordSignTitle: TextView
    protected open lateinit var wordSignSummary: TextView
    protected open lateinit var wordSignUnderline: View

    // 후리가나 설정
    protected open lateinit var furiganaLayout: LinearLayout
    protected open lateinit var furiganaIcon: ImageView
    protected open lateinit var furiganaTitle: TextView
    protected open lateinit var furiganaSummary: TextView
    protected open lateinit var furiganaUnderline: View
    // Utility Function



    private fun isAutoSoundOn(): Boolean = SettingPrefs.autoTts  


    /**
     * titles_voice_type needs at least two entries. A stored voiceType of "us" picks titles[0],
     * and every other value picks titles[1].
     */
    private fun getVoiceTypeText(): String {
        val titles = activity.resources.getStringArray(R.array.titles_voice_type)

        return if ("us" == SettingPrefs.voiceType) titles[0] else titles[1]
    }
 

    private fun getFuriganaText(): String {
        val titles = activity.resources.getStringArray(R.array.titles_furigana)
        val type = SettingPrefs.furigana

        // This is a three-way mapping, so the array needs at least three entries. "only_press"
        // picks titles[0], "always" picks titles[1], and any other value picks titles[2]. For
        // example, a stored "always" shows the second title.
        return if ("only_press" == type) titles[0] else if ("always" == type) titles[1] else titles[2] 
    }
 

    /**
     * Uses the same three-way mapping as getFuriganaText, over titles_stress_mark_n_syllable and
     * SettingPrefs.stressMarkSyllable.
     */
    private fun getStressMarkText(): String {
        val titles = activity.resources.getStringArray(R.array.titles_stress_mark_n_syllable)
        val type = SettingPrefs.stressMarkSyllable

        return if ("only_press" == type) titles[0] else if ("always" == type) titles[1] else titles[2] 
    }
 

    /**
     * refresh() calls this after every bind method, because each apply step reads child views that
     * only the binds assign.
     */
    private fun applyTheme() {
        ThemeHelper.applyTextViewStyle(pronunciationHeader)
        applyChoiceVoiceTheme()
        applyWebTtsTheme()
        applySystemTtsTheme()
        applyTtsSettingTheme()
        applyInstallTtsTheme()
        applyAutoTtsTheme()
        applyStressMarkTheme()
        applyWordSignTheme()
        applyFuriganaTheme()
    }
 

    private fun applyAutoTtsTheme() {
        ThemeHelper.applySettingItemStyle(autoTtsLayout, autoTtsTitle)
        autoTtsSummary.setTextColor(ThemeHelper.getSettingItemSummaryColor())
        autoTtsToggle.setButtonDrawable(ThemeHelper.getCheckboxThemeIcon())
        autoTtsUnderline.setBackgroundColor(ThemeHelper.getDividerListColor())
    }

    /**
     * This styles the title colour directly instead of calling applySettingItemStyle, so the
     * layout itself gets no item style.
     */
    private fun applyChoiceVoiceTheme() {
        // Checks the same flag as bindChoiceVoice, so a hidden row is not restyled.
        if (ActivityNavigator.getConstants().hasVoiceType()) {
            choiceVoiceTitle.setTextColor(ThemeHelper.getSettingItemTitleColor())
            choiceVoiceSummary.setTextColor(ThemeHelper.getSettingItemSummaryColor())
            choiceVoiceUnderline.setBackgroundColor(ThemeHelper.getDividerListColor())
            choiceVoiceUnderlineGroup.setBackgroundResource(ThemeHelper.getDividerModuleIcon())
        }
    }

    private fun applyInstallTtsTheme() {
        ThemeHelper.applySettingItemStyle(installTtsLayout, installTtsTitle)
        installTtsSummary.setTextColor(ThemeHelper.getSettingItemSummaryColor())
        installTtsUnderline.setBackgroundColor(ThemeHelper.getDividerListColor())
    }

    private fun applyStressMarkTheme() {
        // Checks the same flag as bindStressMark. When the flag is false the children were never
        // assigned, and this guard keeps them from being read.
        if (ActivityNavigator.getConstants().hasStressMark()) {
            ThemeHelper.applySettingItemStyle(stressMarkLayout, stressMarkTitle)
            stressMarkSummary.setTextColor(ThemeHelper.getSettingItemSummaryColor())
            stressMarkUnderline.setBackgroundColor(ThemeHelper.getDividerListColor())
        }
    }

    private fun applySystemTtsTheme() {
        ThemeHelper.applySettingItemStyle(systemTtsLayout, systemTtsTitle)
        systemTtsSummary.setTextColor(ThemeHelper.getSettingItemSummaryColor())
        systemTtsRadio.setButtonDrawable(ThemeHelper.getRadioButtonIcon())
        systemTtsUnderline.setBackgroundColor(ThemeHelper.getDividerListColor())
        systemTtsUnderlineGroup.setBackgroundResource(ThemeHelper.getDividerModuleIcon())
    }

    private fun applyTtsSettingTheme() {
        ThemeHelper.applySettingItemStyle(ttsSettingLayout, ttsSettingTitle)
        ttsSettingSummary.setTextColor(ThemeHelper.getSettingItemSummaryColor())
        ttsSettingUnderline.setBackgroundColor(ThemeHelper.getDividerListColor())
    }

    private fun applyWebTtsTheme() {
        ThemeHelper.applySettingItemStyle(webTtsLayout, webTtsTitle)
        webTtsSummary.setTextColor(ThemeHelper.getSettingItemSummaryColor())
        webTtsRadio.setButtonDrawable(ThemeHelper.getRadioButtonIcon())
        webTtsUnderline.setBackgroundColor(ThemeHelper.getDividerListColor())
    }

    private fun applyFuriganaTheme() {
        // Checks the same flag as bindFurigana. Without it, the unassigned furigana children would
        // be read when hasFurigana() is false.
        if (ActivityNavigator.getConstants().hasFurigana()) {
            ThemeHelper.applySettingItemStyle(furiganaLayout, furiganaTitle)
            furiganaSummary.setTextColor(ThemeHelper.getSettingItemSummaryColor())
            furiganaUnderline.setBackgroundColor(ThemeHelper.getDividerListColor())
        }
    }

    /**
     * No summary colour is set, because bindWordSign hides the summary.
     */
    private fun applyWordSignTheme() {
        if (ActivityNavigator.getConstants().hasWordSign()) {
            ThemeHelper.applySettingItemStyle(wordSignLayout, wordSignTitle)
            wordSignUnderline.setBackgroundColor(ThemeHelper.getDividerListColor())
        }
    }

    @DrawableRes
    private fun getStressMarkIconRes(): Int {
        val stressmarks = R.drawable.setting_syllables_stressmarks
        // The first two characters of languagePairCode pick the variant, e.g. a code starting
        // "fr" gets the syllable-only icon. A languagePairCode shorter than two characters makes
        // substring throw.
        val code = ActivityNavigator.getConstants().languagePairCode.substring(0, 2)

        // contentEquals compares the two-character prefix by its contents. Every prefix other than
        // "fr" returns setting_syllables_stressmarks.
        return if ("fr".contentEquals(code)) {
            R.drawable.setting_syllables
        } else stressmarks
    }

    /**
     * Works like getStressMarkIconRes: a "fr" prefix picks title_syllable, and any other prefix
     * keeps title_stress_mark_n_syllable.
     */
    @StringRes
    private fun getStressMarkTitleRes(): Int {
        val defTitle = R.string.title_stress_mark_n_syllable
        val code = ActivityNavigator.getConstants().languagePairCode.substring(0, 2)

        return if ("fr".contentEquals(code)) {
            R.string.title_syllable
        } else defTitle
    }

    /**
     * A "he" prefix picks setting_stressmarks_he. Every other prefix, not only "ar", falls back to
     * setting_stressmarks_ar.
     */
    @DrawableRes
    private fun getWordSignIconRes(): Int {
        val sign = R.drawable.setting_stressmarks_ar
        val code = ActivityNavigator.getConstants().languagePairCode.substring(0, 2)

        return if ("he".contentEquals(code)) {
            R.drawable.setting_stressmarks_he
        } else sign
    }

    /**
     * Works like getWordSignIconRes: "he" picks title_word_sign_he, and any other prefix picks
     * title_word_sign_ar.
     */
    @StringRes
    private fun getWordSignTitleRes(): Int {
        val defTitle = R.string.title_word_sign_ar
        val code = ActivityNavigator.getConstants().languagePairCode.substring(0, 2)

        return if ("he".contentEquals(code)) {
            R.string.title_word_sign_he
        } else defTitle
    }
    


    /**
     * Must be called before refresh(), because the summary helpers read string arrays through
     * activity.resources.
     */
    open fun setActivity(activity: SettingActivity2) {
        this.activity = activity
    }

    // NOTE bind ui 


    private fun bindAutoTts() {
        // Every row layout must contain the shared child ids. If findViewById returns null, the !!
        // throws NullPointerException.
        autoTtsIcon =  autoTtsLayout.findViewById<ImageView>(R.id.image_item_setting_icon)!!
        autoTtsTitle = autoTtsLayout.findViewById<TextView>(R.id.text_item_setting_title)!!
        autoTtsSummary = autoTtsLayout.findViewById<TextView>(R.id.text_item_setting_summary)!!
        autoTtsToggle = autoTtsLayout.findViewById<CheckBox>(R.id.check_item_setting_toggle)!!
        autoTtsUnderline = autoTtsLayout.findViewById<View>(R.id.underline)!!

        autoTtsIcon.setImageResource(R.drawable.setting_sound)
        autoTtsTitle.setText(R.string.title_autosound)
        autoTtsSummary.visibility = View.GONE
        autoTtsToggle.visibility = View.VISIBLE
        // The checkbox starts from SettingPrefs.autoTts. After that, toggleAutoSound treats the
        // checkbox state, not the preference, as the current value.
        autoTtsToggle.isChecked = isAutoSoundOn()
    }

    /**
     * Both rows are bound first, because the lines below write to the radios those binds assign.
     */
    private fun bindTtsRadios() {
        bindWebTts()
        bindSystemTts()

        // Each radio is set explicitly so that exactly one is checked. The state is read from
        // SettingPrefs.isWebMode, while useWebTts and useSystemTts write SettingPrefs.choiceTts.
        if (SettingPrefs.isWebMode) {
            webTtsRadio.isChecked = true 
            systemTtsRadio.isChecked = false 
        } else {
            webTtsRadio.isChecked = false 
            systemTtsRadio.isChecked = true 
        }
    } 

    private fun bindChoiceVoice() {
        // These lookups run before the flag check, so the children are assigned even when the row
        // ends up hidden.
        choiceVoiceIcon = choiceVoiceLayout.findViewById<ImageView>(R.id.image_item_setting_icon)!!
        choiceVoiceTitle = choiceVoiceLayout.findViewById<TextView>(R.id.text_item_setting_title)!!
        choiceVoiceSummary = choiceVoiceLayout.findViewById<TextView>(R.id.text_item_setting_summary)!!
        choiceVoiceUnderline = choiceVoiceLayout.findViewById<View>(R.id.underline)!!
        choiceVoiceUnderlineGroup = choiceVoiceLayout.findViewById<View>(R.id.underline_group)!!

        if (ActivityNavigator.getConstants().hasVoiceType()) {
            choiceVoiceLayout.visibility = View.VISIBLE

            choiceVoiceIcon.setImageResource(R.drawable.setting_audiotype)
            choiceVoiceTitle.setText(R.string.title_voice_type)
            choiceVoiceSummary.setText(getVoiceTypeText())
            // The item underline is hidden and the group divider is shown instead. bindSystemTts
            // does the same.
            choiceVoiceUnderline.visibility = View.GONE
            choiceVoiceUnderlineGroup.visibility = View.VISIBLE
        } else {
            choiceVoiceLayout.visibility = View.GONE
        }
    }

    private fun bindFurigana() {
        // The children are looked up only inside this branch. When hasFurigana() is false they
        // stay unassigned, so applyFuriganaTheme must keep its matching guard.
        if (ActivityNavigator.getConstants().hasFurigana()) {
            furiganaLayout.visibility = View.VISIBLE

            furiganaIcon = furiganaLayout.findViewById<ImageView>(R.id.image_item_setting_icon)!!
            furiganaTitle = furiganaLayout.findViewById<TextView>(R.id.text_item_setting_title)!!
            furiganaSummary = furiganaLayout.findViewById<TextView>(R.id.text_item_setting_summary)!!
            furiganaUnderline = furiganaLayout.findViewById<View>(R.id.underline)!!

            furiganaIcon.setImageResource(R.drawable.setting_furigana)
            furiganaTitle.setText(R.string.title_furigana)
            // The summary is read from SettingPrefs.furigana only here. FuriganaSelectListener
            // writes just the preference, so a new choice shows up after the next refresh().
            furiganaSummary.setText(getFuriganaText())
        } else {
            furiganaLayout.visibility = View.GONE
        }
    }

    /**
     * This row is fixed: its icon, title and summary all come from constant resources, not from
     * preferences. bindInstallTts works the same way.
     */
    private fun bindTtsSetting() {
        ttsSettingIcon = ttsSettingLayout.findViewById<ImageView>(R.id.image_item_setting_icon)!!
        ttsSettingTitle = ttsSettingLayout.findViewById<TextView>(R.id.text_item_setting_title)!!
        ttsSettingSummary = ttsSettingLayout.findViewById<TextView>(R.id.text_item_setting_summary)!!
        ttsSettingUnderline = ttsSettingLayout.findViewById<View>(R.id.underline)!!

        ttsSettingIcon.setImageResource(R.drawable.setting_tune)
        ttsSettingTitle.setText(R.string.title_tts_choice)
        ttsSettingSummary.setText(R.string.des_tts_choice)
    }

    private fun bindInstallTts() {
        installTtsIcon = installTtsLayout.findViewById<ImageView>(R.id.image_item_setting_icon)!!
        installTtsTitle = installTtsLayout.findViewById<TextView>(R.id.text_item_setting_title)!!
        installTtsSummary = installTtsLayout.findViewById<TextView>(R.id.text_item_setting_summary)!!
        installTtsUnderline = installTtsLayout.findViewById<View>(R.id.underline)!!

        installTtsIcon.setImageResource(R.drawable.setting_download)
        installTtsTitle.setText(R.string.title_install_tts)
        installTtsSummary.setText(R.string.des_install_tts)
    }

    private fun bindStressMark() {
        // The children are assigned only when hasStressMark() is true. showStressMarkDialog's
        // listener writes to stressMarkSummary, so it depends on this branch having run.
        if (ActivityNavigator.getConstants().hasStressMark()) {
            stressMarkLayout.visibility = View.VISIBLE

            stressMarkIcon = stressMarkLayout.findViewById<ImageView>(R.id.image_item_setting_icon)!!
            stressMarkTitle = stressMarkLayout.findViewById<TextView>(R.id.text_item_setting_title)!!
            stressMarkSummary = stressMarkLayout.findViewById<TextView>(R.id.text_item_setting_summary)!!
            stressMarkUnderline = stressMarkLayout.findViewById<View>(R.id.underline)!!

            // The icon and title depend on the language pair prefix. The summary depends on the
            // stored stress mark value.
            stressMarkIcon.setImageResource(getStressMarkIconRes())
            stressMarkTitle.setText(getStressMarkTitleRes())
            stressMarkSummary.setText(getStressMarkText())
        } else {
            stressMarkLayout.visibility = View.GONE
        }
    }

    private fun bindSystemTts() {
        systemTtsIcon = systemTtsLayout.findViewById<ImageView>(R.id.image_item_setting_icon)!!
        systemTtsTitle = systemTtsLayout.findViewById<TextView>(R.id.text_item_setting_title)!!
        systemTtsSummary = systemTtsLayout.findViewById<TextView>(R.id.text_item_setting_summary)!!
        systemTtsRadio = systemTtsLayout.findViewById<RadioButton>(R.id.radio_item_setting)!!
        systemTtsUnderline = systemTtsLayout.findViewById<View>(R.id.underline)!!
        systemTtsUnderlineGroup = systemTtsLayout.findViewById<View>(R.id.underline_group)!!

        systemTtsIcon.setImageResource(R.drawable.setting_intts)
        systemTtsTitle.setText(R.string.title_sys_tts)
        systemTtsSummary.setText(R.string.des_sys_tts)
        // As in bindChoiceVoice, the group divider replaces the item underline.
        systemTtsUnderline.setVisibility(View.GONE)
        systemTtsUnderlineGroup.setVisibility(View.VISIBLE)
    }

    private fun bindWebTts() {
        webTtsIcon = webTtsLayout.findViewById<ImageView>(R.id.image_item_setting_icon)!!
        webTtsTitle = webTtsLayout.findViewById<TextView>(R.id.text_item_setting_title)!!
        webTtsSummary = webTtsLayout.findViewById<TextView>(R.id.text_item_setting_summary)!!
        webTtsRadio = webTtsLayout.findViewById<RadioButton>(R.id.radio_item_setting)!!
        webTtsUnderline = webTtsLayout.findViewById<View>(R.id.underline)!!

        webTtsIcon.setImageResource(R.drawable.setting_webtts)
        webTtsTitle.setText(R.string.title_web_tts)
        // The web TTS row has no summary line. Only its icon, title and radio are shown.
        webTtsSummary.visibility = View.GONE 
    }

    private fun bindWordSign() {
        // The children stay unassigned when hasWordSign() is false. The summary is hidden, so only
        // the title and icon vary, by target language code.
        if (ActivityNavigator.getConstants().hasWordSign()) {
            wordSignLayout.visibility = View.VISIBLE
            wordSignIcon = wordSignLayout.findViewById<ImageView>(R.id.image_item_setting_icon)!!
            wordSignTitle = wordSignLayout.findViewById<TextView>(R.id.text_item_setting_title)!!
            wordSignSummary = wordSignLayout.findViewById<TextView>(R.id.text_item_setting_summary)!!
            wordSignUnderline = wordSignLayout.findViewById<View>(R.id.underline)!!

            wordSignIcon.setImageResource(getWordSignIconRes())
            wordSignTitle.setText(getWordSignTitleRes())
            wordSignSummary.visibility = View.GONE
        } else {
            wordSignLayout.visibility = View.GONE
        }
    }

    // NOTE control ui 


    protected open fun openSpeechEngineSettings() {
        // Delegates to ActivityNavigator.openTtsInstall. The method is open, so a subclass can
        // replace the navigation.
        ActivityNavigator.openTtsInstall()
    } 

    /**
     * Delegates to ActivityNavigator.openTtsSettings, and can also be overridden.
     */
    protected open fun openTtsSystemSettings() {
        ActivityNavigator.openTtsSettings()
    } 

    /**
     * The selection goes through FuriganaSelectListener, which stores only a non-null value. The
     * furigana summary stays as it is until refresh() rereads the preference.
     */
    protected open fun showFuriganaDialog() {
        val dialog = FuriganaDialog()
        val listener = FuriganaSelectListener()

        dialog.setOnSelectedListener(listener)
        dialog.show()
    } 

    /**
     * Unlike the furigana and word sign dialogs, this listener also puts the selected title into
     * the visible summary.
     */
    protected open fun showStressMarkDialog() {
        val dialog = StressMarkNSyllableDialog()

        dialog.setListener(object :StressMarkNSyllableDialog.StressMarkSelectListener {
            override fun onItemSelected(value: String?, title: String?) {
                // A null value leaves both the preference and the summary unchanged.
                if (null != value) {
                    SettingPrefs.stressMarkSyllable = value
                    stressMarkSummary.setText(title)
                }
            }
        })

        dialog.show()
    } 

    protected open fun showVoiceTypeDialog() {
        val dialog = VoiceTypeDialog()

        dialog.setOnSelectedListener(object :VoiceTypeDialog.OnVoiceSelectedListener {
            override fun onSelected(voice: String?, title: String?) {
                // voice is asserted non-null, so a null selection throws NullPointerException
                // before anything is stored. The summary then shows the title exactly as the
                // dialog reports it.
                SettingPrefs.voiceType = voice!!
                choiceVoiceSummary.setText(title)
            }
        })

        dialog.show()
    } 

    /**
     * WordSignSelectListener only stores the value. bindWordSign hides this row's summary, so
     * there is no text to update.
     */
    protected open fun showWordSignDialog() {
        val dialog = WordSignDialog()
        val listener = WordSignSelectListener()

        dialog.setListener(listener)
        dialog.show()
    } 

    /**
     * Inverts the checkbox's current state and writes the result to three places in order: the
     * checkbox, SettingPrefs.autoTts and AutoSoundSettings. For example, a checked box gives false
     * for all three.
     */
    protected open fun toggleAutoSound() {
        val status = autoTtsToggle.isChecked

        autoTtsToggle.setChecked(!status)
        SettingPrefs.autoTts = !status
        AutoSoundSettings.setEnabled(!status)
    } 

    /**
     * The two radios come from separate row layouts. Because of that, this method and useWebTts
     * keep them mutually exclusive by hand.
     */
    protected open fun useSystemTts() {
        SettingPrefs.choiceTts = "sys"
        webTtsRadio.isChecked = false 
        systemTtsRadio.isChecked = true 
    } 

    protected open fun useWebTts() {
        SettingPrefs.choiceTts = "web"
        webTtsRadio.isChecked = true 
        systemTtsRadio.isChecked = false 
    }
    
    /**
     * Rebuilds the whole section from the current preferences and flags. It can be called again,
     * because every bind reassigns its children and resets visibility before applyTheme restyles
     * them.
     */
    open fun refresh() {
        bindChoiceVoice()
        bindTtsRadios()
        bindTtsSetting()
        bindInstallTts()
        bindAutoTts()
        bindStressMark()
        bindWordSign() 
        bindFurigana()
        applyTheme()
    } 
}
