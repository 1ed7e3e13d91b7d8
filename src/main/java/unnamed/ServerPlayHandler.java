package unnamed;

/**
 * A server's end of one player's connection: sends the game protocol's packets to that
 * player's client.
 */
public class ServerPlayHandler {

    public final EntityPlayerMP player;
    /** The connection to the player's client; null for a player without one. */
    public final NetworkManager networkManager;

    public ServerPlayHandler(EntityPlayerMP player) {
        // A player made this way has no connection, so every send to it does nothing.
        this(player, null);
    }

    public ServerPlayHandler(EntityPlayerMP player, NetworkManager networkManager) {
        this.player = player;
        this.networkManager = networkManager;
    }

    /** Sends the packet to the player's client; nothing is sent to a player without a connection. */
    public void send(Packet2 packet) {
        // Packets to a player without a connection are dropped with no error.
        if (this.networkManager != null) {
            this.networkManager.send(packet);
        }
    }

    /** The packets handed around as objects (PortalManager's lists) are game protocol packets. */
    public void sendPacket(Object packet) {
        // An object that is not a Packet2 throws ClassCastException here.
        this.send((Packet2) packet);
    }
}
