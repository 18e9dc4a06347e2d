/*
 * Singleton that reads categories and items from the CategoryDbHelper database and tracks the item
 * the learner is on. On first access it loads the categories named by RatingPolicy.selection and
 * sums their masks into categoryMask, which scopes the neighbour, last-item and mask-based JSON
 * queries. currentItem is resolved lazily from the category and item ids stored in RatingPolicy,
 * falling back to getLastItem. prevItem and nextItem cache the neighbours of the current item, and
 * setCurrentItem and resetToFirstItem clear them. Each query method opens a cursor, maps the first
 * row or every row through CategoryItem2.fromCursor or Category2, and then closes it; most public
 * methods are synchronized on the object.
 */
package lib.lannovik.data

import android.database.SQLException
import java.util.Locale
import java.util.NoSuchElementException
import lib.wordbit.ActivityNavigator
import org.json.JSONException
import org.json.JSONObject
import unnamed.Decryptor
import unnamed.RatingPolicy

/**
 * 카테고리와 아이템을 조회하는 일을 담당한다.
 */
internal object CategoryRepository {
    /**
     * Exposes the object as a static field, so Java callers can reach it as
     * CategoryRepository.instance.
     */
    @JvmField val instance = this

    // 데이터 베이스 테이블 컬럼명들
    private var itemColumns : String = CategoryDbHelper.qualifyColumns("items", "key, display")
    private var categoryItemColumns : String = CategoryDbHelper.qualifyColumns("categories_items", "id, category_id,item_id,position,position_in_category,position_abc,position_abc_in_category")
    /**
     * categories_items.id comes first, aliased to _id. listItemsAsJson reads these columns by
     * position, so reordering this list changes which value lands under each JSON name.
     */
    private var selectColumns : String = "categories_items.id AS _id, " + categoryItemColumns + ", " + itemColumns

    // 현재 학습중인 아이템
    private var currentItem: CategoryItem2? = null

    // 현재 아이템에서 가장 가까운 이전 아이템
    private var prevItem   : CategoryItem2? = null

    // 현재 아이템에서 가장 가까운 다음 아이템
    private var nextItem   : CategoryItem2? = null

    // 사용자가 선택한 카테고리들의 마스크값을 모두 더한 값.
    private var categoryMask : Long = 0L

    //
    // 카테고리들
    //
    private val allCategories      : MutableList<Category2> = ArrayList()
    /**
     * loadCategories returns this same list to callers, so a later load changes a list they may
     * still hold.
     */
    private val selectedCategories : MutableList<Category2> = ArrayList()

    /**
     * Built from the database name and version in ActivityNavigator's constants. It is declared
     * before init because loadCategories queries it during initialization.
     */
    private val database : CategoryDbHelper = CategoryDbHelper(ActivityNavigator.getConstants().databaseName, ActivityNavigator.getConstants().databaseVersion)

    /**
     * Queries the row after currentItem within categoryMask only when no neighbour is cached, and
     * keeps the first row. currentItem must be non-null here, or the !! throws.
     */
    private fun hasNext() : Boolean {
        if(nextItem == null) {
            val cursor = database.queryAdjacentItem(CategoryDbHelper.Direction.NEXT, currentItem!!, categoryMask)
            if(cursor.count > 0) {
                cursor.moveToFirst()
                nextItem = CategoryItem2.fromCursor(cursor)
            }
            cursor.close()
        }
        return nextItem != null
    }

    /**
     * Mirror of hasNext in the PREV direction; the cached prevItem stays until setCurrentItem or
     * resetToFirstItem clears it.
     */
    private fun hasPrev() : Boolean {
        if(prevItem == null) {
            val cursor =  database.queryAdjacentItem(CategoryDbHelper.Direction.PREV, currentItem!!, categoryMask)
            if(cursor.count > 0) {
                cursor.moveToFirst()
                prevItem = CategoryItem2.fromCursor(cursor)
            }
            cursor.close()
        }
        return prevItem != null
    }

