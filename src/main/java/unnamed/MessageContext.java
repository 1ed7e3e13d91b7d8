package unnamed;

import cpw.mods.fml.relauncher.Side;

/**
 * Where a message arrived: the side, and on a server the handler of the sending player.
 */
public class MessageContext {

    /**
     * Tells a handler whether it runs on the client or the server, and so whether getServerHandler
     * applies.
     */
    public final Side side;
    private final ServerPlayHandler serverHandler;

    public MessageContext(Side side, ServerPlayHandler serverHandler) {
        this.side = side;
        this.serverHandler = serverHandler;
    }

    public ServerPlayHandler getServerHandler() {
        return this.serverHandler;
    }
}
