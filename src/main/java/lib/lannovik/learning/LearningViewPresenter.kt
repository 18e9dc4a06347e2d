package lib.lannovik.learning

import unnamed.StudyProgress

open class LearningViewPresenter {

    interface LearningView

    private var view: LearningView? = null

    open fun setView(view: LearningView) {
        this.view = view
    }

    open fun clearState() {
        // Resets the shared StudyProgress instance, which the guide and word views also read.
        StudyProgress.instance.reset()
    }


}
