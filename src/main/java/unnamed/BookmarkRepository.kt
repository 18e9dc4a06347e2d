/*
 * Synchronized access to two stores reached through DatabaseHolder: mLearnLevel and editedItems.
 * Most level-based methods send levels below 5 to mLearnLevel and levels 5 and up to editedItems.
 * Every cursor is closed before the method returns, and absent rows give 0, false or an empty list
 * rather than an error. cachedLevelItems holds one level's item IDs between calls; loadCachedLevel
 * fills it, and cachedLevelItems() loads it lazily.
 */
package unnamed

import lib.lannovik.data.CategoryItem2
import java.util.Locale

object BookmarkRepository {
    /**
     * Exposes the singleton to Java callers as a static field.
     */
    @JvmField val instance = this
    /**
     * Fetched once when the object is first initialized, then shared by every method.
     */
    private val databaseHolder = DatabaseHolder.getInstance()

    @Synchronized
    fun addItem(level: Int, categoryItem: CategoryItem2) {
        databaseHolder.mLearnLevel.saveLevel(level, categoryItem)
    }

    @Synchronized
    fun addIfAbsent(categoryItem: CategoryItem2): Boolean {
        var present = false
        val itemId = categoryItem.itemId
        val cursor = databaseHolder.editedItems.queryItem(EditedItems.ItemLevels.wrongAnswers(), itemId)
        if (cursor.count > 0) {
            present = true
        } else {
            databaseHolder.editedItems.insert(EditedItems.ItemLevels.wrongAnswers(), categoryItem)
        }
        cursor.close()
        return present
    }

    @Synchronized
    fun removeItem(key: Int, itemId: Int): Int {
        return databaseHolder.editedItems.removeItem(key, itemId)
    }

    @Synchronized
    fun countAppData(key: Int): Int {
        return databaseHolder.editedItems.count(key)
    }

    @Synchronized
    fun countLearnLevelItem(level: Int, itemId: Int): Int {
        return databaseHolder.mLearnLevel.countItem(level, itemId)
    }

    @Synchronized
    fun countLearnLevel(level: Int): Int {
        return databaseHolder.mLearnLevel.count(level)
    }

    @Synchronized
    fun cachedLevelItems(): MutableList<Int> {
        if (cachedLevelItems.size == 0)
            loadCachedLevel(RatingPolicy.levelSelection)

        return cachedLevelItems
    }

    @Synchronized
    fun countEditedAndLearned(): Int {
        val db = databaseHolder.readableDatabase
        val cursor = db.rawQuery(
            String.format(
                Locale.US, "SELECT * FROM edited UNION SELECT * FROM learnlevel " +
                        "ORDER BY ${EditedItems.EditedColumns.UPDATE_AT} DESC"
            ),

            null
        )
        val count = if (cursor.count > 0) cursor.count else 0
        cursor.close()
        return count
    }

    @Synchronized
    fun isItemInLevel(level: Int, itemId: Int): Boolean {
        var present = false
        // Levels below 5 are read from mLearnLevel, and 5 and up from editedItems. The same split is
        // used below.
        val cursor = if (level < 5) {
            // Level 4 stands for levels 1 and 2 together, as in LearnLevelStore.queryByLevel.
            val levelKey = if (level == 4) "1, 2" else level.toString()
            databaseHolder.mLearnLevel.queryLevelItem(levelKey, itemId)
        } else {
            databaseHolder.editedItems.queryItem(level, itemId)
        }
        // True when any row matches, even if the same item appears more than once.
        present = cursor.count > 0
        cursor.close()
        return present
    }

    @Synchronized
    fun countLevelItems(level: Int): Int {
        val cursor = if (level < 5)
            databaseHolder.mLearnLevel.queryByLevel(level)
        else
            databaseHolder.editedItems.queryLevelItems(level)
        val count = cursor.count
        cursor.close()
        return count
    }

