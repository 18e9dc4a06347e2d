/*
 * Builds a quiz block, created only through create(), whose parts are made and stored through
 * FieldWriters as soon as it is constructed. Once views can be looked up, it binds R.id.bg_quiz
 * into background and refreshes. A single PanelHeader object fills both the header slot and the
 * controls-panel slot. Each of the two ordering parts gets a sub-quiz that is created with a
 * reference back to the part holding it.
 */
package unnamed;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import android.content.Context;

import lib.lannovik.quiz.quiz.ordering.OrderingPatternQuizImpl;
import lib.lannovik.quiz.quiz.ordering.OrderingTalkQuizImpl;
import lib.wordbit.R;

public final class QuizBackgroundLayout extends QuizBlock implements OnViewChangedListener {
  private Context context;

  /**
   * Instances come only from create(). The constructor registers with OnViewChangedNotifier straight away.
   */
  private QuizBackgroundLayout(Context context) {
    this.context = context;
    inject();
  }

  public static QuizBackgroundLayout create(Context context) {
    return new QuizBackgroundLayout(context);
  }

  /**
   * The parts register before the block, so their views are bound when the block refreshes.
   */
  private void inject() {
    PanelHeader header = PanelHeader.create(context);
    FieldWriters.setHeader(this, header);
    FieldWriters.setControlsPanel(this, header);
    FieldWriters.setBody(this, PanelBody.create(context));
    OrderingQuizSection orderingSection = new OrderingQuizSection();
    // The section is built first so that it can be passed into its own sub-quiz, and then stored.
    orderingSection.setMOrderingSub(OrderingPatternQuizImpl.create(context, orderingSection));
    FieldWriters.setOrderingSection(this, orderingSection);
    OrderingQuizController orderingController = new OrderingQuizController();
    orderingController.setMOrderingSub(OrderingTalkQuizImpl.create(context, orderingController));
    FieldWriters.setOrderingController(this, orderingController);
    FieldWriters.setActions(this, new PanelActions());
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @Override
  public void onViewChanged(HasViews finder) {
    // background is bound before refresh() so the refresh can use it.
    this.background = finder.internalFindViewById(R.id.bg_quiz);
    refresh();
  }
}
