/*
 * Runs the quiz screen. onCreate builds a DaggerQuizComponent from a QuizProvider bound to this
 * fragment and fills the @Inject fields. onResume starts the presenter session, resumes the
 * control panel, asks the item controller for the current item and shows the quiz UI. onPause
 * saves the quiz settings. The controller calls back into setCurrentItem and reaches into
 * mQuizBlock, so the fragment and the controller depend on each other.
 */
package lib.lannovik.quiz

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import javax.inject.Inject
import lib.wordbit.ActivityNavigator
import lib.lannovik.ItemNavigator.Move
import lib.lannovik.R
import lib.lannovik.data.CategoryItem2
import lib.wordbit.quiz.result3.ResultBlock
import unnamed.AccountHolder
import unnamed.Panel
import unnamed.RatingPolicy

open class QuizFragment : Fragment(), QuizPresenter.QuizView {
    private var mBaseView: View? = null

    private var mCode = 0

    private lateinit var mCurrentItem: CategoryItem2

    @Inject
    internal lateinit var mItemController: QuizItemController

    @Inject
    internal lateinit var mResultBlock3: ResultBlock

    @Inject
    internal lateinit var mQuizBlock: Panel

    @Inject
    protected lateinit var mPresenter: QuizPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to happen here, before onResume or onPause touch the lateinit fields;
        // otherwise they throw UninitializedPropertyAccessException.
        initialize()
    }

    private fun initialize() {
        setComponent()
    }

    private fun setComponent() {
        DaggerQuizComponent.builder()
            .quizProvider(QuizProvider(this))
            .build()
            .acceptFragment(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBaseView = inflater.inflate(R.layout.fragment_quiz, container, false)

        return mBaseView
    }

    internal fun setCurrentItem(item: CategoryItem2) {
        mCurrentItem = item
    }

    /**
     * This throws until the controller's displayItem has stored an item.
     */
    fun getCurrentItem(): CategoryItem2 {
        return mCurrentItem
    }

    fun closeAppInQuizResult() {
        // The quiz panel is released even when there is no current activity to finish.
        mQuizBlock.getQuizPanel().release()

        val activity = ActivityNavigator.getCurrentActivity()
        if (activity != null) {
            activity.finish()
        }
    }

    fun initView() {

    }

    override fun onPause() {
        super.onPause()
        mPresenter.pauseQuiz()
        mQuizBlock.getControlPanel().onPause()
    }

    override fun onResume() {
        super.onResume()
        mPresenter.resumeQuiz()
        mQuizBlock.getControlPanel().onResume()
        // This reloads the current item each time the fragment resumes, before the controller's
        // session resumes.
        subscribeCurrent()
        mItemController.resumeSession()
        showQuizUi(true)
    }

    open fun showQuizUi(showQuizUi: Boolean) {
        mQuizBlock.setQuizUiVisible(showQuizUi)
    }

    fun subscribeCategory(move: Move) {
        mItemController.loadMoveItem(move)
    }

    fun subscribeCurrent() {
        // The fragment is attached only when the controller holds none yet; one supplied earlier
        // by QuizProvider stays in place.
        mItemController.attachFragmentIfAbsent(this)

        // In category mode the item is loaded through loadMoveItem; in any other mode it goes
        // through navigateTo.
        if (RatingPolicy.getLearnMode() == AccountHolder.LearnMode.getCategoryMode()) {
            subscribeCategory(Move.CURRENT)
        } else {
            subscribeLearnLevel(Move.CURRENT)
        }
    }

    fun subscribeItem(move: Move) {
        mItemController.moveItem(move)
    }

    fun subscribeLearnLevel(move: Move) {
        mItemController.navigateTo(move)
    }

    /**
     * Same routing as subscribeCurrent, but it steps forward to the next item.
     */
    fun subscribeNext() {
        mItemController.attachFragmentIfAbsent(this)
        if (RatingPolicy.getLearnMode() == AccountHolder.LearnMode.getCategoryMode()) {
            subscribeCategory(Move.NEXT)
        } else {
            subscribeLearnLevel(Move.NEXT)
        }
    }
}
