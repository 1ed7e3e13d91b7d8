/*
 * Lifecycle callbacks for the debug mod: only onLoad must be implemented, while each loading phase
 * and server event hook defaults to doing nothing, so implementers override just the phases they
 * need.
 */
package unnamed;

/**
 * Event listener interface for {@link DebugMod}
 */
public interface DebugEventListener {
    /**
     * @return Registered instance
     */
    DebugEventListener getSelf();

    void onLoad();

    default void onPreInit(PreInitEvent event) {
    }

    default void onInit(InitEvent event) {
    }

    default void onPostInit(PostInitEvent event) {
    }

    default void onServerStarting(ServerStartingEvent event) {
    }

    default void onServerStopping(ServerStoppingEvent event) {
    }

    default void onServerStarted(ServerStartedEvent event) {
    }
}
