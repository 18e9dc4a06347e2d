/*
 * Carries only the target name, fixed when the event is built.
 */
package unnamed;

/**
 * Asks the screen named by target (a class's simple name) to close.
 */
public final class NavigationEvent {
    public final String target;

    public NavigationEvent(String target) {
        this.target = target;
    }
}
