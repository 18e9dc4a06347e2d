/*
 * Callback through which a QuizFragment is handed over for injection.
 */
package lib.lannovik.quiz

interface FragmentConsumer {
    fun acceptFragment(fragment: QuizFragment)
}
