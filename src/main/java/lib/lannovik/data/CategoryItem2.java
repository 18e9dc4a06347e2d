/*
 * Builds a flattened view of one course entry from a joined cursor row and passes it between
 * components as a Parcelable. fromCursor reads the link columns, builds the category through
 * Category2's own constructor, then sets the item's fields directly because they are
 * package-private. writeToParcel and CREATOR must stay in lockstep, with the same fields in the
 * same order and of the same types, or the reading side shifts every later value.
 */
package lib.lannovik.data;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import unnamed.SettingPrefs;

/**
 * One row of categories_items joined with its category and its item. order and position follow
 * the display order the settings pick (planned or alphabetical) at the time the row was read.
 */
public class CategoryItem2 implements Parcelable {
    int categoryId;
    int itemId;
    int order;
    int position;
    /**
     * Built up front so createFromParcel can assign into item and category without constructing
     * them; fromCursor keeps this item but swaps in a new category.
     */
    Item2 item = new Item2();
    Category2 category = new Category2();

    public static CategoryItem2 fromCursor(Cursor cursor) {
        CategoryItem2 ci = new CategoryItem2();
        // The setting is read once per row, so rows read before the order setting changes keep
        // their old order and position values.
        boolean abc = SettingPrefs.INSTANCE.isAlphabetOrder();
        ci.categoryId = cursor.getInt(cursor.getColumnIndexOrThrow("categories_items_category_id"));
        ci.itemId = cursor.getInt(cursor.getColumnIndexOrThrow("categories_items_item_id"));
        // order and position switch column sets together, so a row never mixes the two orders.
        ci.order = cursor.getInt(cursor.getColumnIndexOrThrow(abc ? "categories_items_position_abc" : "categories_items_position"));
        ci.position = cursor.getInt(cursor.getColumnIndexOrThrow(abc ? "categories_items_position_abc_in_category" : "categories_items_position_in_category"));
        ci.category = new Category2(cursor);
        Item2 item = ci.item;
        // The parsed JSON cache of Item2 is not set here; it is built from contentData the first
        // time a field is read.
        item.id = cursor.getInt(cursor.getColumnIndexOrThrow("items_id"));
        item.itemType = cursor.getInt(cursor.getColumnIndexOrThrow("items_item_type"));
        item.key = cursor.getString(cursor.getColumnIndexOrThrow("items_key"));
        item.display = cursor.getString(cursor.getColumnIndexOrThrow("items_display"));
        item.contentData = cursor.getString(cursor.getColumnIndexOrThrow("items_content_data"));
        item.frequency = cursor.getInt(cursor.getColumnIndexOrThrow("items_frequency"));
        item.mMainImage = cursor.getString(cursor.getColumnIndexOrThrow("items_main_image"));
        return ci;
    }

    CategoryItem2() {
    }

    /** The item id: lists, bookmarks and learn levels key on it. */
    public int getId() {
        return itemId;
    }

    public int getItemId() {
        return itemId;
    }

    public int getCategoryId() {
        return categoryId;
    }

    /** Place in the whole course in the current display order; next/prev walk by it. */
    public int getOrder() {
        return order;
    }

    /** 1-based place inside its category in the current display order. */
    public int getPosition() {
        return position;
    }

    public int getIndexInCategory() {
        return position;
    }

    /** 1 for patterns, which keep their content order even when the alphabetical order is chosen. */
    public int getOrderType() {
        // Example: an items_item_type of 3 maps to PATTERN and returns 1, while type 2 and every
        // other code return 0.
        return item.getType() == Item2.ItemType.PATTERN ? 1 : 0;
    }

    public Item2 getItem() {
        return item;
    }

    public Item2 mainItem() {
        return item;
    }

    public Item2 getWordData() {
        return item;
    }

    public Item2 getWordInfo() {
        return item;
    }

    public Category2 getCategory() {
        return category;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parcel carries the raw key, display and contentData strings, not decoded text or
        // parsed JSON, so the receiving side decodes and parses again when asked.
        dest.writeInt(categoryId);
        dest.writeInt(itemId);
        dest.writeInt(order);
        dest.writeInt(position);
        dest.writeInt(category.id);
        dest.writeLong(category.mask);
        dest.writeString(category.title);
        dest.writeInt(category.position);
        dest.writeInt(category.itemCount);
        dest.writeInt(category.itemType);
        dest.writeInt(item.id);
        dest.writeInt(item.itemType);
        dest.writeString(item.key);
        dest.writeString(item.display);
        dest.writeString(item.contentData);
        dest.writeInt(item.frequency);
        dest.writeString(item.mMainImage);
    }

    /**
     * Android finds this field by the name CREATOR when unparcelling, so it must stay public,
     * static and keep that name.
     */
    public static final Creator<CategoryItem2> CREATOR = new Creator<CategoryItem2>() {
        @Override
        public CategoryItem2 createFromParcel(Parcel in) {
            CategoryItem2 ci = new CategoryItem2();
            ci.categoryId = in.readInt();
            ci.itemId = in.readInt();
            ci.order = in.readInt();
            ci.position = in.readInt();
            // Reads must mirror writeToParcel: mask is the only long, and the three String reads
            // come exactly where writeString was used.
            ci.category.id = in.readInt();
            ci.category.mask = in.readLong();
            ci.category.title = in.readString();
            ci.category.position = in.readInt();
            ci.category.itemCount = in.readInt();
            ci.category.itemType = in.readInt();
            ci.item.id = in.readInt();
            ci.item.itemType = in.readInt();
            ci.item.key = in.readString();
            ci.item.display = in.readString();
            ci.item.contentData = in.readString();
            ci.item.frequency = in.readInt();
            ci.item.mMainImage = in.readString();
            return ci;
        }

        @Override
        public CategoryItem2[] newArray(int size) {
            return new CategoryItem2[size];
        }
    };
}
