/*
 * Keeps one priority-sorted list of reflective listeners per bus. register scans the target's
 * class chain for annotated one-parameter methods, skips those redeclared lower down, and re-sorts
 * the whole list. post walks the list in order, invokes each handler whose parameter type accepts
 * the event, and stops at the first cancellation. The copy-on-write list means that registering or
 * unregistering during a post does not disturb the iteration already in progress.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The game's event bus. Objects registered on it have their @EventHandler methods called, highest
 * priority first, for each posted event of a matching type. A canceled event goes no further.
 */
public class EventBus2 {

    /** The main bus, under each name the code reaches it by. */
    public static final EventBus2 bus = new EventBus2();
    public static final EventBus2 EVENT_BUS = bus;
    public static final EventBus2 INSTANCE = bus;
    public static final EventBus2 instance = bus;
    /** Terrain generation events go on a bus of their own. */
    public static final EventBus2 terrainBus = new EventBus2();

    /**
     * Listeners of equal priority keep their registration order, because List.sort is stable.
     */
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    public void register(Object target) {
        if (target == null) {
            return;
        }
        // A target that is already registered is ignored, so its handlers are never added twice.
        for (Listener listener : this.listeners) {
            if (listener.target == target) {
                return;
            }
        }
        List<Listener> added = new ArrayList<>();
        // Walks up to but not including Object, so annotated methods inherited from superclasses
        // are found too.
        for (Class<?> type = target.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
            for (Method method : type.getDeclaredMethods()) {
                EventHandler handler = method.getAnnotation(EventHandler.class);
                // Annotated methods with more or fewer than one parameter are skipped silently.
                if (handler == null || method.getParameterCount() != 1 || overridden(target.getClass(), type, method)) {
                    continue;
                }
                // Allows private and package-private handlers to be invoked.
                method.setAccessible(true);
                added.add(new Listener(target, method, method.getParameterTypes()[0], handler.priority()));
            }
        }
        List<Listener> all = new ArrayList<>(this.listeners);
        all.addAll(added);
        // Enum comparison uses declaration order, so HIGHEST sorts first and LOWEST last.
        all.sort(Comparator.comparing(l -> l.priority));
        this.listeners.clear();
        this.listeners.addAll(all);
    }

    private static boolean overridden(Class<?> actual, Class<?> declaring, Method method) {
        // True when a class from actual up to, but excluding, declaring declares a method with the
        // same name and parameter types. Only the lowest declaration is then considered, so an
        // override that lacks @EventHandler drops the handler.
        for (Class<?> type = actual; type != declaring; type = type.getSuperclass()) {
            try {
                type.getDeclaredMethod(method.getName(), method.getParameterTypes());
                return true;
            } catch (NoSuchMethodException ignored) {
            }
        }
        return false;
    }

    public void attach(Object target) {
        register(target);
    }

    public void unregister(Object target) {
        // Removes every listener of the target, compared by identity; an unknown target changes
        // nothing.
        this.listeners.removeIf(l -> l.target == target);
    }

    /**
     * Hands the event to every matching handler; true when a handler canceled it.
     */
    public boolean post(Object event) {
        return postExcept(event, null);
    }

    /** As post, but leaves out the handlers of objects registered on the other bus too. */
    public boolean postExcept(Object event, EventBus2 other) {
        for (Listener listener : this.listeners) {
            // isInstance matching means a handler for a supertype also receives subtype events.
            // Handlers whose target is registered on the other bus are skipped.
            if (!listener.type.isInstance(event) || other != null && other.isRegistered(listener.target)) {
                continue;
            }
            try {
                // A checked exception from a handler is wrapped in a RuntimeException, while
                // unchecked exceptions and Errors are rethrown unchanged; either way the post
                // ends.
                listener.method.invoke(listener.target, event);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) {
                    throw (RuntimeException) cause;
                }
                if (cause instanceof Error) {
                    throw (Error) cause;
                }
                throw new RuntimeException(cause);
            }
            // Checked after each handler, so lower-priority handlers never see a canceled event.
            if (isCanceled(event)) {
                return true;
            }
        }
        // Checked again at the end, so an event that was canceled before posting, or that had no
        // handlers, still reports canceled.
        return isCanceled(event);
    }

    private boolean isRegistered(Object target) {
        for (Listener listener : this.listeners) {
            if (listener.target == target) {
                return true;
            }
        }
        return false;
    }

    private static boolean isCanceled(Object event) {
        // Only Component events can be canceled; any other object reports false.
        return event instanceof Component && ((Component) event).isCanceled();
    }

    private static final class Listener {
        final Object target;
        final Method method;
        final Class<?> type;
        final EventPriority priority;

        Listener(Object target, Method method, Class<?> type, EventPriority priority) {
            this.target = target;
            this.method = method;
            this.type = type;
            this.priority = priority;
        }
    }
}
