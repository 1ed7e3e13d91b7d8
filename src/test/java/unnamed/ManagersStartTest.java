package unnamed;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import io.netty.bootstrap.ServerBootstrap;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioServerSocketChannel;
import io.netty.util.ReferenceCountUtil;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

import ru.cazmusw.GameClient;

class ManagersStartTest {
    @Test
    void loggedInManagersRegisterTheirEntitiesAndAskForThePerkTree() throws Exception {
        GuiBootstrap services = new GuiBootstrap();
        boolean ownChannel = GameClient.network == null;
        if (ownChannel) {
            services.start();
            GameClient.network = new ClientChannel(services.getService());
        }
        // A loopback server that takes what the client sends once it is logged in.
        EventLoopGroup group = new NioEventLoopGroup(1);
        CompletableFuture<Object> received = new CompletableFuture<>();
        io.netty.channel.Channel server = new ServerBootstrap().group(group).channel(NioServerSocketChannel.class).childHandler(new ChannelInitializer<SocketChannel>() {
            @Override
            protected void initChannel(SocketChannel ch) {
                ch.pipeline().addLast(new ChannelInboundHandlerAdapter() {
                    @Override
                    public void channelRead(ChannelHandlerContext ctx, Object msg) {
                        received.complete(msg);
                        ReferenceCountUtil.release(msg);
                    }
                });
            }
        }).bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0)).syncUninterruptibly().channel();
        NetworkManager connection = NetworkManager.connect(InetAddress.getLoopbackAddress().getHostAddress(),
                ((InetSocketAddress) server.localAddress()).getPort(), ClientManagers.DEBUG.getHandler());
        connection.setState(ChunkPos2.PLAY);
        ChannelRegistry.INSTANCE.setConnection(connection);
        try {
            assertNull(EntityRegistry.instance().lookup(MatrixInventoryEntity.class, false));
            services.startManagers();
            // DeathMod's corpse container is a known entity type now, and the perk tree was asked for.
            assertNotNull(EntityRegistry.instance().lookup(MatrixInventoryEntity.class, false));
            assertNotNull(received.get(5, TimeUnit.SECONDS));
        } finally {
            services.stopManagers();
            // A channel started here leaves with the test, so later tests read each payload once.
            if (ownChannel) {
                PacketChannel2 channel = (PacketChannel2) services.getService();
                channel.connection.getChannel().unregister(channel);
                GameClient.network = null;
            }
            ChannelRegistry.INSTANCE.setConnection(null);
            connection.close(null);
            server.close().syncUninterruptibly();
            group.shutdownGracefully();
        }
    }
}