    @Synchronized
    fun levelItemIds(level: Int): MutableList<Int> {
        val cursor = if (level < 5)
            databaseHolder.mLearnLevel.queryByLevel(level)
        else databaseHolder.editedItems.queryLevelItems(level)
        val items = mutableListOf<Int>()
        while (cursor.moveToNext()) {
            val itemId = cursor.getInt(cursor.getColumnIndex("item_id"))
            items.add(itemId)
        }
        cursor.close()
        return items
    }

    @Synchronized
    fun firstItemId(levelSelection: String): Int {
        var itemId = 0
        val level = levelSelection.toInt()
        val cursor = if (level < 5) {
            databaseHolder.mLearnLevel.queryByLevel(level)
        } else {
            databaseHolder.editedItems.queryLevelItems(level)
        }
        if (cursor.count > 0) {
            cursor.moveToFirst()
            itemId = cursor.getInt(cursor.getColumnIndex("item_id"))
        }
        cursor.close()
        return itemId
    }

    @Synchronized
    fun levelOfItem(itemId: Int): Int {
        var level = 0
        val cursor = databaseHolder.mLearnLevel.queryItem(itemId)
        while (cursor.count > 0 && cursor.moveToNext()) {
            level = cursor.getInt(cursor.getColumnIndex("level"))
        }
        cursor.close()
        return level
    }

    @Synchronized
    fun allLevelItemIds(level: Int): MutableList<Int> {
        val cursor = databaseHolder.mLearnLevel.queryByLevel(level)
        val items = mutableListOf<Int>()
        while (cursor.moveToNext()) {
            items.add(cursor.getInt(cursor.getColumnIndex("item_id")))
        }
        cursor.close()
        return items
    }

    fun clearAll() {
        databaseHolder.editedItems.clear()
        databaseHolder.mLearnLevel.deleteAll()
    }

    @Synchronized
    fun loadCachedLevel(levelSelection: String): MutableList<Int> {
        // Cleared first so that repeated loads replace the list instead of adding to it.
        cachedLevelItems.clear()
        val level = levelSelection.toInt()
        val cursor = if (level < 5) {
            databaseHolder.mLearnLevel.queryByLevel(level)
        } else {
            databaseHolder.editedItems.queryLevelItems(level)
        }
        if (cursor.count > 0)
            while (cursor.moveToNext()) {
                val itemId = cursor.getInt(cursor.getColumnIndex("item_id"))
                cachedLevelItems.add(itemId)
            }
        cursor.close()

        // Returns the shared list itself, so later loads also change the list a caller is holding.
        return cachedLevelItems
    }

    @Synchronized
    fun toggle(categoryItem: CategoryItem2): Boolean {
        var isAdded = true
        val itemId = categoryItem.itemId

        val cursor = databaseHolder.editedItems.queryItem(EditedItems.ItemLevels.bookmark(), itemId)
        if (cursor.count > 0) {
            isAdded = false
            databaseHolder.editedItems.removeItem(EditedItems.ItemLevels.bookmark(), itemId)
        } else databaseHolder.editedItems.insert(EditedItems.ItemLevels.bookmark(), categoryItem)
        cursor.close()

        return isAdded
    }

    @Synchronized
    fun removeLevelItem(level: Int, itemId: Int): Int {
        return databaseHolder.mLearnLevel.deleteItem(level, itemId)
    }

    @Synchronized
    fun deleteLevel(level: Int): Int {
        return databaseHolder.mLearnLevel.deleteByLevel(level)
    }

    @Synchronized
    fun deleteCategory(level: Int): Int {
        return databaseHolder.editedItems.removeLevel(level)
    }

    fun reset() {
        databaseHolder.editedItems.reset()
    }

    /**
     * One list instance, reused for the whole life of the object. cachedLevelItems() reloads it
     * from RatingPolicy.levelSelection whenever it is empty, so a level with no items is queried
     * again on every call.
     */
    private val cachedLevelItems = mutableListOf<Int>()
}
