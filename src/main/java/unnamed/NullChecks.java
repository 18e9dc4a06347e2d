/*
 * Throws NullPointerException on null, and otherwise returns the same reference.
 */
package unnamed;

import java.util.Objects;

public final class NullChecks {
    public static <T> T requireNonNull(T reference) {
        Objects.requireNonNull(reference);
        return reference;
    }
}
