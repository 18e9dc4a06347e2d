/*
 * Declares one float-returning method, a(), whose body here always throws.
 */
package jp.co.privonia.gnadsdk.internal.videoplayer;

public class b {

    public float a() {
        throw null;
    }

}
