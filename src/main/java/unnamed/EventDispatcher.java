/*
 * Keeps subscribers in a copy-on-write list, so post iterates over a snapshot: registering or
 * unregistering during delivery takes effect from the next post. Delivery is synchronous and in
 * registration order. A subscriber registered twice gets each event twice.
 */
package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A small event bus: post hands the event to every registered subscriber on the posting thread.
 */
public final class EventDispatcher {
    public interface Subscriber {
        void onEvent(Object event);
    }

    private static final EventDispatcher defaultInstance = new EventDispatcher();

    private final List<Subscriber> subscribers = new CopyOnWriteArrayList<>();

    public static EventDispatcher getDefault() {
        return defaultInstance;
    }

    public void register(Subscriber subscriber) {
        subscribers.add(subscriber);
    }

    public void unregister(Subscriber subscriber) {
        subscribers.remove(subscriber);
    }

    public void post(Object event) {
        for (Subscriber subscriber : subscribers) {
            subscriber.onEvent(event);
        }
    }
}
