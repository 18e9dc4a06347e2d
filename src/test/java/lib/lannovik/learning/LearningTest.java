/*
 * Robolectric tests for the learning study mode on the app's main screen, plus static helpers that
 * CoverTest reuses. start sets the study mode, switches the annotation background executor to run
 * tasks in line, builds the main activity and returns the fragment in its container, so every
 * tap's effect is ready after one looper idle. Tests drive navigation, learn-level and favorite
 * buttons, the content list dialog, category picking, pattern details and search, checking the
 * shown item and the bookmark store. Two tests reach the repository's open course database by
 * reflection to add a row or to change data inside a transaction they roll back.
 */
package lib.lannovik.learning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.androidannotations.api.BackgroundExecutor;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import lib.lannovik.R;
import lib.lannovik.data.CategoryDbHelper;
import lib.lannovik.data.CategoryItem2;
import lib.lannovik.data.CategoryRepository;
import lib.lannovik.learning.contentlist.ContentAdapter;
import lib.wordbit.MainActivity2_;
import unnamed.AppDataHolder;
import unnamed.BookmarkRepository;
import unnamed.RatingPolicy;
import unnamed.SettingPrefs;

/** The learning study mode, started as the app starts its main screen. */
@RunWith(RobolectricTestRunner.class)
public class LearningTest {

    private MainActivity2_ main;
    private LearningFragment fragment;

    /** Starts the main screen with the given study mode and returns its shown fragment. */
    static LearningFragment start(String studyMode, MainActivity2_[] out) {
        // The beans' background work runs in line, so each tap's effect is there after idle().
        BackgroundExecutor.setExecutor(Runnable::run);
        // Set before the activity is built, so the mode is already stored when the main screen
        // creates its fragment.
        SettingPrefs.INSTANCE.setStudyMode(studyMode);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity2_.class);
        MainActivity2_ main = Robolectric.buildActivity(MainActivity2_.class, intent).setup().get();
        idle();
        // Java has no out parameters, so the one-element array hands back the activity alongside
        // the returned fragment.
        out[0] = main;
        // The cast holds for both "study" and "cover", since CoverLearningFragment is used as a
        // LearningFragment.
        return (LearningFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void tap(View root, int parentId, int id) {
        // A parentId of 0 means search from the root itself, for buttons that sit in no named
        // container.
        View parent = parentId == 0 ? root : root.findViewById(parentId);
        parent.findViewById(id).performClick();
        idle();
    }

    /** Picks one course category as a user does: header, category dialog, tick, OK. */
    static void pickCategory(View root, int categoryId) {
        tap(root, 0, R.id.button_category);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = dialog.findViewById(R.id.list_category);
        // The dialog lists categories in loadAllCategories order, so the index of the wanted id is
        // its row; a missing id leaves nothing ticked.
        java.util.List<lib.lannovik.data.Category2> categories =
                lib.lannovik.data.CategoryRepository.INSTANCE.loadAllCategories();
        for (int i = 0; i < categories.size(); i++) {
            if (categories.get(i).getId() == categoryId) {
                list.setItemChecked(i, true);
            }
        }
        dialog.findViewById(R.id.button_ok).performClick();
        // Two seconds of looper time covers the reload and any animation after OK.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
    }

    @Before
    public void setUp() {
        MainActivity2_[] out = new MainActivity2_[1];
        fragment = start("study", out);
        main = out[0];
        // Every test reads the shown item, so a start without one fails here instead of later.
        assertNotNull(fragment.getCurrentItem());
    }

    private int shownId() {
        return fragment.getCurrentItem().getItemId();
    }

    @Test
    public void nextAndPrevChangeTheShownItem() {
        int first = shownId();
        View root = fragment.getView();
        tap(root, R.id.learning_navigator, R.id.button_next);
        int second = shownId();
        assertNotEquals(first, second);
        // Prev after next must come back to the first item, so the steps are history, not a fresh
        // pick.
        tap(root, R.id.learning_navigator, R.id.button_prev);
        assertEquals(first, shownId());
    }

    @Test
    public void learnLevelPressIsStored() {
        View root = fragment.getView();
        tap(root, R.id.learnlevel_buttons, R.id.button_unknown);
        // Unknown stores level 1 for the shown item.
        assertEquals(1, BookmarkRepository.INSTANCE.levelOfItem(shownId()));
        assertTrue(root.findViewById(R.id.button_unknown).isSelected());
    }

    @Test
    public void favouriteStarToggles() {
        View root = fragment.getView();
        // The favorite star writes to the level given by AppDataHolder.Levels.all, which is where
        // the store is checked.
        int level = AppDataHolder.Levels.all.value();
        tap(root, 0, R.id.button_favorite);
        assertTrue(BookmarkRepository.INSTANCE.isItemInLevel(level, shownId()));
        assertTrue(root.findViewById(R.id.button_favorite).isSelected());
        tap(root, 0, R.id.button_favorite);
        assertFalse(BookmarkRepository.INSTANCE.isItemInLevel(level, shownId()));
        assertFalse(root.findViewById(R.id.button_favorite).isSelected());
    }

    /** Opens the content list dialog and lays its list out. */
    private RecyclerView openContentList() {
        tap(fragment.getView(), 0, R.id.button_wordlist);
        // The dialog is the latest one shown, opened by the word-list tap just before.
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.list_content);
        // The dialog's list gets no real layout under Robolectric, so it is measured and laid out
        // by hand to create its rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list;
    }

