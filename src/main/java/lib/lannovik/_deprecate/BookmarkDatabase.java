/*
 * Opens the bookmark.db SQLite database as one shared helper with a folders table and an
 * item_bookmarks table, and keeps a bookmark row with id 0 that points at the configured favorite
 * item. getInstance builds the helper lazily. The constructor reads the favorite item id before it
 * queries, because opening the database there can run onCreate or onUpgrade, and both write that
 * id into the seeded row. Folder creation, folder lookup and position numbering all go through
 * getLastFolder, which uses JsonDatabaseUtils to read the folder with the highest position.
 */
package lib.lannovik._deprecate;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.Locale;

import lib.page.core.BaseApplication2;
import lib.wordbit.ActivityNavigator;

import org.json.JSONObject;

import unnamed.Logger3;

@Deprecated
public class BookmarkDatabase extends SQLiteOpenHelper {

    /**
     * Built on the first getInstance call and then shared by every caller.
     */
    static BookmarkDatabase instance;
    /**
     * Incremented on every getInstance call.
     */
    static int accessCount;
    /**
     * When set, it is told about each acquisition, including calls that reuse the existing
     * instance.
     */
    public static InstanceListener listener;
    static int version = 2;
    /**
     * Stays -1 until the first construction reads the configured value; onCreate and onUpgrade
     * copy it into the id 0 bookmark.
     */
    public static int favoriteItemId = -1;

    /**
     * Synchronized so that concurrent first calls cannot build two helpers.
     */
    public static synchronized BookmarkDatabase getInstance() {
        if (instance == null) {
            instance = new BookmarkDatabase(BaseApplication2.getAppContext());
        }
        accessCount++;
        if (listener != null) {
            listener.onAcquired();
        }
        return instance;
    }

