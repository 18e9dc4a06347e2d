/*
 * Maps one joined query row onto a plain holder that callers read through getters. Every column
 * alias must carry the categories_ prefix, or getColumnIndexOrThrow throws
 * IllegalArgumentException.
 */
package lib.lannovik.data;

import android.database.Cursor;

/**
 * A row of the categories table, read from the categories_* alias columns.
 */
public class Category2 {
    int id;
    long mask;
    String title;
    int position;
    int itemCount;
    int itemType;

    /**
     * Package-private and empty so CategoryItem2 can make a blank instance and fill its fields
     * straight from a Parcel.
     */
    Category2() {
    }

    public Category2(Cursor cursor) {
        id = cursor.getInt(cursor.getColumnIndexOrThrow("categories_id"));
        mask = cursor.getLong(cursor.getColumnIndexOrThrow("categories_mask"));
        title = cursor.getString(cursor.getColumnIndexOrThrow("categories_title"));
        position = cursor.getInt(cursor.getColumnIndexOrThrow("categories_position"));
        itemCount = cursor.getInt(cursor.getColumnIndexOrThrow("categories_item_count"));
        itemType = cursor.getInt(cursor.getColumnIndexOrThrow("categories_item_type"));
    }

    public int getId() {
        return id;
    }

    public long getMask() {
        return mask;
    }

    public String getName() {
        return title;
    }

    public int getPosition() {
        return position;
    }

    public int getItemCount() {
        return itemCount;
    }

    public int getSize() {
        return itemCount;
    }

    public int getItemType() {
        return itemType;
    }

    /** Categories below id 100 are the beginner categories whose words come with pictures (word search skips them). */
    public boolean isBeginner() {
        // The id alone decides it: id 99 gives true and id 100 gives false.
        return id < 100;
    }

    /**
     * Image type and word category both use the same id test, so all three answers always agree.
     */
    public boolean isImageType() {
        return isBeginner();
    }

    public boolean isWordCategory() {
        return isBeginner();
    }
}
