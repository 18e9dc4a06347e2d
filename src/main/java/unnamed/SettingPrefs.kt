/*
 * Keeps the app's user settings in a singleton object backed by DatabaseHolder's settingDao. The
 * init block loads each setting once into a private cached field, and getters answer from that
 * cache. Each setter writes the new value to the database before updating its cache, so the two
 * stay in step. Booleans use the boolean column, and every other value, numbers included, is
 * stored as text. The integer getters query the database again whenever their cache holds 0. The
 * properties at the end only forward to the getter and setter pairs.
 */
package unnamed

import android.text.TextUtils
import lib.page.core.PrefsHelper

public object SettingPrefs {
    /**
     * Exposes the object as a static field, so Java callers can write SettingPrefs.instance as
     * well as SettingPrefs.INSTANCE.
     */
    @JvmField val instance = this

    /**
     * Assigned at the top of the init block. Every read and write goes through its settingDao, so
     * that assignment has to stay ahead of the readX calls.
     */
    private val settings: DatabaseHolder

    /**
     * These initializers run before the init block further down, which then replaces them with
     * stored values. The init block must therefore stay below all the backing-field declarations.
     */
    private var _userMarks: Boolean = false
    public fun getUserMarks(): Boolean {
        return _userMarks
    }
    public fun setUserMarks(value: Boolean) {
        // Write-through order: database first, then cache. Every setter in this object follows the
        // same pattern.
        settings.settingDao.updateBooleanSetting("key_user_marks", value)
        _userMarks = value
    }
    private var _usePin: Boolean = false
    public fun getUsePin(): Boolean {
        return _usePin
    }
    public fun setUsePin(value: Boolean) {
        settings.settingDao.updateBooleanSetting("key_use_pin", value)
        _usePin = value
    }
    private var _autoTts: Boolean = false
    public fun getAutoTts(): Boolean {
        return _autoTts
    }
    public fun setAutoTts(value: Boolean) {
        settings.settingDao.updateBooleanSetting("key_auto_tts", value)
        _autoTts = value
    }
    private var _buttonSwap: Boolean = false
    public fun getButtonSwap(): Boolean {
        return _buttonSwap
    }
    public fun setButtonSwap(value: Boolean) {
        settings.settingDao.updateBooleanSetting("key_button_swap", value)
        _buttonSwap = value
    }
    private var _choiceTts: String = ""
    public fun getChoiceTts(): String {
        return _choiceTts
    }
    /**
     * Reads the cached field directly, so it always agrees with getChoiceTts. Any value other than
     * exactly "web", including a key with no stored row, gives false.
     */
    public val isWebMode: Boolean get() {
        return "web" == _choiceTts
    }
    public fun setChoiceTts(value: String) {
        // Changing this value also changes isWebMode, which reads the same cache.
        settings.settingDao.updateStringSetting("key_choice_tts", value)
        _choiceTts = value
    }

    private var _displayOrder: String = ""

    public fun getDisplayOrder(): String {
        return _displayOrder
    }
    public fun setDisplayOrder(value: String) {
        // isAlphabetOrder and isRandomOrder both test the value saved here, against "alphabet" and
        // "random" respectively.
        settings.settingDao.updateStringSetting("key_display_order", value)
        _displayOrder = value
    }
    private var _furigana: String = ""
    public fun getFurigana(): String {
        // An empty cache falls back to "only_press". The default is kept only in the cache and not
        // written to the database, so after a restart the empty stored value is read again and the
        // fallback repeats.
        if (TextUtils.isEmpty(_furigana)) {
            _furigana = "only_press"
        }
        return _furigana
    }
    public fun setFurigana(value: String) {
        settings.settingDao.updateStringSetting("key_furigana", value)
        _furigana = value
    }

    private var _offApp: String = ""
    public fun getOffApp(): Long {
        // The text cache is parsed on every call. When no key_off_app row exists, the init block
        // leaves it empty and toLong throws NumberFormatException.
        return _offApp.toLong()
    }
    public fun setOffApp(value: Long) {
        // Stored as the decimal text of the Long, e.g. 1500 becomes "1500", which is the form
        // getOffApp parses back.
        settings.settingDao.updateStringSetting("key_off_app", value.toString())
        _offApp = value.toString()
    }
    private var _offForAlarm: Boolean = false
    public fun getOffForAlarm(): Boolean {
        return _offForAlarm
    }

