package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The channels by name, and the connection their payloads travel on.
 */
public class ChannelRegistry {

    public static final ChannelRegistry INSTANCE = new ChannelRegistry();

    private final Map<String, Channel> channels = new ConcurrentHashMap<>();
    /**
     * volatile, so a sender on another thread sees the connection most recently set.
     */
    private volatile NetworkManager connection;

    void add(Channel channel) {
        this.channels.put(channel.getName(), channel);
    }

    /**
     * The channel of the name, made on first use.
     */
    public Channel getChannel(String name) {
        Channel channel = this.channels.get(name);
        // The new Channel adds itself to the map in its constructor, so the next lookup finds it.
        return channel != null ? channel : new Channel(name);
    }

    public Channel createChannel(String name) {
        return getChannel(name);
    }

    public Channel newChannel(String name) {
        return getChannel(name);
    }

    public void setConnection(NetworkManager connection) {
        this.connection = connection;
    }

    public NetworkManager getConnection() {
        return this.connection;
    }

    public void send(ChannelPacket packet) {
        NetworkManager current = this.connection;
        if (current == null) {
            // Sending before a connection is set throws; nothing is queued.
            throw new IllegalStateException("Not connected to a server; cannot send on channel " + packet.getChannelName());
        }
        current.send(packet);
    }

    /**
     * Hands an arrived payload to its channel; payloads for unknown channels are dropped.
     */
    public void dispatch(ChannelPacket packet) {
        // Only channels that exist when the payload arrives receive it; unlike getChannel, this
        // never creates one.
        Channel channel = this.channels.get(packet.getChannelName());
        if (channel != null) {
            channel.receive(packet);
        }
    }

    /**
     * A point and a range: a message goes to the players of the dimension within range of it.
     */
    public static class LightData {
        public final int dimension;
        public final double x;
        public final double y;
        public final double z;
        public final double range;

        public LightData(int dimension, double x, double y, double z, double range) {
            this.dimension = dimension;
            this.x = x;
            this.y = y;
            this.z = z;
            this.range = range;
        }
    }
}
