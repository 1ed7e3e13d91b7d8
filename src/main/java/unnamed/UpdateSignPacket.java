package unnamed;

/**
 * The four lines of the sign at a position, from the server: the same fields as the client's
 * PacketUpdateSign, handed to the game listener.
 */
public class UpdateSignPacket extends PacketUpdateSign {

    public UpdateSignPacket() {
    }

    public void accept(GameListener listener) {
        listener.handlePacket(this);
    }

    @Override
    public void accept(ConnectionListener listener) {
        // Throws a ClassCastException for a listener that is not a GameListener.
        this.accept((GameListener) listener);
    }
}
