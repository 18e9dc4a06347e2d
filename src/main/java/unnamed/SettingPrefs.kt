package unnamed

import android.text.TextUtils
import lib.page.core.PrefsHelper

/**
 * Every setting is cached in memory when this object is first used. Each setter writes the
 * database before the cache, so a write that throws leaves the cached value unchanged.
 */
public object SettingPrefs {

    private val settings: DatabaseHolder

    private var userMarks: Boolean = false
    public fun getUserMarks(): Boolean {
        return userMarks
    }
    public fun setUserMarks(e: Boolean) {
        settings.settingDao.updateBooleanSetting("key_user_marks", e)
        userMarks = e
    }
    private var usePin: Boolean = false
    public fun getUsePin(): Boolean {
        return usePin
    }
    public fun setUsePin(r: Boolean) {
        settings.settingDao.updateBooleanSetting("key_use_pin", r)
        usePin = r
    }
    private var autoTts: Boolean = false
    public fun getAutoTts(): Boolean {
        return autoTts
    }
    public fun setAutoTts(k: Boolean) {
        settings.settingDao.updateBooleanSetting("key_auto_tts", k)
        autoTts = k
    }
    private var buttonSwap: Boolean = false
    public fun getButtonSwap(): Boolean {
        return buttonSwap
    }
    public fun setButtonSwap(h: Boolean) {
        settings.settingDao.updateBooleanSetting("key_button_swap", h)
        buttonSwap = h
    }
    private var choiceTts: String = ""
    public fun getChoiceTts(): String {
        return choiceTts
    }
    /**
     * This is an exact, case-sensitive match, so an empty or unset choice is never web mode.
     */
    public fun isWebMode(): Boolean {
        return "web" == choiceTts
    }
    public fun setChoiceTts(value: String) {
        settings.settingDao.updateStringSetting("key_choice_tts", value)
        choiceTts = value
    }

    private var displayOrder: String = ""

    public fun getDisplayOrder(): String {
        return displayOrder
    }
    public fun setDisplayOrder(value: String) {
        settings.settingDao.updateStringSetting("key_display_order", value)
        displayOrder = value
    }
    private var furigana: String = ""
    public fun getFurigana(): String {
        // An empty value falls back to "only_press" in the cache only; nothing is written to the
        // database.
        if (TextUtils.isEmpty(furigana)) {
            furigana = "only_press"
        }
        return furigana
    }
    public fun setFurigana(value: String) {
        settings.settingDao.updateStringSetting("key_furigana", value)
        furigana = value
    }

    private var offApp: String = ""
    /**
     * The stored text must parse as a Long. If no row exists and setOffApp was never called, the
     * value is empty and toLong throws NumberFormatException.
     */
    public fun getOffApp(): Long {
        return offApp.toLong()
    }
    public fun setOffApp(j: Long) {
        settings.settingDao.updateStringSetting("key_off_app", j.toString())
        offApp = j.toString()
    }
    private var offForAlarm: Boolean = false
    public fun getOffForAlarm(): Boolean {
        return offForAlarm
    }

    private var offForAlarmTimeInterval: String = ""
    public fun getOffForAlarmTimeInterval(): String {
        return offForAlarmTimeInterval
    }
    public fun setOffForAlarm(p: Boolean) {
        settings.settingDao.updateBooleanSetting("key_off_for_alarm", p)
        offForAlarm = p
    }
    /**
     * Both parts are stored as one string joined by "~", so start "22:00" and end "07:00" become
     * "22:00~07:00". A "~" inside either part is kept as given.
     */
    public fun setOffForAlarmTimeInterval(start: String, end: String) {
        val stringBuffer = StringBuffer()
        stringBuffer.append(start)
        stringBuffer.append("~")
        stringBuffer.append(end)
        settings.settingDao.updateStringSetting("key_off_for_alarm_time_interval", stringBuffer.toString())
        offForAlarmTimeInterval = stringBuffer.toString()
    }
    private var okButtonNext: Boolean = false
    public fun getOkButtonNext(): Boolean {
        return okButtonNext
    }
    public fun setOkButtonNext(g: Boolean) {
        settings.settingDao.updateBooleanSetting("key_ok_button_next", g)
        okButtonNext = g
    }
    private var phraseDetail: Int = 0
    // A cached value of 0 is reloaded from the database.
    public fun getPhraseDetail(): Int {
        // A stored value of 0 is never treated as cached, so it is queried again on every call.
        if (phraseDetail == 0) {
            val cursor = settings.settingDao.queryStringSetting("key_phrase_detail")
            cursor.moveToFirst()
            phraseDetail = Integer.parseInt(cursor.getString(cursor.getColumnIndex(SettingDao.SettingContract.columns.getValueColumn())))
            cursor.close()
        }
        return phraseDetail
    }
    public fun setPhraseDetail(z: Int) {
        settings.settingDao.updateStringSetting("key_phrase_detail", java.lang.Integer.toString(z))
        phraseDetail = z
    }
    private var phraseMean: Int = 0
    public fun getPhraseMean(): Int {
        if (phraseMean == 0) {
            val cursor = settings.settingDao.queryStringSetting("key_phrase_mean")
            cursor.moveToFirst()
            phraseMean = Integer.parseInt(cursor.getString(cursor.getColumnIndex(SettingDao.SettingContract.columns.getValueColumn())))
            cursor.close()
        }
        return phraseMean
    }
    public fun setPhraseMean(y: Int) {
        settings.settingDao.updateStringSetting("key_phrase_mean", java.lang.Integer.toString(y))
        phraseMean = y
    }
    private var phraseSentence: Int = 0
    public fun getPhraseSentence(): Int {
        if (phraseSentence == 0) {
            val cursor = settings.settingDao.queryStringSetting("key_phrase_sentence")
            cursor.moveToFirst()
            phraseSentence = Integer.parseInt(cursor.getString(cursor.getColumnIndex(SettingDao.SettingContract.columns.getValueColumn())))
            cursor.close()
        }
        return phraseSentence
    }
    public fun setPhraseSentence(x: Int) {
        settings.settingDao.updateStringSetting("key_phrase_sentence", java.lang.Integer.toString(x))
        phraseSentence = x
    }

