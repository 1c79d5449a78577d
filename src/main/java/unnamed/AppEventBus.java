package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import de.greenrobot.event.EventBus;

/**
 * The picker's event bus. EventBus hands each event to the public onEvent methods of the
 * registered screens; this bus also keeps the last event of each type, and a screen that
 * registers sticky gets the kept events in the order they were posted.
 */
public class AppEventBus {
    private static final AppEventBus defaultBus = new AppEventBus();

    /**
     * An event with no subscriber logs nothing and posts no NoSubscriberEvent.
     */
    private final EventBus bus = EventBus.builder().logNoSubscriberMessages(false).sendNoSubscriberEvent(false).build();
    private final Map<Class<?>, Object> kept = new LinkedHashMap<>();

    public static AppEventBus getDefault() {
        return defaultBus;
    }

    /** The last event of the type, or null. */
    public synchronized <T> T get(Class<T> type) {
        return type.cast(kept.get(type));
    }

    public void post(Object event) {
        synchronized (this) {
            // Removing first moves the type to the end, so sticky replay follows the order of the
            // latest postings.
            kept.remove(event.getClass());
            kept.put(event.getClass(), event);
        }
        // Delivery runs outside the lock.
        bus.post(event);
    }

    public void postSticky(Object event) {
        // Every post is kept, so posting sticky is the same as post.
        post(event);
    }

    public void register(Object subscriber) {
        bus.register(subscriber);
    }

    public void registerSticky(Object subscriber) {
        bus.register(subscriber);
        ArrayList<Object> events;
        synchronized (this) {
            // Copied under the lock, so the replay runs without holding it.
            events = new ArrayList<>(kept.values());
        }
        for (Object event : events) {
            try {
                // Only a public onEvent whose parameter is exactly the event's class is found. One
                // that takes a supertype is skipped.
                Method onEvent = subscriber.getClass().getMethod("onEvent", event.getClass());
                onEvent.invoke(subscriber, event);
            } catch (NoSuchMethodException e) {
                // The subscriber does not take this event.
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            } catch (InvocationTargetException e) {
                // The subscriber's own exception is rethrown, wrapped, and the later events are
                // not replayed.
                throw new RuntimeException(e.getCause());
            }
        }
    }

    public void unregister(Object subscriber) {
        // Unregistering twice, or before registering, does nothing.
        if (bus.isRegistered(subscriber)) {
            bus.unregister(subscriber);
        }
    }

    public synchronized <T> T removeStickyEvent(Class<T> type) {
        return type.cast(kept.remove(type));
    }

    /** Forgets the kept events, when a new picking starts. */
    synchronized void clear() {
        kept.clear();
    }
}