    private BookmarkDatabase(Context context) {
        super(context, "bookmark.db", null, version);

        // Must run before the query below, because that query opens the database, which can
        // trigger onCreate or onUpgrade, and both read this field.
        favoriteItemId = ActivityNavigator.INSTANCE.getConstants().getFavoriteItemId();


        Logger3.info("FAVORITE_ITEM_ID =>" + favoriteItemId);

        // Any failure in this block is printed and construction still finishes; that includes
        // having no id 0 row, since the returned row is then null.
        try {
            //기존에 지정된거랑 새로 지정된거 불일치 할 경우 아래 사항 실행
            JSONObject favoriteRow = JsonDatabaseUtils.queryHelperFirstRow(this,
                    String.format(Locale.US, "SELECT id, item_id FROM %s WHERE id = %d", TABLE_BOOKMARKS, 0));
            // optInt accepts the string value the JSON helper stores, and gives 0 when the column
            // is absent.
            int rowFavoriteItemId =favoriteRow.optInt("item_id");
            Logger3.info("bookmark: "+ String.format("id = "+rowFavoriteItemId));
            // The row is rewritten only on a mismatch: with 12 stored and 15 configured, item_id
            // becomes 15; equal values cause no write.
            if( rowFavoriteItemId != favoriteItemId){

            JsonDatabaseUtils.executeSql(this,String.format(Locale.US,"UPDATE %s SET item_id = %d WHERE id = %d",
              TABLE_BOOKMARKS,
              favoriteItemId,
              0)
            );
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public JSONObject createFolder(String name) {
        // id     INTEGER PRIMARY 기본값을 사용하고싶다.
        int count = 0;
        // Places the new folder 40000 past the current highest position. With only the seeded
        // favorite at 40000, the new folder gets 80000; with no folders, it gets 40000.
        Integer position = getNextPosition() + 40000;
        // The doubled percent sign comes out of String.format as a single one, so SQLite receives
        // strftime('%s','now'), the current Unix time in seconds.
        String timeColumn = "strftime('%%s','now')";

        // sqlEscapeString quotes the name and escapes it, so an apostrophe in the name does not
        // end the SQL literal.
        String sqlString = String.format(Locale.US, "INSERT INTO " + TABLE_FOLDERS + " (position, name, count, created_at, updated_at) VALUES " +
                "(%d,%s, %d, " + timeColumn + ", " + timeColumn + ");", position, DatabaseUtils.sqlEscapeString(name), count);

        Logger3.info("CREAE_FOLDER => " + sqlString);

        // The shared database stays open for its other users. Errors are only logged.
        try {
            getWritableDatabase().execSQL(sqlString);
        } catch (Exception e) {
            Logger3.error("c ==>" + e.getLocalizedMessage());
        }


        // Returns the highest-position folder, which is the new one when the insert succeeded.
        return getLastFolder();
    }


    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only a database older than version 2 gets the seeded favorite bookmark and a recount of
        // folder 1.
        if (oldVersion < 2) {
            String table = TABLE_BOOKMARKS;
            int folderId = 1; // favorite
            int itemId = favoriteItemId;
            int itemType = BookmarkDatabase.DATA_WORD;
            // This string is not passed through String.format, so a single percent sign is already
            // correct here.
            String timeColumn = "strftime('%s','now')";
            // bookmarks 테이블에 default로 이전버전의 단어 북마크를 넣어준다.
            db.execSQL("INSERT INTO " + table + " (id , folder_id, word, position, item_id, item_type, created_at) VALUES " +
                    "(?,?,?,?,?,?, " + timeColumn + ");", new Object[]{0, folderId, "favorite", 0, itemId, itemType});

            // Sets folder 1's count to the number of its bookmarks, including the row just
            // inserted.
            db.execSQL(String.format(Locale.US, "UPDATE " + TABLE_FOLDERS + " SET count = " +
                    "(SELECT count(*) AS count FROM " + TABLE_BOOKMARKS + " WHERE folder_id = 1) WHERE id = 1;"));
        }

    }

    /**
     * Looks up the folder named favorite, creates one when no row matches, and returns its id.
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
        // The id arrives as a string and optInt converts it.
        return firstRow.optInt("id");
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try {
            // An exception from any statement is logged and not rethrown, and the statements after
            // it are skipped.
            db.execSQL(String.format(Locale.US, "CREATE TABLE " + TABLE_FOLDERS + " (id INTEGER PRIMARY KEY, position INTEGER, name TEXT, count INTEGER, created_at INTEGER, updated_at INTEGER);"));
            db.execSQL(String.format(Locale.US, "CREATE TABLE " + TABLE_BOOKMARKS + " (id INTEGER PRIMARY KEY, folder_id INTEGER,word TEXT, position INTEGER, item_id INTEGER, item_type INTEGER, created_at INTEGER);"));
            db.execSQL(String.format(Locale.US, "CREATE INDEX folder_id_on_item_bookmarks            ON " + TABLE_BOOKMARKS + " (folder_id);"));
            db.execSQL(String.format(Locale.US, "CREATE INDEX folder_id_position_on_item_bookmarks   ON " + TABLE_BOOKMARKS + " (folder_id, position);"));
            db.execSQL(String.format(Locale.US, "CREATE INDEX folder_id_word_on_item_bookmarks       ON " + TABLE_BOOKMARKS + " (folder_id, item_id);"));
            db.execSQL(String.format(Locale.US, "CREATE INDEX folder_id_created_at_on_item_bookmarks ON " + TABLE_BOOKMARKS + " (folder_id, created_at);"));
            db.execSQL(String.format(Locale.US, "CREATE INDEX position_on_folders ON " + TABLE_FOLDERS + " (position);"));

            String table = TABLE_FOLDERS;
            String title = "favorite";
            int position = 40000;
            String timeColumn = "strftime('%s','now')";

            // This is the first row of a new empty table, so SQLite gives the favorite folder id
            // 1, the folder id used for the seeded bookmark below.
            db.execSQL("INSERT INTO " + table + " (position, name, count, created_at, updated_at) VALUES " +
                    "(?,?, 0, " + timeColumn + ", " + timeColumn + ");", new Object[]{position, title});

            table = TABLE_BOOKMARKS;
            int folderId = 1; // favorite
            int itemId = favoriteItemId;
            int itemType = BookmarkDatabase.DATA_WORD;

            // bookmarks 테이블에 default로 이전버전의 단어 북마크를 넣어준다.
            db.execSQL("INSERT INTO " + table + " (id , folder_id, word, position, item_id, item_type, created_at) VALUES " +
                    "(?,?,?,?,?,?, " + timeColumn + ");", new Object[]{0, folderId, "Favorite", 0, itemId, itemType});
        } catch (Exception e) {
            Logger3.error(e.getLocalizedMessage());
        }
    }

    /**
     * The caller owns the returned Cursor and must close it; rows come oldest first by created_at.
     */
    public Cursor getBookmarks(int folderId) {
        SQLiteDatabase mydb = this.getReadableDatabase();
        return mydb.rawQuery("SELECT * FROM " + TABLE_BOOKMARKS + " WHERE folder_id = " + folderId + " ORDER BY created_at ASC", null);
    }

    /**
     * Returns the highest existing folder position, or 0 when no folder exists; createFolder adds
     * the 40000 gap itself.
     */
    public Integer getNextPosition() {
        JSONObject lastFolder = getLastFolder();
        if (lastFolder != null) {
            return lastFolder.optInt("position");
        }
        return 0;
    }

    /**
     * Returns null when the folders table is empty; numeric columns come back as strings in the
     * JSON object.
     */
    public JSONObject getLastFolder() {

        String sqlFormat = "SELECT %s FROM folders ORDER BY position DESC LIMIT 1";
        String columns = "id, position, name, count";
        JSONObject firstRow = JsonDatabaseUtils.queryHelperFirstRow(this, String.format(Locale.US, sqlFormat, columns));

        return firstRow;
    }

    private static final String TABLE_FOLDERS = "folders";
    private static final String TABLE_BOOKMARKS = "item_bookmarks";

    /**
     * The item type stored for word bookmarks.
     */
    public static final int DATA_WORD = 1;

    /**
     * getInstance calls onAcquired on every acquisition.
     */
    public interface InstanceListener {
        void onAcquired();
    }
}