    private var _offForAlarmTimeInterval: String = ""
    public fun getOffForAlarmTimeInterval(): String {
        return _offForAlarmTimeInterval
    }
    public fun setOffForAlarm(value: Boolean) {
        settings.settingDao.updateBooleanSetting("key_off_for_alarm", value)
        _offForAlarm = value
    }
    public fun setOffForAlarmTimeInterval(start: String, end: String) {
        // Joins the two ends with a tilde into one text value, e.g. start "22:00" and end "07:00"
        // give "22:00~07:00". getOffForAlarmTimeInterval returns that joined text unsplit.
        val stringBuffer = StringBuffer()
        stringBuffer.append(start)
        stringBuffer.append("~")
        stringBuffer.append(end)
        settings.settingDao.updateStringSetting("key_off_for_alarm_time_interval", stringBuffer.toString())
        _offForAlarmTimeInterval = stringBuffer.toString()
    }
    private var _okButtonNext: Boolean = false
    public fun getOkButtonNext(): Boolean {
        return _okButtonNext
    }
    public fun setOkButtonNext(value: Boolean) {
        settings.settingDao.updateBooleanSetting("key_ok_button_next", value)
        _okButtonNext = value
    }
    private var _phraseDetail: Int = 0
    // A cached value of 0 is reloaded from the database.
    public fun getPhraseDetail(): Int {
        // Worked case: if the stored text is "0", the parsed 0 leaves the cache at its not-loaded
        // marker, so every call queries the database again.
        if (_phraseDetail == 0) {
            val cursor = settings.settingDao.queryStringSetting("key_phrase_detail")
            // Unlike readBoolean and readString, this path does not check the row count first, so
            // it depends on a key_phrase_detail row existing.
            cursor.moveToFirst()
            _phraseDetail = Integer.parseInt(cursor.getString(cursor.getColumnIndex(SettingDao.SettingContract.Columns.valueColumn)))
            cursor.close()
        }
        return _phraseDetail
    }
    public fun setPhraseDetail(value: Int) {
        // Numbers are saved as text through updateStringSetting, which is why the getters and the
        // init block run Integer.parseInt on what they read back.
        settings.settingDao.updateStringSetting("key_phrase_detail", java.lang.Integer.toString(value))
        _phraseDetail = value
    }
    private var _phraseMean: Int = 0
    public fun getPhraseMean(): Int {
        // Same lazy reload on a cached 0 as getPhraseDetail, here for the key_phrase_mean row.
        if (_phraseMean == 0) {
            val cursor = settings.settingDao.queryStringSetting("key_phrase_mean")
            cursor.moveToFirst()
            _phraseMean = Integer.parseInt(cursor.getString(cursor.getColumnIndex(SettingDao.SettingContract.Columns.valueColumn)))
            cursor.close()
        }
        return _phraseMean
    }
    public fun setPhraseMean(value: Int) {
        settings.settingDao.updateStringSetting("key_phrase_mean", java.lang.Integer.toString(value))
        _phraseMean = value
    }
    private var _phraseSentence: Int = 0
    public fun getPhraseSentence(): Int {
        // Same reload-on-zero rule, for key_phrase_sentence.
        if (_phraseSentence == 0) {
            val cursor = settings.settingDao.queryStringSetting("key_phrase_sentence")
            cursor.moveToFirst()
            _phraseSentence = Integer.parseInt(cursor.getString(cursor.getColumnIndex(SettingDao.SettingContract.Columns.valueColumn)))
            cursor.close()
        }
        return _phraseSentence
    }
    public fun setPhraseSentence(value: Int) {
        settings.settingDao.updateStringSetting("key_phrase_sentence", java.lang.Integer.toString(value))
        _phraseSentence = value
    }

    private var _pincode: String = ""

