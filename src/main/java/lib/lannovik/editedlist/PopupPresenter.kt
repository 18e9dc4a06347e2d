/*
 * Level panel whose setActivity only runs prepareState and ignores the activity passed in.
 */
package lib.lannovik.editedlist

import lib.lannovik.LearnLevelPanel

open class PopupPresenter : LearnLevelPanel() {

    open fun setActivity(activity : ContentPopupActivity) {
        super.prepareState()
    }

}
