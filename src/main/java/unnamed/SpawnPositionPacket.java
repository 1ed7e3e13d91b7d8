/*
 * Routes the world spawn point, read as a block position, to a connection listener by treating it
 * as a GameListener.
 */
package unnamed;

/**
 * The world's spawn point.
 */
public class SpawnPositionPacket extends BlockPositionPacket {

    public SpawnPositionPacket() {
    }

    public void accept(GameListener listener) {
        listener.handlePacket(this);
    }

    @Override
    public void accept(ConnectionListener listener) {
        this.accept((GameListener) listener);
    }
}
