package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The client's side of the play connection: sends the game protocol's packets to the server over
 * the connection it was made for, and reaches the client's channel of the other protocol.
 */
public class NetHandler {

    private final NetworkManager networkManager;
    private final ClientChannel channel;
    /** The players on the server, as the player list packets name them. */
    public final List<PlayerInfo> playerInfos = new ArrayList<>();

    public NetHandler(NetworkManager networkManager, ClientChannel channel) {
        this.networkManager = networkManager;
        this.channel = channel;
    }

    public void sendPacket(Packet2 packet) {
        this.networkManager.send(packet);
    }

    public NetworkManager getNetworkManager() {
        return this.networkManager;
    }

    /** The channel over the packet sender, for the packets that await an answer. */
    public ClientChannel getConnection() {
        return this.channel;
    }
}
