package lib.wordbit.data;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import lib.lannovik.data.Category2;
import unnamed.Accent;

/**
 * Base for learner settings. Fields start at the values below, and each subclass changes them in
 * initDefaults.
 */
public abstract class LearnerConfig {
    protected String databaseName;
    protected int databaseVersion;
    protected String label;
    protected String appKey;
    /** The course's language pair, the learned language first: "detr" is German for Turkish speakers. */
    protected String languagePair;
    protected Locale locale;
    protected int fixedFavoriteItemId = 0;
    protected int fixedWrongItemId = 0;
    protected int timeoutMillis = 2000;
    /**
     * Arrays.asList gives a fixed-size list, so add or remove on it throws
     * UnsupportedOperationException.
     */
    protected List<Integer> intervals = Arrays.asList(100);
    protected Map<Integer, String> categoryTitles = new HashMap<>();
    protected boolean loaded = false;
    protected Accent region = Accent.US;
    protected boolean locked = false;
    /** Default font sizes of the word card (word, pronunciation, definition, example) and the phrase card. */
    protected int wordFontSize = 42;
    protected int pronunciationFontSize = 15;
    protected int definitionFontSize = 20;
    protected int exampleFontSize = 16;
    protected int sentenceFontSize = 29;
    protected int phraseMeaningFontSize = 20;
    protected int phraseDetailFontSize = 15;
    protected boolean keepScreenOn = false;
    protected boolean lockScreenPopupUnderP = false;
    protected boolean selectsItemsByCategoryIds = false;
    protected int maxQuestions = 100;
    protected boolean shuffle = false;
    protected boolean reverse = false;
    protected boolean hidden = false;
    protected boolean completed = false;

    public LearnerConfig() {
        // This runs after the field initializers above, so initDefaults can override them. It runs
        // before the subclass's own field initializers, which would then overwrite anything
        // initDefaults set on the subclass's fields.
        initDefaults();
    }

    protected abstract void initDefaults();

    public boolean isShuffle() {
        return shuffle;
    }

    public boolean isLocked() {
        return locked;
    }

    public boolean isReverse() {
        return reverse;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getLanguagePair() {
        return languagePair;
    }

    /**
     * Looks up by category.getId(). Returns null when the map has no entry for that id, and throws
     * NullPointerException when category is null.
     */
    public String getCategoryTitle(Category2 category) {
        return categoryTitles.get(category.getId());
    }

    /**
     * Returns the stored list itself, so changes made by a caller show up here.
     */
    public List<Integer> getIntervals() {
        return intervals;
    }

    public int getPhraseDetailFontSize() {
        return phraseDetailFontSize;
    }

    public int getPhraseMeaningFontSize() {
        return phraseMeaningFontSize;
    }

    public int getSentenceFontSize() {
        return sentenceFontSize;
    }

    public int getDefinitionFontSize() {
        return definitionFontSize;
    }

    public int getExampleFontSize() {
        return exampleFontSize;
    }

    public int getPronunciationFontSize() {
        return pronunciationFontSize;
    }

    public int getWordFontSize() {
        return wordFontSize;
    }

    public int getFixedFavoriteItemId() {
        return fixedFavoriteItemId;
    }

    public Locale getLocale() {
        return locale;
    }

    public int getMaxQuestions() {
        return maxQuestions;
    }

    public String getLabel() {
        return label;
    }

    /**
     * Reads the same field as getLanguagePair.
     */
    public String getLanguagePairCode() {
        return languagePair;
    }

    public Accent getRegion() {
        return region;
    }

    public int getTimeoutMillis() {
        return timeoutMillis;
    }

    public int getFixedWrongItemId() {
        return fixedWrongItemId;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public boolean isCompleted() {
        return completed;
    }

    public boolean isHidden() {
        return hidden;
    }

    public boolean selectsItemsByCategoryIds() {
        return selectsItemsByCategoryIds;
    }

    public boolean isLockScreenPopupUnderP() {
        return lockScreenPopupUnderP;
    }

    public boolean isKeepScreenOn() {
        return keepScreenOn;
    }

    /**
     * The course database's file name.
     */
    public String getDatabaseName() {
        return databaseName;
    }

    /**
     * The course database's version.
     */
    public int getDatabaseVersion() {
        return databaseVersion;
    }

    /**
     * The course's category ids, in order (from the category titles).
     */
    public List<Integer> getCategoryIds() {
        List<Integer> ids = new ArrayList<>(categoryTitles.keySet());
        Collections.sort(ids);
        return ids;
    }

    /**
     * Lists and queries select categories by their id list.
     */
    public boolean usesCategoryIdList() {
        return true;
    }

    /**
     * The phrase category, whose first item is the phrase font-size sample.
     */
    public int sampleCategoryId() {
        return 2000;
    }

    /**
     * The built-in favourite/wrong-list items (fixedFavoriteItemId, fixedWrongItemId) take no favourite mark.
     */
    public int getFavoriteItemId() {
        return fixedFavoriteItemId;
    }

    public int getCurrentFavoriteItemId() {
        return fixedFavoriteItemId;
    }

    public int getCurrentWrongItemId() {
        return fixedWrongItemId;
    }

    public int getExcludedItemId() {
        return fixedFavoriteItemId;
    }

    public int getSelectedItemId() {
        return fixedFavoriteItemId;
    }

    /**
     * No category of this kind in the course: -1 matches no category id.
     */
    public int getFavoriteCategoryId() {
        return -1;
    }

    public int getSpecialCategoryId() {
        return -1;
    }

    public int getExtraCategoryId() {
        return -1;
    }

    /**
     * Lists show each item's main text, not its sub text.
     */
    public boolean isSubTextShown() {
        return false;
    }

    public boolean getPincodeEnabled() {
        return true;
    }

    public boolean isEnglish() {
        return languagePair.startsWith("en");
    }

    /**
     * Pronunciation options by the course's language: US/UK voice and symbols for English,
     * furigana for Japanese, stress marks or syllables where the settings offer them, word signs
     * (vowel marks) for Arabic and Hebrew.
     */
    public boolean hasVoiceType() {
        return isEnglish();
    }

    public boolean showsUkPronunciation() {
        return region == Accent.UK;
    }

    public boolean showsVoice2Symbol() {
        return isEnglish();
    }

    public boolean showsStyledUkPronunciation() {
        return hasFurigana();
    }

    public boolean hasFurigana() {
        return languagePair.startsWith("ja");
    }

    public boolean hasStressMark() {
        return languagePair.startsWith("en") || languagePair.startsWith("es") || languagePair.startsWith("ru")
                || languagePair.startsWith("fr");
    }

    public boolean hasWordSign() {
        return languagePair.startsWith("ar") || languagePair.startsWith("he");
    }
}
