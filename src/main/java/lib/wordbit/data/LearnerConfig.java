package lib.wordbit.data;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import unnamed.Accent;

/**
 * Base for learner settings. Fields start at the values below, and each subclass changes them in
 * initDefaults.
 */
public abstract class LearnerConfig {
    protected String name;
    protected int level;
    protected String label;
    protected String sourceLanguage;
    protected String targetLanguage;
    protected Locale locale;
    protected int startIndex = 0;
    protected int offset = 0;
    protected int timeoutMillis = 2000;
    /**
     * Arrays.asList gives a fixed-size list, so add or remove on it throws
     * UnsupportedOperationException.
     */
    protected List<Integer> intervals = Arrays.asList(100);
    protected Map<Integer, String> categoryMeanings = new HashMap<>();
    protected boolean loaded = false;
    protected Accent region = Accent.US;
    protected boolean locked = false;
    protected int requestCode = 42;
    protected int dailyGoal = 15;
    protected int maxNewWords = 20;
    protected int batchSize = 16;
    protected int startDay = 29;
    protected int reviewLimit = 20;
    protected int practiceSize = 15;
    protected boolean keepScreenOn = false;
    protected boolean vibrate = false;
    protected boolean adEnabled = false;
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

    public String getSourceLanguage() {
        return sourceLanguage;
    }

    public String getTargetLanguage() {
        return targetLanguage;
    }

    /**
     * Looks up by category.getId(). Returns null when the map has no entry for that id, and throws
     * NullPointerException when category is null.
     */
    public String getMeaningForCategory(Category2 category) {
        return categoryMeanings.get(category.getId());
    }

    /**
     * Returns the stored list itself, so changes made by a caller show up here.
     */
    public List<Integer> getIntervals() {
        return intervals;
    }

    public int getPracticeSize() {
        return practiceSize;
    }

    public int getReviewLimit() {
        return reviewLimit;
    }

    public int getStartDay() {
        return startDay;
    }

    public int getMaxNewWords() {
        return maxNewWords;
    }

    public int getBatchSize() {
        return batchSize;
    }

    public int getDailyGoal() {
        return dailyGoal;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public int getStartIndex() {
        return startIndex;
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
     * Reads the same field as getTargetLanguage.
     */
    public String getTargetLanguageCode() {
        return targetLanguage;
    }

    public Accent getRegion() {
        return region;
    }

    public int getTimeoutMillis() {
        return timeoutMillis;
    }

    public int getOffset() {
        return offset;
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

    public boolean isAdEnabled() {
        return adEnabled;
    }

    public boolean isVibrate() {
        return vibrate;
    }

    public boolean isKeepScreenOn() {
        return keepScreenOn;
    }
}
