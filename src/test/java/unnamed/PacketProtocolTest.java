package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.netty.bootstrap.ServerBootstrap;
import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.embedded.EmbeddedChannel;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioServerSocketChannel;
import io.netty.handler.codec.DecoderException;
import io.netty.handler.codec.protobuf.ProtobufVarint32FrameDecoder;
import io.netty.handler.codec.protobuf.ProtobufVarint32LengthFieldPrepender;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.CompletableFuture;

import org.junit.jupiter.api.Test;

class PacketProtocolTest {
    private static final DebugMod CODEC = ClientManagers.DEBUG.getHandler();

    /** A loopback server on the same codec whose reader takes what the client sends. */
    static io.netty.channel.Channel startServer(EventLoopGroup group, SimpleChannelInboundHandler<ChannelPacket> reader) {
        return new ServerBootstrap().group(group).channel(NioServerSocketChannel.class).childHandler(new ChannelInitializer<SocketChannel>() {
            @Override
            protected void initChannel(SocketChannel ch) {
                ch.attr(ConnectionKeys.SENDABLE).set(ChunkPos2.PLAY.getClientbound());
                ch.attr(ConnectionKeys.RECEIVABLE).set(ChunkPos2.PLAY.getServerbound());
                ch.pipeline().addLast(new ProtobufVarint32FrameDecoder(), new PacketDecoder(CODEC, new PacketStatistics()),
                        new ProtobufVarint32LengthFieldPrepender(), new PacketEncoder(CODEC, new PacketStatistics()), reader);
            }
        }).bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0)).syncUninterruptibly().channel();
    }

    /** A hub made here is taken off the channel again when its test ends. */
    private static void release(PacketChannel hub) {
        hub.getChannel().unregister(hub);
        EventBus2.bus.unregister(hub);
    }

    @Test
    void requestsCrossTheConnectionAndEachAnswerFindsItsCaller() throws Exception {
        // Every hub on the channel reads the same payload, so the client's own hub is used when a
        // client was started in this JVM.
        boolean started = MetrocraftMod.instance != null && MetrocraftMod.instance.getNetworkHub() != null;
        PacketRegistry registry = started ? MetrocraftMod.instance.getNetworkHub().getRegistry() : new PacketRegistry();
        registry.register("test", new IntResponsePacket());
        registry.registerAll();
        PacketChannel hub = started ? MetrocraftMod.instance.getNetworkHub() : new PacketChannel(registry);
        EventLoopGroup group = new NioEventLoopGroup(1);
        // The server answers each request with ten times its request id.
        io.netty.channel.Channel server = startServer(group, new SimpleChannelInboundHandler<ChannelPacket>() {
            @Override
            protected void channelRead0(ChannelHandlerContext ctx, ChannelPacket request) {
                ByteBuf in = request.payload();
                ByteBuf reply = Unpooled.buffer().writeInt(in.readInt());
                int requestId = in.readInt();
                reply.writeInt(requestId).writeInt(requestId * 10);
                ctx.writeAndFlush(new ChannelPacket(reply, request.getChannelName()));
            }
        });
        NetworkManager connection = NetworkManager.connect(InetAddress.getLoopbackAddress().getHostAddress(),
                ((InetSocketAddress) server.localAddress()).getPort(), CODEC);
        connection.setState(ChunkPos2.PLAY);
        ChannelRegistry.INSTANCE.setConnection(connection);
        try {
            CompletableFuture<Integer> first = hub.requestAsync(new IntResponsePacket());
            CompletableFuture<Integer> second = hub.requestAsync(new IntResponsePacket());
            while (!first.isDone() || !second.isDone()) {
                connection.processReceivedPackets();
                Thread.sleep(5);
            }
            assertEquals(10, first.get());
            assertEquals(20, second.get());

            // An unregistered request fails before it takes an id (a subclass has no id of its own).
            assertThrows(RuntimeException.class, () -> hub.requestAsync(new IntResponsePacket() {}));
            // Answered ids are free again, so the next request reuses the first one.
            CompletableFuture<Integer> third = hub.requestAsync(new IntResponsePacket());
            while (!third.isDone()) {
                connection.processReceivedPackets();
                Thread.sleep(5);
            }
            assertEquals(10, third.get());
        } finally {
            if (!started) {
                release(hub);
            }
            ChannelRegistry.INSTANCE.setConnection(null);
            connection.close(null);
            server.close().syncUninterruptibly();
            group.shutdownGracefully();
        }
    }

    @Test
    void idsFollowGroupNamesAndSurviveRepeatedRegistration() {
        PacketRegistry registry = new PacketRegistry();
        registry.register("zone", new PacketInt());
        registry.register("bank", new IntResponsePacket(), new PingPacket());
        registry.registerAll();
        registry.registerAll();
        assertEquals(0, registry.getPacketToId().get(IntResponsePacket.class));
        assertEquals(1, registry.getPacketToId().get(PingPacket.class));
        assertEquals(2, registry.getPacketToId().get(PacketInt.class));

        registry.register("aaa", new EmptyPacket());
        registry.registerAll();
        assertEquals(3, registry.getPacketToId().get(EmptyPacket.class));
        assertTrue(registry.getIdToPacket().get(3) instanceof EmptyPacket);

        PacketChannel hub = new PacketChannel(registry);
        assertThrows(RuntimeException.class, () -> hub.sendPacket(new UseItemAction()));
        release(hub);
    }

    @Test
    void decoderRejectsUnknownIdsAndLeftoverBytesButSkipsDebugNames() {
        EmbeddedChannel channel = new EmbeddedChannel(new PacketDecoder(CODEC, new PacketStatistics()), new PacketEncoder(CODEC, new PacketStatistics()));
        channel.attr(ConnectionKeys.SENDABLE).set(ChunkPos2.PLAY.getServerbound());
        channel.attr(ConnectionKeys.RECEIVABLE).set(ChunkPos2.PLAY.getClientbound());

        CODEC.setDebugEnabled(true);
        try {
            channel.writeOutbound(new ChannelPacket(Unpooled.buffer().writeInt(7), "xlvscore"));
        } finally {
            CODEC.setDebugEnabled(false);
        }
        ByteBuf frame = channel.readOutbound();
        channel.writeInbound(frame.copy());
        ChannelPacket read = channel.readInbound();
        assertEquals("xlvscore", read.getChannelName());
        assertEquals(7, read.payload().readInt());

        ByteBuf unknown = Unpooled.buffer().writeBoolean(true).writeBoolean(false).writeInt(99).writeBoolean(false);
        assertThrows(DecoderException.class, () -> channel.writeInbound(unknown));
        ByteBuf longer = frame.copy().writeByte(1);
        assertThrows(DecoderException.class, () -> channel.writeInbound(longer));
    }
}
