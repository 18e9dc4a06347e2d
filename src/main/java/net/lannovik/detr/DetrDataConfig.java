/*
 * Holds the configuration for the detr course. initDefaults fills the inherited LearnerConfig
 * fields, including the database name and version, label, fixed favorite and wrong item ids,
 * locale, accent and word font size. It also registers three category titles keyed by number.
 */
package net.lannovik.detr;

import java.util.Locale;

import lib.wordbit.data.LearnerConfig;

import unnamed.Accent;

/**
 * Data config of the detr course.
 */


public class DetrDataConfig extends LearnerConfig {

    private void addCategoryTitles(){
        categoryTitles.put(50,   "Yeni başlayanlar için (Resimlerle)");
        categoryTitles.put(100,   "Kelimeler (Seviye)");
        categoryTitles.put(2000,   "İfadeler");
    }

    @Override
    protected void initDefaults() {
        databaseName = "detr_20200706.db";
        databaseVersion = 26;
        // Application deletes database files whose path contains this label when the version
        // changes. A database name without it would survive that cleanup.
        label = "detr_";
        fixedFavoriteItemId = 11410;
        fixedWrongItemId = 11411;
        addCategoryTitles();
        appKey = "wordbitdetr";
        languagePair = "detr";
        locale = new Locale("tr", "TR");
        region = Accent.DE;
        lockScreenPopupUnderP = true;
        wordFontSize = 35;
        shuffle = true;
    }
}
