/*
 * Stores a learning level per word in the SQLite table learnlevel and mirrors level changes into
 * CategoryRepository delete flags. Saving level 3 sets flag 0, saving any other level sets flag 1,
 * and deleting level-3 rows sets flag 1. createSchema builds the table and its index, then seeds
 * it at level 3 from the favorite-folder bookmarks. Level 4 stands for levels 1 and 2 together in
 * queryByLevel and countItem. All methods except the constructor are synchronized on the store,
 * and callers must close any cursor a query method returns.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.Locale;

import lib.lannovik._deprecate.FolderDatabase;
import lib.lannovik.data.CategoryItem2;
import lib.lannovik.data.CategoryRepository;

public class LearnLevelStore {

    private DatabaseHolder dbHelper;

    LearnLevelStore(DatabaseHolder dbHelper) {
        this.dbHelper = dbHelper;
    }


    // 북마크 목록의 단어들을 학습 완료 레벨(3)로 옮겨 넣음
    private synchronized void upgradeLegacyRows(SQLiteDatabase db) {

        Logger3.log("LearnLevel upgradeVer1()");

        FolderDatabase fdb = FolderDatabase.getInstance();
        Cursor cursor = fdb.getBookmarks(fdb.getFavoriteFolderId());
        Logger3.log("LearnLevel upgradeVer1() DeleteDb count : " + cursor.getCount() );

        // Runs on the database being created and inserts one level-3 row per bookmark. Seeded rows
        // get the current time as update_at and leave category_id, display and item_type NULL.
        while(cursor.moveToNext()) {
            int item_id = cursor.getInt(cursor.getColumnIndex("item_id"));
            String word = cursor.getString(cursor.getColumnIndex("word"));
            int create_at = cursor.getInt(cursor.getColumnIndex("created_at"));

            ContentValues contentValues = new ContentValues();
            contentValues.put("item_id", item_id);
            contentValues.put("word", word);
            contentValues.put("level", 3);
            contentValues.put("update_at", System.currentTimeMillis());
            db.insert("learnlevel", null, contentValues);
        }
        cursor.close();
    }

    /**
     * Works as an upsert keyed on item_id. With no matching row it inserts a full row; otherwise
     * it changes only level and leaves word, category and update_at as stored. E.g. saving level 2
     * for an item stored at 3 updates the level to 2, then sets its delete flag to 1.
     */
    public synchronized void saveLevel(int newLevel, CategoryItem2 item) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // 기존 값 조회
        Cursor cursor = db.rawQuery(String.format(Locale.US,
            "SELECT * FROM %s WHERE %s = '%d'",
            "learnlevel", "item_id", item.getItemId()), null);

        if (cursor.getCount() == 0) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("item_id", item.getItemId());
            contentValues.put("category_id", item.getCategoryId());
            contentValues.put("word", item.getWordData().getWord());
            contentValues.put("level", newLevel);
            contentValues.put("update_at", System.currentTimeMillis());

            contentValues.put("display", item.getWordData().getDisplay());
            contentValues.put("item_type", item.getWordData().getItemType());
            db.insert("learnlevel", null, contentValues);
        } else {
            ContentValues contentValues = new ContentValues();
            contentValues.put("level", newLevel);

            db.update("learnlevel",
                    contentValues, "item_id=" + String.valueOf(item.getItemId()), null);
        }
        cursor.close();

        // The flag is written after the row, for both the insert and the update path.
        if (newLevel == 3) {
            CategoryRepository.instance.setDeleteFlag(0, item.getItemId()); // 0:학습완료됨 삭제대상에서 CANCEL
        } else {
            CategoryRepository.instance.setDeleteFlag(1, item.getItemId());
        }
    }

    // DB테이블 생성
    synchronized void createSchema(SQLiteDatabase db) {
        String createSql = "CREATE TABLE " + "learnlevel" + " ( " +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "item_id INTEGER, " +
                "category_id INTEGER, " +
                "level INTEGER, " +
                "word TEXT, " +
                "update_at INTEGER, " +
                "display TEXT, " +
                "item_type INTEGER" +
                " );";

        db.execSQL(createSql);

        // The index covers only update_at, the column that queryByLevel sorts on.
        db.execSQL("CREATE INDEX " + "index_item_id_update_at" +
                " on " + "learnlevel" + "(" + "update_at" + ")");

        upgradeLegacyRows(db);
    }

    /**
     * Flags each level-3 item before removing the rows. The empty where clause deletes every row,
     * and the method returns how many were deleted.
     */
    public synchronized int deleteAll() {

        Cursor cursor = queryByLevel(3);
        while (cursor.moveToNext()) {
            int itemId = cursor.getInt(cursor.getColumnIndex("item_id"));
            CategoryRepository.instance.setDeleteFlag(1, itemId); // 1삭제해야함
        }
        cursor.close();

        return dbHelper.getWritableDatabase().delete("learnlevel", "", null);
    }

    /**
     * Deletes by item_id whatever the stored level is. The level argument only decides whether the
     * delete flag is set, so callers must pass the row's real level.
     */
    public synchronized int deleteItem(int level, int itemId) {

        if (level == 3) {
            CategoryRepository.instance.setDeleteFlag(1,itemId); // 1삭제해야함
        }

        return dbHelper.getWritableDatabase().delete("learnlevel", "item_id" + " = " + String.valueOf(itemId), null);
    }

    public synchronized int deleteByLevel(int level) {

        // Flagging runs before the delete, while the cursor can still find the level-3 rows.
        if (level == 3) {
            Cursor cursor = queryByLevel(3);

            while (cursor.moveToNext()) {
                int itemId = cursor.getInt(cursor.getColumnIndex("item_id"));

                CategoryRepository.instance.setDeleteFlag(1,itemId); // 1삭제해야함
            }
            cursor.close();
        }

        return dbHelper.getWritableDatabase().delete("learnlevel", "level" + " = ?", new String[] { String.valueOf(level) } );
    }

    /**
     * Returns at most one row for the item, whatever its level.
     */
    public synchronized Cursor queryItem(int item_id) {
        return dbHelper.getReadableDatabase().rawQuery(String.format(Locale.US,
                "SELECT * FROM %s WHERE %s = '%d' LIMIT 1",
                "learnlevel", "item_id", item_id), null);
    }

    /**
     * levelList is pasted into the IN clause as given, e.g. "1, 2".
     */
    public synchronized Cursor queryLevelItem(String levelList, int item_id) {
        return dbHelper.getReadableDatabase().rawQuery(String.format(Locale.US,
                "SELECT * FROM %s WHERE level IN (%s) AND %s = '%d' LIMIT 1",
                "learnlevel", levelList, "item_id", item_id), null);
    }

    // 레벨별로 아이템 목록 출력 (4는 레벨 1, 2 모두)
    public synchronized Cursor queryByLevel(int level) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        // Any other value is matched exactly, so a level with no rows gives an empty cursor.
        if (level == 4) {
            return db.rawQuery(String.format(Locale.US,
                    "SELECT * FROM %s WHERE level IN (1, 2) ORDER BY %s DESC",
                    "learnlevel", "update_at"), null);
        } else {
            return db.rawQuery(String.format(Locale.US,
                    "SELECT * FROM %s WHERE level = %d ORDER BY %s DESC",
                    "learnlevel", level, "update_at"), null);
        }
    }

    /**
     * The result is 0 or 1 because of LIMIT 1; level 4 is turned into "1, 2".
     */
    public synchronized int countItem(int level, int item_id) {
        Cursor cursor = queryLevelItem(level == 4 ? "1, 2" : String.valueOf(level), item_id);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    /**
     * For level 4, rows at level 1 and level 2 are counted together.
     */
    public synchronized int count(int level) {
        Cursor cursor = queryByLevel(level);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

}
