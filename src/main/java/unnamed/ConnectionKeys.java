package unnamed;

import com.google.common.collect.BiMap;

import io.netty.util.AttributeKey;

/**
 * What a network channel carries about its connection: the state, and the packet ids it sends and
 * receives in that state.
 */
public class ConnectionKeys {

    /**
     * AttributeKey.valueOf returns the one key registered under a name, so every handler on the
     * channel shares these attributes.
     */
    public static final AttributeKey<ChunkPos2> STATE = AttributeKey.valueOf("protocol");
    public static final AttributeKey<BiMap<Integer, Class<? extends Packet2>>> SENDABLE = AttributeKey.valueOf("send_protocol");
    public static final AttributeKey<BiMap<Integer, Class<? extends Packet2>>> RECEIVABLE = AttributeKey.valueOf("receive_protocol");
}
