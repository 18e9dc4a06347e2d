/*
 * Fragment for the cover learning mode: it marks itself as COVER mode, builds its own dependency
 * graph in onCreate and hands the injected cover container to the base class. The container shows
 * the cover when setModeState runs, and the cover navigator rebinds its views on every resume.
 */
package lib.lannovik.learning.cover

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import javax.inject.Inject
import lib.lannovik.R
import lib.lannovik._deprecate.LearnSettings
import lib.lannovik.learning.LearningFragment

open class CoverLearningFragment : LearningFragment(), CoverPresenter.CoverView {

    @Inject
    internal lateinit var mCoverPresenter: CoverPresenter

    @Inject
    internal lateinit var mCoverContainer: CoverContainer

    @Inject
    internal lateinit var mCoverNavigator: CoverNavigator

    /**
     * Set at construction, so the mode is already COVER when postSheetHeightInit checks it.
     */
    init {
        mMode = LearningFragment.Mode.COVER
    }

    override fun initialize() {
        setComponent()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initialize()
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_learning, container, false)
        mBaseView = view
        return view
    }

    public override fun onResume() {
        super.onResume()
        // Runs on each resume, looking the views up again and reattaching their listeners.
        mCoverNavigator.initViews()
    }

    override fun setComponent() {
        CoverLearningComponentImpl.builder().setComponent(CoverProvider(this)).build().inject(this)
        // Assigned only after injection, since mCoverContainer is lateinit and filled by inject.
        mContainer = mCoverContainer
    }


    override fun setModeState() {
        super.setModeState()

        LearnSettings.incrementFragmentLaunchCount()

        mCoverContainer.showCover()
    }

}
