/*
 * Adapts Netty's MessageToByteEncoder to the same debug mod codec. Each outgoing packet, the
 * target buffer and this encoder are passed on, so the codec can reach the statistics field.
 */
package unnamed;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToByteEncoder;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.logging.log4j.Marker;
import org.apache.logging.log4j.MarkerManager;

/**
 * Writes each packet into a frame of the connection; the debug mod knows the framing.
 */
public class PacketEncoder extends MessageToByteEncoder<Packet2> {

    public static final Logger LOGGER = LogManager.getLogger();
    public static final Marker SENT_MARKER = MarkerManager.getMarker("PACKET_SENT");

    public final PacketStatistics statistics;
    private final DebugMod codec;

    public PacketEncoder(DebugMod codec, PacketStatistics statistics) {
        this.codec = codec;
        this.statistics = statistics;
    }

    @Override
    protected void encode(ChannelHandlerContext ctx, Packet2 packet, ByteBuf out) throws Exception {
        // Only Packet2 messages reach this method; Netty passes other outbound messages on
        // unchanged and sends out downstream after this returns.
        this.codec.encode(ctx, packet, out, this);
    }
}
