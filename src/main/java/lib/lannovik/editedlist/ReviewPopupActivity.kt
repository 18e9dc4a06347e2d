/*
 * Popup activity that adds nothing and inherits all behaviour from ContentPopupActivity_.
 */
package lib.lannovik.editedlist

open class ReviewPopupActivity : ContentPopupActivity_()