    /**
     * Adds the masks of the selected categories, giving 0 when none is selected. For example,
     * masks 1, 2 and 8 give 11, the same as a bitwise OR because no bits overlap.
     */
    private fun sumCategoryMask() : Long {
        var result : Long = 0
        for(i in 0 until selectedCategories.size) {
            result += selectedCategories[i].mask
        }
        return result
    }

    /**
     * Runs on first access to the object, so the selected categories and categoryMask are ready
     * before any query uses them.
     */
    init {
        loadCategoriesFromSettings()

    }


    private fun clearSelectedCategories() {
        selectedCategories.clear()
    }

    /**
     * A null argument is ignored, leaving the current item and cached neighbours untouched.
     * Otherwise the neighbours are cleared so hasNext and hasPrev re-query around the new item,
     * and RatingPolicy is notified.
     */
    @Synchronized
    fun setCurrentItem(item : CategoryItem2?) {
        item?.let {
            currentItem = item
            prevItem = null
            nextItem = null
            RatingPolicy.onItemChanged(item)
        }
    }

    /**
     * selection is passed unchanged to queryCategoriesByIds. The selected list is rebuilt from the
     * rows and categoryMask is recomputed, so an empty result leaves the mask at 0.
     */
    @Synchronized
    fun loadCategories(selection : String) : List<Category2> {
        selectedCategories.clear()
        val cursor = database.queryCategoriesByIds(selection)
        if(cursor.count > 0) {
            while(cursor.moveToNext()) {
                val category = Category2(cursor)
                selectedCategories.add(category)
            }
        }
        cursor.close()
        // 새롭게 선택할 카테고리들의 마스크 값을 계산한다.
        categoryMask = sumCategoryMask()
        return selectedCategories
    }

    @Synchronized
    fun hasData() : Boolean {
            return database.migrateDeleteFlag()
    }

    /**
     * Writes flag into delete_flag for the item row with id item_id; listItemsAsJson keeps only
     * rows whose flag is 1.
     */
    @Synchronized
    fun setDeleteFlag(flag : Int,item_id : Int) {
        database.writableDatabase.execSQL(String.format(Locale.US, "Update items set delete_flag = $flag where id = $item_id"))
    }

    //
    // 현재 선택되어있는 아이템을 반환하는 메소드들
    //

    @Synchronized
    fun getCurrentItem() : CategoryItem2? {
        // Restores the last studied item on the first request; the result is still null if neither
        // lookup finds a row.
        if(currentItem == null) {
            resolveCurrentItem()
        }
        return currentItem
    }

    /**
     * Drops the cached neighbours so the next move re-queries. Unlike setCurrentItem, this accepts
     * a null result and does not notify RatingPolicy.
     */
    @Synchronized
    fun resetToFirstItem() : CategoryItem2? {
        currentItem = getFirstItem()
        prevItem = null
        nextItem = null
        return currentItem
    }

    /**
     * Reloads every category and falls back to the first one when the id is absent; with no
     * categories at all, allCategories[0] throws IndexOutOfBoundsException.
     */
    @Synchronized
    fun findCategoryById(id : Int) : Category2 {
        return loadAllCategories().find { it.id == id } ?: allCategories[0]
    }

    /**
     * Returns null both when no row matches and when the query or the row mapping throws, because
     * every Throwable is caught.
     */
    @Synchronized
    fun findItemByCategoryAndItem(categoryId : Int, itemId : Int) : CategoryItem2? {
        var itemFound : CategoryItem2? = null
        try {
            val cursor = database.queryByCategoryAndItem(categoryId, itemId)
            if(cursor.count > 0) {
                cursor.moveToFirst()
                itemFound = CategoryItem2.fromCursor(cursor)
            }
            cursor.close()
        } catch (e: SQLException) {
        } catch (e: Throwable) {
        }
        return itemFound
    }

