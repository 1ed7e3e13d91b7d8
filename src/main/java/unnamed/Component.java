package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Base of the events posted on the event bus. An event type marked {@link EventMarker} may be
 * canceled; one marked {@link Marker} carries a result that handlers may set.
 */
public class Component {
    private boolean canceled;
    /**
     * Handlers leave the result at DEFAULT unless they set it.
     */
    private EventResult result = EventResult.DEFAULT;

    /** Marks an event type whose handlers answer with a result. */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.TYPE)
    public @interface Marker {
    }

    public enum EventResult {
        DENY,
        DEFAULT,
        ALLOW
    }

    public boolean isCancelable() {
        // The annotation is looked up on the runtime class each time it is called.
        return getClass().isAnnotationPresent(EventMarker.class);
    }

    public boolean isCanceled() {
        return canceled;
    }

    public void setCanceled(boolean cancel) {
        // The flag is stored whatever isCancelable says.
        canceled = cancel;
    }

    public boolean hasResult() {
        // Marker is not @Inherited, so a subclass of a marked event has a result only if it is
        // marked itself.
        return getClass().isAnnotationPresent(Marker.class);
    }

    public EventResult getResult() {
        return result;
    }

    public void setResult(EventResult value) {
        result = value;
    }
}
