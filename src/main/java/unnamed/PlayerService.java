package unnamed;

/**
 * The client side of player trading: sends trade requests and keeps the last trade room the
 * server synced.
 */
public class PlayerService {
    /**
     * Null until the server syncs a trade room.
     */
    private TradeSlot<String> result;

    public TradeSlot<String> getResult() {
        return this.result;
    }

    public void update(TradeSlot<String> slot) {
        this.result = slot;
    }

    public void requestTrade(String playerName) {
        // Sent through send(), not sendPacket() as the other requests are.
        MetrocraftMod.instance.getNetworkHub().send(new TradeInviteResultPacket(playerName));
    }

    /** Asks the server to switch this player's ready state in the open trade. */
    public void requestStatus() {
        // The packet carries no data; the server reads the open trade itself.
        MetrocraftMod.instance.getNetworkHub().sendPacket(new EmptyStatsRequestPacket());
    }

    /** Tells the server the trade window was left, so it sends the lists of the normal screens again. */
    public void requestServerList() {
        // The packet carries no data.
        MetrocraftMod.instance.getNetworkHub().sendPacket(new EmptyRequestPacket());
    }
}
