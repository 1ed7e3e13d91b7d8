package server;

import io.netty.bootstrap.ServerBootstrap;
import io.netty.buffer.ByteBufOutputStream;
import io.netty.buffer.Unpooled;
import io.netty.channel.Channel;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioServerSocketChannel;
import io.netty.handler.codec.protobuf.ProtobufVarint32FrameDecoder;
import io.netty.handler.codec.protobuf.ProtobufVarint32LengthFieldPrepender;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import ru.cazmusw.GameClient;
import unnamed.BlockChangePacket;
import unnamed.BlockPosPacket;
import unnamed.ChannelSwitchMessage;
import unnamed.ChatComponent;
import unnamed.ChatScope;
import unnamed.ClientManagers;
import unnamed.DebugMod;
import unnamed.DispenseBehaviors;
import unnamed.GameMods;
import unnamed.GameOptions;
import unnamed.GunsMod;
import unnamed.MetrocraftMod;
import unnamed.ModLoader;
import unnamed.Packet2;
import unnamed.PacketBuffer;
import unnamed.PacketDecoder;
import unnamed.PacketEncoder;
import unnamed.PacketStatistics;
import unnamed.ServerEntry;
import unnamed.ServerKeepAlivePacket;
import unnamed.TimeUpdatePacket;
import unnamed.WeaponDataReader;

/**
 * A plain stand-in for the game's server, which can't be had here; it lets the client's code run.
 * It speaks the client's own protocol through the client's own codec classes (handshake, login,
 * the play packets as ChunkPos2 registers them, the mods' channels), keeps the game's own world around
 * the spawn (FlatArea) with its mobs (Mobs), logs players in with the start kit (StartKit),
 * hands chat, movement and block changes on between the connected players (ServerPlayer), and
 * answers the mods' requests through the handlers registered on its ModChannels.
 *
 * Started with {@code mvn -q compile exec:java -Dexec.mainClass=server.GameServer}, it listens on
 * this machine at the port of the setting server.port (25565 when unset), where the client's
 * server.address (localhost when unset) finds it.
 */
public class GameServer {
    private static final DateTimeFormatter CLOCK = DateTimeFormatter.ofPattern("HH:mm:ss");

    private final int requestedPort;
    private final FlatArea world = FlatArea.create();
    private BlockUse blockUse;
    private final ModChannels channels = new ModChannels(this);
    private final List<ServerPlayer> players = new CopyOnWriteArrayList<>();
    /** The screens' answers; what the players use, and who joins and leaves, reach them too. */
    final ScreenRequests screens = ScreenRequests.register(this);
    /** The world's mobs, ticked with the clock. */
    final Mobs mobs = new Mobs(this);
    private final VoiceRelay voice = VoiceRelay.of(this);
    /** Everything but the handshake and login runs on this one thread, in order of arrival. */
    private final ScheduledExecutorService thread = Executors.newSingleThreadScheduledExecutor(runnable -> new Thread(runnable, "Server thread"));
    private final EventLoopGroup group = new NioEventLoopGroup(1);
    private Channel listener;
    private int nextEntityId = 1;
    /** The world's time in ticks, twenty a second; it starts in the morning. */
    private long time = 1000L;

    public GameServer(int port) {
        DispenseBehaviors.bootstrap();
        this.requestedPort = port;
        if (GunsMod.ak74mWeapon != null) {
            // The kit's gun gets its figures here as on the client, so its magazine is loaded full.
            try {
                ByteBufOutputStream data = new ByteBufOutputStream(Unpooled.buffer());
                StartKit.writeGunData(data);
                WeaponDataReader.readWeaponData(new PacketBuffer(data.buffer()));
            } catch (IOException e) {
                throw new IllegalStateException("The kit's gun has no figures", e);
            }
        }
        this.channels.onHub(ChannelSwitchMessage.class, message -> tabChat(message.player, message.body.readInt(), message.body.readUTF()));
        // The answers that other parts of the stand-in give register here, one line each.
        this.channels.onHub(BlockPosPacket.class, request -> getBlockUse().activate(request.body.readInt(), request.body.readInt(), request.body.readInt()));
        new Guns(this).register(this.channels);
        Lamps.place(this.world);
        RegisteredKit.placeOnLamp(this.world);
    }

    public static void main(String[] args) throws IOException {
        loadGame(Files.createTempDirectory("game-server").toFile());
        GameServer server = new GameServer(Integer.getInteger("server.port", ServerEntry.DEFAULT_PORT)).start();
        Runtime.getRuntime().addShutdownHook(new Thread(server.world::save));
    }

    /**
     * Sets up the game's blocks, items and mods as the client's start does, so that the ids in the
     * packets (blocks, items, the main mod's channel) are the same on both sides.
     */
    static void loadGame(File dir) {
        GameClient client = new GameClient();
        GameClient.gameSettings = new GameOptions(client, dir);
        DispenseBehaviors.bootstrap();
        new ModLoader().load(new File(dir, "config"), GameMods.create(), GameMods.managers());
        MetrocraftMod.instance.getNetworkHub().getRegistry().registerAll();
    }

