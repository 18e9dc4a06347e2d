/*
 * Drives the quiz study mode through the real main screen under Robolectric: each test shows a
 * chosen item in the QuizFragment, answers it by tapping the same views a user taps, and checks
 * the result sheet, the wrong-answer bookmark level and the item that follows. setUp runs
 * background work inline, and the helpers idle the main looper after every tap, so each step has
 * finished before the next assertion. QuizSettings, SettingPrefs, RatingPolicy and the
 * repositories are singletons shared by all tests, which is why tests set mode and difficulty
 * first and the database test puts back what it changes.
 */
package lib.lannovik.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.androidannotations.api.BackgroundExecutor;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import lib.lannovik.R;
import lib.lannovik.data.CategoryDbHelper;
import lib.lannovik.data.CategoryItem2;
import lib.lannovik.data.CategoryRepository;
import lib.lannovik.quiz.result3.ResultData;
import lib.wordbit.MainActivity2_;
import lib.wordbit.quiz.result3.ResultBlock;
import unnamed.AccountHolder;
import unnamed.BookmarkRepository;
import unnamed.RatingPolicy;
import unnamed.SettingPrefs;

/** The quiz study mode, started as the app starts its main screen. */
@RunWith(RobolectricTestRunner.class)
public class QuizTest {

    /**
     * The fragment found in the main screen's container; every view lookup in the helpers goes
     * through its root view.
     */
    private QuizFragment fragment;

    @Before
    public void setUp() {
        // Runs background tasks on the calling thread, so loads done through BackgroundExecutor
        // have finished when the call returns and the looper only has to deliver the posted UI
        // work.
        BackgroundExecutor.setExecutor(Runnable::run);
        // Stored before the activity is built because the main screen reads the study mode while
        // it is set up; stored later, the container would not hold a QuizFragment and the cast
        // below would fail.
        SettingPrefs.INSTANCE.setStudyMode("quiz");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity2_.class);
        MainActivity2_ main = Robolectric.buildActivity(MainActivity2_.class, intent).setup().get();
        // Lets the fragment finish bringing up its first item; the assertNotNull below fails setUp
        // if none came up.
        idle();
        fragment = (QuizFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertNotNull(fragment.getCurrentItem());
        // Difficulty and mode are read when an item is displayed, so these defaults apply from the
        // next show() call on, not to the item already on screen.
        QuizSettings.INSTANCE.setDifficulty(QuizSettings.Difficulty.EASY);
        QuizSettings.INSTANCE.setMode(QuizSettings.QuizMode.NORMAL);
    }

