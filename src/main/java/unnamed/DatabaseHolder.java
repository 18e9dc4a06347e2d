/*
 * Opens userdata.db at schema version 7 through one lazily built instance, and gives every table
 * helper that same opener. On a fresh install onCreate has each store create its table. On an
 * older file onUpgrade runs every step newer than the stored version, in order and without else,
 * so a version-1 database gets the version-2, version-6 and version-7 steps in one pass.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import lib.page.core.BaseApplication2;

/**
 * The user's own database: learn levels (learnlevel), favourites and wrong answers (edited), study
 * progress and counters (info) and the settings (setting). Created on first run.
 */
public class DatabaseHolder extends SQLiteOpenHelper {
    private static final String NAME = "userdata.db";
    private static final int VERSION = 7;

    private static DatabaseHolder instance;

    public final LearnLevelStore mLearnLevel;
    public final EditedItems editedItems;
    public final SettingDao settingDao;
    final StudyInfoStore studyInfo;

    /**
     * The stores are built before any database is opened; onCreate or onUpgrade runs later, on the
     * first getReadableDatabase or getWritableDatabase call.
     */
    private DatabaseHolder() {
        super(BaseApplication2.getAppContext(), NAME, null, VERSION);
        mLearnLevel = new LearnLevelStore(this);
        editedItems = new EditedItems(this);
        settingDao = new SettingDao(this);
        studyInfo = new StudyInfoStore(this);
    }

    /**
     * synchronized, so two threads cannot each build an opener for the same file.
     */
    public static synchronized DatabaseHolder getInstance() {
        if (instance == null) {
            instance = new DatabaseHolder();
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        mLearnLevel.createSchema(db);
        editedItems.createSchema(db);
        studyInfo.createTable(db);
        settingDao.createSchema(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (oldVersion < 2) {
            studyInfo.upgradeToVersion2(db);
        }
        if (oldVersion < 6) {
            studyInfo.upgradeToVersion6(db);
        }
        if (oldVersion < 7) {
            studyInfo.addLastUpdateColumn(db);
            settingDao.syncFromPreferences(db);
            settingDao.insertButtonSwapDefault(db);
            settingDao.insertFuriganaDefault(db);
        }
    }
}
