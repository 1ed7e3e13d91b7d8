package unnamed;

/**
 * Posted on a channel's bus when a payload for it arrives: from the server on a client, from a
 * player on a server.
 */
public class NetworkEvent {

    public final ChannelPacket packet;
    /**
     * The side's packet handler that received the payload; for a ServerPacketEvent its constructor
     * makes it a ServerPlayHandler.
     */
    public final Object handler;

    public NetworkEvent(ChannelPacket packet, Object handler) {
        this.packet = packet;
        this.handler = handler;
    }

    public static class ClientPacketEvent extends NetworkEvent {
        public ClientPacketEvent(ChannelPacket packet, Object handler) {
            super(packet, handler);
        }
    }

    public static class ServerPacketEvent extends NetworkEvent {
        public ServerPacketEvent(ChannelPacket packet, ServerPlayHandler handler) {
            super(packet, handler);
        }
    }
}
