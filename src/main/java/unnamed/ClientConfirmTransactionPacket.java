package unnamed;

/**
 * The client's answer to a confirmation of a click in a window: the same fields as the server's
 * ConfirmTransactionPacket, handed to the play listener.
 */
public class ClientConfirmTransactionPacket extends ConfirmTransactionPacket {

    public ClientConfirmTransactionPacket() {
    }

    public void accept(PlayListener listener) {
        listener.handlePacket(this);
    }

    @Override
    public void accept(ConnectionListener listener) {
        // Throws ClassCastException when the connection's listener is not a PlayListener.
        this.accept((PlayListener) listener);
    }
}
