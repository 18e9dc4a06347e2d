/*
 * Robolectric tests that drive the edited-word list and the content popup through their real UI,
 * with the shared bookmark store as the source and sink of every change. Each test seeds the store
 * with words taken from the course database, then opens an activity with the same extras its
 * callers pass. It taps views and checks both the rows or popup fields shown and the levels the
 * store now holds. The store is a process-wide singleton that is cleared before every test, so a
 * test sees only its own items. Layout and the main looper are driven by hand after each step, so
 * posted adapter updates have landed before views are read.
 */
package lib.lannovik.editedlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import lib.lannovik.R;
import lib.lannovik.data.CategoryItem2;
import lib.lannovik.data.CategoryRepository;
import unnamed.AccountHolder;
import unnamed.BookmarkRepository;

/** The word lists per level and the content popup, started with the extras their callers pass. */
@RunWith(RobolectricTestRunner.class)
public class ListsTest {

    /**
     * Singleton shared with the activities under test; writes made here are what the list and
     * popup read back.
     */
    private static final BookmarkRepository store = BookmarkRepository.INSTANCE;

    /** Words of the course database: the first of category 100 and count - 1 others. */
    private static List<CategoryItem2> words(int count) {
        // Category 100 anchors the set, so the same first word is always included and the others
        // are picked around it.
        CategoryItem2 first = CategoryRepository.INSTANCE.getFirstItemInCategory(100);
        List<CategoryItem2> items = new ArrayList<>();
        items.add(first);
        items.addAll(CategoryRepository.INSTANCE.listItemsExcept(first, count - 1));
        // Fails early if the database cannot supply enough distinct words for the caller's count.
        assertEquals(count, items.size());
        return items;
    }

    private static List<CategoryItem2> words() {
        return words(3);
    }

    private static String content(CategoryItem2 item) {
        return item.getItem().getContent();
    }

    /** Opens the list as ActivityNavigator.openEditedList does, with the "edit_level" extra. */
    private static EditedListActivity openList(int level) {
        // The level extra is the only input the list needs; it picks which stored level is loaded
        // and which title is shown.
        Intent intent = new Intent(Intent.ACTION_MAIN).putExtra(EditedListActivity.EDIT_LEVEL_KEY, level);
        intent.setClassName("net.lannovik.detr", EditedListActivity_.class.getName());
        // setup() runs create, start and resume, so the list has loaded its adapter before layout
        // is forced.
        EditedListActivity activity = Robolectric.buildActivity(EditedListActivity_.class, intent).setup().get();
        // Without this measure and layout pass the RecyclerView has no child views, and rows() and
        // row() would find nothing.
        layout(activity.list_content);
        return activity;
    }

