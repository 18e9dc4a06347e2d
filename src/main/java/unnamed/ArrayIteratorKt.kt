/*
 * Returns an ArrayIterator over the array, typed as a plain Iterator.
 */
package unnamed

internal fun <T> arrayIterator(array: Array<out T>): Iterator<T> {
    return ArrayIterator(array);
}
