/*
 * Each getter is one PrefsHelper.get call with a fixed key and a fallback, and the fallback's type
 * selects the string, boolean or int overload. Nothing here writes or caches, so repeated calls
 * return the same values until the stored preferences change.
 */
package lib.lannovik.setting;

import lib.page.core.PrefsHelper;
import lib.wordbit.ActivityNavigator;

/**
 * The settings and counters as older versions kept them in the default SharedPreferences. Read only
 * when the user database is created or upgraded, to carry them into the setting and info tables;
 * a value never stored gives the same default the setting table is seeded with.
 */
public class SettingData {

    public static String getStudyMode() {
        // Falls back to study when the key was never stored.
        return PrefsHelper.get("setting_study_mode", "study");
    }

    public static String getThemeValue() {
        return PrefsHelper.get("setting_theme", "ntheme_2");
    }

    public static boolean getUseMarks() {
        return PrefsHelper.get("setting_use_marks", true);
    }

    public static String getSortWord() {
        // planned is one of the three keys SortWordItemAdapter offers: random, planned, alphabet.
        return PrefsHelper.get("setting_sort_word", "planned");
    }

    public static boolean isOkbuttonNext() {
        return PrefsHelper.get("setting_ok_button_next", true);
    }

    public static String getChoiceVoice() {
        return PrefsHelper.get("setting_choice_voice", "us");
    }

    public static String getChoiceTTS() {
        return PrefsHelper.get("setting_choice_tts", "setting_default_web_tts");
    }

    public static boolean isAutoTTS() {
        return PrefsHelper.get("setting_auto_tts", false);
    }

    public static String getStressMark() {
        // only_press is also the first key of FuriganaItemAdapter and WordSignItemAdapter.
        return PrefsHelper.get("setting_stress_mark", "only_press");
    }

    public static String getOffAppTimeout() {
        // The timeout is kept as a string, so its fallback is the text 0, not a number.
        return PrefsHelper.get("setting_off_app_timeout", "0");
    }

    public static boolean isOffForAlarm() {
        return PrefsHelper.get("setting_off_for_alarm", false);
    }

    /**
     * The only getter whose fallback comes from the caller, so each caller decides the default for
     * a missing value.
     */
    public static String getOffForAlarmTimeInterval(String defValue) {
        return PrefsHelper.get("setting_off_for_alarm_time_interval", defValue);
    }

    public static boolean isUsePin() {
        return PrefsHelper.get("setting_use_pin", false);
    }

    public static String getPinCode() {
        return PrefsHelper.get("setting_pin_code", "");
    }

    public static int getVocbFontWord() {
        // The font fallbacks are read from ActivityNavigator's constants at call time, so an
        // unstored size follows whatever those constants return at that moment.
        return PrefsHelper.get("setting_vocb_font_word", ActivityNavigator.INSTANCE.getConstants().getWordFontSize());
    }

    public static int getVocbFontPronunce() {
        return PrefsHelper.get("setting_vocb_font_pronunce", ActivityNavigator.INSTANCE.getConstants().getPronunciationFontSize());
    }

    public static int getVocbFontDefine() {
        return PrefsHelper.get("setting_vocb_font_define", ActivityNavigator.INSTANCE.getConstants().getDefinitionFontSize());
    }

    public static int getVocbFontExample() {
        return PrefsHelper.get("setting_vocb_font_example", ActivityNavigator.INSTANCE.getConstants().getExampleFontSize());
    }

    public static int getPhraseFontSentence() {
        return PrefsHelper.get("setting_phrase_font_sentence", ActivityNavigator.INSTANCE.getConstants().getSentenceFontSize());
    }

    public static int getPhraseFontMean() {
        return PrefsHelper.get("setting_phrase_font_mean", ActivityNavigator.INSTANCE.getConstants().getPhraseMeaningFontSize());
    }

    public static int getPhraseFontDetail() {
        return PrefsHelper.get("setting_phrase_font_detail", ActivityNavigator.INSTANCE.getConstants().getPhraseDetailFontSize());
    }

    public static int getStudyCountTotal() {
        // The counters fall back to 0, so a user with no stored history starts from zero counts.
        return PrefsHelper.get("study_count_total_value", 0);
    }

    public static int getComboCount() {
        return PrefsHelper.get("combo_count_value", 0);
    }

    public static int getComboMaxCount() {
        return PrefsHelper.get("combo_max_count_value", 0);
    }
}
