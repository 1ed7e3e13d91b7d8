package unnamed;

/**
 * Opens the editor of the sign at a position.
 */
public class SignEditorOpenPacket extends BlockPositionPacket {

    public SignEditorOpenPacket() {
    }

    public void accept(GameListener listener) {
        listener.handlePacket(this);
    }

    @Override
    public void accept(ConnectionListener listener) {
        // Any listener that is not a GameListener throws ClassCastException here.
        this.accept((GameListener) listener);
    }
}
