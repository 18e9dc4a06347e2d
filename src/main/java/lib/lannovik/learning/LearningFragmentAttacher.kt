package lib.lannovik.learning

import lib.lannovik.LearnLevelPanel

/**
 * Learn Level 단계를 설정하는 버튼들을 가지고 있는 Panel 입니다.
 */
open class LearningFragmentAttacher : LearnLevelPanel() {

    /**
     * Only prepares the panel state. The fragment is not kept.
     */
    open fun attachFragment(fragment: LearningFragment) {
        super.prepareState()
    }
}
