/*
 * Runs one fill-in-the-blanks ordering round. A subclass loads an item and splits its text into
 * words, and some non-empty words are picked at random as blanks. Each blank word becomes a
 * tappable chip laid out in rows. A chip tap or a hint writes a word into the next blank to the
 * right of the last filled one, and undo clears the most recent fill. slotContents,
 * filledPositions and filledViews are the shared state that every step reads and redraws from.
 * attachFragment must come before startQuiz, and once no blank is left the answer is submitted to
 * the fragment's quiz block.
 */
package lib.lannovik.quiz.quiz.ordering;

import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lib.lannovik.ThemeHelper;
import lib.lannovik.data.CategoryItem2;
import lib.lannovik.quiz.QuizFragment;
import lib.lannovik.quiz.QuizSettings;

import unnamed.AutoSoundSettings;
import unnamed.TextFormatUtil;

public abstract class OrderingQuizBase {

    protected QuizFragment quizFragment;

    protected String sourceText, translation;
    protected IndexShuffler indexShuffler;

    /**
     * Pieces of sourceText in order, replaced by countWords each round and indexed by slot number.
     */
    protected List<String> words = new ArrayList<>();
    /**
     * Slots chosen as blanks, in shuffled order; buildRows lays out the chips in this same order.
     */
    protected List<Integer> selectedIndices = new ArrayList<>();
    /**
     * Text shown in each slot 0..wordCount-1: the original word, blankPlaceholder, or the word a
     * chip put there.
     */
    protected Map<Integer, String> slotContents = new HashMap<>();
    /**
     * Parallel with filledViews: entry j is the slot of the j-th fill and the chip used for it.
     * Positions are added in increasing order, and every removal takes the same index from both
     * lists.
     */
    protected List<Integer> filledPositions = new ArrayList<>();
    /**
     * Every chip of the current round, across all rows.
     */
    protected List<TextView> rowViews = new ArrayList<>();
    protected List<View> filledViews = new ArrayList<>();

    /**
     * Marks an empty slot in slotContents; hasBlank, fillBlank and onHint compare slots against it
     * by value.
     */
    protected String blankPlaceholder = "___";

    TextView questionView;
    TextView userAnswerView;
    ImageButton hintButton;
    ScrollView exampleScroll;
    LinearLayout exampleLayout;

    protected int wordCount = 0;
    private int rowCount = 0;

    private void fillBlank(View targetView, String word) {

        int startIndex = 0;

        // Fills go left to right, so the scan starts at the last filled slot; every blank before
        // it is already filled.
        if (this.filledPositions.size() > 0) {
            startIndex = this.filledPositions.get(this.filledPositions.size()-1);
        }

        // Only the first blank found is filled. If none remains at or after startIndex, the tap
        // changes nothing.
        for (int i=startIndex; i<wordCount; i++) {
            String content = this.slotContents.get(i);
            if (TextUtils.equals(content, blankPlaceholder)) {
                this.slotContents.put(i,word);
                this.filledPositions.add(i);
                this.filledViews.add(targetView);

                renderText();
                updateEnabled();

                // The last blank filled hands the answer to the quiz block for checking.
                if (!hasBlank()) {
                    this.quizFragment.getMQuizBlock$LibLannoVik_productRelease().getActionPanel().submit(getAnswer(), getTrimmedAnswer(), new ArrayList<CategoryItem2>());
                }

                break;
            }
        }
    }

    /**
     * If several unused chips share the same text, the last matching one is used.
     */
    private void selectWord(String word) {
        TextView target = null;
        for (TextView textView : this.rowViews) {
            // Chips already in filledViews are skipped, so a used chip is never picked twice.
            if (TextUtils.equals(textView.getText().toString(), word) && !this.filledViews.contains(textView)) {
                target = textView;
            }
        }
        if (target != null) {
            fillBlank(target, word);
        }
    }

