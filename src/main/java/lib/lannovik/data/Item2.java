/*
 * Wraps one items row: a type code, the raw key and display, a frequency, an image name and a JSON
 * text that holds everything else. getWord and getDisplay pass the raw strings through decode. The
 * many text getters read named JSON fields through field, which parses contentData once and caches
 * the result. Most getters are aliases, and several fall back to another field when their own is
 * empty; getDefinition, for example, falls back to the meaning.
 */
package lib.lannovik.data;

import android.text.TextUtils;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.Decryptor;

/**
 * A row of the items table. key and display hold the raw (encoded) column values; the texts of
 * the cards, quizzes and lists come from the JSON in content_data.
 */
public class Item2 {

    public enum ItemType { WORD, TALK, PATTERN }

    int id;
    int itemType;
    String key;
    String display;
    String contentData;
    int frequency;
    public String mMainImage;
    private JSONObject content;

    public int getId() {
        return id;
    }

    public ItemType getType() {
        // Only 3 and 2 are matched; every other code, including 0, 1 and unknown values, becomes
        // WORD.
        return itemType == 3 ? ItemType.PATTERN : itemType == 2 ? ItemType.TALK : ItemType.WORD;
    }

    public int getItemType() {
        return itemType;
    }

    /** The raw column value, as the SQL compares it. */
    public String getKey() {
        return key;
    }

    public int getFrequency() {
        return frequency;
    }

    public String getMainImage() {
        return mMainImage;
    }

    public boolean hasImage() {
        return !TextUtils.isEmpty(mMainImage);
    }

    /**
     * Any exception while decrypting or building the string returns the input unchanged, so text
     * that cannot be decoded is shown as stored.
     */
    private static String decode(String value) {
        try {
            return new String(new Decryptor().decrypt(value), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return value;
        }
    }

    /**
     * Parsing happens on the first call only. A null contentData or malformed JSON leaves an empty
     * object, and every field then reads as an empty string.
     */
    private String field(String name) {
        if (content == null) {
            try {
                content = new JSONObject(contentData == null ? "{}" : contentData);
            } catch (JSONException e) {
                content = new JSONObject();
            }
        }
        // A missing name gives an empty string instead of throwing.
        return content.optString(name, "");
    }

    private String field(String name, String fallback) {
        String value = field(name);
        // An empty value counts as absent: with a definition of "" and a mean of "x",
        // getDefinition returns "x".
        return value.isEmpty() ? fallback : value;
    }

    /** The decoded key: the German word, sentence or pattern sentence. */
    public String getWord() {
        return decode(key);
    }

    /** The decoded display form of the key. */
    public String getDisplay() {
        return decode(display);
    }

    public String getText() { return getDisplay(); }
    public String getContent() { return getDisplay(); }
    public String getMainText() { return getDisplay(); }
    public String getMainContent() { return getDisplay(); }
    public String getSourceText() { return getDisplay(); }
    public String getPattern() { return getDisplay(); }
    public String sentence() { return getDisplay(); }
    public String getContentTags() { return field("tags", getDisplay()); }

    public String getMean() { return field("mean"); }
    public String getMeaning() { return getMean(); }
    public String getSubText() { return getMean(); }
    public String getDefinition() { return field("definition", getMean()); }

    public String getGrammar() { return field("grammar"); }

    /** The first count lines of the grammar text. */
    public String getGrammar(int count) {
        String[] lines = getGrammar().split("\n");
        // Example: grammar "a\nb\nc" with count 2 gives "a\nb", count 5 gives all three lines and
        // count 0 gives an empty string; a negative count makes Arrays.copyOf throw.
        return TextUtils.join("\n", java.util.Arrays.copyOf(lines, Math.min(count, lines.length)));
    }

    public String getPronunciation() { return field("pron"); }
    public String getPhonetic() { return getPronunciation(); }
    public String getPhoneticUs() { return getPronunciation(); }
    /**
     * Falls back to the general pron field when pron_uk is empty.
     */
    public String getUkPronunciation() { return field("pron_uk", getPronunciation()); }
    public String getPhoneticUk() { return getUkPronunciation(); }
    public String getVoice2Symbol() { return field("voice2"); }
    /**
     * Without a speech field, returns the decoded word.
     */
    public String getSpeechText() { return field("speech", getWord()); }

    /** Example lines: sentence, meaning, sentence, meaning, ... */
    public String getExample() { return field("example"); }
    /** The same lines as getExample, in the form text-to-speech reads. */
    public String getRawExample() { return field("example_tts", getExample()); }
    /**
     * Only the exact string true counts; "True", "1" or a missing field all give false.
     */
    public boolean isSpecial() { return field("special").equals("true"); }

    public String getInformation() { return field("info"); }
    public String getDescription() { return getInformation(); }
    public String getExplanation() { return field("explanation"); }
    public String explanation() { return getExplanation(); }
    public String reference() { return field("reference"); }

    public String getPatternExplanation() { return field("simple_explanation"); }
    public String getSimpleExplanation() { return getPatternExplanation(); }
    public String getReminderTitle() { return field("reminder"); }
    public String getReminder() { return getReminderTitle(); }
    public String getReminderDetail() { return field("reminder_detail"); }
    public String getReminderExtra() { return getReminderDetail(); }
    public String getShortForm() { return field("short_form"); }
    public String getSimilar() { return field("similar"); }
    public String getVocabulary() { return field("vocabulary"); }
}
