// Stand-in for Fabric API's Event: it keeps its listeners, and its invoker calls them all.
package net.fabricmc.fabric.api.event;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public abstract class Event<T> {
    protected final List<T> listeners = new ArrayList<>();
    protected T invoker;

    public abstract void register(T listener);

    public final T invoker() {
        return invoker;
    }

    public static <T> Event<T> of(Function<List<T>, T> invokerFactory) {
        Event<T> event = new Event<>() {
            public void register(T listener) {
                listeners.add(listener);
            }
        };
        event.invoker = invokerFactory.apply(event.listeners);
        return event;
    }
}
