/*
 * Wraps the edited table of the shared DatabaseHolder, where the level column tells the lists
 * apart: 5 holds favourites and 6 holds wrong answers. Every method is synchronized on this
 * object. The query methods return open cursors that the caller must close, as count does. insert
 * does not look for an existing row, so inserting the same item twice stores two rows.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.Locale;

import lib.lannovik.data.CategoryItem2;

/**
 * The edited table: favourites (bookmarks) and wrong answers, one row per level and item, with the
 * same columns as learnlevel.
 */
public class EditedItems {

    /**
     * The values stored in the level column for the two lists.
     */
    public static class ItemLevels {
        /** The favourite (bookmark) list. */
        public static int bookmark() {
            return 5;
        }

        /** The wrong-answer list. */
        public static int wrongAnswers() {
            return 6;
        }
    }

    public static class EditedColumns {
        /**
         * Shared by insert and the ORDER BY, so both name the same column.
         */
        public static final String UPDATE_AT = "update_at";
    }

    private final DatabaseHolder dbHelper;

    EditedItems(DatabaseHolder dbHelper) {
        this.dbHelper = dbHelper;
    }

    synchronized void createSchema(android.database.sqlite.SQLiteDatabase db) {
        // update_at receives System.currentTimeMillis() when a row is inserted, and it decides the
        // order in queryLevelItems.
        db.execSQL("CREATE TABLE edited ( _id INTEGER PRIMARY KEY AUTOINCREMENT, item_id INTEGER, category_id INTEGER, "
                + "level INTEGER, word TEXT, update_at INTEGER, display TEXT, item_type INTEGER );");
    }

    public synchronized Cursor queryItem(int level, int itemId) {
        // The cursor is empty when the item is not in that list, and LIMIT 1 keeps it to one row
        // when duplicates exist.
        return dbHelper.getReadableDatabase().rawQuery("SELECT * FROM edited WHERE level = ? AND item_id = ? LIMIT 1",
                new String[]{String.valueOf(level), String.valueOf(itemId)});
    }

    public synchronized Cursor queryLevelItems(int level) {
        // Only the column name is formatted into the SQL, while the level is bound as an argument;
        // rows come newest first.
        return dbHelper.getReadableDatabase().rawQuery(String.format(Locale.US,
                "SELECT * FROM edited WHERE level = ? ORDER BY %s DESC", EditedColumns.UPDATE_AT),
                new String[]{String.valueOf(level)});
    }

    public synchronized void insert(int level, CategoryItem2 item) {
        ContentValues values = new ContentValues();
        values.put("item_id", item.getItemId());
        values.put("category_id", item.getCategoryId());
        values.put("level", level);
        values.put("word", item.getWordData().getWord());
        values.put(EditedColumns.UPDATE_AT, System.currentTimeMillis());
        values.put("display", item.getWordData().getDisplay());
        values.put("item_type", item.getWordData().getItemType());
        dbHelper.getWritableDatabase().insert("edited", null, values);
    }

    public synchronized int removeItem(int level, int itemId) {
        // Returns the number of rows deleted, which is 0 when the item was not in the list.
        return dbHelper.getWritableDatabase().delete("edited", "level = ? AND item_id = ?",
                new String[]{String.valueOf(level), String.valueOf(itemId)});
    }

    public synchronized int removeLevel(int level) {
        return dbHelper.getWritableDatabase().delete("edited", "level = ?", new String[]{String.valueOf(level)});
    }

    public synchronized int count(int level) {
        // The nested call takes the same lock again, which Java's reentrant monitors allow.
        Cursor cursor = queryLevelItems(level);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    public synchronized int clear() {
        // A null where-clause deletes both lists and returns the number of rows removed.
        return dbHelper.getWritableDatabase().delete("edited", null, null);
    }

    /** Empties the wrong-answer list; favourites stay. */
    public synchronized int reset() {
        return removeLevel(ItemLevels.wrongAnswers());
    }
}