    private static void layout(RecyclerView list) {
        // Idling first lets posted adapter changes apply before the list is measured, so the
        // layout reflects the latest data.
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1200);
    }

    /**
     * Reads only the attached child views, so the result depends on the last layout pass and
     * follows on-screen order, not adapter order.
     */
    private static List<String> rows(EditedListActivity activity) {
        List<String> texts = new ArrayList<>();
        RecyclerView list = activity.list_content;
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(R.id.text_item)).getText().toString());
        }
        return texts;
    }

    private static ContentAdapter.ViewHolder row(EditedListActivity activity, int position) {
        // Returns null if the position has no laid-out holder, so callers must run layout() after
        // any change first.
        return (ContentAdapter.ViewHolder) activity.list_content.findViewHolderForAdapterPosition(position);
    }

    @Before
    public void clearStores() {
        // Without this, items stored by one test would show up as extra rows in the next.
        store.clearAll();
    }

    @Test
    public void eachLevelListShowsItsStoredItems() {
        List<CategoryItem2> items = words(6);
        // Favorite and wrong-answer levels are ids from AccountHolder, tested with the numbered
        // learn levels 1 to 3.
        int favorite = AccountHolder.Level.Companion.getFavoriteLevel();
        int wrong = AccountHolder.Level.Companion.getWrongAnswerLevel();
        // A level with nothing stored shows the empty placeholder instead of the list.
        EditedListActivity empty = openList(wrong);
        // Checked before anything is stored, while this level is still empty.
        assertEquals(View.VISIBLE, empty.item_no_item.getVisibility());
        assertEquals(View.INVISIBLE, empty.list_content.getVisibility());

        for (int level = 1; level <= 3; level++) {
            // An item has one learn level at a time, so each level gets its own two.
            store.addItem(level, items.get(2 * level - 2));
            store.addItem(level, items.get(2 * level - 1));
        }
        // The loop below expects two rows in every level, so these two toggles must fill the
        // favorite level with items 0 and 2, and the two addIfAbsent calls the wrong-answer level
        // with items 1 and 2; items 0 to 2 then sit in a learn level as well.
        store.toggle(items.get(0));
        store.toggle(items.get(2));
        store.addIfAbsent(items.get(1));
        store.addIfAbsent(items.get(2));

        // Each level is opened in its own activity, so one stale adapter cannot hide a wrong count
        // in another.
        for (int level : new int[] {1, 2, 3, favorite, wrong}) {
            EditedListActivity activity = openList(level);
            assertEquals("level " + level, 2, rows(activity).size());
            assertEquals(View.GONE, activity.item_no_item.getVisibility());
        }
        EditedListActivity learned = openList(3);
        // Level 3 must list exactly items 4 and 5, stored by the last loop pass, and its header
        // must carry the learned title.
        assertTrue(rows(learned).containsAll(Arrays.asList(content(items.get(4)), content(items.get(5)))));
        assertEquals(learned.getString(R.string.dialog_category_toplevel_learned_title), learned.title_header.getText().toString());
    }

    @Test
    public void editModeDeletesTheTappedRowEvenAfterAReorder() {
        List<CategoryItem2> items = words();
        for (CategoryItem2 item : items) {
            store.addItem(1, item);
        }
        EditedListActivity activity = openList(1);
        List<String> before = rows(activity);
        activity.button_edit.performClick();
        layout(activity.list_content);
        // The delete buttons only appear after edit mode is on and the list is laid out again.
        assertEquals(View.VISIBLE, row(activity, 0).button_delete.getVisibility());

        // Drag the first row below the second, as ItemTouchHelper reports a move.
        new ItemTouchHelperCallback((ContentAdapter) activity.list_content.getAdapter()).onMove(activity.list_content, row(activity, 0), row(activity, 1));
        layout(activity.list_content);
        ContentAdapter.ViewHolder moved = row(activity, 0);
        // After the move, position 0 must show the word that was second.
        assertEquals(before.get(1), moved.text_item.getText().toString());

        // Deleting at position 0 now has to remove B, the row the user sees, not A, which was
        // bound there before the move.
        moved.button_delete.performClick();
        layout(activity.list_content);
        // Expected outcome of the trace: A and C stay, in that order, and the store keeps two ids
        // for level 1.
        assertEquals(Arrays.asList(before.get(0), before.get(2)), rows(activity));
        assertEquals(2, store.levelItemIds(1).size());
    }

    @Test
    public void deleteAllAsksFirstThenClearsTheLevel() {
        for (CategoryItem2 item : words()) {
            // Toggling each word puts all three in the favorite level, which this test opens.
            store.toggle(item);
        }
        EditedListActivity activity = openList(AccountHolder.Level.Companion.getFavoriteLevel());

        activity.button_delete_all.performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The negative button must leave the level untouched, so all three rows remain.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals(3, rows(activity).size());

        activity.button_delete_all.performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, store.levelItemIds(AccountHolder.Level.Companion.getFavoriteLevel()).size());
        // An emptied level switches back to the placeholder, the same view the empty-level check
        // in the first test uses.
        assertEquals(View.VISIBLE, activity.item_no_item.getVisibility());
    }

    /** Opens the popup as a row tap does: the id list, the tapped id, the level, icon and title. */
    private static ContentPopupActivity openPopup(List<CategoryItem2> items, int index) {
        // Item ids in the caller's order; the popup steps through this list, so its order sets
        // what next and prev show.
        ArrayList<Integer> ids = new ArrayList<>();
        for (CategoryItem2 item : items) {
            ids.add(item.getItemId());
        }
        // Level 1 is fixed here, so level buttons in these tests move items away from or back to
        // the unknown level.
        Intent intent = new Intent()
                .putExtra("list", ids)
                .putExtra("item_id", ids.get(index))
                .putExtra(EditedListActivity.EDIT_LEVEL_KEY, 1)
                .putExtra("icon", R.drawable.menu_unknown_icon)
                .putExtra("title", R.string.dialog_category_toplevel_unknown_title);
        ContentPopupActivity popup = Robolectric.buildActivity(ContentPopupActivity_.class, intent).setup().get();
        // Lets the popup's posted loading finish before any field is read.
        shadowOf(Looper.getMainLooper()).idle();
        return popup;
    }

    private static int shownId(ContentPopupActivity popup) {
        return popup.getCurrentItem().getItemId();
    }

    @Test
    public void popupStepsThroughThePassedIds() {
        List<CategoryItem2> items = words();
        // Starts on the middle of three ids, so both directions can be tried.
        ContentPopupActivity popup = openPopup(items, 1);
        assertEquals(View.VISIBLE, popup.container_word.getVisibility());
        assertEquals(items.get(1).getItemId(), shownId(popup));
        assertFalse(((TextView) popup.findViewById(R.id.text_main_word)).getText().toString().isEmpty());
        assertEquals(popup.getString(R.string.dialog_category_toplevel_unknown_title), popup.title.getText().toString());

        popup.button_next.performClick();
        // Next from index 1 reaches index 2, the last id, so the next button hides.
        assertEquals(items.get(2).getItemId(), shownId(popup));
        assertEquals(View.INVISIBLE, popup.button_next.getVisibility());

        popup.button_prev.performClick();
        // Two prev presses go from index 2 back to index 0, where prev hides and next shows again.
        popup.button_prev.performClick();
        assertEquals(items.get(0).getItemId(), shownId(popup));
        assertEquals(View.INVISIBLE, popup.button_prev.getVisibility());
        assertEquals(View.VISIBLE, popup.button_next.getVisibility());
    }

    @Test
    public void popupLevelButtonsStoreTheLevel() {
        List<CategoryItem2> items = words();
        ContentPopupActivity popup = openPopup(items, 0);
        View learned = popup.findViewById(R.id.button_learned);

        // The learned button stores level 3 for the shown item and marks itself selected.
        learned.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, store.levelOfItem(items.get(0).getItemId()));
        assertTrue(learned.isSelected());

        // Unknown sets level 1; the learned button is deselected, since an item holds one learn
        // level at a time.
        popup.findViewById(R.id.button_unknown).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, store.levelOfItem(items.get(0).getItemId()));
        assertFalse(learned.isSelected());
    }

    @Test
    public void popupFavoriteTogglesWithAToast() {
        List<CategoryItem2> items = words();
        int favorite = AccountHolder.Level.Companion.getFavoriteLevel();
        ContentPopupActivity popup = openPopup(items, 2);
        int id = items.get(2).getItemId();

        // Each press flips favorite membership; the toast text tells whether the word was saved or
        // removed.
        popup.button_favorite.performClick();
        assertTrue(store.isItemInLevel(favorite, id));
        assertTrue(popup.button_favorite.isSelected());
        assertEquals(popup.getString(R.string.bookmark_saved), ShadowToast.getTextOfLatestToast());

        popup.button_favorite.performClick();
        assertFalse(store.isItemInLevel(favorite, id));
        assertFalse(popup.button_favorite.isSelected());
        assertEquals(popup.getString(R.string.bookmark_delete), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void reviewNotificationOpensTheReviewPopupOnItsItem() {
        CategoryItem2 item = words().get(0);
        // Only an action and an item id, as the review notification sends: no id list, level, icon
        // or title extras.
        Intent intent = new Intent("net.lannovik.detr.intent.action.CONTENT_POPUP").putExtra("item_id", item.getItemId());
        ResolveInfo target = popupTarget(intent);
        assertNotNull(target);
        // The action must resolve in the app's manifest to the review popup, not the plain content
        // popup.
        assertEquals(ReviewPopupActivity.class.getName(), target.activityInfo.name);

        // ReviewPopupActivity is usable as a ContentPopupActivity, so the same getters and views
        // are checked.
        ContentPopupActivity popup = Robolectric.buildActivity(ReviewPopupActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(item.getItemId(), shownId(popup));
        assertEquals(View.VISIBLE, popup.container_word.getVisibility());
        // With a single item and no list, the next button stays gone.
        assertEquals(View.GONE, popup.button_next.getVisibility());
    }

    private static ResolveInfo popupTarget(Intent intent) {
        // Resolves against the manifest the test application loads, so this checks the declared
        // intent filter.
        return org.robolectric.RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
    }

    /** A row tap opens the popup for a result from the list; a level changed there leaves the list. */
    @Test
    public void listShowsALevelChangedInItsPopup() {
        List<CategoryItem2> items = words();
        for (CategoryItem2 item : items) {
            // All three words start at level 1, the level the list opens.
            store.addItem(1, item);
        }
        EditedListActivity list = openList(1);
        String tapped = rows(list).get(0);
        // The row tap starts the popup for a result; its intent is captured here instead of being
        // launched.
        row(list, 0).layout_item.performClick();
        Intent intent = shadowOf(list).getNextStartedActivityForResult().intent;

        ContentPopupActivity popup = Robolectric.buildActivity(ContentPopupActivity_.class, intent).setup().get();
        // Uncertain moves the tapped item to another learn level, out of level 1.
        popup.findViewById(R.id.button_uncertain).performClick();
        popup.button_close.performClick();
        // Hands the popup's result code back to the list under its request intent, which makes the
        // list reload; after layout the tapped word must be gone, leaving two rows.
        shadowOf(list).receiveResult(intent, shadowOf(popup).getResultCode(), null);
        layout(list.list_content);
        assertEquals(2, rows(list).size());
        assertFalse(rows(list).contains(tapped));
    }
}