    private var pincode: String = ""

    public fun getPincode(): String {
        return pincode
    }
    public fun setPincode(value: String) {
        // This key starts with a capital K and must match the key read in init exactly, or a saved
        // pincode is not loaded.
        settings.settingDao.updateStringSetting("Key_pincode", value)
        pincode = value
    }
    private var stressMarkSyllable: String = ""
    public fun getStressMarkSyllable(): String {
        if (TextUtils.isEmpty(stressMarkSyllable)) {
            stressMarkSyllable = "only_press"
        }
        return stressMarkSyllable
    }
    public fun setStressMarkSyllable(value: String) {
        // This key's spelling must stay identical to the one read in init, or saved values are not
        // loaded.
        settings.settingDao.updateStringSetting("key_stress_mark_n_syllabale", value)
        stressMarkSyllable = value
    }
    private var studyMode: String = ""

    public fun getStudyMode(): String {
        return studyMode
    }
    public fun setStudyMode(value: String) {
        settings.settingDao.updateStringSetting("key_study_mode", value)
        studyMode = value
    }
    private var themeType: String = ""
    public fun getThemeType(): String {
        return themeType
    }
    public fun setThemeType(value: String) {
        settings.settingDao.updateStringSetting("key_theme_type", value)
        themeType = value
    }
    private var vocbWord: Int = 0
    public fun getVocbWord(): Int {
        if (vocbWord == 0) {
            val cursor = settings.settingDao.queryStringSetting("key_vocb_word")
            cursor.moveToFirst()
            vocbWord = Integer.parseInt(cursor.getString(cursor.getColumnIndex(SettingDao.SettingContract.columns.getValueColumn())))
            cursor.close()
        }
        return vocbWord
    }
    public fun setVocbWord(t: Int) {
        settings.settingDao.updateStringSetting("key_vocb_word", java.lang.Integer.toString(t))
        vocbWord = t
    }
    private var vocbPronunce: Int = 0
    public fun getVocbPronunce(): Int {
        if (vocbPronunce == 0) {
            val cursor = settings.settingDao.queryStringSetting("key_vocb_pronunce")
            cursor.moveToFirst()
            vocbPronunce = Integer.parseInt(cursor.getString(cursor.getColumnIndex(SettingDao.SettingContract.columns.getValueColumn())))
            cursor.close()
        }
        return vocbPronunce
    }
    public fun setVocbPronunce(u: Int) {
        settings.settingDao.updateStringSetting("key_vocb_pronunce", java.lang.Integer.toString(u))
        vocbPronunce = u
    }
    private var vocbDefine: Int = 0
    public fun getVocbDefine(): Int {
        if (vocbDefine == 0) {
            val cursor = settings.settingDao.queryStringSetting("key_vocb_define")
            cursor.moveToFirst()
            vocbDefine = Integer.parseInt(cursor.getString(cursor.getColumnIndex(SettingDao.SettingContract.columns.getValueColumn())))
            cursor.close()
        }
        return vocbDefine
    }
    public fun setVocbDefine(v: Int) {
        settings.settingDao.updateStringSetting("key_vocb_define", java.lang.Integer.toString(v))
        vocbDefine = v
    }
    private var vocbExample: Int = 0
    public fun getVocbExample(): Int {
        if (vocbExample == 0) {
            val cursor = settings.settingDao.queryStringSetting("key_vocb_example")
            cursor.moveToFirst()
            vocbExample = Integer.parseInt(cursor.getString(cursor.getColumnIndex(SettingDao.SettingContract.columns.getValueColumn())))
            cursor.close()
        }
        return vocbExample
    }
    public fun setVocbExample(w: Int) {
        settings.settingDao.updateStringSetting("key_vocb_example", java.lang.Integer.toString(w))
        vocbExample = w
    }
    private var voiceType: String = ""

