package unnamed;

import com.google.common.collect.BiMap;
import com.google.common.collect.HashBiMap;

/**
 * The state of a connection; the handshake names the next state by its packed id. Each state has
 * its own packet ids, one table for what the client sends and one for what the server sends.
 */
public enum ChunkPos2 {
    HANDSHAKING(-1) {
        {
            serverbound(0, HandshakePacket.class);
        }
    },
    PLAY(0) {
        {
            serverbound(0, ChannelPacket.class);
            clientbound(0, ChannelPacket.class);
            clientbound(1, TileEntityUpdatePacket.class);
        }
    },
    STATUS(1) {
        {
            serverbound(0, MarkerPacket.class);
            serverbound(1, LongPayloadPacket.class);
            clientbound(0, JsonPayloadPacket.class);
            clientbound(1, LongCounterPacket.class);
        }
    },
    LOGIN(2) {
        {
            serverbound(0, LoginStartPacket.class);
            serverbound(1, EncryptionResponsePacket.class);
            serverbound(2, PingPacket2.class);
            clientbound(0, LoginDisconnectPacket.class);
            clientbound(1, EncryptionRequestPacket.class);
            clientbound(2, LoginSuccessPacket.class);
            clientbound(3, PingPacket2.class);
        }
    };

    private final int id;
    private final BiMap<Integer, Class<? extends Packet2>> serverbound = HashBiMap.create();
    private final BiMap<Integer, Class<? extends Packet2>> clientbound = HashBiMap.create();

    ChunkPos2(int id) {
        this.id = id;
    }

    void serverbound(int packetId, Class<? extends Packet2> type) {
        this.serverbound.put(packetId, type);
    }

    void clientbound(int packetId, Class<? extends Packet2> type) {
        this.clientbound.put(packetId, type);
    }

    /**
     * Ids of the packets the client sends in this state.
     */
    public BiMap<Integer, Class<? extends Packet2>> getServerbound() {
        return this.serverbound;
    }

    /**
     * Ids of the packets the server sends in this state.
     */
    public BiMap<Integer, Class<? extends Packet2>> getClientbound() {
        return this.clientbound;
    }

    public int toPacked() {
        return this.id;
    }

    /**
     * The state with the packed id, or null for an unknown id.
     */
    public static ChunkPos2 fromPacked(int id) {
        for (ChunkPos2 state : values()) {
            if (state.id == id) {
                return state;
            }
        }
        return null;
    }
}
