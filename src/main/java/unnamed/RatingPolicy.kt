/*
 * Reads and writes the user's study state in the info table through the database holder's study
 * info store, using one cursor per row group and one column index per value. Every getter opens a
 * fresh cursor and closes it, so no value is cached and each read reflects the last write. A
 * missing row or unreadable number falls back to a default, mostly 0 or "0". Many getters are
 * aliases of one stored value. Setting a category list or a learn level also reloads the
 * repository that serves items from it.
 */
package unnamed

import android.database.Cursor
import lib.lannovik.data.CategoryItem2
import lib.lannovik.data.CategoryRepository
import lib.lannovik.quiz.QuizSettings
import lib.wordbit.ActivityNavigator

/**
 * The study state kept in the user database's info table: the selected categories and the last
 * studied item, the learn-level list and its position, the quiz combo and settings, the study
 * counters and the one-time guides.
 */
object RatingPolicy {
    /**
     * Lets Java callers reach the object as RatingPolicy.instance as well as through INSTANCE.
     */
    @JvmField val instance = this

    /**
     * The store is fetched from DatabaseHolder on every access rather than kept, so each read or
     * write uses whatever instance the holder returns at that moment.
     */
    private val store: StudyInfoStore
        get() = DatabaseHolder.getInstance().studyInfo

    // Reads column i of the first row, or null when there is none, and closes the cursor.
    private fun read(cursor: Cursor, i: Int): String? {
        // A cursor with no rows gives null, which the callers turn into their defaults. The cursor
        // is closed in both cases.
        val value = if (cursor.moveToFirst()) cursor.getString(i) else null
        cursor.close()
        return value
    }

    private fun category(i: Int): String? = read(store.getProgressCategoryCursor(), i)
    private fun edited(i: Int): String? = read(store.getProgressEditedCursor(), i)
    private fun quiz(i: Int): String? = read(store.getQuizCursor(), i)
    /**
     * A missing row, a null column and non-numeric text all read as 0, so every user_choice flag
     * starts out false.
     */
    private fun choice(i: Int): Int = read(store.getUserChoiceCursor(), i)?.toIntOrNull() ?: 0

    /** Makes sure the progress rows exist; the values are read from the table on every use. */
    fun refresh() {
        store.getProgressCategoryCursor().close()
        store.getProgressEditedCursor().close()
    }

    /** Resets every stored study value to its default. */
    fun reset() {
        // The user choice data is cleared first. The writable database then receives fresh default
        // rows for the counters, the quiz, both progress groups and the user choice, in that
        // order.
        store.clearUserChoice(null)
        val db = DatabaseHolder.getInstance().writableDatabase
        store.insertTotalAndTodayCount(db)
        store.insertQuiz(db)
        store.insertProgressCategory(db)
        store.insertProgressEdited(db)
        store.insertUserChoice(db)
    }

    // ── Selected categories and the last studied item ──

    /** The selected category ids, comma separated. An empty selection means all course categories. */
    val selection: String
        get() {
            // Column 1 of the category row holds the ids. When it is null or blank, for example
            // after setCategoryList with an empty list, every course category id is returned,
            // joined with ", ".
            val ids = category(1)
            return if (ids.isNullOrBlank())
                ActivityNavigator.getConstants().getCategoryIds().joinToString(", ") else ids
        }

    val categoryIds: String
        get() = selection

    val categoryId: Int
        get() = category(2)?.toIntOrNull() ?: 0

    val itemId: Int
        get() = category(3)?.toIntOrNull() ?: 0

    fun onItemChanged(item: CategoryItem2) {
        store.updateCategoryCounts(item.categoryId, item.itemId)
    }

    fun saveCurrentItem(selection: String, categoryId: Int, itemId: Int) {
        // An empty selection leaves the stored selection as it is, while the category and item ids
        // are always written.
        if (selection.isNotEmpty()) store.updateCategoryProgress(selection)
        store.updateCategoryCounts(categoryId, itemId)
    }

    fun update(selection: String, categoryId: Int, itemId: Int) {
        saveCurrentItem(selection, categoryId, itemId)
    }

