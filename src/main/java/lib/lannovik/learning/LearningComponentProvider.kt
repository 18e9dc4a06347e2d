/*
 * Builds each control the LearningFragment uses and hands it the fragment before returning it.
 * Most factories get an object through create or getInstance and call attachFragment, so its
 * lateinit fragment reference is set by the time the caller receives it. The view presenter
 * instead receives the fragment through setView. The provider keeps only the fragment it was built
 * with, and each returned component points back to that fragment.
 */
package lib.lannovik.learning

import android.content.Context
import lib.page.core.BaseApplication2

/**
 * LearningFragment 에서 쓰는 컨트롤 인스턴스를 생성하는 Factory 입니다.
 */
open class LearningComponentProvider(private val learningFragment: LearningFragment) {

    protected val appContext: Context
        get() = BaseApplication2.getAppContext()

    fun createMenuController(context: Context): LearningMenuController {
        return LearningActionBarView.create(context).apply {
            attachFragment(learningFragment)
        }
    }

    fun createViewHolder(context: Context): LearningViewHolder {
        return LearningContentView.create(context).apply {
            attachFragment(learningFragment)
        }
    }

    fun createItemPresenter(context: Context): LearningItemPresenter {
        return ItemControllerImpl.getInstance(context).apply {
            attachFragment(learningFragment)
        }
    }

    /**
     * The level buttons come back typed as LearningFragmentAttacher, whose attachFragment prepares
     * the panel state.
     */
    fun createLearnLevelButtons(context: Context): LearningFragmentAttacher {
        return LearnLevelButtonsImpl.getInstance(context).apply {
            attachFragment(learningFragment)
        }
    }

    fun createViewPresenter(context: Context): LearningViewPresenter {
        return PresenterImpl.getInstance(context).apply {
            // Unlike the other factories, this one passes the fragment as the presenter's
            // LearningView rather than through attachFragment.
            setView(learningFragment)
        }
    }

    fun createSlideNavigator(context: Context): SlideNavigator {
        return LearningTodayCountView.create(context).apply {
            attachFragment(learningFragment)
        }
    }

    fun createPatternSub(context: Context): DetailPanelController {
        return PatternView.create(context).apply {
            attachFragment(learningFragment)
        }
    }

    fun createTalkSub(context: Context): ScrollPanelController {
        return TalkSubImpl.getInstance(context).apply {
            attachFragment(learningFragment)
        }
    }

    fun createWordImageSub(context: Context): BeginnerGuideView {
        return WordImageSubImpl.getInstance(context).apply {
            attachFragment(learningFragment)
        }
    }

    fun createWordSub(context: Context): WordContainerView {
        return WordSubImpl.getInstance(context).apply {
            attachFragment(learningFragment)
        }
    }
}
