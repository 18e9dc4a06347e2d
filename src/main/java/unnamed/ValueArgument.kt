/*
 * Argument element that exposes a value, which may be null.
 */
package unnamed

interface ValueArgument : ArgumentElement {
    public val value: Any?
}
