package unnamed;

/**
 * The events of the packet handlers: a payload that arrived, and one that a player sent.
 */
public class NetworkEvents {

    public static class Packet {
        public final ChannelPacket data;

        public Packet(ChannelPacket data) {
            this.data = data;
        }
    }

    /**
     * A payload a player sent, kept with its sender in source; Packet carries no sender.
     */
    public static class PlayerPacket {
        public final ChannelPacket data;
        public final Object source;

        public PlayerPacket(ChannelPacket data, Object source) {
            this.data = data;
            this.source = source;
        }
    }
}
