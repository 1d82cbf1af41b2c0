// Stand-in for Fabric API's Event: keeps its listeners for the server to fire.
package net.fabricmc.fabric.api.event;

import java.util.ArrayList;
import java.util.List;

/** An event's listeners, in the order they registered. */
public final class Event<T> {
    private final List<T> listeners = new ArrayList<>();

    public void register(T listener) {
        listeners.add(listener);
    }

    /** The stand-in server calls each of these when the event happens. */
    public List<T> listeners() {
        // Fabric's Event hands out no list; callers use invoker().
        return listeners;
    }
}
