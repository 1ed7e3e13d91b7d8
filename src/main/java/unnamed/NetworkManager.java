package unnamed;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.codec.protobuf.ProtobufVarint32FrameDecoder;
import io.netty.handler.codec.protobuf.ProtobufVarint32LengthFieldPrepender;

import java.security.GeneralSecurityException;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

/**
 * The client's connection to a game server. Each frame has a var-int length; inside it the debug
 * mod's codec writes the packet with its id in the current state. Packets that arrive wait until
 * the game thread processes them, except those marked immediate.
 */
public class NetworkManager extends SimpleChannelInboundHandler<Packet2> {

    /**
     * One event loop group shared by every connection, made on first use; its daemon threads do
     * not keep the process alive.
     */
    private static EventLoopGroup group;

    private final PacketStatistics statistics = new PacketStatistics();
    private final Queue<Packet2> received = new ConcurrentLinkedQueue<>();
    private final Queue<Packet2> pending = new ConcurrentLinkedQueue<>();
    private volatile io.netty.channel.Channel channel;
    private volatile ConnectionListener listener;
    private volatile ChatComponent closeReason;

    private static synchronized EventLoopGroup group() {
        if (group == null) {
            // A thread count of 0 lets Netty choose its default number of threads.
            group = new NioEventLoopGroup(0, runnable -> {
                Thread thread = new Thread(runnable, "Netty Client IO");
                thread.setDaemon(true);
                return thread;
            });
        }
        return group;
    }

    /**
     * Opens a connection to the server; it starts in the handshake state.
     */
    public static NetworkManager connect(String host, int port, DebugMod codec) {
        NetworkManager manager = new NetworkManager();
        // TCP_NODELAY sends small packets at once instead of batching them.
        ChannelFuture future = new Bootstrap().group(group()).channel(NioSocketChannel.class)
                .option(ChannelOption.TCP_NODELAY, true)
                .handler(new ChannelInitializer<SocketChannel>() {
                    @Override
                    protected void initChannel(SocketChannel ch) {
                        // Inbound bytes pass splitter then decoder; outbound packets pass encoder
                        // then prepender, since Netty runs outbound handlers from the tail.
                        ch.pipeline()
                                .addLast("splitter", new ProtobufVarint32FrameDecoder())
                                .addLast("decoder", new PacketDecoder(codec, manager.statistics))
                                .addLast("prepender", new ProtobufVarint32LengthFieldPrepender())
                                .addLast("encoder", new PacketEncoder(codec, manager.statistics))
                                .addLast("packet_handler", manager);
                    }
                }).connect(host, port).syncUninterruptibly();
        manager.channel = future.channel();
        // setState needs the channel, so it is called only after the channel is stored.
        manager.setState(ChunkPos2.HANDSHAKING);
        return manager;
    }

    /**
     * Keeps the state and the packet sets allowed in each direction as channel attributes.
     */
    public void setState(ChunkPos2 state) {
        this.channel.attr(ConnectionKeys.STATE).set(state);
        this.channel.attr(ConnectionKeys.SENDABLE).set(state.getServerbound());
        this.channel.attr(ConnectionKeys.RECEIVABLE).set(state.getClientbound());
    }

    public ChunkPos2 getState() {
        return this.channel == null ? null : this.channel.attr(ConnectionKeys.STATE).get();
    }

    public void setListener(ConnectionListener listener) {
        this.listener = listener;
    }

    public PacketStatistics getStatistics() {
        return this.statistics;
    }

    public ConnectionListener getListener() {
        return this.listener;
    }

    public boolean isOpen() {
        return this.channel != null && this.channel.isOpen();
    }

    /**
     * Sends the packet, or keeps it until the connection is open.
     */
    public void send(Packet2 packet) {
        // Queued packets go out first, so packets keep the order in which they were sent.
        if (isOpen()) {
            flushPending();
            this.channel.writeAndFlush(packet);
        } else {
            this.pending.add(packet);
        }
    }

    /**
     * Sends the chat message (or command) to the server as the chat packet.
     */
    public void send(ChatComponent message) {
        send(new ChatMessagePacket(message.getUnformattedText()));
    }

    public NetworkManager getNetworkManager() {
        return this;
    }

    /**
     * Sends the packet and runs the action once it has been written.
     */
    public void send(Packet2 packet, Runnable afterWrite) {
        // This overload never queues, so the channel must already be set.
        flushPending();
        // The action runs once the write finishes, whether it succeeded or failed.
        this.channel.writeAndFlush(packet).addListener(future -> afterWrite.run());
    }

    /**
     * From now on every byte in and out goes through AES with the shared key.
     */
    public void enableEncryption(SecretKey key) {
        // Decryption sits before the splitter, so frames are split from plain bytes. Encryption
        // runs after the prepender, so the length prefix is encrypted too.
        this.channel.pipeline().addBefore("splitter", "decrypt", new EncryptionDecoder(cipher(Cipher.DECRYPT_MODE, key)));
        this.channel.pipeline().addBefore("prepender", "encrypt", new EncryptionEncoder(cipher(Cipher.ENCRYPT_MODE, key)));
    }

    private static Cipher cipher(int mode, SecretKey key) {
        try {
            // CFB8 without padding turns each byte into one byte, so frame lengths are unchanged.
            Cipher cipher = Cipher.getInstance("AES/CFB8/NoPadding");
            // The IV is the key's own bytes, so the server must set up its cipher the same way.
            cipher.init(mode, key, new IvParameterSpec(key.getEncoded()));
            return cipher;
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("Cannot set up the connection's cipher", e);
        }
    }

    private void flushPending() {
        Packet2 packet;
        while ((packet = this.pending.poll()) != null) {
            this.channel.writeAndFlush(packet);
        }
    }

    /**
     * Hands the packets that arrived to the listener; called on the game thread every tick.
     */
    public void processReceivedPackets() {
        // Packets queued before the connection opened go out here on the next tick, even if
        // nothing else is sent.
        if (isOpen()) {
            flushPending();
        }
        Packet2 packet;
        while ((packet = this.received.poll()) != null) {
            packet.accept(this.listener);
        }
    }

    /**
     * Closes the connection; the listener hears the reason, which is null when the server closed it.
     */
    public void close(ChatComponent reason) {
        if (this.channel != null && this.channel.isOpen()) {
            // The reason is stored before closing so that channelInactive can report it. It stays
            // null when the server closes the connection.
            this.closeReason = reason;
            // Blocks until the channel is closed.
            this.channel.close().awaitUninterruptibly();
        }
    }

    @Override
    protected void channelRead0(ChannelHandlerContext ctx, Packet2 packet) {
        // Immediate packets are handled on the Netty IO thread, while the game thread may be
        // running. The others wait for processReceivedPackets.
        if (packet.isImmediate()) {
            packet.accept(this.listener);
        } else {
            this.received.add(packet);
        }
    }

    @Override
    public void channelInactive(ChannelHandlerContext ctx) throws Exception {
        super.channelInactive(ctx);
        if (this.listener != null) {
            // Receives null when the server closed the connection.
            this.listener.handle(this.closeReason);
            this.listener.onClose();
        }
        // Posted even when no listener is set.
        EventBus2.bus.post(new ConnectionEvent.Logout(this));
    }
}
