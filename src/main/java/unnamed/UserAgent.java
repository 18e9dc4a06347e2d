/*
 * Supplies one fixed user-agent string, identical on every call.
 */
package unnamed;

public final class UserAgent {
    public static String getUserAgent() {
        return "okhttp/3.12.13";
    }
}
