/*
 * Drives the learning card screen through parts supplied by setComponent. onResume prepares the
 * navigator views, asks the item controller for the current item and resumes the session, while
 * onPause stops the action bar clock. The three subscribe methods forward a Move to three
 * different item controller methods, and mainContentHeight picks its height source from the shown
 * item's type.
 */
package lib.lannovik.learning

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import lib.lannovik.ItemNavigator.Move
import lib.lannovik.R
import lib.lannovik.data.CategoryItem2
import lib.lannovik.data.Item2

/**
 * The main screen's content in the learning study mode. Its parts are injected by
 * LearningFragmentInjector (setComponent); LearningFragment_ opens the view notifier around
 * onCreate so they bind to fragment_learning.
 */
open class LearningFragment : Fragment(), LearningViewPresenter.LearningView {

    enum class Mode { LEARN, COVER }

    /**
     * These lateinit parts stay unset until setComponent runs, and reading any of them earlier
     * throws UninitializedPropertyAccessException. onResume uses three of them, so they must be
     * set before it runs.
     */
    lateinit var mPresenter: LearningViewPresenter
    lateinit var mActionBar: LearningMenuController
    lateinit var mContainer: LearningViewHolder
    lateinit var mLearnLevelButtons: LearningFragmentAttacher
    lateinit var mNavigator: SlideNavigator
    lateinit var mWordImageSub: BeginnerGuideView
    lateinit var mWordSub: WordContainerView
    lateinit var mTalkSub: ScrollPanelController
    lateinit var mPatternSub: DetailPanelController
    lateinit var mItemController: LearningItemPresenter

    var mBaseView: View? = null
    var mMode = Mode.LEARN

    var currentItem: CategoryItem2? = null

    open val isSupportRepeatMode: Boolean
        get() = true

    /** Height of the shown card's main part; the cover leaves it uncovered. */
    val mainContentHeight: Int
        get() {
            // With no current item the height is 0. Example: a WORD item whose category id is 42
            // passes isWordCategory and uses mWordImageSub's guide height; with id 150 it uses
            // mWordSub's.
            val item = currentItem ?: return 0
            return when (item.item.type) {
                Item2.ItemType.WORD ->
                    if (item.category.isWordCategory) mWordImageSub.getGuideHeight() else mWordSub.getGuideHeight()
                Item2.ItemType.TALK -> mTalkSub.getRemainingHeight()
                Item2.ItemType.PATTERN -> mPatternSub.getRemainingHeight()
            }
        }

    open fun initialize() {
        setComponent()
    }

    open fun setComponent() {
        LearningFragmentInjector.builder().appComponent(LearningComponentProvider(this)).build().bindFragment(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_learning, container, false)
        mBaseView = view
        return view
    }

    override fun onResume() {
        super.onResume()
        // The navigator views are prepared before the current item is requested, and the session
        // resumes only after that request.
        mNavigator.initViews()
        subscribeItem(Move.CURRENT)
        mItemController.resumeSession()
    }

    override fun onPause() {
        super.onPause()
        mActionBar.stopClock()
    }

    /** Called for every loaded item: the plain mode shows no cover. */
    open fun setModeState() {
        // Open so a subclass can choose cover visibility for each item; this version always hides
        // the cover.
        mContainer.setCoverVisible(false)
    }

    fun showSimpleActionBar(shown: Boolean) {
        mActionBar.setFunctionsVisible(shown)
    }

    fun subscribeItem(move: Move) {
        mItemController.moveItem(move)
    }

    fun subscribeCategory(move: Move) {
        mItemController.loadMoveItem(move)
    }

    fun subscribeLearnLevel(move: Move) {
        mItemController.navigateTo(move)
    }
}
