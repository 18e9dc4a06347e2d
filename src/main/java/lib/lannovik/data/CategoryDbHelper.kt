/*
 * Reads word and category rows from a SQLite database bundled in the app's assets, which links
 * categories_items to the categories and items tables. Every row query selects the same prefixed
 * column list built by qualifyColumns, so callers can read a column such as items_key from any
 * returned cursor. Filtering uses the comma-separated ids from RatingPolicy.instance.categoryIds
 * or a bit mask, chosen by ActivityNavigator.constants.usesCategoryIdList(). Ordering follows
 * positionColumn, which picks planned or alphabetical positions from SettingPrefs on each call.
 * migrateDeleteFlag adds delete_flag and clears it for level-3 bookmarked items, and most item
 * queries then keep only rows with delete_flag=1.
 */
package lib.lannovik.data

import android.database.Cursor
import android.database.DatabaseUtils
import android.database.sqlite.SQLiteException
import java.util.Locale
import lib.page.core.BaseApplication2
import lib.wordbit.ActivityNavigator
import rx.Observable
import rx.observables.StringObservable
import unnamed.BookmarkRepository
import com.readystatesoftware.sqliteasset.SQLiteAssetHelper
import unnamed.Logger3
import unnamed.RatingPolicy
import unnamed.SettingPrefs
import unnamed.WordEncoder

/**
 * SQLiteAssetHelper opens the asset database named dbName at version dbVer, using the application
 * context from BaseApplication2 and a null cursor factory.
 */
class CategoryDbHelper(dbName: String, dbVer: Int) : SQLiteAssetHelper(BaseApplication2.getAppContext(), dbName, null, dbVer) {

    private val tblCategoriesItems = "categories_items"
    private val tblCategories = "categories"
    private val tblItems = "items"
    /**
     * The regex split in qualifyColumns allows zero spaces, so "category_id,item_id" still yields
     * two separate columns.
     */
    private val categoriesItemsColumns = qualifyColumns("categories_items",
            "id, category_mask, category_id,item_id, position, position_in_category, position_abc, position_abc_in_category")
    private val categoriesColumns = qualifyColumns("categories", "id, mask, title, position, item_count, item_type")
    private val itemsColumns = qualifyColumns("items", "id, item_type, key, display, content_data,frequency,main_image,delete_flag ")
    /**
     * Each alias carries its table prefix, so the three "id" columns stay distinct as
     * categories_items_id, categories_id and items_id.
     */
    private val allColumns = categoriesItemsColumns + "," + categoriesColumns + "," + itemsColumns
    /**
     * Both joins are INNER, so a categories_items row whose category or item is missing is left
     * out of every item query.
     */
    private val categoriesJoin = " INNER JOIN categories ON categories_items.category_id = categories.id "
    private val itemsJoin = " INNER JOIN items ON categories_items.item_id = items.id "

    /**
     * Adds delete_flag to items with default 1, then sets it to 0 for items at bookmark level 3,
     * all in one transaction; returns false only if the marking step fails.
     */
    @Synchronized
    fun migrateDeleteFlag(): Boolean {
        val db = readableDatabase

        Logger3.info("alterColumnDeleteFlagNoEnc()")
        // A failing ALTER, for example because the column already exists, is only logged, so the
        // method can run again and still go on to the marking step.
        try {
            db.execSQL("ALTER TABLE " + tblItems + " ADD COLUMN delete_flag int default 1;")
        } catch (e: Exception) {
            Logger3.error("alterColumnDeleteFlagNoEnc() table update exception")
        }
        try {
            db.beginTransaction()
            Logger3.debug("alterColumnDeleteFlagNoEnc() beginTransaction")
            // load progress info
            Logger3.debug("call loadProgressInfo() in alterColumnDeleteFlagNoEnc")
            // The policy is refreshed first; its levelSelection then picks which cached level the
            // bookmark repository loads.
            RatingPolicy.instance.refresh()

            // 1. ids of the items with status 3
            val bookmarkRepo = BookmarkRepository.instance
            bookmarkRepo.loadCachedLevel(RatingPolicy.levelSelection)
            val bookmarkItemIds = bookmarkRepo.levelItemIds(3)
            // 2. mark them with delete_flag=0
            for (itemId in bookmarkItemIds) {
                val sql = String.format(Locale.US, "Update " + tblItems + " set delete_flag=0 where id=%d", itemId)
                db.execSQL(sql)
            }
            // Only reached when every update ran; on any exception endTransaction in the finally
            // block rolls back all delete_flag=0 updates and the method returns false.
            db.setTransactionSuccessful()
        } catch (e: Exception) {
            Logger3.error("alterColumnDeleteFlagNoEnc() Exception during update LearnLevel : " + e.message)
            return false
        } finally {
            db.endTransaction()
            Logger3.debug("alterColumnDeleteFlagNoEnc() endTransaction")
        }
        // Also returned when the ALTER failed, as long as the updates succeeded.
        return true
    }

