/*
 * Shares one Random for picking list indexes; nextIndex needs a size above zero, since
 * Random.nextInt throws IllegalArgumentException otherwise.
 */
package unnamed;

import java.util.Random;

public final class RandomHelper {
    private static final Random random = new Random();

    private RandomHelper() {
    }

    /**
     * A random index in 0..size-1.
     */
    public static int nextIndex(int size) {
        return random.nextInt(size);
    }
}
