/*
 * Uses the same folders and item_bookmarks schema as the bookmark helper, opened as delete.db
 * through one lazily built shared instance. It seeds no favorite bookmark, and its upgrade step is
 * empty. Each new folder is placed 40000 positions past the highest existing one. The favorite
 * folder is created on demand by name rather than when the database is created. Row lookups go
 * through JsonDatabaseUtils, whose rows hold every column as a string and leave out null columns.
 */
package lib.lannovik._deprecate;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.Locale;

import lib.page.core.BaseApplication2;

import org.json.JSONObject;

import unnamed.Logger3;

@Deprecated
public class FolderDatabase extends SQLiteOpenHelper {

    /**
     * Created on the first getInstance call and reused afterwards.
     */
    static FolderDatabase instance;
    static int accessCount;
    public static InstanceListener listener;
    static int version = 2;

    /**
     * Synchronized so that concurrent first calls share one helper; every call increments
     * accessCount and notifies the listener if one is set.
     */
    public static synchronized FolderDatabase getInstance() {
        if (instance == null) {
            instance = new FolderDatabase(BaseApplication2.getAppContext());
        }
        accessCount++;
        if (listener != null) {
            listener.onAcquired();
        }
        return instance;
    }

    private FolderDatabase(Context context) {

        // Constructing the helper does not open the file; onCreate runs on the first
        // getReadableDatabase or getWritableDatabase call.
        super(context, "delete.db", null, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Errors are logged and not rethrown, and any statement after the failing one is skipped.
        try {
            db.execSQL(String.format(Locale.US, "CREATE TABLE " + TABLE_FOLDERS + " (id INTEGER PRIMARY KEY, position INTEGER, name TEXT, count INTEGER, created_at INTEGER, updated_at INTEGER);"));
            db.execSQL(String.format(Locale.US, "CREATE TABLE " + TABLE_BOOKMARKS + " (id INTEGER PRIMARY KEY, folder_id INTEGER,word TEXT, position INTEGER, item_id INTEGER, item_type INTEGER, created_at INTEGER);"));
            db.execSQL(String.format(Locale.US, "CREATE INDEX folder_id_on_item_bookmarks            ON " + TABLE_BOOKMARKS + " (folder_id);"));
            db.execSQL(String.format(Locale.US, "CREATE INDEX folder_id_position_on_item_bookmarks   ON " + TABLE_BOOKMARKS + " (folder_id, position);"));
            db.execSQL(String.format(Locale.US, "CREATE INDEX folder_id_word_on_item_bookmarks       ON " + TABLE_BOOKMARKS + " (folder_id, item_id);"));
            db.execSQL(String.format(Locale.US, "CREATE INDEX folder_id_created_at_on_item_bookmarks ON " + TABLE_BOOKMARKS + " (folder_id, created_at);"));
            db.execSQL(String.format(Locale.US, "CREATE INDEX position_on_folders ON " + TABLE_FOLDERS + " (position);"));
        } catch (Exception e) {
            Logger3.error(e.getLocalizedMessage());
        }
    }

    /**
     * There are no migration steps, so an older file keeps its schema unchanged.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    public JSONObject createFolder(String name) {
        // id     INTEGER PRIMARY 기본값을 사용하고싶다.
        int count = 0;
        // For example, with the highest folder at 80000 the new folder gets 120000; with no
        // folders it gets 40000.
        Integer position = getNextPosition() + 40000;
        // Written as %% so that String.format leaves strftime('%s','now') in the SQL.
        String timeColumn = "strftime('%%s','now')";

        String sqlString = String.format(Locale.US, "INSERT INTO " + TABLE_FOLDERS + " (position, name, count, created_at, updated_at) VALUES " +
                "(%d,%s, %d, " + timeColumn + ", " + timeColumn + ");", position, DatabaseUtils.sqlEscapeString(name), count);

        Logger3.info("CREAE_FOLDER => " + sqlString);

        // The shared database stays open for its other users. Errors are only logged, and the
        // highest-position folder is still returned.
        try {
            getWritableDatabase().execSQL(sqlString);
        } catch (Exception e) {
            Logger3.error("c ==>" + e.getLocalizedMessage());
        }


        return getLastFolder();
    }


    /**
     * No favorite folder is inserted when this database is created, so on a new file the first
     * call here creates it.
     */
    public Integer getFavoriteFolderId() {

        // favorite 폴더가 없는 경우 자동으로 만들어준다.
        String sqlFormat = "SELECT id FROM %s WHERE name = %s";
        String table = TABLE_FOLDERS;
        String titleSql = DatabaseUtils.sqlEscapeString("favorite");
        JSONObject firstRow = JsonDatabaseUtils.queryHelperFirstRow(this, String.format(Locale.US, sqlFormat, table, titleSql));

        if (firstRow == null) {
            firstRow = createFolder("favorite");
        }
        // optInt parses the string id from the JSON row.
        return firstRow.optInt("id");
    }

    /**
     * Returns the current maximum position, or 0 for an empty table, rather than a precomputed
     * next slot.
     */
    public Integer getNextPosition() {
        JSONObject lastFolder = getLastFolder();
        if (lastFolder != null) {
            return lastFolder.optInt("position");
        }
        return 0;
    }

    /**
     * The returned Cursor stays open until the caller closes it.
     */
    public Cursor getBookmarks(int folderId) {
        SQLiteDatabase mydb = this.getReadableDatabase();
        return mydb.rawQuery("SELECT * FROM " + TABLE_BOOKMARKS + " WHERE folder_id = " + folderId + " ORDER BY created_at ASC", null);
    }

    /**
     * Returns null when no folder exists.
     */
    public JSONObject getLastFolder() {

        String sqlFormat = "SELECT %s FROM folders ORDER BY position DESC LIMIT 1";
        String columns = "id, position, name, count";
        JSONObject firstRow = JsonDatabaseUtils.queryHelperFirstRow(this, String.format(Locale.US, sqlFormat, columns));

        return firstRow;
    }

    private static final String TABLE_FOLDERS = "folders";
    private static final String TABLE_BOOKMARKS = "item_bookmarks";

    public interface InstanceListener {
        void onAcquired();
    }
}