    /** Listens on this machine's loopback address and starts the world's clock. */
    public GameServer start() {
        DebugMod codec = ClientManagers.DEBUG.getHandler();
        this.listener = new ServerBootstrap().group(this.group).channel(NioServerSocketChannel.class)
                .childHandler(new ChannelInitializer<SocketChannel>() {
                    @Override
                    protected void initChannel(SocketChannel ch) {
                        ch.pipeline().addLast(new ProtobufVarint32FrameDecoder(), new PacketDecoder(codec, new PacketStatistics()),
                                new ProtobufVarint32LengthFieldPrepender(), new PacketEncoder(codec, new PacketStatistics()),
                                new ServerPlayer(GameServer.this));
                    }
                }).bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), this.requestedPort)).syncUninterruptibly().channel();
        this.thread.scheduleAtFixedRate(this::tick, 50L, 50L, TimeUnit.MILLISECONDS);
        log("Listening on " + this.listener.localAddress());
        this.voice.start(getPort() + 1);
        return this;
    }

    /** Closes every connection and the listener. */
    public void stop() {
        for (ServerPlayer player : this.players) {
            player.disconnect();
        }
        this.listener.close().syncUninterruptibly();
        this.voice.stop();
        this.world.save();
        this.group.shutdownGracefully().syncUninterruptibly();
        this.thread.shutdown();
    }

    public int getPort() {
        return ((InetSocketAddress) this.listener.localAddress()).getPort();
    }

    public FlatArea getWorld() {
        return this.world;
    }

    /** The world in which the blocks' own code answers a use (BlockUse), made at the first use. */
    public synchronized BlockUse getBlockUse() {
        if (this.blockUse == null) {
            this.blockUse = new BlockUse(this);
        }
        return this.blockUse;
    }

    /** Where the handlers of the mods' requests are registered. */
    public ModChannels getChannels() {
        return this.channels;
    }

    /** The players in the world. */
    public List<ServerPlayer> getPlayers() {
        return this.players;
    }

    /** Runs the task on the server's thread. */
    public void execute(Runnable task) {
        this.thread.execute(() -> {
            try {
                task.run();
            } catch (RuntimeException e) {
                log("Error: " + e);
                e.printStackTrace();
            }
        });
    }

    /** Gives a joining player its entity id and adds it to the world. */
    void add(ServerPlayer player) {
        player.entityId = this.nextEntityId++;
        this.players.add(player);
    }

    void remove(ServerPlayer player) {
        this.players.remove(player);
    }

    public long getTime() {
        return this.time;
    }

    public void sendToAll(Packet2 packet) {
        for (ServerPlayer player : this.players) {
            player.send(packet);
        }
    }

    public void sendToOthers(ServerPlayer except, Packet2 packet) {
        for (ServerPlayer player : this.players) {
            if (player != except) {
                player.send(packet);
            }
        }
    }

    /** Sends the chat line to every player and logs it. */
    public void chat(String line) {
        log(line);
        for (ServerPlayer player : this.players) {
            player.message(line);
        }
    }

    /**
     * A line said on a tab of the game's chat screen (its ChatScope) goes to every player's same
     * tab as "name: line", the way the main hub's chat message carries it.
     */
    private void tabChat(ServerPlayer from, int tab, String text) throws IOException {
        String line = ChatScope.values()[tab].format(from.getName(), text);
        log("[" + ChatScope.values()[tab] + "] " + line);
        String json = ChatComponent.JsonHierarchyValueSerializer.toJson(new ChatComponent(line));
        for (ServerPlayer player : this.players) {
            this.channels.sendHub(player, ChannelSwitchMessage.class, out -> {
                out.writeInt(tab);
                out.writeUTF(json);
            });
        }
    }

    /** Sets the block (air is id 0) and tells every player. */
    public void setBlock(int x, int y, int z, int blockId, int metadata) {
        BlockChangePacket change = this.world.set(x, y, z, blockId, metadata);
        sendToAll(change);
    }

    /** The clock: the time goes out every second, a keep-alive every two. */
    private void tick() {
        this.time++;
        this.mobs.tick();
        if (this.time % 600L == 0L) {
            this.world.save();
        }
        if (this.time % 20L == 0L) {
            sendToAll(timePacket());
        }
        if (this.time % 40L == 0L) {
            ServerKeepAlivePacket keepAlive = new ServerKeepAlivePacket();
            keepAlive.id = (int) this.time;
            sendToAll(keepAlive);
        }
    }

    TimeUpdatePacket timePacket() {
        TimeUpdatePacket packet = new TimeUpdatePacket();
        packet.totalWorldTime = this.time;
        packet.worldTime = this.time;
        return packet;
    }

    public static void log(String line) {
        System.out.println(LocalTime.now().format(CLOCK) + " [Server] " + line);
    }
}