    /** Runs the posted work and lets the result sheet's settle animation finish. */
    private static void idle() {
        // idleFor also moves the fake clock one second ahead, so tasks posted with a delay run
        // too, which a plain idle() would leave waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Looks an item up by category id and item id and pushes it through the fragment's item
     * controller, passing false through unchanged. Every call displays the item afresh, which is
     * what makes the quiz type and the blanks be chosen again; the looked-up item is returned so
     * tests can read its word, meaning or pattern.
     */
    private CategoryItem2 show(int categoryId, int itemId) {
        CategoryItem2 item = CategoryRepository.INSTANCE.findItemByCategoryAndItem(categoryId, itemId);
        fragment.getMItemController$LibLannoVik_productRelease().displayItem(item, false);
        idle();
        return item;
    }

    private View view(int id) {
        // Searches only the fragment's view tree, so ids outside the fragment are not found and
        // the cast in callers would see null.
        return fragment.getView().findViewById(id);
    }

    /**
     * Collects every leaf TextView under v depth-first in child order, so chips come out in the
     * order the rows lay them out; views that are neither a group nor a TextView are skipped.
     */
    private static void chips(View v, List<TextView> out) {
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) chips(((ViewGroup) v).getChildAt(i), out);
        } else if (v instanceof TextView) {
            out.add((TextView) v);
        }
    }

    /** Fills the blanks with the words they need, or with the same words in reverse order. */
    private void answerOrdering(int answerId, int rowsId, List<String> slots, boolean right) {
        // The answer line shows each empty slot as three underscores and each filled one as its
        // text.
        String shown = ((TextView) view(answerId)).getText().toString();
        List<String> needed = new ArrayList<>();
        if (shown.contains(" ")) {
            // Ordering quizzes put a space after every slot.
            String[] tokens = shown.trim().split(" ");
            // Token i lines up with slot i, so the slots at blank positions are the words to tap;
            // for example "A ___ C " with slots [A, B, C] needs [B].
            for (int i = 0; i < tokens.length; i++) {
                if (tokens[i].equals("___")) needed.add(slots.get(i));
            }
        } else {
            // Spelling joins its slots with nothing between them.
            for (int i = 0, slot = 0; i < shown.length(); slot++) {
                // Advances three characters over a blank and one over any other character while
                // slot counts slots passed; "B______t" with letters [B, r, o, t] adds r at i=1, o
                // at i=4 and stops at i=8.
                boolean blank = shown.startsWith("___", i);
                if (blank) needed.add(slots.get(slot));
                i += blank ? 3 : 1;
            }
        }
        // Reversing taps the needed words in the opposite order, so [B, C] is entered as C then B.
        if (!right) Collections.reverse(needed);
        List<TextView> all = new ArrayList<>();
        chips(view(rowsId), all);
        // For each needed word, taps the first enabled chip carrying that text; the break keeps it
        // to one tap per needed word even when several chips show it.
        for (String word : needed) {
            for (TextView chip : all) {
                if (chip.isEnabled() && chip.getText().toString().equals(word)) {
                    chip.performClick();
                    break;
                }
            }
        }
        // Lets the fragment grade the completed answer and open the result sheet before
        // assertResult reads it.
        idle();
    }

    /**
     * Checks the result sheet for the item just answered, then leaves it as a user would: Retry
     * after a wrong answer, Next after a right one. It always ends with the sheet closed, which
     * the right-then-wrong loops in the tests rely on.
     */
    private void assertResult(CategoryItem2 item, boolean right, QuizSettings.QuizType type) {
        ResultBlock result = fragment.getMResultBlock3$LibLannoVik_productRelease();
        // The quiz type comes from the shared settings, so it names the type chosen for the item
        // shown last.
        assertEquals(type, QuizSettings.INSTANCE.getQuizType());
        assertEquals(right, result.isCorrect());
        assertEquals(item.getItemId(), result.getMResultData().getCategoryItem().getItemId());
        // Exactly one of the right and wrong containers may be visible.
        assertEquals(right ? View.VISIBLE : View.GONE, view(R.id.container_right).getVisibility());
        assertEquals(right ? View.GONE : View.VISIBLE, view(R.id.container_wrong).getVisibility());
        if (!right) {
            // A wrong answer files the item under the wrong-answer level of the bookmarks before
            // Retry is tapped.
            assertTrue(BookmarkRepository.INSTANCE.isItemInLevel(AccountHolder.Level.Companion.getWrongAnswerLevel(), item.getItemId()));
            // Retry closes the sheet and asks the same item again.
            view(R.id.button_retry3).performClick();
            idle();
            assertEquals(item.getItemId(), fragment.getCurrentItem().getItemId());
        } else {
            // Next closes the sheet and moves on to another item.
            view(R.id.button_next3).performClick();
            idle();
            // Checks only that the item changed, not which item comes next.
            assertTrue(item.getItemId() != fragment.getCurrentItem().getItemId());
        }
    }

    /**
     * Splits on single spaces: "A B C" gives [A, B, C], while a double space would add an empty
     * entry.
     */
    private static List<String> words(String text) {
        List<String> list = new ArrayList<>();
        Collections.addAll(list, text.split(" "));
        return list;
    }

    /**
     * One string per char: "Brot" gives [B, r, o, t].
     */
    private static List<String> letters(String text) {
        List<String> list = new ArrayList<>();
        for (char c : text.toCharArray()) list.add(String.valueOf(c));
        return list;
    }

    @Test
    public void orderingPatternAnsweredRightAndWrong() {
        // Right first, then wrong; each round shows the item again, since Next in the first round
        // moved to another item.
        for (boolean right : new boolean[]{true, false}) {
            // Category 3000, item 27 is expected to come up as an ordering-pattern quiz in the
            // normal mode, as the visibility check asserts.
            CategoryItem2 item = show(3000, 27);
            assertEquals(View.VISIBLE, view(R.id.layout_quiz_type_ordering_pattern).getVisibility());
            answerOrdering(R.id.text_user_answer_ordering_pattern, R.id.layout_example_rows_ordering_pattern,
                    words(item.getItem().getPattern()), right);
            assertResult(item, right, QuizSettings.QuizType.ORDERING_PATTERN);
        }
    }

    @Test
    public void orderingTalkAnsweredRightAndWrong() {
        for (boolean right : new boolean[]{true, false}) {
            // Category 2000, item 20 is expected to come up as an ordering-talk quiz in the normal
            // mode.
            CategoryItem2 item = show(2000, 20);
            assertEquals(View.VISIBLE, view(R.id.layout_quiz_type_ordering_talk).getVisibility());
            answerOrdering(R.id.text_user_answer_ordering_talk, R.id.layout_example_rows_ordering_talk,
                    words(item.getItem().getPattern()), right);
            assertResult(item, right, QuizSettings.QuizType.ORDERING_TALK);
        }
    }

    @Test
    public void spellingAnsweredRightAndWrong() {
        // Spelling is reached here through the random mode; the loop below rerolls until it comes
        // up.
        QuizSettings.INSTANCE.setMode(QuizSettings.QuizMode.RANDOM);
        for (boolean right : new boolean[]{true, false}) {
            CategoryItem2 item = show(100, 10);
            // The random mode asks a word as one of the choice quizzes or spelling, rolled once
            // per item: showing another item in between rolls again.
            for (int i = 0; i < 64 && QuizSettings.INSTANCE.getQuizType() != QuizSettings.QuizType.SPELLING; i++) {
                // At most 64 extra rolls, so if spelling never comes up the visibility assertion
                // below fails instead of the test looping forever.
                show(100, 11);
                item = show(100, 10);
            }
            assertEquals(View.VISIBLE, view(R.id.layout_quiz_type_spelling).getVisibility());
            // The spelling quiz is answered with the same blank-filling helper, using the word's
            // letters as slots.
            answerOrdering(R.id.text_user_answer_spelling, R.id.layout_example_rows_spelling,
                    letters(item.getItem().getWord()), right);
            assertResult(item, right, QuizSettings.QuizType.SPELLING);
        }
    }

    /** Taps the right choice, or a wrong one, of the choice quiz on screen and returns its text. */
    private String choose(CategoryItem2 item, boolean right) {
        // The type is read from the shared settings after show(), so it is the one rolled for this
        // item.
        boolean switched = QuizSettings.INSTANCE.getQuizType() == QuizSettings.QuizType.x1CHOICE_SWITCH;
        // The switched quiz offers words, the other one meanings.
        String answer = switched ? item.getItem().getWord() : item.getItem().getMeaning().split("\n")[0];
        int[] ids = switched
                ? new int[]{R.id.text_choice1_4x1_switch, R.id.text_choice2_4x1_switch, R.id.text_choice3_4x1_switch, R.id.text_choice4_4x1_switch}
                : new int[]{R.id.text_choice1_4x1, R.id.text_choice2_4x1, R.id.text_choice3_4x1, R.id.text_choice4_4x1};
        // With right true this taps the choice equal to the answer; with right false, the first
        // choice that differs. The tapped text is returned so callers know which wrong choice was
        // picked.
        for (int id : ids) {
            TextView choice = (TextView) view(id);
            if (choice.getText().toString().equals(answer) == right) {
                choice.performClick();
                idle();
                return choice.getText().toString();
            }
        }
        // Reached only when no choice fits the request, for example when the answer is not among
        // the four choices.
        throw new AssertionError("no " + (right ? "right" : "wrong") + " choice for " + answer);
    }

    @Test
    public void choiceAnsweredRightAndWrong() {
        // The normal mode asks the word and offers meanings; the switched mode the other way.
        QuizSettings.QuizMode[] modes = {QuizSettings.QuizMode.NORMAL, QuizSettings.QuizMode.SWITCH};
        int[] layouts = {R.id.layout_quiz_type_4x1, R.id.layout_quiz_type_4x1_switch};
        QuizSettings.QuizType[] types = {QuizSettings.QuizType.x1CHOICE, QuizSettings.QuizType.x1CHOICE_SWITCH};
        for (int m = 0; m < modes.length; m++) {
            // Set before show() so the mode takes effect for the item displayed next.
            QuizSettings.INSTANCE.setMode(modes[m]);
            for (boolean right : new boolean[]{true, false}) {
                CategoryItem2 item = show(100, 10);
                assertEquals(View.VISIBLE, view(layouts[m]).getVisibility());
                choose(item, right);
                assertResult(item, right, types[m]);
            }
        }
    }

    @Test
    public void shownAnswerMarksTheWrongPickAndShowsTheExamples() {
        QuizSettings.INSTANCE.setMode(QuizSettings.QuizMode.SWITCH);
        show(100, 10);
        // A wrong pick, so the shown answer has a choice to mark as the user's.
        String picked = choose(fragment.getCurrentItem(), false);
        // Opens the full answer from the result sheet.
        view(R.id.button_answer3).performClick();
        idle();
        // "Diğer seçenekler" lists the three other choices and marks the one picked.
        int[][] rows = {{R.id.text_word_other1, R.id.mark_my_answer1}, {R.id.text_word_other2, R.id.mark_my_answer2},
                {R.id.text_word_other3, R.id.mark_my_answer3}};
        List<String> marked = new ArrayList<>();
        for (int[] row : rows) {
            if (view(row[1]).getVisibility() == View.VISIBLE) marked.add(((TextView) view(row[0])).getText().toString());
        }
        // Exactly one row is marked, and it is the choice that was tapped.
        assertEquals(Collections.singletonList(picked), marked);
        View example = view(R.id.item_example1);
        assertEquals(View.VISIBLE, example.getVisibility());
        // The first example row carries the example sentence of the item shown.
        assertEquals("Das Brot ist frisch.", ((TextView) example.findViewById(R.id.text_example)).getText().toString());
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    @Test
    public void shownAnswerTakesOtherWordsWithNoMeaningAndAOneLineVocabulary() throws Exception {
        // Every other word's meaning is empty, and the pattern's vocabulary is one word alone. The
        // repository keeps its course database open from the class's first test on, so the texts
        // change there and are put back at the end.
        Field database = CategoryRepository.class.getDeclaredField("database");
        database.setAccessible(true);
        SQLiteDatabase db = ((CategoryDbHelper) database.get(CategoryRepository.INSTANCE)).getWritableDatabase();
        // The temp table copies every row's content keyed by id and lives only on this connection.
        db.execSQL("CREATE TEMP TABLE kept AS SELECT id, content_data FROM items");
        // Rows 1, 10 and 27 keep their content because they are the items shown below; every other
        // row becomes an empty JSON object.
        db.execSQL("UPDATE items SET content_data = '{}' WHERE id NOT IN (1, 10, 27)");
        db.execSQL("UPDATE items SET content_data = ? WHERE id = 27", new Object[]{"{\"vocabulary\": \"der Kaffee\"}"});
        try {
            QuizSettings.INSTANCE.setMode(QuizSettings.QuizMode.SWITCH);
            // A beginner's picture word, then a word.
            for (int[] at : new int[][]{{50, 1}, {100, 10}}) {
                // A wrong pick opens the sheet with other choices to list; Next afterwards closes
                // it before the next item.
                choose(show(at[0], at[1]), false);
                view(R.id.button_answer3).performClick();
                idle();
                assertEquals(View.VISIBLE, view(R.id.layout_others).getVisibility());
                // Other words whose content was emptied still show the section, with an empty
                // meaning.
                assertEquals("", text(R.id.text_mean_other1));
                view(R.id.button_next3).performClick();
                idle();
            }
            CategoryItem2 pattern = show(3000, 27);
            answerOrdering(R.id.text_user_answer_ordering_pattern, R.id.layout_example_rows_ordering_pattern,
                    words(pattern.getItem().getPattern()), false);
            view(R.id.button_answer3).performClick();
            idle();
            // The one-word vocabulary is shown unchanged.
            assertEquals("der Kaffee", text(R.id.text_vocabulary_pattern));
        } finally {
            // Copies every row's content back from the temp table by id; running in finally keeps
            // the later tests on the original data even when an assertion fails.
            db.execSQL("UPDATE items SET content_data = (SELECT content_data FROM kept WHERE kept.id = items.id)");
        }
    }

    private int blanks() {
        String shown = ((TextView) view(R.id.text_user_answer_ordering_talk)).getText().toString();
        // The -1 limit keeps trailing empty strings, so a blank at the end still counts:
        // "a___b___" splits into [a, b, ""], giving 2.
        return shown.split("___", -1).length - 1;
    }

    @Test
    public void blankCountFollowsDifficulty() {
        // "Entschuldigung!" has no inner space, so each of its 15 letters is a slot.
        QuizSettings.INSTANCE.setDifficulty(QuizSettings.Difficulty.EASY);
        // The same item is shown again after each change, which recomputes its blanks for the new
        // difficulty.
        show(2000, 22);
        assertEquals(2, blanks());
        QuizSettings.INSTANCE.setDifficulty(QuizSettings.Difficulty.NORMAL);
        show(2000, 22);
        assertEquals(7, blanks());
        QuizSettings.INSTANCE.setDifficulty(QuizSettings.Difficulty.HARD);
        show(2000, 22);
        assertEquals(9, blanks());
    }

    @Test
    public void answerMustMatchExactly() {
        // Grades ResultData set directly on the result block, without going through the quiz
        // views.
        ResultBlock result = fragment.getMResultBlock3$LibLannoVik_productRelease();
        CategoryItem2 item = fragment.getCurrentItem();
        result.setMResultData(new ResultData(QuizSettings.QuizType.SPELLING, item, "brot", "Brot", new ArrayList<CategoryItem2>()));
        // The comparison is case-sensitive and whitespace-sensitive: a lower-case first letter and
        // a trailing space both fail.
        assertFalse(result.isCorrect());
        result.setMResultData(new ResultData(QuizSettings.QuizType.SPELLING, item, "Brot ", "Brot", new ArrayList<CategoryItem2>()));
        assertFalse(result.isCorrect());
        result.setMResultData(new ResultData(QuizSettings.QuizType.SPELLING, item, "Brot", "Brot", new ArrayList<CategoryItem2>()));
        assertTrue(result.isCorrect());
    }

    @Test
    public void rightAnswersBuildTheComboAndAWrongOneEndsIt() {
        // Each combo text is read right after its answer, before the sheet is left.
        String[] combos = new String[3];
        boolean[] answers = {true, true, false};
        for (int i = 0; i < answers.length; i++) {
            // The same item every time; show() displays it again even after Next moved on.
            choose(show(100, 10), answers[i]);
            combos[i] = RatingPolicy.INSTANCE.getComboText();
            // Leaves the sheet as assertResult does, so each round starts from a closed sheet.
            view(answers[i] ? R.id.button_next3 : R.id.button_retry3).performClick();
            idle();
        }
        // Two right answers count the combo up to 2 and the wrong one brings it back to 0.
        assertEquals("1", combos[0]);
        assertEquals("2", combos[1]);
        assertEquals("0", combos[2]);
    }
}
