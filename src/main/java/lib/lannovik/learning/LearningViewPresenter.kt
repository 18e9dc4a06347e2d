/*
 * Holds an optional LearningView reference, and clearState resets RatingPolicy.
 */
package lib.lannovik.learning

import unnamed.RatingPolicy

open class LearningViewPresenter {

    interface LearningView

    private var view: LearningView? = null

    open fun setView(view: LearningView) {
        this.view = view
    }

    open fun clearState() {
        RatingPolicy.instance.reset()
    }


}