    public fun getPincode(): String {
        return _pincode
    }
    public fun setPincode(value: String) {
        // The key spelling here must match the one in the init block exactly, or the stored value
        // is never read back.
        settings.settingDao.updateStringSetting("Key_pincode", value)
        _pincode = value
    }
    private var _stressMarkSyllable: String = ""
    public fun getStressMarkSyllable(): String {
        // Same "only_press" fallback as getFurigana, kept in the cache only.
        if (TextUtils.isEmpty(_stressMarkSyllable)) {
            _stressMarkSyllable = "only_press"
        }
        return _stressMarkSyllable
    }
    public fun setStressMarkSyllable(value: String) {
        // This key string must match the one the init block reads, including its spelling.
        settings.settingDao.updateStringSetting("key_stress_mark_n_syllabale", value)
        _stressMarkSyllable = value
    }
    private var _studyMode: String = ""

    public fun getStudyMode(): String {
        return _studyMode
    }
    public fun setStudyMode(value: String) {
        settings.settingDao.updateStringSetting("key_study_mode", value)
        _studyMode = value
    }
    private var _themeType: String = ""
    public fun getThemeType(): String {
        return _themeType
    }
    public fun setThemeType(value: String) {
        settings.settingDao.updateStringSetting("key_theme_type", value)
        _themeType = value
    }
    private var _vocbWord: Int = 0
    public fun getVocbWord(): Int {
        // Same reload-on-zero rule as the phrase getters, for key_vocb_word; the next three
        // getters repeat it for their own keys.
        if (_vocbWord == 0) {
            val cursor = settings.settingDao.queryStringSetting("key_vocb_word")
            cursor.moveToFirst()
            _vocbWord = Integer.parseInt(cursor.getString(cursor.getColumnIndex(SettingDao.SettingContract.Columns.valueColumn)))
            cursor.close()
        }
        return _vocbWord
    }
    public fun setVocbWord(value: Int) {
        settings.settingDao.updateStringSetting("key_vocb_word", java.lang.Integer.toString(value))
        _vocbWord = value
    }
    private var _vocbPronunce: Int = 0
    public fun getVocbPronunce(): Int {
        if (_vocbPronunce == 0) {
            val cursor = settings.settingDao.queryStringSetting("key_vocb_pronunce")
            cursor.moveToFirst()
            _vocbPronunce = Integer.parseInt(cursor.getString(cursor.getColumnIndex(SettingDao.SettingContract.Columns.valueColumn)))
            cursor.close()
        }
        return _vocbPronunce
    }
    public fun setVocbPronunce(value: Int) {
        settings.settingDao.updateStringSetting("key_vocb_pronunce", java.lang.Integer.toString(value))
        _vocbPronunce = value
    }
    private var _vocbDefine: Int = 0
    public fun getVocbDefine(): Int {
        if (_vocbDefine == 0) {
            val cursor = settings.settingDao.queryStringSetting("key_vocb_define")
            cursor.moveToFirst()
            _vocbDefine = Integer.parseInt(cursor.getString(cursor.getColumnIndex(SettingDao.SettingContract.Columns.valueColumn)))
            cursor.close()
        }
        return _vocbDefine
    }
    public fun setVocbDefine(value: Int) {
        settings.settingDao.updateStringSetting("key_vocb_define", java.lang.Integer.toString(value))
        _vocbDefine = value
    }
    private var _vocbExample: Int = 0
    public fun getVocbExample(): Int {
        if (_vocbExample == 0) {
            val cursor = settings.settingDao.queryStringSetting("key_vocb_example")
            cursor.moveToFirst()
            _vocbExample = Integer.parseInt(cursor.getString(cursor.getColumnIndex(SettingDao.SettingContract.Columns.valueColumn)))
            cursor.close()
        }
        return _vocbExample
    }
    public fun setVocbExample(value: Int) {
        settings.settingDao.updateStringSetting("key_vocb_example", java.lang.Integer.toString(value))
        _vocbExample = value
    }
    private var _voiceType: String = ""

    public fun getVoiceType(): String {
        return _voiceType
    }
    public fun setVoiceType(value: String) {
        settings.settingDao.updateStringSetting("key_voice_type", value)
        _voiceType = value
    }
    private var _wordSign: String = ""
    public fun getWordSign(): String {
        // Falls back to "always" when empty. Like the other fallbacks, it is cached but never
        // persisted.
        if (TextUtils.isEmpty(_wordSign)) {
            _wordSign = "always"
        }
        return _wordSign
    }
    public fun setWordSign(value: String) {
        settings.settingDao.updateStringSetting("key_word_sign", value)
        _wordSign = value
    }

