/*
 * Contract for components that receive the LearningFragment they work with.
 */
package lib.lannovik.learning

interface LearningAttachable {

    fun bindFragment(fragment: LearningFragment)
}
