/*
 * Stores app settings as rows of a SQLite "setting" table, one row per key. Text settings go in
 * the value column and on/off flags go in the integer boolean_value column. createSchema creates
 * the table and seeds every default row, and the seeding gives each key exactly one row. The query
 * methods return cursors for a single key, and the update methods rewrite existing rows by key
 * without inserting new ones. syncFromPreferences copies the current SettingData values into the
 * seeded rows, translating a few old value spellings along the way. Every public method is
 * synchronized on the DAO instance.
 */
package unnamed

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import java.util.Locale
import lib.wordbit.ActivityNavigator
import lib.lannovik.setting.SettingData

/**
 * The query and update methods open the database through dbHelper, while the schema, sync and
 * insert methods work on the SQLiteDatabase passed in.
 */
public class SettingDao(private val dbHelper: DatabaseHolder) {
    /**
     * Seeds seven font-size rows, with values taken from ActivityNavigator.getConstants(), into
     * the text value column.
     */
    private fun insertVocabSettings(db: SQLiteDatabase) {
        val word = ContentValues()

        // kv is a short alias for the column-name companion and is used to build every row below.
        val kv = SettingContract.Columns
        word.put(kv.keyColumn, "key_vocb_word")
        word.put(kv.valueColumn, ActivityNavigator.getConstants().getWordFontSize())
        db.insert("setting", null, word)

        val pronounce = ContentValues()
        pronounce.put(kv.keyColumn, "key_vocb_pronunce")
        pronounce.put(kv.valueColumn, ActivityNavigator.getConstants().getPronunciationFontSize())
        db.insert("setting", null, pronounce)

        val define = ContentValues()
        define.put(kv.keyColumn, "key_vocb_define")
        define.put(kv.valueColumn, ActivityNavigator.getConstants().getDefinitionFontSize())
        db.insert("setting", null, define)

        val example = ContentValues()
        example.put(kv.keyColumn, "key_vocb_example")
        example.put(kv.valueColumn, ActivityNavigator.getConstants().getExampleFontSize())
        db.insert("setting", null, example)

        val sentence = ContentValues()
        sentence.put(kv.keyColumn, "key_phrase_sentence")
        sentence.put(kv.valueColumn, ActivityNavigator.getConstants().getSentenceFontSize())
        db.insert("setting", null, sentence)

        val mean = ContentValues()
        mean.put(kv.keyColumn, "key_phrase_mean")
        mean.put(kv.valueColumn, ActivityNavigator.getConstants().getPhraseMeaningFontSize())
        db.insert("setting", null, mean)

        val detail = ContentValues()
        detail.put(kv.keyColumn, "key_phrase_detail")
        detail.put(kv.valueColumn, ActivityNavigator.getConstants().getPhraseDetailFontSize())
        db.insert("setting", null, detail)
    }

