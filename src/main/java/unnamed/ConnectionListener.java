package unnamed;

/**
 * Receives the packets of one connection state, and hears when the connection closes or changes
 * state.
 */
public interface ConnectionListener {

    /**
     * The connection is being dropped, for the reason given.
     */
    void handle(ChatComponent reason);

    void onChanged(ChunkPos2 oldState, ChunkPos2 newState);

    /**
     * Called once the connection has closed.
     */
    void onClose();
}
