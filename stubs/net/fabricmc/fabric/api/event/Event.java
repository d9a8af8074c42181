package net.fabricmc.fabric.api.event;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for a Fabric API event: mods register listeners, and the host calls them in order.
 */
public class Event<T> {
    private final List<T> listeners = new ArrayList<>();

    public void register(T listener) {
        listeners.add(listener);
    }

    /**
     * What the host calls when the event happens.
     */
    public List<T> listeners() {
        return listeners;
    }
}
