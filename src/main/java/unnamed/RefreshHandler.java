package unnamed;

import ru.cazmusw.GameClient;

/**
 * Sent by the server after a trade room changed: an open trade screen redraws from the latest
 * synced room.
 */
public class RefreshHandler implements PacketReader {

    @Override
    public void readFrom(PacketBuffer buf) {
        // The packet has no body. When no trade screen is open, it is ignored.
        if (GameClient.currentScreen instanceof TradeScreen screen) {
            screen.refreshTrade();
        }
    }
}
