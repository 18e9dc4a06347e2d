/*
 * Unchecked and without a message; its type alone says what went wrong.
 */
package unnamed;

/**
 * Thrown when an item falls outside the range of the active repeat session.
 */
public class ItemOutOfRangeException extends RuntimeException {
    public ItemOutOfRangeException() {
        super();
    }
}
