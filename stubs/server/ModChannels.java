package server;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufOutputStream;
import io.netty.buffer.Unpooled;

import java.io.IOException;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import unnamed.ChannelPacket;
import unnamed.DataComponent;
import unnamed.MetrocraftMod;
import unnamed.PacketBuffer;
import unnamed.PacketDataWriter;
import unnamed.PacketIO;
import unnamed.PacketRegistry;
import unnamed.PacketSerializable;
import unnamed.PacketType;

/**
 * The mods' channels on the stand-in server. What a client sends on them goes to the handler
 * registered for its kind (one line each, e.g. in GameServer's constructor), and the answers go
 * back in the form the client's side reads:
 * <ul>
 * <li>"igscorem", the managers' channel (PacketChannel2): a request is the PacketType's ordinal,
 * the request's key and its body; {@link ManagerRequest#reply} sends -1, the key and the data, which
 * the request's callback gets; {@link #send(ServerPlayer, PacketType, ByteBuf)} sends a packet of
 * the type that the client reads at once (the ordinal, then the body);</li>
 * <li>"xlvscore", the main mod's hub (PacketChannel): a message is its packet id (from the hub's
 * registry) and its body, a request (PacketSerializable) has its request id between them;
 * {@link HubRequest#reply} sends the packet id, the request id and the answer, which the request's
 * readFrom reads; {@link #sendHub} sends a message that the client reads at once;</li>
 * <li>any channel by name: the raw payload.</li>
 * </ul>
 * What no handler takes is logged and left unanswered.
 */
public class ModChannels {
    public static final String MANAGERS = "igscorem";
    public static final String HUB = "xlvscore";

    /** Takes one message of a client. */
    public interface Handler<T> {
        void handle(T message) throws IOException;
    }

    /** Writes the body of a hub message. */
    public interface Body {
        void write(ByteBufOutputStream out) throws IOException;
    }

    private final GameServer server;
    private final Map<PacketType, Handler<ManagerRequest>> managerHandlers = new EnumMap<>(PacketType.class);
    private final Map<Class<? extends PacketDataWriter>, Handler<HubRequest>> hubHandlers = new HashMap<>();
    private final Map<String, Handler<ChannelMessage>> channelHandlers = new HashMap<>();
    private PacketRegistry hubRegistry;

    ModChannels(GameServer server) {
        this.server = server;
    }

    public void onRequest(PacketType type, Handler<ManagerRequest> handler) {
        this.managerHandlers.put(type, handler);
    }

    public void onHub(Class<? extends PacketDataWriter> type, Handler<HubRequest> handler) {
        this.hubHandlers.put(type, handler);
    }

    public void onChannel(String channel, Handler<ChannelMessage> handler) {
        this.channelHandlers.put(channel, handler);
    }

    /** The hub's packet ids: the main mod's, unless another registry is given (a test's own hub). */
    public void useHubRegistry(PacketRegistry registry) {
        this.hubRegistry = registry;
    }

    private PacketRegistry hubRegistry() {
        return this.hubRegistry != null ? this.hubRegistry : MetrocraftMod.instance.getNetworkHub().getRegistry();
    }

    /** Sends a packet of the managers' channel that the client reads at once. */
    public void send(ServerPlayer player, PacketType type, ByteBuf body) {
        ByteBuf payload = Unpooled.buffer().writeInt(type.ordinal());
        player.send(new ChannelPacket(payload.writeBytes(body), MANAGERS));
    }

    /** Sends a message of the hub that the client reads at once. */
    public void sendHub(ServerPlayer player, Class<? extends PacketDataWriter> type, Body body) throws IOException {
        if (!hubRegistry().getPacketToId().containsKey(type)) {
            throw new IOException(type.getSimpleName() + " has no id on the hub");
        }
        ByteBufOutputStream out = new ByteBufOutputStream(Unpooled.buffer());
        out.writeInt(hubRegistry().getPacketToId().get(type));
        body.write(out);
        player.send(new ChannelPacket(out.buffer(), HUB));
    }

    /** A payload of a mod channel arrived from the player (on the server's thread). */
    void receive(ServerPlayer player, ChannelPacket packet) {
        ByteBuf payload = packet.payload();
        String channel = packet.getChannelName();
        try {
            if (this.channelHandlers.containsKey(channel)) {
                this.channelHandlers.get(channel).handle(new ChannelMessage(player, payload));
            } else if (channel.equals(MANAGERS)) {
                ManagerRequest request = new ManagerRequest(player, PacketType.values()[payload.readInt()], PacketIO.readString(payload), payload);
                take(this.managerHandlers.get(request.type), request, player, channel + " " + request.type);
            } else if (channel.equals(HUB)) {
                int packetId = payload.readInt();
                PacketDataWriter type = hubRegistry().getIdToPacket().get(packetId);
                int requestId = type instanceof PacketSerializable ? payload.readInt() : 0;
                String kind = channel + " " + (type == null ? "#" + packetId : type.getClass().getSimpleName());
                take(type == null ? null : this.hubHandlers.get(type.getClass()), new HubRequest(player, packetId, requestId, payload), player, kind);
            } else {
                GameServer.log("Nothing takes " + player.getName() + "'s message on channel " + channel);
            }
        } catch (IOException | RuntimeException e) {
            GameServer.log("Could not take " + player.getName() + "'s message on channel " + channel + ": " + e);
        }
    }

    private static <T> void take(Handler<T> handler, T message, ServerPlayer player, String kind) throws IOException {
        if (handler == null) {
            GameServer.log("No answer for " + player.getName() + "'s " + kind);
        } else {
            handler.handle(message);
        }
    }

    /** A raw payload of a channel. */
    public static class ChannelMessage {
        public final ServerPlayer player;
        public final ByteBuf payload;

        ChannelMessage(ServerPlayer player, ByteBuf payload) {
            this.player = player;
            this.payload = payload;
        }
    }

    /** A request on the managers' channel; its body follows the type and key. */
    public static class ManagerRequest {
        public final ServerPlayer player;
        public final PacketType type;
        public final String key;
        public final ByteBuf body;

        ManagerRequest(ServerPlayer player, PacketType type, String key, ByteBuf body) {
            this.player = player;
            this.type = type;
            this.key = key;
            this.body = body;
        }

        /** Answers with the data that the request's callback gets. */
        public void reply(DataComponent data) {
            ByteBuf payload = Unpooled.buffer().writeInt(-1);
            PacketIO.writeString(payload, this.key);
            PacketIO.writeData(payload, data);
            this.player.send(new ChannelPacket(payload, MANAGERS));
        }
    }

    /** A message on the hub; a request's id is 0 for a message that is no request. */
    public static class HubRequest {
        public final ServerPlayer player;
        public final int packetId;
        public final int requestId;
        public final PacketBuffer body;

        HubRequest(ServerPlayer player, int packetId, int requestId, ByteBuf body) {
            this.player = player;
            this.packetId = packetId;
            this.requestId = requestId;
            this.body = new PacketBuffer(body);
        }

        /** Answers the request with the body that its readFrom reads. */
        public void reply(Body answer) throws IOException {
            ByteBufOutputStream out = new ByteBufOutputStream(Unpooled.buffer());
            out.writeInt(this.packetId);
            out.writeInt(this.requestId);
            answer.write(out);
            this.player.send(new ChannelPacket(out.buffer(), HUB));
        }
    }
}
