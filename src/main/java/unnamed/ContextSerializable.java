/*
 * Packet serialization that takes a player as context on both the read side and the write side.
 * The plain readFrom and writeTo inherited from PacketSerializable are overridden here as
 * deprecated no-ops, so an implementor only has to supply the player-aware pair.
 */
package unnamed;

import io.netty.buffer.ByteBufOutputStream;

import java.io.IOException;

public interface ContextSerializable extends PacketSerializable {

    void readWith(PlayerEntity2 player, PacketBuffer buffer, Callback callback) throws IOException;

    void writeWith(PlayerEntity2 player, ByteBufOutputStream stream) throws IOException;

    @Override
    @Deprecated
    default void readFrom(PacketBuffer buffer) throws IOException { }

    @Override
    @Deprecated
    default void writeTo(ByteBufOutputStream stream) throws IOException { }

    /**
     * Defaults to false; an implementor overrides it to report true.
     */
    default boolean isContextual() {
        return false;
    }
}
