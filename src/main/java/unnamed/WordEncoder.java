/*
 * Turns a word into its stored key in two steps that must run in order: encode gives the word's
 * UTF-8 bytes and hash gives their standard Base64 text. For example, "ab" becomes "YWI=".
 */
package unnamed;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Makes the stored form of a word as the course database keeps it in items.key:
 * hash(encode(word)) is the Base64 text of the word's UTF-8 bytes (Decryptor reverses it).
 */
public class WordEncoder {

    public byte[] encode(String word) {
        return word.getBytes(StandardCharsets.UTF_8);
    }

    public static String hash(byte[] encoded) {
        return Base64.getEncoder().encodeToString(encoded);
    }
}
