/*
 * Presenter that only keeps a nullable reference to its cover view.
 */
package lib.lannovik.learning.cover

open class CoverPresenter {

    private var view: CoverView? = null

    open fun setView(view: CoverView) {
        this.view = view
    }


    interface CoverView {
    }

}
