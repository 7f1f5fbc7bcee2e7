/*
 * Maps each event parameter type to a set of handlers. register and unregister both scan the
 * object's class chain with find. Registering merges the handlers into the map, while
 * unregistering checks that all are present, clears their flags and removes them. The static a
 * invokes one handler.
 */
package p8;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The event bus: objects register their subscriber methods (annotated with {@link i_2}), and a
 * posted event goes to each subscriber of its type or a supertype. Subclasses deliver.
 */
public abstract class c_2 {
    /** Checks the thread a bus is used on; any thread is allowed. */
    public interface Enforcer {
        void a(c_2 bus);
    }

    /**
     * CopyOnWriteArraySet values let a handler set be iterated while other threads add or remove
     * entries.
     */
    public final ConcurrentHashMap<Class<?>, Set<e_2>> a = new ConcurrentHashMap<>();
    public final Enforcer d = bus -> { };
    public final ThreadLocal<ConcurrentLinkedQueue<b_2>> f = ThreadLocal.withInitial(ConcurrentLinkedQueue::new);
    public final ThreadLocal<Boolean> g = ThreadLocal.withInitial(() -> Boolean.FALSE);
    public final ConcurrentHashMap<Class<?>, Set<Class<?>>> h = new ConcurrentHashMap<>();

    public final void register(Object object) {
        c(object);
    }

    public final void unregister(Object object) {
        e(object);
    }

    private static Map<Class<?>, Set<e_2>> find(Object object) {
        Map<Class<?>, Set<e_2>> found = new java.util.HashMap<>();
        // Walks the object's class and its superclasses, stopping before Object. Private methods
        // count, and methods with any parameter count other than one are skipped.
        for (Class<?> type = object.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
            for (Method method : type.getDeclaredMethods()) {
                if (method.isAnnotationPresent(i_2.class) && method.getParameterTypes().length == 1) {
                    found.computeIfAbsent(method.getParameterTypes()[0], k -> new java.util.HashSet<>())
                            .add(new e_2(object, method));
                }
            }
        }
        return found;
    }

    public void c(Object object) {
        if (object == null) {
            throw new NullPointerException("Object to register must not be null.");
        }
        d.a(this);
        for (Map.Entry<Class<?>, Set<e_2>> entry : find(object).entrySet()) {
            // computeIfAbsent keeps set creation atomic. Because e_2 matches on target identity
            // and method, registering the same object twice adds nothing.
            a.computeIfAbsent(entry.getKey(), k -> new CopyOnWriteArraySet<>()).addAll(entry.getValue());
        }
    }

    public void e(Object object) {
        if (object == null) {
            throw new NullPointerException("Object to unregister must not be null.");
        }
        d.a(this);
        for (Map.Entry<Class<?>, Set<e_2>> entry : find(object).entrySet()) {
            Set<e_2> current = a.get(entry.getKey());
            // An object never registered, or one unregistered twice, fails here, while an object
            // with no annotated methods passes through untouched. Types handled earlier in the
            // loop have already been removed by then.
            if (current == null || !current.containsAll(entry.getValue())) {
                throw new IllegalArgumentException("Missing event handler for an annotated method. Is "
                        + object.getClass() + " registered?");
            }
            // The flag is cleared on the stored instances rather than the freshly found ones,
            // because the stored ones are the instances the map handed out.
            for (e_2 handler : current) {
                if (entry.getValue().contains(handler)) {
                    handler.d = false;
                }
            }
            current.removeAll(entry.getValue());
        }
    }

    public static void a(Object event, e_2 handler) {
        try {
            handler.a(event);
        } catch (InvocationTargetException e) {
            // A RuntimeException from the subscriber is rethrown as is. A checked exception or an
            // Error is wrapped, along with the event class and the method.
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            throw new RuntimeException("Could not dispatch event: " + event.getClass() + " to handler " + handler.b, e);
        }
    }
}
