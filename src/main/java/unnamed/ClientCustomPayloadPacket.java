package unnamed;

/**
 * Data the client sends on a named channel, for the mods: the same fields as the server's
 * CustomPayloadPacket, handed to the play listener.
 */
public class ClientCustomPayloadPacket extends CustomPayloadPacket {

    public ClientCustomPayloadPacket() {
    }

    public void accept(PlayListener listener) {
        listener.handlePacket(this);
    }

    @Override
    public void accept(ConnectionListener listener) {
        // Routes to the play listener; a listener of another kind makes the cast throw
        // ClassCastException.
        this.accept((PlayListener) listener);
    }
}
