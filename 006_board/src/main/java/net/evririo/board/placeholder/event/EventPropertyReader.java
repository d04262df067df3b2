package net.evririo.board.placeholder.event;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.Event;

/**
 * Resolves a dotted chain of no-argument method calls on an event
 */
public class EventPropertyReader {

    private final String path;
    /**
     * Empty until a full resolution succeeds; getValue then switches to the cached chain.
     */
    private final List<Method> methods;

    public EventPropertyReader(String path) {
        this.methods = new ArrayList<>();
        this.path = path;
    }

    public String getValue(Event event) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        if (methods.isEmpty()) {
            return String.valueOf(resolveChain(event));
        } else {
            return String.valueOf(invokeChain(event));
        }
    }

    /**
     * Resolves key chain from the path
     *
     * @param event The event to use
     * @return The value
     */
    public Object resolveChain(Event event) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // Keys are exact method names, e.g. "getPlayer.getName" calls event.getPlayer().getName().
        String[] keys = path.split("\\.");
        Object value = event;
        // Only cache the chain once every key has been resolved
        List<Method> resolved = new ArrayList<>();

        for (int i = 0; i < keys.length; i++) {
            String key = keys[i];
            // Only public no-argument methods match, looked up on the runtime class of the
            // previous value, so the cache assumes later events yield the same classes.
            if (value == null) {
                return null;
            }
            Method method = value.getClass().getMethod(key);
            resolved.add(method);

            if (i == 0) {
                value = method.invoke(event);
            } else {
                method.setAccessible(true);
                value = method.invoke(value);
            }
        }
        methods.addAll(resolved);
        return value;
    }

    /**
     * Quick way to resolve the chain in the future; calls already
     * mapped methods from the collected method list.
     *
     * @return The final value
     */
    public Object invokeChain(Event event) throws IllegalAccessException, InvocationTargetException {
        Object value = event;

        for (Method method : methods) {
            Object object = method.invoke(value);
            // A null link ends the chain; getValue then renders it as "null".
            if (object == null) {
                return null;
            }

            value = object;
        }

        return value;
    }
}