    /**
     * Seeds the non-font defaults. Text settings fill value, and flags fill boolean_value with 1
     * or 0. Each row sets only one of the two columns, so the other keeps its column default: null
     * for value, 0 for boolean_value.
     */
    private fun insertDefaultSettings(db: SQLiteDatabase) {
        val studyMode = ContentValues()
        val kv = SettingContract.Columns
        studyMode.put(kv.keyColumn, "key_study_mode")
        studyMode.put(kv.valueColumn, "study")
        db.insert("setting", null, studyMode)

        val theme = ContentValues()
        theme.put(kv.keyColumn, "key_theme_type")
        theme.put(kv.valueColumn, "theme2")
        db.insert("setting", null, theme)

        val useMark = ContentValues()
        useMark.put(kv.keyColumn, "key_user_marks")
        // Flags are stored as integers, with 1 meaning on.
        useMark.put(kv.booleanValueColumn, 1)
        db.insert("setting", null, useMark)

        val displayOrder = ContentValues()
        displayOrder.put(kv.keyColumn, "key_display_order")
        displayOrder.put(kv.valueColumn, "planned")
        db.insert("setting", null, displayOrder)

        val okButtonNext = ContentValues()
        okButtonNext.put(kv.keyColumn, "key_ok_button_next")
        okButtonNext.put(kv.booleanValueColumn, 1)
        db.insert("setting", null, okButtonNext)

        val buttonSwap = ContentValues()
        buttonSwap.put(kv.keyColumn, "key_button_swap")
        buttonSwap.put(kv.booleanValueColumn, 0)
        db.insert("setting", null, buttonSwap)

        // The voice is "us" for every region except Accent.UK, which gives "uk".
        var voiceType = "us"
        val accent = ActivityNavigator.getConstants().getRegion()
        if (accent == Accent.UK) voiceType = "uk"
        val voice = ContentValues()
        voice.put(kv.keyColumn, "key_voice_type")
        voice.put(kv.valueColumn, voiceType)
        db.insert("setting", null, voice)

        val ttsType = ContentValues()
        ttsType.put(kv.keyColumn, "key_choice_tts")
        ttsType.put(kv.valueColumn, "web")
        db.insert("setting", null, ttsType)

        val autoTts = ContentValues()
        autoTts.put(kv.keyColumn, "key_auto_tts")
        autoTts.put(kv.booleanValueColumn, 0)
        db.insert("setting", null, autoTts)

        val stressMark = ContentValues()
        stressMark.put(kv.keyColumn, "key_stress_mark")
        stressMark.put(kv.valueColumn, "only_press")
        db.insert("setting", null, stressMark)

        val stressMarkSyllabale = ContentValues()
        stressMarkSyllabale.put(kv.keyColumn, "key_stress_mark_n_syllabale")
        stressMarkSyllabale.put(kv.valueColumn, "only_press")
        db.insert("setting", null, stressMarkSyllabale)

        val wordSign = ContentValues()
        wordSign.put(kv.keyColumn, "key_word_sign")
        wordSign.put(kv.valueColumn, "always")
        db.insert("setting", null, wordSign)

        val furigana = ContentValues()
        furigana.put(kv.keyColumn, "key_furigana")
        furigana.put(kv.valueColumn, "only_press")
        db.insert("setting", null, furigana)

        val offApp = ContentValues()
        offApp.put(kv.keyColumn, "key_off_app")
        // The integer goes into a TEXT-affinity column, so SQLite stores it as the text "0".
        offApp.put(kv.valueColumn, 0)
        db.insert("setting", null, offApp)

        val offAlarm = ContentValues()
        offAlarm.put(kv.keyColumn, "key_off_for_alarm")
        offAlarm.put(kv.booleanValueColumn, 0)
        db.insert("setting", null, offAlarm)

        val alarmInterval = ContentValues()
        alarmInterval.put(kv.keyColumn, "key_off_for_alarm_time_interval")
        alarmInterval.put(kv.valueColumn, "07:00~08:00")
        db.insert("setting", null, alarmInterval)

        val usePin = ContentValues()
        usePin.put(kv.keyColumn, "key_use_pin")
        usePin.put(kv.booleanValueColumn, 0)
        db.insert("setting", null, usePin)

        val pin = ContentValues()
        // This key starts with a capital K, and both syncFromPreferences and any caller must use
        // that exact spelling, because SQLite's default comparison is case-sensitive.
        pin.put(kv.keyColumn, "Key_pincode")
        pin.put(kv.valueColumn, "")
        db.insert("setting", null, pin)
    }

    /**
     * Holds the table's column names in its companion object, and every method uses them to build
     * SQL and ContentValues.
     */
    interface SettingContract {
        companion object Columns {
            val idColumn: String = "_id"
            val keyColumn: String = "key"
            val valueColumn: String = "value"
            val booleanValueColumn: String = "boolean_value"
        }
    }

    /**
     * Expects an empty database with no setting table, since CREATE TABLE fails if the table
     * exists. The key column has no uniqueness constraint, so any later insert with an existing
     * key adds a second row. Defaults are seeded before the font sizes.
     */
    @Synchronized
    fun createSchema(db: SQLiteDatabase) {
        val kv = SettingContract.Columns
        db.execSQL(
            "CREATE TABLE setting ( " + kv.idColumn + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + kv.keyColumn + " TEXT, "
                    + kv.valueColumn + " TEXT, "
                    + kv.booleanValueColumn + " INTEGER DEFAULT 0 );"
        )

        insertDefaultSettings(db)
        insertVocabSettings(db)
    }

    @Synchronized
    fun queryBooleanSetting(key: String): Cursor {
        val db = dbHelper.readableDatabase
        // With no format arguments, String.format returns the text unchanged, and the key is bound
        // through the "?" placeholder.
        val query = String.format(
            Locale.US, "SELECT " + SettingContract.Columns.keyColumn + ", " +
                    SettingContract.Columns.booleanValueColumn + " FROM setting WHERE " + SettingContract.Columns.keyColumn + " = ? "
        )

        return db.rawQuery(query, arrayOf(key))
    }

