/*
 * Returns the raw bytes from the standard java.util Base64 decoder; turning them into text is left
 * to the caller.
 */
package unnamed;

import java.util.Base64;

/**
 * Decodes the course database's items.key and items.display columns, which hold the UTF-8 text in
 * Base64 (see WordEncoder, which makes the stored form).
 */
public class Decryptor {

    /** Throws IllegalArgumentException when the value is not Base64. */
    public byte[] decrypt(String value) {
        return Base64.getDecoder().decode(value);
    }
}
