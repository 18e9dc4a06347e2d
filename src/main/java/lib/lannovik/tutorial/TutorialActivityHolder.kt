/*
 * Holds one shared TutorialActivity2; reading it before assignment throws.
 */
package lib.lannovik.tutorial

object TutorialActivityHolder {
    @JvmStatic
    lateinit var activity: TutorialActivity2
}