    /**
     * Returns the item right after or before the given one in the current order
     *
     * @param direction    Next / Prev
     * @param categoryItem the item whose neighbour is looked up
     * @param categoryMask category mask
     * @return Cursor
     */
    @Synchronized
    fun queryAdjacentItem(direction: Direction, categoryItem: CategoryItem2, categoryMask: Long): Cursor {
        // NEXT uses ">" with ASC and PREV uses "<" with DESC, so LIMIT 1 yields the closest
        // neighbour: with order 10 and positions 8, 9, 12 and 15, NEXT returns 12 and PREV returns
        // 9.
        val db = readableDatabase

        // determine the direction of query
        val posCompOp = if (Direction.NEXT == direction) ">" else "<"
        val posSortOp = if (Direction.NEXT == direction) "ASC" else "DESC"
        // Built the same way as positionColumn, so the neighbour search follows the alphabetical
        // setting.
        val sortColumn = if (!SettingPrefs.instance.isAlphabetOrder) "$tblCategoriesItems.position" else "$tblCategoriesItems.position_abc"
        // order is compared with the selected sort column, so the result is only meaningful when
        // order holds that column's value for the current mode.
        val position = categoryItem.order
        // The id-list branch ignores categoryMask and uses the policy's category ids instead.
        val querying = if (ActivityNavigator.constants.usesCategoryIdList()) {
            String.format(Locale.US,
                    "SELECT %s " + "" + " FROM " + tblCategoriesItems
                            + categoriesJoin
                            + itemsJoin
                            + " "
                            + " WHERE %s %s %d AND " + tblCategoriesItems + ".category_id in ( %s ) " + " AND delete_flag=1" + " " + " ORDER BY %s %s "
                            + " " + " LIMIT 1",
                    allColumns,
                    sortColumn,
                    posCompOp,
                    position,
                    RatingPolicy.instance.categoryIds,
                    sortColumn,
                    posSortOp)
        } else {
            // SQLite treats a nonzero bitwise AND as true, so a row matches if its mask shares any
            // bit with categoryMask: mask 6 matches a row mask of 4, but not a row mask of 1.
            String.format(Locale.US,
                    "SELECT %s " + "" + " FROM " + tblCategoriesItems
                            + categoriesJoin
                            + itemsJoin
                            + " "
                            + " WHERE %s %s %d AND " + tblCategoriesItems + ".category_mask & %d" + " AND delete_flag=1" + " " + " ORDER BY %s %s "
                            + " " + " LIMIT 1",
                    allColumns,
                    sortColumn,
                    posCompOp,
                    position,
                    categoryMask,
                    sortColumn,
                    posSortOp)
        }
        val cursor = db.rawQuery(querying, null)
        return cursor
    }

