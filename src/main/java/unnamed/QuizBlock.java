/*
 * Holds the quiz screen's parts and wires them to one another and to the fragment. initialize must
 * run first: it gives each part this block and the fragment. refresh then colours the background
 * and starts the two ordering parts and the body with that fragment. Several getters return the
 * same body, so callers asking for words, talk or patterns share one view.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import lib.lannovik.ThemeHelper;
import lib.lannovik.data.CategoryItem2;
import lib.lannovik.data.CategoryRepository;
import lib.lannovik.quiz.QuizFragment;

/**
 * The quiz block of the quiz screen: the controls bar (header), the quiz types (body and the two
 * ordering parts) and the answer check (actions). QuizBackgroundLayout fills the fields and binds
 * the background.
 */
public class QuizBlock {
    PanelHeader header;
    QuizControlsPanel controlsPanel;
    PanelBody body;
    OrderingQuizSection orderingSection;
    OrderingQuizController orderingController;
    PanelActions actions;
    LinearLayout background;
    /**
     * Shares the repository singleton, so the current item is the same one other screens move.
     */
    CategoryRepository repository = CategoryRepository.INSTANCE;

    private QuizFragment fragment;

    /**
     * Every field must already be filled when this runs. The controls panel, the body and the
     * ordering parts each get a reference back to this block; the actions get only the fragment.
     */
    public void initialize(QuizFragment fragment) {
        this.fragment = fragment;
        controlsPanel.setFragment(fragment);
        controlsPanel.setQuizBlock(this);
        orderingSection.setQuizBlock(this);
        orderingController.setQuizBlock(this);
        body.setQuizBlock(this);
        actions.attachFragment(fragment);
    }

    /**
     * Runs once every part has its views: the quizzes get the fragment and the theme.
     */
    void refresh() {
        // The background takes the theme's content colour on every refresh, so a theme change
        // shows on the next call.
        background.setBackgroundColor(ThemeHelper.getBgContentColor());
        orderingSection.startOrdering();
        orderingController.startOrdering();
        body.start(fragment);
    }

    public PanelHeader getControlPanel() {
        return header;
    }

    /**
     * The word, talk, pattern and quiz getters all return body.
     */
    public PanelBody getWordView() {
        return body;
    }

    public PanelBody getTalkView() {
        return body;
    }

    public PanelBody getPatternView() {
        return body;
    }

    public PanelBody getQuizPanel() {
        return body;
    }

    public PanelActions getActionPanel() {
        return actions;
    }

    /**
     * INVISIBLE rather than GONE keeps the quiz area's space in the layout while it is hidden.
     */
    public void setQuizUiVisible(boolean visible) {
        background.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * The item is read from the shared repository on each call, so it follows moves made anywhere
     * else.
     */
    public CategoryItem2 getQuizData() {
        return repository.getCurrentItem();
    }

    public Fragment getFragment() {
        return fragment;
    }

    /**
     * The quiz screen has no action bar of its own; the flag the controls bar stored is read by
     * the main screen's header.
     */
    public void updateSimpleActionbar(boolean shown) {
    }
}
