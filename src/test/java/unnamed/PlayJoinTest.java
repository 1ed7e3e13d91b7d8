package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.authlib.GameProfile;

import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioServerSocketChannel;
import io.netty.bootstrap.ServerBootstrap;
import io.netty.handler.codec.protobuf.ProtobufVarint32FrameDecoder;
import io.netty.handler.codec.protobuf.ProtobufVarint32LengthFieldPrepender;

import java.io.File;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import ru.cazmusw.GameClient;

class PlayJoinTest {
    private static final DebugMod CODEC = ClientManagers.DEBUG.getHandler();

    private static void state(Channel ch, ChunkPos2 state) {
        ch.attr(ConnectionKeys.RECEIVABLE).set(state.getServerbound());
        ch.attr(ConnectionKeys.SENDABLE).set(state.getClientbound());
    }

    /** Logs the client in, then sends the world: the join, one chunk of stone up to y 3, a block change and the position. */
    private static Channel startServer(EventLoopGroup group, CompletableFuture<MovePacket> answer) {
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
                                    state(ctx.channel(), ((HandshakePacket) packet).getNextState());
                                } else if (packet instanceof LoginStartPacket) {
                                    ctx.writeAndFlush(new LoginSuccessPacket(new GameProfile(UUID.fromString("0000000a-0000-0000-0000-00000000000b"), "joiner")));
                                    state(ctx.channel(), ChunkPos2.PLAY);
                                    JoinGamePacket join = new JoinGamePacket();
                                    join.entityId = 42;
                                    join.levelType = "default";
                                    ctx.write(join);
                                    ChunkDataPacket chunk = new ChunkDataPacket();
                                    chunk.fullChunk = true;
                                    chunk.sectionMask = 1;
                                    chunk.data = new byte[4096 + 3 * 2048 + 256];
                                    // Blocks are indexed y << 8 | z << 4 | x: the first four layers are stone.
                                    Arrays.fill(chunk.data, 0, 4 * 256, (byte) Block2.getIdFromBlock(Blocks.STONE));
                                    ctx.write(chunk);
                                    BlockChangePacket change = new BlockChangePacket();
                                    change.x = 3;
                                    change.y = 4;
                                    change.z = 5;
                                    change.blockId = Block2.getIdFromBlock(Blocks.COBBLESTONE);
                                    ctx.write(change);
                                    PlayerPosLookPacket position = new PlayerPosLookPacket();
                                    position.x = 8.5D;
                                    position.y = 4.0D;
                                    position.z = 7.5D;
                                    ctx.writeAndFlush(position);
                                } else if (packet instanceof MovePacket) {
                                    answer.complete((MovePacket) packet);
                                }
                            }
                        });
            }
        }).bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0)).syncUninterruptibly().channel();
    }

    @Test
    void loggedInClientGetsTheWorldTheServerSends(@TempDir File dir) throws Exception {
        DispenseBehaviors.bootstrap();
        GameClient savedInstance = GameClient.instance;
        World savedWorld = GameClient.world;
        PlayerEntity savedPlayer = GameClient.player;
        EntityLiving savedView = GameClient.viewEntity;
        PlayerSession savedSession = GameClient.session;
        Screen savedScreen = GameClient.currentScreen;
        GameOptions savedOptions = GameClient.gameSettings;
        Input savedInput = GameClient.inputHandler;
        ParticleManager savedParticles = GameClient.effectRenderer;
        SoundManager savedSound = GameClient.soundManager;
        ModLoader savedMods = GameClient.modLoader;
        GameRenderer savedRenderer = GameClient.gameRenderer;
        EventLoopGroup group = new NioEventLoopGroup(1);
        CompletableFuture<MovePacket> answer = new CompletableFuture<>();
        Channel server = startServer(group, answer);
        GameClient client = new GameClient();
        if (GameClient.modLoader == null) { // the parts the client's start makes, unless an earlier test started it
            GameClient.gameSettings = new GameOptions(client, dir);
            GameClient.effectRenderer = new ParticleManager();
            GameClient.soundManager = new SoundManager();
            GameClient.modLoader = new ModLoader();
            GameClient.modLoader.load(dir, GameMods.create(), GameMods.managers());
        }
        // The world takes the mouse once it is there.
        GameClient.inputHandler = new Input(savedOptions != null ? savedOptions : new GameOptions(client, dir));
        GameClient.session = new PlayerSession("joiner", "0000000a00000000000000000000000b");
        GameClient.gameRenderer = new GameRenderer();
        try {
            client.connect(null, new ServerEntry("test", InetAddress.getLoopbackAddress().getHostAddress() + ":"
                    + ((InetSocketAddress) server.localAddress()).getPort()));
            // What the client's tick does with the connection, until the client has answered the position.
            for (int i = 0; i < 500 && !answer.isDone(); i++) {
                GameClient.connection.processReceivedPackets();
                Thread.sleep(10L);
            }
            World world = GameClient.world;
            assertSame(Blocks.STONE, world.getBlock(0, 3, 0));
            assertSame(Blocks.COBBLESTONE, world.getBlock(3, 4, 5));
            assertEquals(42, GameClient.player.getEntityId());
            assertSame(GameClient.player, world.getEntityByID(42));
            assertEquals(8.5D, GameClient.player.posX, 1e-9D);
            assertEquals(4.0D, GameClient.player.posY, 1e-9D);
            assertEquals(7.5D, GameClient.player.posZ, 1e-9D);
            assertEquals(7.5D, answer.get().z, 1e-9D);

            // Then the client ticks in the world as its loop does, forty times (its frames need a window: WorldFrameTest).
            Method tick = GameClient.class.getDeclaredMethod("tick");
            tick.setAccessible(true);
            for (int i = 0; i < 40; i++) {
                tick.invoke(client);
            }
            assertSame(world, GameClient.world);
            assertEquals(8.5D, GameClient.player.posX, 1e-9D);
            assertEquals(4.0D, GameClient.player.posY, 1e-9D);
            assertEquals(7.5D, GameClient.player.posZ, 1e-9D);

            // Holding the forward key walks the player off its spot.
            KeyBinding forward = GameClient.gameSettings.forwardKey;
            forward.setPressed(true);
            for (int i = 0; i < 10; i++) {
                tick.invoke(client);
            }
            forward.setPressed(false);
            double walked = Math.hypot(GameClient.player.posX - 8.5D, GameClient.player.posZ - 7.5D);
            assertTrue(walked > 0.5D, "walked " + walked);
            assertEquals(4.0D, GameClient.player.posY, 1e-9D);
        } finally {
            client.disconnect();
            // The close reaches the net handler on the network thread; the statics go back after it.
            for (int i = 0; i < 500 && ChannelRegistry.INSTANCE.getConnection() != null; i++) {
                Thread.sleep(10L);
            }
            server.close().syncUninterruptibly();
            group.shutdownGracefully();
            GameClient.instance = savedInstance;
            GameClient.world = savedWorld;
            GameClient.player = savedPlayer;
            GameClient.viewEntity = savedView;
            GameClient.session = savedSession;
            GameClient.currentScreen = savedScreen;
            GameClient.gameSettings = savedOptions;
            GameClient.inputHandler = savedInput;
            GameClient.effectRenderer = savedParticles;
            GameClient.soundManager = savedSound;
            GameClient.modLoader = savedMods;
            GameClient.gameRenderer = savedRenderer;
        }
    }
}
