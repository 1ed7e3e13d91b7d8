package unnamed;

/**
 * A chat line or command typed by the player, sent as a ChatMessagePacket is but handed to the
 * listener's handlePacket.
 */
public class ChatPacket extends ChatMessagePacket {

    public ChatPacket() {
    }

    public ChatPacket(String message) {
        super(message);
    }

    /**
     * Overriding here makes the handlePacket call resolve with this as a ChatPacket.
     */
    @Override
    public void accept(PlayListener listener) {
        listener.handlePacket(this);
    }
}
