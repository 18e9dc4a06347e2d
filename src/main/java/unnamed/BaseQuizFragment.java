/*
 * Holds the views and choice lists shared by the four-choice quizzes. bindViews stores the quiz
 * fragment. onItemChanged stores the item, empties all three lists and then calls the subclass's
 * showQuestion and loadChoices in that order, so each new item starts from empty lists. A tapped
 * choice goes through checkChoice to the quiz block's action panel together with the stored
 * answer, and playAudio speaks the current item.
 */
package unnamed;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import lib.lannovik.data.CategoryItem2;
import lib.lannovik.quiz.QuizFragment;

/**
 * Four-choice quiz over the item the quiz block holds: the subclass shows the question and loads
 * the choices; a tapped choice is handed to the quiz block's answer check.
 */
public abstract class BaseQuizFragment {

    protected TextView questionView;
    protected ImageButton audioView;
    protected TextView choiceView1;
    protected TextView choiceView2;
    protected TextView choiceView3;
    protected TextView choiceView4;

    protected String answer;
    protected List<String> choices = new ArrayList<>();
    protected List<String> choiceLabels = new ArrayList<>();
    protected List<CategoryItem2> choiceItems = new ArrayList<>();

    private QuizFragment fragment;

    private CategoryItem2 item;

    public void bindViews(Fragment fragment) {
        // The cast throws ClassCastException unless the fragment is a QuizFragment; checkChoice
        // needs this set first.
        this.fragment = (QuizFragment) fragment;
    }

    protected abstract void loadChoices();

    protected abstract void showQuestion();

    public void onItemChanged(CategoryItem2 item) {
        // Stored before the lists are refilled so that playAudio speaks the new item.
        this.item = item;
        choices.clear();
        choiceLabels.clear();
        choiceItems.clear();
        showQuestion();
        loadChoices();
    }

    /**
     * Fewer than four choices leave the last views empty.
     */
    protected void updateChoiceTexts() {
        TextView[] views = {choiceView1, choiceView2, choiceView3, choiceView4};
        for (int i = 0; i < views.length; i++) {
            // With two choices, views 1 and 2 get them and views 3 and 4 get the empty string, so
            // no text from the last item stays behind; any choice past the fourth is not shown.
            views[i].setText(i < choices.size() ? choices.get(i) : "");
        }
    }

    protected void checkChoice(View view) {
        // The choice is compared by its shown text, so choices and answer must hold the same
        // strings.
        String selected = ((TextView) view).getText().toString();
        fragment.getMQuizBlock$LibLannoVik_productRelease().getActionPanel().submit(selected, answer, choiceItems);
    }

    protected void playAudio() {
        // item is null until the first onItemChanged, so calling this earlier throws
        // NullPointerException.
        EventTracker.getInstance().speak(item.getItem().getSpeechText());
    }
}