    private fun readBoolean(key: String): Boolean {
        // Returns true only when a row exists and its boolean column holds a positive int, e.g. 1
        // gives true, while 0 or no row gives false. The cursor is closed on both paths.
        val queryBooleanSetting = settings.settingDao.queryBooleanSetting(key)
        if (queryBooleanSetting.getCount() > 0) {
            queryBooleanSetting.moveToFirst()
            val i = queryBooleanSetting.getInt(queryBooleanSetting.getColumnIndex(SettingDao.SettingContract.Columns.booleanValueColumn))
            queryBooleanSetting.close()
            return i > 0
        }
        queryBooleanSetting.close()
        return false
    }

    private fun readString(key: String): String {
        // Returns the first row's value column, or an empty result when the key has no row.
        // Callers that parse numbers from it get an exception in that case.
        val queryStringSetting = settings.settingDao.queryStringSetting(key)
        if (queryStringSetting.getCount() > 0) {
            queryStringSetting.moveToFirst()
            val string = queryStringSetting.getString(queryStringSetting.getColumnIndex(SettingDao.SettingContract.Columns.valueColumn))
            queryStringSetting.close()
            return string
        }
        queryStringSetting.close()
        return ""
    }

    val isAlphabetOrder: Boolean
        get() {
            // First runs a one-time migration. If the older PrefsHelper flag is set, it is cleared
            // and the display order is saved as "alphabet", so the flag does not fire on later
            // reads. The result then depends on the display order alone.
            if (PrefsHelper.get("setting_is_word_position_abc", false)) {
                PrefsHelper.set("setting_is_word_position_abc", false)
                setDisplayOrder("alphabet")
            }
            if (getDisplayOrder() == "alphabet") {
                return true
            }

            return false
        }

    init {
        // settings is assigned first because every readBoolean and readString call below needs it.
        this.settings = DatabaseHolder.getInstance()
        this._studyMode = readString("key_study_mode")
        this._themeType = readString("key_theme_type")
        this._userMarks = readBoolean("key_user_marks")
        this._displayOrder = readString("key_display_order")
        this._okButtonNext = readBoolean("key_ok_button_next")
        this._buttonSwap = readBoolean("key_button_swap")
        this._voiceType = readString("key_voice_type")
        this._choiceTts = readString("key_choice_tts")
        this._autoTts = readBoolean("key_auto_tts")
        readString("key_stress_mark")
        this._stressMarkSyllable = readString("key_stress_mark_n_syllabale")
        this._wordSign = readString("key_word_sign")
        this._furigana = readString("key_furigana")
        this._offApp = readString("key_off_app")
        this._offForAlarm = readBoolean("key_off_for_alarm")
        this._offForAlarmTimeInterval = readString("key_off_for_alarm_time_interval")
        this._usePin = readBoolean("key_use_pin")
        this._pincode = readString("Key_pincode")
        // The numeric keys are parsed straight away. A missing row makes readString return
        // nothing, Integer.parseInt then throws NumberFormatException, and construction of the
        // object fails. A stored "0" parses fine but makes the matching getter query again.
        this._vocbWord = Integer.parseInt(readString("key_vocb_word"))
        this._vocbPronunce = Integer.parseInt(readString("key_vocb_pronunce"))
        this._vocbDefine = Integer.parseInt(readString("key_vocb_define"))
        this._vocbExample = Integer.parseInt(readString("key_vocb_example"))
        this._phraseSentence = Integer.parseInt(readString("key_phrase_sentence"))
        this._phraseMean = Integer.parseInt(readString("key_phrase_mean"))
        this._phraseDetail = Integer.parseInt(readString("key_phrase_detail"))
    }

    /**
     * True only for the exact text "random"; any other display order, including "alphabet", gives
     * false.
     */
    public fun isRandomOrder(): Boolean = getDisplayOrder() == "random"