    /**
     * Same pattern as findItemByCategoryAndItem, keyed on the item id alone.
     */
    @Synchronized
    fun findItemById(itemId : Int) : CategoryItem2? {
        var itemFound : CategoryItem2? = null
        try {
            val cursor = database.queryByItemId(itemId)
            if(cursor.count > 0) {
                cursor.moveToFirst()
                itemFound = CategoryItem2.fromCursor(cursor)
            }
            cursor.close()
        } catch (e: SQLException) {
        } catch (e: Throwable) {
        }
        return itemFound
    }

    /**
     * 가장 먼저 꺼내게될 아이템을 반환한다.
     * DB객체의 커서를 반환하지 않고 CategoryItem 객체를 반환한다.
     * @return 카테고리 아이템가 클래스 객체
     */
    @Synchronized
    fun getFirstItem() : CategoryItem2? {
        var res : CategoryItem2? = null
        val cursor = database.queryRandomItem()
        if(cursor.count > 0) {
            cursor.moveToFirst()
            res = CategoryItem2.fromCursor(cursor)
        }
        cursor.close()
        return res
    }

    /**
     * 주어진 position 에 해당하는 아이템을 찾아서 반환한다.
     * DB객체의 커서를 반환하지 않고 CategoryItem 객체를 반환한다.
     * @param offset 찾고자하는 위치
     */
    @Synchronized
    fun findItemByPosition(positionStart: Int, offset: Int) : CategoryItem2? {
        // positionStart and offset are passed unchanged to queryItemAtOffset, and only the first
        // returned row is kept.
        val cursor = database.queryItemAtOffset(positionStart, offset)
        var search : CategoryItem2? = null
        if(cursor.count > 0) {
            cursor.moveToFirst()
            search = CategoryItem2.fromCursor(cursor)
        }
        cursor.close()
        return search
    }

    @Synchronized
    fun findItemByWord(word: String) : CategoryItem2? {
        var found : CategoryItem2? = null
        // searchItemByWord can return null; the result is then null, as it is when no row matches.
        val cursor = database.searchItemByWord(word)
        if(cursor != null) {
            if(cursor.count > 0) {
                if(cursor.count > 0) {
                    cursor.moveToFirst()
                    found = CategoryItem2.fromCursor(cursor)
                }
            }
            cursor.close()
        }
        return found
    }


    /**
     * The list is cleared first, so the size check always passes and every call re-reads all
     * categories into the shared allCategories instance.
     */
    @Synchronized
    fun loadAllCategories() : MutableList<Category2> {
        allCategories.clear()
        if(allCategories.size == 0) {
            val cursor = database.queryAllCategories()
            if (cursor.count > 0) {
                while(cursor.moveToNext()) {
                    val category = Category2(cursor)
                    allCategories.add(category)
                }
            }
            cursor.close()
        }
        return allCategories
    }

    /**
     * Not synchronized itself, but delegates to the synchronized loadCategories with the stored
     * RatingPolicy.selection.
     */
    fun loadCategoriesFromSettings() : List<Category2> {
        val categories = RatingPolicy.selection
        return loadCategories(categories)
    }

    @Synchronized
    fun getFirstItemInCategory(categoryId: Int) : CategoryItem2? {
        val cursor = database.queryFirstItemInCategory(categoryId)
        var item : CategoryItem2? = null
        if(cursor.count > 0) {
            cursor.moveToFirst()
            item = CategoryItem2.fromCursor(cursor)
        }
        cursor.close()
        return item
    }

    /**
     * The position argument is used as the item id. The matching row's order (0 if none is found)
     * is the start, countItems() is the row count, and only rows of categoryId are kept.
     */
    @Synchronized
    fun listItemsByCategory(categoryId: Int, position: Int) : List<CategoryItem2> {
        // The items of one category from the given item on; an empty list when nothing matches.
        val cursor = database.queryItemsFromPosition(findItemByCategoryAndItem(categoryId, position)?.order ?: 0, countItems())
        val items = ArrayList<CategoryItem2>()
        while(cursor.moveToNext()) {
            val item = CategoryItem2.fromCursor(cursor)
            // Rows of other categories in the range are dropped, so the list can be shorter than
            // the requested count.
            if (item.categoryId == categoryId) items.add(item)
        }
        cursor.close()
        return items
    }

