package lib.lannovik.learning.cover

class CoverPresenter {

    /**
     * Null until setView; CoverProvider sets it to the fragment.
     */
    private var view: CoverView? = null

    fun setView(view: CoverView) {
        this.view = view
    }


    interface CoverView {
    }

}
