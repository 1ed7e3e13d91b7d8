package unnamed;

/**
 * Receives the packets of one connection state, and hears when the connection closes or changes
 * state.
 */
public interface ConnectionListener {

    /**
     * The connection has closed; the reason is null when the other side closed it.
     */
    void handle(ChatComponent reason);

    /**
     * Both states are of the kind stored under ConnectionKeys.STATE.
     */
    void onChanged(ChunkPos2 oldState, ChunkPos2 newState);

    /**
     * Called once the connection has closed, after handle.
     */
    void onClose();
}