    // Property syntax for callers; the JVM names keep clear of the getX()/setX() functions above.
    var userMarks: Boolean
        @JvmName("userMarksValue") get() = getUserMarks()
        @JvmName("userMarksAssign") set(value) = setUserMarks(value)
    var usePin: Boolean
        @JvmName("usePinValue") get() = getUsePin()
        @JvmName("usePinAssign") set(value) = setUsePin(value)
    var autoTts: Boolean
        @JvmName("autoTtsValue") get() = getAutoTts()
        @JvmName("autoTtsAssign") set(value) = setAutoTts(value)
    var buttonSwap: Boolean
        @JvmName("buttonSwapValue") get() = getButtonSwap()
        @JvmName("buttonSwapAssign") set(value) = setButtonSwap(value)
    var choiceTts: String
        @JvmName("choiceTtsValue") get() = getChoiceTts()
        @JvmName("choiceTtsAssign") set(value) = setChoiceTts(value)
    var displayOrder: String
        @JvmName("displayOrderValue") get() = getDisplayOrder()
        @JvmName("displayOrderAssign") set(value) = setDisplayOrder(value)
    var furigana: String
        @JvmName("furiganaValue") get() = getFurigana()
        @JvmName("furiganaAssign") set(value) = setFurigana(value)
    /**
     * Read-only view. The stored value changes only through setOffApp, which takes a Long.
     */
    val offApp: Long
        @JvmName("offAppValue") get() = getOffApp()
    var offForAlarm: Boolean
        @JvmName("offForAlarmValue") get() = getOffForAlarm()
        @JvmName("offForAlarmAssign") set(value) = setOffForAlarm(value)
    /**
     * Read-only view. It is written only by setOffForAlarmTimeInterval, which takes both ends
     * separately.
     */
    val offForAlarmTimeInterval: String
        @JvmName("offForAlarmTimeIntervalValue") get() = getOffForAlarmTimeInterval()
    var okButtonNext: Boolean
        @JvmName("okButtonNextValue") get() = getOkButtonNext()
        @JvmName("okButtonNextAssign") set(value) = setOkButtonNext(value)
    var phraseDetail: Int
        /**
         * Each read goes through getPhraseDetail, so a cached 0 costs a database query on every
         * access. The same holds for the other Int properties below.
         */
        @JvmName("phraseDetailValue") get() = getPhraseDetail()
        @JvmName("phraseDetailAssign") set(value) = setPhraseDetail(value)
    var phraseMean: Int
        @JvmName("phraseMeanValue") get() = getPhraseMean()
        @JvmName("phraseMeanAssign") set(value) = setPhraseMean(value)
    var phraseSentence: Int
        @JvmName("phraseSentenceValue") get() = getPhraseSentence()
        @JvmName("phraseSentenceAssign") set(value) = setPhraseSentence(value)
    var pincode: String
        @JvmName("pincodeValue") get() = getPincode()
        @JvmName("pincodeAssign") set(value) = setPincode(value)
    var stressMarkSyllable: String
        @JvmName("stressMarkSyllableValue") get() = getStressMarkSyllable()
        @JvmName("stressMarkSyllableAssign") set(value) = setStressMarkSyllable(value)
    var studyMode: String
        @JvmName("studyModeValue") get() = getStudyMode()
        @JvmName("studyModeAssign") set(value) = setStudyMode(value)
    var themeType: String
        @JvmName("themeTypeValue") get() = getThemeType()
        @JvmName("themeTypeAssign") set(value) = setThemeType(value)
    var vocbWord: Int
        @JvmName("vocbWordValue") get() = getVocbWord()
        @JvmName("vocbWordAssign") set(value) = setVocbWord(value)
    var vocbPronunce: Int
        @JvmName("vocbPronunceValue") get() = getVocbPronunce()
        @JvmName("vocbPronunceAssign") set(value) = setVocbPronunce(value)
    var vocbDefine: Int
        @JvmName("vocbDefineValue") get() = getVocbDefine()
        @JvmName("vocbDefineAssign") set(value) = setVocbDefine(value)
    var vocbExample: Int
        @JvmName("vocbExampleValue") get() = getVocbExample()
        @JvmName("vocbExampleAssign") set(value) = setVocbExample(value)
    var voiceType: String
        @JvmName("voiceTypeValue") get() = getVoiceType()
        @JvmName("voiceTypeAssign") set(value) = setVoiceType(value)
    var wordSign: String
        @JvmName("wordSignValue") get() = getWordSign()
        @JvmName("wordSignAssign") set(value) = setWordSign(value)

}