    /**
     * limit / offset을 이용하여 Item을 구할 때 사용한다.
     */
    @Synchronized
    fun queryItemAtOffset(positionStart: Int, offset: Int): Cursor {
        val db = readableDatabase
        val posCompOp = if (Direction.NEXT == Direction.NEXT) ">" else "<"
        val posSortOp = if (Direction.NEXT == Direction.NEXT) "ASC" else "DESC"

        // Returns the row that comes offset+1 places after positionStart in the current order,
        // limited to the policy's category ids whatever usesCategoryIdList says; with
        // positionStart 5, offset 2 and positions 6, 7, 9 and 11, it returns 9.
        val query = String.format(Locale.US, " SELECT " + allColumns + " " + " FROM " + tblCategoriesItems
                + categoriesJoin
                + itemsJoin
                + " WHERE %s %s %d AND " + tblCategoriesItems + ".category_id in ( %s ) "
                + " AND delete_flag=1" + " " + " ORDER BY %s %s"
                + " LIMIT 1 " + " OFFSET %d",
                positionColumn,
                posCompOp,
                positionStart,
                RatingPolicy.instance.categoryIds,
                positionColumn,
                posSortOp,
                offset)
        val cursor = db.rawQuery(query, null)
        return cursor
    }

    /**
     * 단어의 철자가 같은 아이템 검색
     */
    fun searchItemByWord(word: String): Cursor? {
        val db = readableDatabase
        val encoder = WordEncoder()
        var hash: String? = null
        try {
            // The word is encoded and then hashed; any exception is printed and leaves hash null,
            // which makes the method return null.
            hash = WordEncoder.hash(encoder.encode(word))
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (hash == null)
            return null
        // The search only covers categories with id 100 or higher and items of item_type 1,
        // matching the hash against items.key as a quoted literal, whatever the row's delete_flag.
        var query = String.format(Locale.US, "SELECT %s FROM " + tblCategoriesItems
                + categoriesJoin
                + itemsJoin
                + "  WHERE " + tblCategoriesItems + ".category_id >= 100" + " AND " + tblItems + ".item_type = 1" // 단어
                + " AND " + tblItems + ".key = '%s' " + "   LIMIT 1 ", allColumns, hash)

        var cursor = db.rawQuery(query, null)
        // When no row matches the full hash, the search is repeated with the first half of the
        // hash; integer division means a 7-character hash becomes its first 3 characters.
        if (cursor.count <= 0) {

            val halfHash = hash.substring(0, hash.length / 2)

            query = String.format(Locale.US, "SELECT %s FROM " + tblCategoriesItems
                    + categoriesJoin
                    + itemsJoin
                    + "  WHERE " + tblCategoriesItems + ".category_id >= 100" + " AND " + tblItems + ".item_type = 1" // 단어
                    + " AND " + tblItems + ".key = '%s' " + "   LIMIT 1 ", allColumns, halfHash)

            // The empty first cursor is closed before the variable is replaced, since nothing else
            // holds it after this point.
            cursor.close()
            cursor = db.rawQuery(query, null)
        }

        // The cursor may still be empty after the fallback, so callers need to check its count.
        return cursor
    }

    // run on position or position_abc based on preferences
    val positionColumn: String
        get() {
            // Read from preferences on every access, so a changed setting takes effect on the next
            // query; when isAlphabetOrder is true this yields categories_items.position_abc.
            val mode = if (SettingPrefs.instance.isAlphabetOrder) PositionMode.ABC else PositionMode.PLANNED
            return if (PositionMode.ABC == mode) "categories_items.position_abc" else "categories_items.position"
        }

    /**
     * Returns every category ordered by categories.position; the unqualified "position" is
     * unambiguous because only one table is queried.
     */
    fun queryAllCategories(): Cursor {
        val db = readableDatabase
        var query = String.format(Locale.US, "SELECT $categoriesColumns")
        query += "  FROM " + tblCategories
        query += "  ORDER BY position ASC"

        val cursor = db.rawQuery(query, null)
        return cursor
    }

    /**
     * given item id, get an item information
     *
     * @param itemId Item ID
     * @return Cursor
     */
    @Synchronized
    @Throws(SQLiteException::class)
    fun queryByItemId(itemId: Int): Cursor {
        // Ignores delete_flag and category selection; if the item is linked to several categories,
        // the row returned is not fixed because no ORDER BY is given.
        val db = readableDatabase
        val querying = String.format(Locale.US,
                " SELECT " + allColumns + " " + " FROM " + tblCategoriesItems
                        + categoriesJoin
                        + itemsJoin
                        + " WHERE "
                        + tblCategoriesItems
                        + ".item_id"
                        + " = " + itemId
                        + " LIMIT 1")

        val cursor = db.rawQuery(querying, null)
        return cursor
    }

    /**
     * given category and item, get an item information
     *
     * @param category Category ID
     * @param webPosition Item ID
     * @return Cursor
     */
    @Synchronized
    @Throws(SQLiteException::class)
    fun queryByCategoryAndItem(category: Int, webPosition: Int): Cursor {
        // webPosition is matched against categories_items.item_id, so the caller must pass an item
        // id.
        val db = readableDatabase
        val querying = String.format(Locale.US,
                "SELECT %s " + " FROM " + tblCategoriesItems + " "
                        + categoriesJoin
                        + itemsJoin
                        + " WHERE "
                        + tblCategoriesItems
                        + ".category_id"
                        + " = %d AND "
                        + tblCategoriesItems
                        + ".item_id"
                        + " = %d LIMIT 1",
                allColumns, category, webPosition)
        val cursor = db.rawQuery(querying, null)
        return cursor
    }

    /**
     * Picks one visible row at random from the policy's categories, or returns an empty cursor
     * when none match.
     */
    @Synchronized
    fun queryRandomItem(): Cursor {
        val db = readableDatabase
        val query = String.format(Locale.US,
                "SELECT " + allColumns + " " + " FROM " + tblCategoriesItems + " " + categoriesJoin + itemsJoin
                        + " WHERE "
                        + tblCategoriesItems
                        + ".category_id"
                        + " in ( "
                        + RatingPolicy.instance.categoryIds
                        + " )"
                        + " and delete_flag=1"
                        + " "
                        + " ORDER BY RANDOM() LIMIT 1")
        val cursor = db.rawQuery(query, null)
        return cursor
    }

    /**
     * categories with the given ids
     *
     * @param selection category ids separated by commas
     */
    fun queryCategoriesByIds(selection: String): Cursor {
        // selection is placed into IN (...) as given, so it must be a comma-separated list of ids
        // such as "101,102".
        val db = readableDatabase
        val query = String.format(Locale.US, "SELECT " + categoriesColumns
                + "  FROM " + tblCategories + "  WHERE id IN ( " + selection + " )")
        val cursor = db.rawQuery(query, null)
        return cursor
    }

    /**
     * Returns the visible row with the lowest position in the current order, filtering by id list
     * or mask the same way as queryAdjacentItem.
     */
    @Synchronized
    fun queryFirstItem(categoryMask: Long): Cursor {
        val db = readableDatabase
        val query: String
        query = if (ActivityNavigator.constants.usesCategoryIdList()) {
            String.format(Locale.US, "SELECT %s " +
                    " FROM " + tblCategoriesItems + "  " + categoriesJoin + itemsJoin +
                    " WHERE "
                    + tblCategoriesItems
                    + ".category_id"
                    + " in ( %s )"
                    + " and delete_flag=1"
                    + " " + " ORDER BY %s " + " ASC LIMIT 1",
                    allColumns, RatingPolicy.instance.categoryIds, positionColumn)
        } else {
            String.format(Locale.US, "SELECT %s " +
                    " FROM " + tblCategoriesItems + "  " + categoriesJoin + itemsJoin +
                    " WHERE "
                    + tblCategoriesItems
                    + ".category_mask"
                    + " & %d"
                    + " and delete_flag=1"
                    + " " + " ORDER BY %s " + " " + " ASC LIMIT 1",
                    allColumns, categoryMask, positionColumn)
        }

        val cursor = db.rawQuery(query, null)
        return cursor
    }

    fun queryFirstItemInCategory(categoryId: Int): Cursor {
        val db = readableDatabase
        var query: String
        query = "SELECT " + allColumns

        query += "  FROM " + tblCategoriesItems
        query += " " + categoriesJoin + itemsJoin
        query += " WHERE "
        query += tblCategoriesItems + ".category_id in  ( %d ) "
        query += "and delete_flag=1"
        query += " " + " ORDER BY  %s "
        query += " ASC LIMIT 1"

        // The placeholders are filled in order: categoryId into IN ( %d ), then positionColumn
        // into ORDER BY.
        query = String.format(Locale.US, query, categoryId, positionColumn)
        val cursor = db.rawQuery(query, null)
        return cursor
    }

    /**
     * Unlike queryAdjacentItem, the start bound is inclusive: with fromPosition 10, itemLimit 3
     * and positions 8, 10, 11, 14 and 20, the rows returned are 10, 11 and 14.
     */
    @Synchronized
    fun queryItemsFromPosition(fromPosition: Int, itemLimit: Int): Cursor {
        val db = readableDatabase
        val querying = String.format(Locale.US,
                "SELECT " + allColumns + "  FROM " + tblCategoriesItems
                        + categoriesJoin
                        + itemsJoin
                        + " WHERE (%s >= %d) "
                        + " AND "
                        + tblCategoriesItems
                        + ".category_id"
                        + " in ( %s ) "
                        + " AND delete_flag=1"
                        + " "
                        + " ORDER BY %s ASC LIMIT %d ", positionColumn,
                fromPosition, RatingPolicy.instance.categoryIds, positionColumn,
                itemLimit)

        val cursor = db.rawQuery(querying, null)
        return cursor
    }

    /**
     * 현재 항목을 제외한 같은 카테고리의 항목 N개를 무작위로 구한다.
     *
     * @param excludedItem   현재 항목
     * @param count          필요한 N개
     * @return 조회 결과 커서
     */
    @Synchronized
    fun queryRandomItemsExcluding(excludedItem: CategoryItem2, count: Int): Cursor {
        // Exclusion works by key, so every row sharing the excluded item's key is skipped, not
        // just that row; delete_flag is not checked and fewer than count rows return when the
        // category is small.
        val db = readableDatabase
        val wordKey = excludedItem.item.key
        // sqlEscapeString wraps the key in single quotes and doubles any embedded quote, which is
        // why the %s placeholder has no quotes of its own.
        val query = String.format(Locale.US,
                "SELECT " + allColumns + " " + " FROM " + tblCategoriesItems
                        + " " + categoriesJoin + itemsJoin
                        + " WHERE " + tblItems + ".key != %s"
                        + "  and category_id=%d " + " order by random() "
                        + " LIMIT " + count,
                DatabaseUtils.sqlEscapeString(wordKey),
                excludedItem.categoryId)
        val cursor = db.rawQuery(query, null)
        return cursor
    }

    /**
     * Returns all visible rows of the policy's categories in the current order, with no limit.
     */
    @Synchronized
    fun queryItemsInCategories(): Cursor {
        val db = readableDatabase
        val query = String.format(Locale.US,
                "SELECT " + allColumns
                        + "  FROM " + tblCategoriesItems + categoriesJoin + itemsJoin
                        + " WHERE "
                        + tblCategoriesItems
                        + ".category_id"
                        + " in ( %s ) "
                        + " AND delete_flag=1"
                        + " "
                        + " ORDER BY %s ASC",
                RatingPolicy.instance.categoryIds,
                positionColumn)

        val cursor = db.rawQuery(query, null)
        return cursor
    }

    /**
     * Used only inside positionColumn to choose between the planned and alphabetical position
     * columns.
     */
    enum class PositionMode {
        PLANNED, ABC
    }

    /**
     * Chooses the comparison operator and sort direction in queryAdjacentItem.
     */
    enum class Direction {
        NEXT, PREV
    }

    companion object {

        // turns "a, b" into "prefix.a AS prefix_a,prefix.b AS prefix_b"
        fun qualifyColumns(prefix: String, csvColumns: String): String {
            // dropLastWhile removes trailing empty entries, so "a, b," yields just a and b.
            val columns = csvColumns.split("\\s*,\\s*".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            // The joined observable emits one string, which toBlocking().single() returns
            // synchronously.
            return StringObservable.join(Observable.from(columns).map { column ->
                String.format("%s.%s AS %s_%s", prefix, column, prefix, column)
            }, ",").toBlocking().single()
        }
    }
}