    @Test
    public void contentListDialogJumpsToTheTappedWord() {
        int first = shownId();
        RecyclerView list = openContentList();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(list.getAdapter().getItemCount() > 1);
        int row = 0;
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(row);
        // Skips rows for the shown word, so the tap below has to change the item; it assumes the
        // dialog lists at least one other word.
        while (((lib.lannovik.learning.contentlist.ContentAdapter.ViewHolder) holder).item_id == first) {
            holder = list.findViewHolderForAdapterPosition(++row);
        }
        int picked = ((lib.lannovik.learning.contentlist.ContentAdapter.ViewHolder) holder).item_id;
        holder.itemView.findViewById(R.id.layout_item).performClick();
        idle();
        assertEquals(picked, shownId());
        // Choosing a word also closes the dialog.
        assertFalse(dialog.isShowing());
    }

    /** The repository's own course database: the app keeps it open for the whole test class. */
    private static android.database.sqlite.SQLiteDatabase courseDatabase() throws Exception {
        // Private field of the repository holding its CategoryDbHelper; rows written through it
        // are seen by the repository's own queries.
        java.lang.reflect.Field database = CategoryRepository.class.getDeclaredField("database");
        database.setAccessible(true);
        return ((CategoryDbHelper) database.get(CategoryRepository.INSTANCE)).getWritableDatabase();
    }

    @Test
    public void contentListRowsOfAnItemInTwoCategoriesShowEachCategory() throws Exception {
        // All course categories from their first word on; that word is listed once more, in
        // category 100, beside its first row.
        RatingPolicy.INSTANCE.setCategoryList(java.util.Collections.emptyList());
        // Category 50's first word becomes the current item, so the list starts from it.
        CategoryItem2 shown = CategoryRepository.INSTANCE.getFirstItemInCategory(50);
        CategoryRepository.INSTANCE.setCurrentItem(shown);
        android.database.sqlite.SQLiteDatabase db = courseDatabase();
        // Extra link row with id 1000, putting the shown word in category 100 as well, with its
        // order copied from the existing link.
        db.execSQL("INSERT INTO categories_items VALUES (1000, 2, 100, ?, ?, 11, ?, 11)",
                new Object[]{shown.getItemId(), shown.getOrder(), shown.getOrder()});
        RecyclerView list = openContentList();
        java.util.Set<Integer> categories = new java.util.HashSet<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            ContentAdapter.ViewHolder holder = (ContentAdapter.ViewHolder) list.getChildViewHolder(list.getChildAt(i));
            // Collects the category ids of the rows for the shown word; two different ids mean
            // each listing names its own category.
            if (holder.item_id == shown.getItemId()) categories.add(holder.category_id);
        }
        // Removed before the assertion, so the row does not outlive a failing check in the
        // database the class shares.
        db.execSQL("DELETE FROM categories_items WHERE id = 1000");
        assertEquals(2, categories.size());
    }

    @Test
    public void patternDetailsShowTheFormLabelAndTheVocabulary() {
        View root = fragment.getView();
        // Category 3000 holds the pattern cards whose details are checked.
        pickCategory(root, 3000);
        tap(root, 0, R.id.button_more_pattern);
        // Both the form label and the vocabulary must be filled in once the details are open.
        assertNotEquals("", ((TextView) root.findViewById(R.id.text_pattern_form)).getText().toString());
        assertNotEquals("", ((TextView) root.findViewById(R.id.text_vocabulary_pattern)).getText().toString());
    }

    @Test
    public void aOneLineVocabularyIsShown() throws Exception {
        // The pattern cards get a one-line vocabulary inside a transaction on the repository's own
        // database, rolled back at the end.
        android.database.sqlite.SQLiteDatabase db = courseDatabase();
        // Without setTransactionSuccessful, endTransaction discards the update.
        db.beginTransaction();
        db.execSQL("UPDATE items SET content_data = json_set(content_data, '$.vocabulary', 'der Kaffee')"
                + " WHERE item_type = 3");
        View root = fragment.getView();
        pickCategory(root, 3000);
        tap(root, 0, R.id.button_more_pattern);
        // Ended before the assertion; the label keeps the text it was given while the update was
        // visible.
        db.endTransaction();
        assertEquals("der Kaffee", ((TextView) root.findViewById(R.id.text_vocabulary_pattern)).getText().toString());
    }

    @Test
    public void searchFindsAWordAndShowsIt() {
        // The search finds words (item type 1) of categories from 100 on, so the word comes from one.
        CategoryItem2 other = lib.lannovik.data.CategoryRepository.INSTANCE.getFirstItemInCategory(100);
        // Guards the test: if the word were already shown, the final check would pass without any
        // search.
        assertNotEquals(other.getItemId(), shownId());
        View drawer = main.mSearchDrawer.getView();
        ((EditText) drawer.findViewById(R.id.edit_search)).setText(other.getItem().getWord());
        tap(drawer, 0, R.id.button_search_word);
        // A search hit replaces the learning card's item with the found word.
        assertEquals(other.getItemId(), shownId());
    }
}