    @Synchronized
    fun queryStringSetting(key: String): Cursor {
        val db = dbHelper.readableDatabase
        val query = String.format(
            Locale.US, "SELECT " + SettingContract.Columns.keyColumn + ", " +
                    SettingContract.Columns.valueColumn + " FROM setting WHERE " + SettingContract.Columns.keyColumn + " = ? "
        )

        return db.rawQuery(query, arrayOf(key))
    }

    @Synchronized
    fun updateBooleanSetting(key: String, value: Boolean) {
        val db = dbHelper.readableDatabase

        val updateValues = ContentValues()
        updateValues.put(SettingContract.Columns.booleanValueColumn, value)

        db.update(
            "setting",
            updateValues,
            SettingContract.Columns.keyColumn + " = ?",
            arrayOf<String?>(key)
        )
    }

    @Synchronized
    fun updateStringSetting(key: String, value: String) {
        val db = dbHelper.readableDatabase
        val updateValues = ContentValues()
        updateValues.put(SettingContract.Columns.valueColumn, value)

        db.update(
            "setting",
            updateValues,
            SettingContract.Columns.keyColumn + " = ?",
            arrayOf<String?>(key)
        )
    }

    @Synchronized
    fun syncFromPreferences(db: SQLiteDatabase) {
        val studyMode = ContentValues()
        var value: String = SettingData.getStudyMode()
        // The older study mode "board" is stored as "cover", and every other mode is stored
        // unchanged.
        if (value.contentEquals("board")) value = "cover"
        studyMode.put(SettingContract.Columns.valueColumn, value)
        db.update(
            "setting",
            studyMode,
            SettingContract.Columns.keyColumn + " = 'key_study_mode'",
            null
        )

        val theme = ContentValues()
        value = SettingData.getThemeValue()
        // The order of these two replacements matters. "ntheme_random" must become "random" first,
        // because the general rule would otherwise turn it into "themerandom". For example,
        // "ntheme_3" becomes "theme3".
        value = value.replace("ntheme_random", "random")
        value = value.replace("ntheme_", "theme")
        theme.put(SettingContract.Columns.valueColumn, value)
        db.update(
            "setting",
            theme,
            SettingContract.Columns.keyColumn + " = 'key_theme_type'",
            null
        )

        val userMark = ContentValues()
        userMark.put(SettingContract.Columns.booleanValueColumn, SettingData.getUseMarks())
        db.update(
            "setting",
            userMark,
            SettingContract.Columns.keyColumn + " = 'key_user_marks'",
            null
        )

        val displayOrder = ContentValues()
        displayOrder.put(SettingContract.Columns.valueColumn, SettingData.getSortWord())
        db.update(
            "setting",
            displayOrder,
            SettingContract.Columns.keyColumn + " = 'key_display_order'",
            null
        )

        val okButtonNext = ContentValues()
        okButtonNext.put(
            SettingContract.Columns.booleanValueColumn,
            SettingData.isOkbuttonNext()
        )
        db.update(
            "setting",
            okButtonNext,
            SettingContract.Columns.keyColumn + " = 'key_ok_button_next'",
            null
        )

        val voice = ContentValues()
        voice.put(SettingContract.Columns.valueColumn, SettingData.getChoiceVoice())
        db.update(
            "setting",
            voice,
            SettingContract.Columns.keyColumn + " = 'key_voice_type'",
            null
        )

        val ttsType = ContentValues()
        value = SettingData.getChoiceTTS()
        // Only the exact value "setting_default_web_tts" maps to "web", and any other value,
        // including an empty one, is stored as "sys".
        if (value.contentEquals("setting_default_web_tts")) value = "web"
        else value = "sys"
        ttsType.put(SettingContract.Columns.valueColumn, value)
        db.update(
            "setting",
            ttsType,
            SettingContract.Columns.keyColumn + " = 'key_choice_tts'",
            null
        )

        val autoTTS = ContentValues()
        autoTTS.put(SettingContract.Columns.booleanValueColumn, SettingData.isAutoTTS())
        db.update(
            "setting",
            autoTTS,
            SettingContract.Columns.keyColumn + " = 'key_auto_tts'",
            null
        )

        val stressMark = ContentValues()
        stressMark.put(SettingContract.Columns.valueColumn, SettingData.getStressMark())
        db.update(
            "setting",
            stressMark,
            SettingContract.Columns.keyColumn + " = 'key_stress_mark'",
            null
        )

        val offApp = ContentValues()
        offApp.put(SettingContract.Columns.valueColumn, SettingData.getOffAppTimeout())
        db.update(
            "setting",
            offApp,
            SettingContract.Columns.keyColumn + " = 'key_off_app'",
            null
        )

        val offFlarm = ContentValues()
        offFlarm.put(SettingContract.Columns.booleanValueColumn, SettingData.isOffForAlarm())
        db.update(
            "setting",
            offFlarm,
            SettingContract.Columns.keyColumn + " = 'key_off_for_alarm'",
            null
        )

        val alarmInterval = ContentValues()
        alarmInterval.put(
            SettingContract.Columns.valueColumn,
            SettingData.getOffForAlarmTimeInterval("07:00~08:00")
        )
        db.update(
            "setting",
            alarmInterval,
            SettingContract.Columns.keyColumn + " = 'key_off_for_alarm_time_interval'",
            null
        )

        val usePin = ContentValues()
        usePin.put(SettingContract.Columns.booleanValueColumn, SettingData.isUsePin())
        db.update(
            "setting",
            usePin,
            SettingContract.Columns.keyColumn + " = 'key_use_pin'",
            null
        )

        val pin = ContentValues()
        pin.put(SettingContract.Columns.valueColumn, SettingData.getPinCode())
        db.update(
            "setting",
            pin,
            SettingContract.Columns.keyColumn + " = 'Key_pincode'",
            null
        )

        val word = ContentValues()
        word.put(SettingContract.Columns.valueColumn, SettingData.getVocbFontWord())
        db.update(
            "setting",
            word,
            SettingContract.Columns.keyColumn + " = 'key_vocb_word'",
            null
        )

        val pronounce = ContentValues()
        pronounce.put(SettingContract.Columns.valueColumn, SettingData.getVocbFontPronunce())
        db.update(
            "setting",
            pronounce,
            SettingContract.Columns.keyColumn + " = 'key_vocb_pronunce'",
            null
        )

        val define = ContentValues()
        define.put(SettingContract.Columns.valueColumn, SettingData.getVocbFontDefine())
        db.update(
            "setting",
            define,
            SettingContract.Columns.keyColumn + " = 'key_vocb_define'",
            null
        )

        val example = ContentValues()
        example.put(SettingContract.Columns.valueColumn, SettingData.getVocbFontExample())
        db.update(
            "setting",
            example,
            SettingContract.Columns.keyColumn + " = 'key_vocb_example'",
            null
        )

        val sentense = ContentValues()
        sentense.put(SettingContract.Columns.valueColumn, SettingData.getPhraseFontSentence())
        db.update(
            "setting",
            sentense,
            SettingContract.Columns.keyColumn + " = 'key_phrase_sentence'",
            null
        )

        val phraseMean = ContentValues()
        phraseMean.put(SettingContract.Columns.valueColumn, SettingData.getPhraseFontMean())
        db.update(
            "setting",
            phraseMean,
            SettingContract.Columns.keyColumn + " = 'key_phrase_mean'",
            null
        )

        val phraseDetail = ContentValues()
        phraseDetail.put(SettingContract.Columns.valueColumn, SettingData.getPhraseFontDetail())
        db.update(
            "setting",
            phraseDetail,
            SettingContract.Columns.keyColumn + " = 'key_phrase_detail'",
            null
        )
    }

    @Synchronized
    fun insertButtonSwapDefault(db: SQLiteDatabase) {
        val buttonSwap = ContentValues()
        val kv = SettingContract.Columns
        buttonSwap.put(kv.keyColumn, "key_button_swap")
        buttonSwap.put(kv.booleanValueColumn, 0)
        db.insert("setting", null, buttonSwap)
    }

    @Synchronized
    fun insertFuriganaDefault(db: SQLiteDatabase) {
        val furigana = ContentValues()
        val kv = SettingContract.Columns
        furigana.put(kv.keyColumn, "key_furigana")
        furigana.put(kv.valueColumn, "only_press")
        db.insert("setting", null, furigana)
    }
}
