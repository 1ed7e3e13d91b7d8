/*
 * Routes one channel's payloads. Typed messages leave as a buffer whose first byte is their
 * registered id, followed by the message's own bytes, and are handed to ChannelRegistry.INSTANCE;
 * sends addressed to players throw. An arriving payload is posted as two events to the bus
 * listeners, then, if any types are registered, decoded by its leading id and passed to that
 * type's handler, whose reply is sent back.
 */
package unnamed;

import cpw.mods.fml.relauncher.Side;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.HashMap;
import java.util.Map;

/**
 * A named channel on the game connection. Raw payloads that arrive are posted as events to the
 * objects registered on it; typed messages start with the byte their type was registered under and
 * go to that type's handler.
 */
public class Channel {

    private final String name;
    private final EventBus2 bus = new EventBus2();
    /**
     * Both maps hold the same pairs; registering an id or type again replaces only that map's
     * entry, so an older type can keep sending an id that now decodes as another type.
     */
    private final Map<Integer, Class<? extends Message>> typesById = new HashMap<>();
    private final Map<Class<? extends Message>, Integer> idsByType = new HashMap<>();
    /**
     * Only Side.CLIENT types get a handler; arriving messages of other types are dropped.
     */
    private final Map<Class<? extends Message>, MessageHandler> handlers = new HashMap<>();

    public Channel(String name) {
        this.name = name;
        ChannelRegistry.INSTANCE.add(this);
    }

    public String getName() {
        return this.name;
    }

    public void register(Object listener) {
        this.bus.register(listener);
    }

    public void addListener(Object listener) {
        this.bus.register(listener);
    }

    public void unregister(Object listener) {
        this.bus.unregister(listener);
    }

    /**
     * Needs a no-argument constructor that can be called; reflective failures are rethrown
     * unchecked, naming the handler and the channel.
     */
    public <REQ extends Message, REPLY extends Message> void registerMessage(Class<? extends MessageHandler<REQ, REPLY>> handler, Class<REQ> type, int id, Side side) {
        try {
            registerMessage(handler.getDeclaredConstructor().newInstance(), type, id, side);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Cannot create the handler " + handler.getName() + " of channel " + this.name, e);
        }
    }

    /**
     * The type is known under the id on both sides; its handler runs on the side given.
     */
    public <REQ extends Message, REPLY extends Message> void registerMessage(MessageHandler<? super REQ, ? extends REPLY> handler, Class<REQ> type, int id, Side side) {
        this.typesById.put(id, type);
        this.idsByType.put(type, id);
        if (side == Side.CLIENT) {
            this.handlers.put(type, handler);
        }
    }

    public void send(ChannelPacket packet) {
        ChannelRegistry.INSTANCE.send(packet);
    }

    public void sendToServer(ChannelPacket packet) {
        ChannelRegistry.INSTANCE.send(packet);
    }

    public void sendPacket(ChannelPacket packet) {
        ChannelRegistry.INSTANCE.send(packet);
    }

    public void sendToServer(Message message) {
        send(toPacket(message));
    }

    public void sendTo(ChannelPacket packet, EntityPlayerMP player) {
        throw new UnsupportedOperationException("Only a server sends to players (channel " + this.name + ")");
    }

    public void sendTo(Message message, EntityPlayerMP player) {
        sendTo(toPacket(message), player);
    }

    public void sendToAll(Message message) {
        throw new UnsupportedOperationException("Only a server sends to players (channel " + this.name + ")");
    }

    public void sendToAllAround(Message message, ChannelRegistry.LightData point) {
        throw new UnsupportedOperationException("Only a server sends to players (channel " + this.name + ")");
    }

    public void sendToDimension(Message message, int dimension) {
        throw new UnsupportedOperationException("Only a server sends to players (channel " + this.name + ")");
    }

    /**
     * Matched by exact runtime class, so an unregistered subclass of a registered type throws.
     */
    private ChannelPacket toPacket(Message message) {
        Integer id = this.idsByType.get(message.getClass());
        if (id == null) {
            throw new IllegalArgumentException("Message " + message.getClass().getName() + " is not registered on channel " + this.name);
        }
        ByteBuf payload = Unpooled.buffer();
        payload.writeByte(id);
        message.toBytes(payload);
        return new ChannelPacket(payload, this.name);
    }

    /**
     * A payload for this channel arrived from the server.
     */
    @SuppressWarnings("unchecked")
    public void receive(ChannelPacket packet) {
        this.bus.post(new NetworkEvent.ClientPacketEvent(packet, this));
        this.bus.post(new NetworkEvents.Packet(packet));
        if (this.typesById.isEmpty()) {
            return;
        }
        // A duplicate has its own readerIndex, so reading the id leaves the packet's payload
        // unread for others.
        ByteBuf payload = packet.payload().duplicate();
        // An empty payload throws here once any type is registered; unknown ids and types without
        // a handler end silently below.
        Class<? extends Message> type = this.typesById.get((int) payload.readByte());
        MessageHandler handler = type == null ? null : this.handlers.get(type);
        if (handler == null) {
            return;
        }
        try {
            Message message = type.getDeclaredConstructor().newInstance();
            message.fromBytes(payload);
            Message reply = handler.onMessage(message, new MessageContext(Side.CLIENT, null));
            // A reply's type must be registered too, or toPacket throws.
            if (reply != null) {
                sendToServer(reply);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Cannot create the message " + type.getName() + " of channel " + this.name, e);
        }
    }
}
