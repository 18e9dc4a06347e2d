/*
 * Unchecked, so callers are not forced to catch it; the message is optional.
 */
package unnamed;

/**
 * Thrown when the item to show cannot be loaded.
 */
public class ItemLoadException extends RuntimeException {
    public ItemLoadException() {
        super();
    }

    public ItemLoadException(String message) {
        super(message);
    }
}