    public fun getVoiceType(): String {
        return voiceType
    }
    public fun setVoiceType(value: String) {
        settings.settingDao.updateStringSetting("key_voice_type", value)
        voiceType = value
    }
    private var wordSign: String = ""
    public fun getWordSign(): String {
        // An empty value falls back to "always" in the cache only; nothing is written to the
        // database.
        if (TextUtils.isEmpty(wordSign)) {
            wordSign = "always"
        }
        return wordSign
    }
    public fun setWordSign(value: String) {
        settings.settingDao.updateStringSetting("key_word_sign", value)
        wordSign = value
    }

    /**
     * A missing row reads as false. Otherwise any stored int above 0 is true, and 0 or a negative
     * value is false.
     */
    private fun readBoolean(str: String): Boolean {
        val queryBooleanSetting = settings.settingDao.queryBooleanSetting(str)
        var z = false
        if (queryBooleanSetting.getCount() > 0) {
            queryBooleanSetting.moveToFirst()
            val i = queryBooleanSetting.getInt(queryBooleanSetting.getColumnIndex(SettingDao.SettingContract.columns.getBoolValueColumn()))
            queryBooleanSetting.close()
            if (i > 0) {
                z = true
            }
            return z
        }
        return false
    }

    /**
     * A missing row reads as the empty string, which callers parsing numbers must handle.
     */
    private fun readString(str: String): String {
        val queryStringSetting = settings.settingDao.queryStringSetting(str)
        if (queryStringSetting.getCount() > 0) {
            queryStringSetting.moveToFirst()
            val string = queryStringSetting.getString(queryStringSetting.getColumnIndex(SettingDao.SettingContract.columns.getValueColumn()))
            queryStringSetting.close()
            return string
        }
        return ""
    }

    val isAlphabetOrder: Boolean
        get() {
            // This is a one-time migration from the older preference flag. The flag is cleared
            // before display order becomes "alphabet", so later reads skip this branch.
            if (PrefsHelper.get("setting_is_word_position_abc", false)) {
                PrefsHelper.set("setting_is_word_position_abc", false)
                setDisplayOrder("alphabet")
            }
            if (getDisplayOrder() == "alphabet") {
                return true
            }

            return false
        }

    /**
     * This block runs after the property initializers above, so these reads replace their
     * defaults. settings must be assigned first because every read goes through it.
     */
    init {
        this.settings = DatabaseHolder.getInstance()
        this.studyMode = readString("key_study_mode")
        this.themeType = readString("key_theme_type")
        this.userMarks = readBoolean("key_user_marks")
        this.displayOrder = readString("key_display_order")
        this.okButtonNext = readBoolean("key_ok_button_next")
        this.buttonSwap = readBoolean("key_button_swap")
        this.voiceType = readString("key_voice_type")
        this.choiceTts = readString("key_choice_tts")
        this.autoTts = readBoolean("key_auto_tts")
        readString("key_stress_mark")
        this.stressMarkSyllable = readString("key_stress_mark_n_syllabale")
        this.wordSign = readString("key_word_sign")
        this.furigana = readString("key_furigana")
        this.offApp = readString("key_off_app")
        this.offForAlarm = readBoolean("key_off_for_alarm")
        this.offForAlarmTimeInterval = readString("key_off_for_alarm_time_interval")
        this.usePin = readBoolean("key_use_pin")
        this.pincode = readString("Key_pincode")
        // Integer.parseInt throws NumberFormatException on "", so each int key needs a stored
        // numeric row before this object is first used.
        this.vocbWord = Integer.parseInt(readString("key_vocb_word"))
        this.vocbPronunce = Integer.parseInt(readString("key_vocb_pronunce"))
        this.vocbDefine = Integer.parseInt(readString("key_vocb_define"))
        this.vocbExample = Integer.parseInt(readString("key_vocb_example"))
        this.phraseSentence = Integer.parseInt(readString("key_phrase_sentence"))
        this.phraseMean = Integer.parseInt(readString("key_phrase_mean"))
        this.phraseDetail = Integer.parseInt(readString("key_phrase_detail"))
    }

    public val isRandomOrder: Boolean
        get() = getDisplayOrder() == "random"

}
