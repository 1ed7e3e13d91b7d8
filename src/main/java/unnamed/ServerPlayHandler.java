package unnamed;

/**
 * A server's end of one player's connection.
 */
public class ServerPlayHandler {

    public final EntityPlayerMP player;

    public ServerPlayHandler(EntityPlayerMP player) {
        this.player = player;
    }
}
