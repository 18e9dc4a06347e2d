/*
 * Runs the data layer under Robolectric against the shipped course data and the user databases.
 * The tests share one CategoryRepository instance and the singletons BookmarkRepository and
 * RatingPolicy, so the current item, saved selection and learn levels carry over between calls
 * within a test. They cover item listing and next and previous moves, and cursors staying open
 * through folder creation. They also cover hiding learned words, toggling favourites, and
 * selecting categories by id or falling back to all course categories.
 */
package lib.lannovik.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import lib.lannovik._deprecate.BookmarkDatabase;
import lib.lannovik._deprecate.FolderDatabase;
import unnamed.AccountHolder;
import unnamed.BookmarkRepository;
import unnamed.RatingPolicy;

@RunWith(RobolectricTestRunner.class)
public class DataTest {

    private final CategoryRepository repository = CategoryRepository.instance;

    @Test
    public void listsCategoryItemsFromShippedDatabaseAndMovesNextPrev() {
        // Category 100 starts with "Wasser" and lists 10 items, and every listed item must belong
        // to that category.
        CategoryItem2 first = repository.getFirstItemInCategory(100);
        assertEquals("Wasser", first.getItem().getWord());
        List<CategoryItem2> items = repository.listItemsByCategory(100, first.getItemId());
        assertEquals(10, items.size());
        for (CategoryItem2 item : items) {
            assertEquals(100, item.getCategoryId());
        }

        repository.setCurrentItem(first);
        // Moves are relative to the current item set just before: next twice gives Brot then
        // Freund, and previous goes back to Brot.
        assertEquals("Brot", repository.moveToNextItem().getItem().getWord());
        assertEquals("Freund", repository.moveToNextItem().getItem().getWord());
        assertEquals("Brot", repository.moveToPrevItem().getItem().getWord());
        assertEquals("das Brot", repository.getCurrentItem().getItem().getDisplay());
        // Looking an item up by its word returns the same item the moves reached.
        assertEquals(repository.getCurrentItem().getItemId(), repository.findItemByWord("Brot").getItemId());
    }

    @Test
    public void newFolderLeavesTheSharedDatabaseOpenForAnOpenCursor() {
        // Both cursors are opened before the folders are created, so their counts are read after
        // the writes.
        Cursor bookmarks = BookmarkDatabase.getInstance().getBookmarks(1);
        Cursor folderBookmarks = FolderDatabase.getInstance().getBookmarks(1);
        assertEquals("new", BookmarkDatabase.getInstance().createFolder("new").optString("name"));
        assertEquals("new", FolderDatabase.getInstance().createFolder("new").optString("name"));
        // Bookmark row 0 holds the favourite item; the other database starts with no bookmarks.
        assertEquals(1, bookmarks.getCount());
        assertEquals(0, folderBookmarks.getCount());
        bookmarks.close();
        folderBookmarks.close();
    }

    @Test
    public void learnedWordIsHiddenAndShownAgain() {
        CategoryItem2 water = repository.getFirstItemInCategory(100);
        // Putting the first item into level 3 drops it from the category's first-item lookup, so
        // Brot becomes first.
        BookmarkRepository.INSTANCE.addItem(3, water);
        assertEquals("Brot", repository.getFirstItemInCategory(100).getItem().getWord());
        assertTrue(BookmarkRepository.INSTANCE.levelItemIds(3).contains(water.getItemId()));

        // Adding the same item to level 1 brings it back as the first item.
        BookmarkRepository.INSTANCE.addItem(1, water);
        assertEquals("Wasser", repository.getFirstItemInCategory(100).getItem().getWord());
        // Level 4 stands for unknown and uncertain together.
        assertTrue(BookmarkRepository.INSTANCE.isItemInLevel(4, water.getItemId()));
    }

    @Test
    public void favouriteTogglesOnAndOff() {
        CategoryItem2 item = repository.getFirstItemInCategory(2000);
        int favorite = AccountHolder.Level.Companion.getFavoriteLevel();
        // toggle returns the new state: true when the item enters the favourite level, false when
        // it leaves.
        assertTrue(BookmarkRepository.INSTANCE.toggle(item));
        assertTrue(BookmarkRepository.INSTANCE.isItemInLevel(favorite, item.getItemId()));
        assertFalse(BookmarkRepository.INSTANCE.toggle(item));
        assertFalse(BookmarkRepository.INSTANCE.isItemInLevel(favorite, item.getItemId()));
    }

    @Test
    public void selectionByCategoryIdAndByMask() {
        List<String[]> phrases = new ArrayList<>();
        phrases.add(new String[]{"2000"});
        // Only element 0 of each row is read, so this selects category 2000.
        RatingPolicy.INSTANCE.setCategoryList(phrases);
        // By id: the first item of the selection.
        assertEquals(2000, repository.getLastItem().getCategoryId());
        // By mask: the content list.
        ArrayList<JSONObject> rows = repository.listItemsAsJson(0, 0, new int[]{-1});
        // The mask call returns the 8 items of category 2000 as JSON rows.
        assertEquals(8, rows.size());
        for (JSONObject row : rows) {
            assertEquals(2000, row.optInt("categories_items_category_id"));
        }

        // An empty selection falls back to the course's categories.
        RatingPolicy.INSTANCE.setCategoryList(Collections.emptyList());
        // The empty list stores an empty selection, which reads back as all course categories: 26
        // items, the last in category 50.
        assertEquals(26, repository.countItems());
        assertEquals(50, repository.getLastItem().getCategoryId());
    }
}