    /**
     * exceptItem 을 제외한 아이템 리스트를 구성한다.
     * @param exceptItem 리스트에서 제외할 아이템
     * @return 아이템 리스트
     */
    @Synchronized
    fun listItemsExcept(exceptItem: CategoryItem2, limit: Int) : List<CategoryItem2> {
        // limit is passed to the query, and every returned row is kept in cursor order.
        val cursor = database.queryRandomItemsExcluding(exceptItem, limit)
        val items = ArrayList<CategoryItem2>()
        while(cursor.moveToNext()) {
            val item = CategoryItem2.fromCursor(cursor)
            items.add(item)
        }
        cursor.close()
        return items
    }

    /**
     * Builds one JSONObject per undeleted row of the selected categories, in positionColumn order.
     * position_value[0] must be -1 on entry; it is then set once, to the list index of the first
     * row matching categoryId and itemId.
     */
    @Synchronized
    fun listItemsAsJson(categoryId: Int, itemId: Int,position_value : IntArray) : ArrayList<JSONObject> {
        val db = database.writableDatabase
        val outputs = ArrayList<JSONObject>()
        val sortKey = database.positionColumn
        // JSON names, in the same order as the columns read by index below: 0 to 7 as ints, 8 and
        // 9 as strings.
        val res = arrayOf(
                "_id"
                ,"categories_items_id"
                ,"categories_items_category_id"
                ,"categories_items_item_id"
                ,"categories_items_position"
                ,"categories_items_position_in_category"
                ,"categories_items_position_abc"
                ,"categories_items_position_abc_in_category"
                ,"items_key"
                ,"items_display"
        )
        val sql: String
        // When the config selects items by category ids, rows are filtered by the ids in
        // RatingPolicy.selection.
        // Otherwise a bitwise AND with categoryMask is used, so a mask of 0 selects nothing. Both
        // branches keep only delete_flag=1 rows.
        sql = if (ActivityNavigator.getConstants().selectsItemsByCategoryIds()) {
            String.format(Locale.US,
                "SELECT %s FROM categories_items INNER JOIN categories ON categories_items.category_id = categories.id "
                        + " INNER JOIN items ON categories_items.item_id = items.id "
                        + " WHERE categories_items.category_id in ( %s ) "
                        + " AND delete_flag=1 "
                        + " ORDER BY %s ASC",
                selectColumns,
                RatingPolicy.selection,
                sortKey)
        } else {
            String.format(Locale.US,
                    "SELECT %s FROM categories_items INNER JOIN categories ON categories_items.category_id = categories.id "
                            + " INNER JOIN items ON categories_items.item_id = items.id "
                            + " WHERE categories_items.category_mask & %d "
                            + " AND delete_flag=1 "
                            + " ORDER BY %s ASC",
                    selectColumns,
                    categoryMask,
                    sortKey)
        }

        // All values are already formatted into sql, so no bind arguments are passed.
        val cursor = db.rawQuery(sql, arrayOf())

        // db.rawQuery(query SQL 문을 파라미터로 넘겨줌)
        cursor.moveToFirst()
        val decryptor = Decryptor()
        // extract properties from cursor
        val n = cursor.count
        // The do-while runs exactly n times and advances the cursor after each row; with no rows
        // the loop is skipped.
        if (n > 0) {
            var i = 0
            do {
                i++
                var key = cursor.getString(8)
                var display = cursor.getString(9)
                // If decryption throws, the rest of this block is skipped, so key may already be
                // decoded while display keeps the stored text.
                try {
                    if(key !== "") {
                        val srcKeyBytes = decryptor.decrypt(key)
                        key = String(srcKeyBytes, Charsets.UTF_8)
                    }
                    if(display !== "") {
                        val srcDisplayBytes = decryptor.decrypt(display)
                        display = String(srcDisplayBytes, Charsets.UTF_8)
                    }
                } catch (e: Exception) {
                    // ignore
                }
                // A JSONException drops only this row, and the loop continues.
                try {
                    val obj = JSONObject()
                    obj.put(res[0], cursor.getInt(0))       // id
                    obj.put(res[1], cursor.getInt(1))       // categories_items.id
                    obj.put(res[2], cursor.getInt(2))       // category_id
                    obj.put(res[3], cursor.getInt(3))       // item_id
                    obj.put(res[4], cursor.getInt(4))       // position
                    obj.put(res[5], cursor.getInt(5))       // position_in_category
                    obj.put(res[6], cursor.getInt(6))       // position_abc
                    obj.put(res[7], cursor.getInt(7))     // position_abc_in_category
                    obj.put(res[8], key)                    // key
                    obj.put(res[9], display)                // display
                    outputs.add(obj)
                    // 요청받은 position 을 찾아냈다.
                    if (position_value[0] == -1) {
                        // category id 와 item id 가 같은 데이터를 요청받았다.
                        if (categoryId.toLong() == obj.optLong(res[2]) && itemId.toLong() == obj.optLong(res[3])) {
                            // This is an index into outputs, not the cursor position; for example,
                            // a match on the third added object gives 2, and rows dropped by a
                            // JSONException shift it.
                            position_value[0] = outputs.size - 1
                        }
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                cursor.moveToNext()
            } while (i < n)
        }
        cursor.close()
        return outputs
    }

    /**
     * 마지막에 학습하던 아이템을 현재 아이템으로 설정한다
     */
    @Synchronized
    fun resolveCurrentItem() : CategoryItem2? {
        val categoryId = RatingPolicy.categoryId
        val itemId = RatingPolicy.itemId
        currentItem = findItemByCategoryAndItem(categoryId, itemId)
        // 마지막 학습 아이템으로부터 현재 아이템을 찾아낼 수 없다면, 가장 마지막에 위치한 이면이 첫 시작 아이템이 된다.
        if(currentItem == null) {
            // The fallback takes the first row of queryFirstItem scoped to categoryMask, or null
            // when that query returns no rows.
            currentItem = getLastItem()
        }
        return currentItem
    }

    @Synchronized
    fun getLastItem() : CategoryItem2? {
        val cursor = database.queryFirstItem(categoryMask)
        var item : CategoryItem2? = null
        if(cursor.count > 0) {
            cursor.moveToFirst()
            item = CategoryItem2.fromCursor(cursor)
        }
        cursor.close()
        return item
    }

    @Synchronized
    fun moveToNextItem() : CategoryItem2? {
        // Throws NoSuchElementException when no later item exists within categoryMask. On success,
        // setCurrentItem notifies RatingPolicy and clears the neighbour cache.
        if(hasNext()) {
            setCurrentItem(nextItem)
        } else {
            throw NoSuchElementException()
        }
        return getCurrentItem()
    }

    @Synchronized
    fun moveToPrevItem() : CategoryItem2? {
        // Same contract as moveToNextItem in the previous direction.
        if(hasPrev()) {
            setCurrentItem(prevItem)
        } else {
            throw NoSuchElementException()
        }
        return getCurrentItem()
    }

    /**
     * Counts rows by opening the full queryItemsInCategories result; listItemsByCategory uses this
     * count as its row limit.
     */
    @Synchronized
    fun countItems() : Int {
        val cursor = database.queryItemsInCategories()
        val n = cursor.count
        cursor.close()
        return n
    }

    @Synchronized
    fun clearDeleteFlags() {
        // Sets delete_flag to 1 for every item, so listItemsAsJson sees all of them again. The
        // selected list is emptied, but categoryMask keeps its previous value.
        database.writableDatabase.execSQL("update items set delete_flag=1")
        clearSelectedCategories()
    }

}
