/*
 * A single-method callback that is given the MainActivity2 to act on.
 */
package lib.wordbit

interface MainActivityCallback {

    fun apply(activity: MainActivity2)

}