    /** Studies the categories of the chosen rows (each row starts with its category id). */
    fun setCategoryList(items: MutableList<Array<String>>) {
        // Only the first element of each row is used, so rows ["2000"] and ["7"] give "2000, 7".
        // An empty list stores "", which selection then reads as all categories.
        val ids = items.joinToString(", ") { it[0] }
        store.updateCategoryProgress(ids)
        // The repository loads from selection, not from ids, so in the empty case it receives the
        // full list of course categories.
        CategoryRepository.loadCategories(selection)
    }

    // ── Which list is studied: the categories or a learn-level list ──

    fun getListType(): Int = category(0)?.toIntOrNull() ?: StudyInfoTypes.Progress.counter.first

    /**
     * getMode, getLearnMode, getSavedLevel and saveMode all return the list type from column 0. It
     * defaults to StudyInfoTypes.Progress.counter.first, which is 1.
     */
    fun getMode(): Int = getListType()

    fun getLearnMode(): Int = getListType()

    fun getSavedLevel(): Int = getListType()

    val saveMode: Int
        get() = getListType()

    /** The learn level studied in list mode: 1, 2, 3, 4 (= 1 and 2), favourites or wrong answers. */
    val levelSelection: String
        get() = edited(1) ?: "4"

    fun getTopLevelCategory(): String = levelSelection

    fun getCurrentLevel(): String = levelSelection

    /** Switches to studying the given learn-level list from its start. */
    fun setTopLevelCategory(level: String) {
        // The level is stored before the bookmark cache loads it, and the index reset comes last,
        // so the item count it saves is taken from the newly loaded list.
        store.updateEditedProgress(level)
        BookmarkRepository.loadCachedLevel(level)
        // Passing "" keeps saveIndex from calling back into this method, which would otherwise
        // recurse without end.
        saveIndex("", 0)
    }

    fun getCurrentIndex(): Int = edited(2)?.toIntOrNull() ?: 0

    val savedIndex: Int
        get() = getCurrentIndex()

    fun getItemPosition(): Int = getCurrentIndex()

    fun getBookmarkId(): Int = getCurrentIndex()

    fun saveIndex(level: String, index: Int) {
        if (level.isNotEmpty()) setTopLevelCategory(level)
        // The count saved is the size of the cached list at this moment; for example, index 5 in a
        // 40-item list writes 5 and 40. Callers can check an index first with isValidIndex.
        store.updateEditedCounts(index, BookmarkRepository.cachedLevelItems().size)
    }

    fun setSelectedPosition(position: Int) {
        saveIndex("", position)
    }

    /** The item id at the saved position of the learn-level list. */
    fun getIndex(): Int = BookmarkRepository.cachedLevelItems()[getCurrentIndex()]

    /**
     * True for 0 up to size - 1. With an empty cached list no index is valid, and getIndex on that
     * list throws.
     */
    fun isValidIndex(index: Int): Boolean = index >= 0 && index < BookmarkRepository.cachedLevelItems().size

    // ── Study counters ──

    fun recordAction() {
        // Each recorded action raises today's counter and the total counter by one together.
        store.incrementTodayCount()
        store.incrementTotalCount()
    }

    /**
     * Counts stay as the stored text; when there is no row the result is "0".
     */
    fun getTotalCount(): String = read(store.getTotalCountCursor(), 0) ?: "0"

    fun getTodayCount(): String = read(store.getTodayCountCursor(), 0) ?: "0"

    fun getTodayCountText(): String = getTodayCount()

    // ── Quiz ──

    fun initQuizSession() {
        // This is the same reset that resetCombo and updateCombo perform: all three clear the quiz
        // data through resetQuizData.
        store.resetQuizData()
    }

    private fun combo(): Int = quiz(0)?.toIntOrNull() ?: 0

    fun getMaxCombo(): String = quiz(1) ?: "0"

    fun increaseCombo() {
        // The new combo becomes the max once it passes it. Combo 4 with max 6 stores 5 and 6;
        // combo 6 with max 6 stores 7 and 7. An unreadable max counts as 0.
        val combo = combo() + 1
        store.updateQuizCounts(combo, maxOf(combo, getMaxCombo().toIntOrNull() ?: 0))
    }

    fun resetCombo() {
        store.resetQuizData()
    }

    /** A wrong answer ends the combo. */
    fun updateCombo() {
        resetCombo()
    }

    fun getComboText(): String = combo().toString()