    private void addRow(LayoutQuizOrderingExampleRow row) {
        this.exampleLayout.addView(row);
        this.rowCount++;

        // add views to list
        List<TextView> rowViews = row.getViews();
        this.rowViews.addAll(rowViews);

        // Up to three rows, the scroll view wraps its content; from the fourth row on, it is fixed
        // at 170dp and scrolls. exampleScroll must already have layout params here.
        ViewGroup.LayoutParams layoutParams = this.exampleScroll.getLayoutParams();
        if (this.rowCount > 3) {
            layoutParams.height = TextFormatUtil.dpToPx(170);
        } else {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        this.exampleScroll.setLayoutParams(layoutParams);
    }

    private void addRowOfWords(ArrayList<String> words) {
        // The row copies the list, so buildRows can clear and reuse its buffer right after this
        // call.
        LayoutQuizOrderingExampleRow row = new LayoutQuizOrderingExampleRow(this.quizFragment.getContext(), words, new RowClickListener() {
            @Override
            public void onSelected(View view, String word) {
                OrderingQuizBase.this.fillBlank(view, word);
            }
        });
        addRow(row);
    }

    private boolean hasBlank() {
        boolean hasBlank = false;
        // Only the chosen slots are checked, since every other slot always holds its original
        // word.
        for (int index : this.selectedIndices) {
            String content = this.slotContents.get(index);
            if (TextUtils.equals(content, this.blankPlaceholder)) {
                hasBlank = true;
                break;
            }
        }
        return hasBlank;
    }

    private void setupQuestion(int wordCount) {
        chooseIndices(wordCount);
        renderText();
        updateEnabled();
    }

    private void buildRows() {

        ArrayList<String> row = new ArrayList<String>();
        int lengthSum = 0;

        for (int i=0; i<this.selectedIndices.size(); i++) {
            int index = this.selectedIndices.get(i);
            String word = this.words.get(index);
            if (!TextUtils.isEmpty(word)) {
                // Greedy wrap: a word that would push the row past 19 characters starts a new row.
                // For lengths 8, 7 and 6, the first two fit (sum 15), but 6 would make 21, so [8,
                // 7] is flushed and 6 opens the next row.
                if (word.length() + lengthSum > 19) {
                    // make a new row
                    addRowOfWords(row);
                    row.clear();
                    lengthSum = 0;
                }
                lengthSum += word.length();
                row.add(word);
            }
        }

        if (row.size() > 0) {
            // make a new row
            addRowOfWords(row);
            row.clear();
        }
    }

    private void showTitle() {
        this.questionView.setText(this.translation);
    }

    private void reset() {
        // Clears per-round state and chips. words and selectedIndices are not cleared here because
        // countWords and chooseIndices replace them.
        this.exampleLayout.removeAllViews();
        this.rowCount = 0;
        this.wordCount = 0;
        this.slotContents.clear();
        this.filledPositions.clear();
        this.rowViews.clear();
        this.filledViews.clear();
    }

    private void chooseIndices(int wordCount) {
        this.indexShuffler = new IndexShuffler(wordCount);
        QuizSettings.Difficulty difficulty = QuizSettings.instance.getDifficulty();
        // Blank count by difficulty: EASY picks 2. NORMAL picks 2, or wordCount/2 above three
        // words (7 words give 3). Any other level picks up to 9. pickRandom caps each count at the
        // number of non-empty words.
        if (difficulty == QuizSettings.Difficulty.EASY) {
            // two blanks
            this.selectedIndices = indexShuffler.pickRandom(2);
        } else if (difficulty == QuizSettings.Difficulty.NORMAL) {
            int maxNumber = 2;
            if (wordCount > 3) {
                maxNumber = wordCount/2;
            }
            this.selectedIndices = indexShuffler.pickRandom(maxNumber);
        } else {
            int maxNumber = wordCount;
            if (maxNumber > 9) {
                maxNumber = 9;
            }
            this.selectedIndices = indexShuffler.pickRandom(maxNumber);
        }
        // Loops over the wordCount field, so startQuiz must set it before setupQuestion runs.
        for (int i=0; i<this.wordCount; i++) {
            if (selectedIndices.indexOf(i) < 0) {
                this.slotContents.put(i,this.words.get(i));
            } else {
                this.slotContents.put(i, this.blankPlaceholder);
            }
        }
    }

    private void updateEnabled() {
        // change enable state
        for (View item : this.rowViews) {
            // All chips are enabled first and the used ones disabled after, so a chip freed by
            // undo or hint becomes tappable again; swapping the loops would break that.
            item.setEnabled(true);
        }
        for (View item : this.filledViews) {
            item.setEnabled(false);
        }
    }

    public void applyTheme() {
        // Uses the shared view fields, so attachFragment must have run first.
        this.questionView.setBackgroundColor(ThemeHelper.getNorColor());
        this.userAnswerView.setTextColor(ThemeHelper.getMainContentColors());
        this.hintButton.setImageResource(ThemeHelper.getHintIcon());
    }

    protected void undoLast() {
        // Does nothing when nothing is filled. Because fills go left to right, the slot reverted
        // is always the rightmost filled one, and its chip is re-enabled by updateEnabled.
        if (this.filledPositions.size() > 0) {
            int last = this.filledPositions.size() - 1;
            int position = this.filledPositions.get(last);
            this.slotContents.put(position,this.blankPlaceholder);
            this.filledPositions.remove(last);

            last = this.filledViews.size() - 1;
            this.filledViews.remove(last);

            renderText();
            updateEnabled();
        }
    }

    /**
     * Lets a row report the tapped chip and its text; addRowOfWords answers by filling the next
     * blank.
     */
    interface RowClickListener {
        void onSelected(View targetView, String word);
    }

    protected void onHint(View view) {

        int startIndex = 0;

        for (int i=0; i<this.wordCount; i++) {

            String correct = this.words.get(i);
            String given = this.slotContents.get(i);

            if (!TextUtils.equals(correct, given)) {
                int last = this.filledPositions.size()-1; // last filled position
                // Walks backward so that removing entry j leaves the lower indices valid; both
                // parallel lists lose the same entry.
                for (int j=last; j>=0; j--) {
                    int position = this.filledPositions.get(j);
                    if (position >= i) {
                        this.slotContents.put(position, this.blankPlaceholder);
                        this.filledPositions.remove(j);
                        this.filledViews.remove(j);
                    }
                }
            }

            String content = this.slotContents.get(i);
            if (TextUtils.equals(content, blankPlaceholder)) {
                startIndex = i;
                break;
            }
        }

        // Every slot before startIndex is settled and all remaining fills lie left of it, so
        // fillBlank puts the hinted word exactly at startIndex. If no blank is left, nothing is
        // filled and no sound plays.
        if (hasBlank()) { // has more unfilled
            String word = this.words.get(startIndex);
            selectWord(word);

            AutoSoundSettings.instance.playSound();
        }
    }

    public String getTrimmedAnswer() {
        // The expected answer is the loaded text itself, trimmed; fillBlank sends it along with
        // getAnswer.
        return this.sourceText.trim();
    }

    public void attachFragment(Fragment fragment) {
        // Throws ClassCastException unless the fragment is a QuizFragment. Subclasses set the
        // shared view fields before calling this.
        this.quizFragment = (QuizFragment) fragment;
    }

    protected List<String> splitChars(String text) {
        // Gives one entry per char; the filter drops any empty piece the empty-pattern split
        // returns. A space becomes an entry of its own.
        String[] splited = text.split("");
        List<String> list =new ArrayList<>();
        for (String word : splited) {
            if (!TextUtils.isEmpty(word)) {
                list.add(word);
            }
        }
        return list;
    }

    // This method should return the number of words.
    abstract protected int countWords();
    abstract public String getAnswer();
    abstract protected void loadItem(CategoryItem2 categoryItem2);

    public void startQuiz(CategoryItem2 categoryItem2) {
        // Order matters: countWords needs sourceText from loadItem, and wordCount must be set
        // before setupQuestion, because chooseIndices and renderText loop over it and
        // IndexShuffler reads words.
        reset();
        loadItem(categoryItem2);
        showTitle();
        int wordCount = countWords();
        this.wordCount = wordCount;
        setupQuestion(wordCount);
        buildRows();
    }

    /**
     * Joins slots with no separator. From Lollipop on, untouched words take the question color,
     * blanks the blank color and filled slots the default color; before Lollipop every slot is
     * appended plain.
     */
    protected void renderText() {

        SpannableStringBuilder builder = new SpannableStringBuilder();

        for (int i=0; i<this.wordCount; i++) {

            String word = this.slotContents.get(i);

            if (!TextUtils.equals(blankPlaceholder, word) || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {

                boolean filled = false;

                for (int position : this.filledPositions) {
                    if (i == position) {
                        filled = true;
                        break;
                    }
                }

                if (!filled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    ForegroundColorSpan color = new ForegroundColorSpan(ThemeHelper.getQuizQuestionColor());
                    builder.append(word,color,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    builder.append(word);
                }

            } else {
                ForegroundColorSpan color = new ForegroundColorSpan(ThemeHelper.getQuizBlankColor());
                builder.append(word,color,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        this.userAnswerView.setText(builder);

    }

    /**
     * Holds the indices 0..size-1 of non-empty words (an empty word has no chip to fill it). The
     * list is reshuffled in place on each pick.
     */
    protected class IndexShuffler {

        /**
         * Filled once from the non-empty words, so it can only be built after words is set.
         */
        private List<Integer> indices = new ArrayList<>();

        public IndexShuffler(int size) {
            for (int i=0; i<size; i++) {
                if (!TextUtils.isEmpty(words.get(i))) {
                    this.indices.add(i);
                }
            }
        }

        /**
         * A number above the count of indices picks them all.
         */
        public List<Integer> pickRandom(int number) {
            // Takes the first number entries after the shuffle. Each index appears at most once,
            // and zero or a negative number yields an empty list.
            Collections.shuffle(this.indices);
            List<Integer> selectedIndices = new ArrayList<>();

            for (int j=0; j<number && j<this.indices.size(); j++) {
                selectedIndices.add(this.indices.get(j));
            }

            return selectedIndices;
        }

    }

}
