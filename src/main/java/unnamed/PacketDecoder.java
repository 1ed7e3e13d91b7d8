/*
 * Adapts Netty's ByteToMessageDecoder to the codec held by the debug mod. Each call hands over the
 * buffered bytes, the output list and this decoder, whose public statistics the codec can update.
 */
package unnamed;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.ByteToMessageDecoder;

import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.logging.log4j.Marker;
import org.apache.logging.log4j.MarkerManager;

/**
 * Turns each frame of the connection into a packet; the debug mod knows the framing.
 */
public class PacketDecoder extends ByteToMessageDecoder {

    public static final Logger LOGGER = LogManager.getLogger();
    public static final Marker RECEIVED_MARKER = MarkerManager.getMarker("PACKET_RECEIVED");

    public final PacketStatistics statistics;
    private final DebugMod codec;

    public PacketDecoder(DebugMod codec, PacketStatistics statistics) {
        this.codec = codec;
        this.statistics = statistics;
    }

    @Override
    protected void decode(ChannelHandlerContext ctx, ByteBuf in, List<Object> out) throws Exception {
        // Netty calls this again while input remains and the last call either consumed bytes or
        // added a packet to out.
        this.codec.decode(ctx, in, out, this);
    }
}
