/*
 * The two session transitions: a session starting and a session ending.
 */
package unnamed;

public enum SessionEvent {

    SESSION_START,


    SESSION_END
}
