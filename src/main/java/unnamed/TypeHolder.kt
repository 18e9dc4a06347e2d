/*
 * Declares one accessor, getType, which returns the holder's Classifier.
 */
package unnamed

interface TypeHolder {
    fun getType(): Classifier
}