    /**
     * A stored name that is not a Difficulty constant makes valueOf throw; runCatching turns that
     * into null, so the result is NORMAL. loadQuizMode works the same way with QuizMode.
     */
    fun loadQuizDifficulty(): QuizSettings.Difficulty =
        quiz(2)?.let { runCatching { QuizSettings.Difficulty.valueOf(it) }.getOrNull() } ?: QuizSettings.Difficulty.NORMAL

    fun saveQuizDifficulty(difficulty: QuizSettings.Difficulty) {
        store.upsertQuizData3(difficulty.toString())
    }

    fun loadQuizMode(): QuizSettings.QuizMode =
        quiz(3)?.let { runCatching { QuizSettings.QuizMode.valueOf(it) }.getOrNull() } ?: QuizSettings.QuizMode.NORMAL

    fun saveQuizMode(mode: QuizSettings.QuizMode) {
        store.upsertQuizData4(mode.toString())
    }

    /**
     * Any non-zero value counts as true; setSkipSimpleRight only ever writes 1 or 0.
     */
    fun isSkipSimpleRight(): Boolean = (quiz(4)?.toIntOrNull() ?: 0) != 0

    fun setSkipSimpleRight(skip: Boolean) {
        store.updateQuizData5(if (skip) 1 else 0)
    }

    fun isRetryGuideDone(): Boolean = (quiz(5)?.toIntOrNull() ?: 0) != 0

    fun markRetryGuideShown() {
        store.updateQuizData6(1)
    }

    /** Counts finished quiz results; every 30th asks for a rating once the user has not been asked yet. */
    fun showIfNeeded() {
        // The count is stored before the check, so it keeps rising even when no dialog can show.
        // Counts 30 and 60 ask, 31 does not. Without a live activity that is not finishing, a 30th
        // result passes without asking.
        val count = lib.page.core.PrefsHelper.get("rating_quiz_results", 0) + 1
        lib.page.core.PrefsHelper.set("rating_quiz_results", count)
        val activity = ActivityNavigator.currentActivity
        if (count % 30 == 0 && activity != null && !activity.isFinishing) {
            android.app.AlertDialog.Builder(activity)
                .setMessage(lib.lannovik.R.string.rating_request_message)
                .setPositiveButton(lib.lannovik.R.string.ok) { _, _ ->
                    activity.startActivity(android.content.Intent(android.content.Intent.ACTION_VIEW,
                        android.net.Uri.parse("market://details?id=" + activity.packageName)))
                }
                .setNegativeButton(lib.lannovik.R.string.cancel, null)
                .show()
        }
    }

    // ── One-time guides and remembered view states (user_choice row) ──

    val isShown: Boolean
        get() = choice(0) != 0

    fun saveMainImageShown(shown: Boolean) {
        store.updateUserChoiceData1(if (shown) 1 else 0)
    }

    /** True once the first-time dialog has been shown; the first call marks it shown. */
    fun shouldShowFirstTimeDialog(): Boolean {
        // Returns the value read before the write, so the first call gives false and every later
        // call gives true.
        val shown = choice(1) != 0
        if (!shown) store.updateUserChoiceData2(1)
        return shown
    }

    fun isGuideShown(): Boolean = choice(2) != 0

    fun markGuideShown() {
        store.updateUserChoiceData3(1)
    }

    /** True once the study-mode hint has been shown; reading it marks it shown. */
    val isHintShown: Boolean
        get() {
            // Reading this property writes to the table the first time: it gives false once, then
            // true from then on.
            val shown = choice(3) != 0
            if (!shown) store.updateUserChoiceData4(1)
            return shown
        }

    /**
     * Unlike the other flags, this one lives in PrefsHelper under "detail_visible", not in the
     * info table.
     */
    val isDetailSaved: Boolean
        get() = lib.page.core.PrefsHelper.get("detail_visible", 0) != 0

    fun saveDetailVisible(visible: Boolean) {
        lib.page.core.PrefsHelper.set("detail_visible", if (visible) 1 else 0)
    }

    /** The learned count above which the backup reminder shows (300, then 600, 900 = never). */
    var backupRemindThreshold: Int
        get() = choice(4)
        set(v) = store.updateUserChoiceData5(v)

    /** Turning the lock screen on clears the "off until" time. */
    fun setUseLockScreen(use: Boolean) {
        // Passing false leaves the stored "off until" time unchanged.
        if (use) SettingPrefs.setOffApp(0L)
    }
}
