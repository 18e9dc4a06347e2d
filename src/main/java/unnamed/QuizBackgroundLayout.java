package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

import lib.wordbit.R;

/**
 * Points the quiz background at bg_quiz and refreshes it on each view change.
 */
public final class QuizBackgroundLayout extends QuizBlock implements ViewChangedListener {
  private Context context;

  /**
   * Instances come only from create(). The constructor registers with Injector straight away.
   */
  private QuizBackgroundLayout(Context context) {
    this.context = context;
    inject();
  }

  public static QuizBackgroundLayout create(Context context) {
    return new QuizBackgroundLayout(context);
  }

  private void inject() {
    Injector.register(this);
  }

  @Override
  public void onViewChanged(ViewFinder finder) {
    this.background = (LinearLayout) finder.internalFindViewById(R.id.bg_quiz);
    refresh();
  }
}
