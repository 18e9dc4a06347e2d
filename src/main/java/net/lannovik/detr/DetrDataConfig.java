package net.lannovik.detr;

import java.util.Locale;

import lib.wordbit.data.LearnerConfig;

import unnamed.Accent;

/**
 * Data config of the detr course.
 */


public class DetrDataConfig extends LearnerConfig {

    private void addLevelTitles(){
        categoryMeanings.put(50,   "Yeni başlayanlar için (Resimlerle)");
        categoryMeanings.put(100,   "Kelimeler (Seviye)");
        categoryMeanings.put(2000,   "İfadeler");
    }

    @Override
    protected void initDefaults() {
        // The label must be a substring of the database file name, because Application deletes
        // files containing it when the version code changes.
        name = "detr_20200706.db";
        level = 26;
        label = "detr_";
        startIndex = 11410;
        offset = 11411;
        addLevelTitles();
        sourceLanguage = "wordbitdetr";
        targetLanguage = "detr";
        locale = new Locale("tr", "TR");
        region = Accent.DE;
        vibrate = true;
        wordFontSize = 35;
        shuffle = true;
    }
}
