package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.mojang.authlib.GameProfile;

import io.netty.bootstrap.ServerBootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioServerSocketChannel;
import io.netty.handler.codec.protobuf.ProtobufVarint32FrameDecoder;
import io.netty.handler.codec.protobuf.ProtobufVarint32LengthFieldPrepender;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

class ClientLoginTest {
    private static final DebugMod CODEC = ClientManagers.DEBUG.getHandler();

    private static void state(Channel ch, ChunkPos2 state) {
        ch.attr(ConnectionKeys.RECEIVABLE).set(state.getServerbound());
        ch.attr(ConnectionKeys.SENDABLE).set(state.getClientbound());
    }

    /** A loopback server that takes the handshake and accepts the player under the name it asked for. */
    private static Channel startServer(EventLoopGroup group, CompletableFuture<HandshakePacket> handshake) {
        return new ServerBootstrap().group(group).channel(NioServerSocketChannel.class).childHandler(new ChannelInitializer<SocketChannel>() {
            @Override
            protected void initChannel(SocketChannel ch) {
                state(ch, ChunkPos2.HANDSHAKING);
                ch.pipeline().addLast(new ProtobufVarint32FrameDecoder(), new PacketDecoder(CODEC, new PacketStatistics()),
                        new ProtobufVarint32LengthFieldPrepender(), new PacketEncoder(CODEC, new PacketStatistics()),
                        new SimpleChannelInboundHandler<Packet2>() {
                            @Override
                            protected void channelRead0(ChannelHandlerContext ctx, Packet2 packet) {
                                if (packet instanceof HandshakePacket) {
                                    handshake.complete((HandshakePacket) packet);
                                    state(ctx.channel(), ((HandshakePacket) packet).getNextState());
                                } else if (packet instanceof LoginStartPacket) {
                                    String name = ((LoginStartPacket) packet).getProfile().getName();
                                    ctx.writeAndFlush(new LoginSuccessPacket(new GameProfile(UUID.fromString("0000000a-0000-0000-0000-00000000000b"), name)));
                                }
                            }
                        });
            }
        }).bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0)).syncUninterruptibly().channel();
    }

    @Test
    void sessionLogsInAndTheConnectionMovesToPlay() throws Exception {
        EventLoopGroup group = new NioEventLoopGroup(1);
        CompletableFuture<HandshakePacket> handshake = new CompletableFuture<>();
        Channel server = startServer(group, handshake);
        int port = ((InetSocketAddress) server.localAddress()).getPort();
        CompletableFuture<GameProfile> accepted = new CompletableFuture<>();
        // The id the client was started with has no dashes, as on the command line.
        GameProfile profile = new PlayerSession("Artyom", "0123456789abcdef0123456789abcdef").getProfile();
        assertEquals("01234567-89ab-cdef-0123-456789abcdef", profile.getId().toString());
        NetworkManager connection = ClientLoginHandler.connect(InetAddress.getLoopbackAddress().getHostAddress(), port, 1, profile, CODEC,
                accepted::complete, reason -> accepted.completeExceptionally(new AssertionError("refused: " + reason)));
        try {
            GameProfile player = accepted.get(10, TimeUnit.SECONDS);
            assertEquals("Artyom", player.getName());
            assertEquals("0000000a-0000-0000-0000-00000000000b", player.getId().toString());
            assertEquals(ChunkPos2.PLAY, connection.getState());
            assertEquals(ChunkPos2.LOGIN, handshake.get().getNextState());
            assertEquals(port, handshake.get().serverPort);
            assertEquals(1, handshake.get().getProtocolVersion());
        } finally {
            connection.close(null);
            server.close().syncUninterruptibly();
            group.shutdownGracefully();
        }
        // Once closed, the channels no longer send over it.
        for (int i = 0; i < 500 && ChannelRegistry.INSTANCE.getConnection() != null; i++) {
            Thread.sleep(10L);
        }
        assertNull(ChannelRegistry.INSTANCE.getConnection());
    }
}
