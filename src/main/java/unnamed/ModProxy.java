package unnamed;

/**
 * The side-specific part of a mod, handed the mod's lifecycle events.
 */
public interface ModProxy {
    /**
     * The event is typed Object, so an implementation must check its type before using it.
     */
    void handleEvent(Object event);
}
