package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.nio.NioEventLoopGroup;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import ru.cazmusw.GameClient;

class ScreenPacketsTest {
    @Test
    void chestTakeAllButtonAsksTheServerForTheChestsItems(@TempDir File dir) throws Exception {
        // The client's options and sounds, then the main mod, whose hub the chest screen sends on.
        if (GameClient.gameSettings == null) {
            GameClient.gameSettings = new GameOptions(new GameClient(), dir);
        }
        if (GameClient.soundManager == null) {
            GameClient.soundManager = new SoundManager();
        }
        if (MetrocraftMod.instance == null || MetrocraftMod.instance.getNetworkHub() == null) {
            new ModLoader().load(dir, List.of(new MetrocraftMod()));
        }
        PacketChannel hub = MetrocraftMod.instance.getNetworkHub();
        hub.getRegistry().registerAll(); // as on each world tick

        // A loopback server on the game codec that keeps the first payload it is sent.
        CompletableFuture<ByteBuf> received = new CompletableFuture<>();
        EventLoopGroup group = new NioEventLoopGroup(1);
        io.netty.channel.Channel server = PacketProtocolTest.startServer(group, new SimpleChannelInboundHandler<ChannelPacket>() {
            @Override
            protected void channelRead0(ChannelHandlerContext ctx, ChannelPacket packet) {
                received.complete(packet.payload().copy());
            }
        });
        NetworkManager connection = NetworkManager.connect(InetAddress.getLoopbackAddress().getHostAddress(),
                ((InetSocketAddress) server.localAddress()).getPort(), ClientManagers.DEBUG.getHandler());
        connection.setState(ChunkPos2.PLAY);
        ChannelRegistry.INSTANCE.setConnection(connection);
        try {
            new ChestScreen(0, 64, 0, 0, false).handleAction(new Widget(0, 0, 0, "")); // the take-all button
            ByteBuf request = received.get(5, TimeUnit.SECONDS);
            assertEquals(hub.getPacketId(new TakeAllPacket()), request.readInt());
            int requestId = request.readInt();
            assertEquals(ChestType.CHEST.ordinal(), request.readInt());
            // The server's empty answer frees the request id for the next request.
            hub.handleResponse(new PacketBuffer(Unpooled.buffer().writeInt(requestId)));
        } finally {
            ChannelRegistry.INSTANCE.setConnection(null);
            connection.close(null);
            server.close().syncUninterruptibly();
            group.shutdownGracefully();
        }
    }
}
