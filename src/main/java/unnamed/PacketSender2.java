package unnamed;

import io.netty.buffer.ByteBuf;

import java.util.UUID;

/**
 * Callback sends go through sendWithCallback; replies come back as named packets keyed by UUID.
 */
public interface PacketSender2 extends Service {
    /**
     * Requests always carry a reply key, so the server can answer; a packet without a callback
     * ignores the answer.
     */
    default void send(Packet packet) {
        this.sendWithCallback(packet);
    }

    void sendWithCallback(Packet packet);

    void sendToServer(Packet packet);

    void sendTo(EntityPlayerMP player, Packet packet);

    void sendNamedTo(EntityPlayerMP player, Packet packet);

    void register(Packet packet);

    UUID newUniqueId();

    ByteBuf encodeSimple(Packet packet);

    ByteBuf encodeWithCallback(Packet packet);

    ByteBuf encodeNamed(Packet packet);
}
