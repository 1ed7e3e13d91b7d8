package unnamed;

/**
 * The client's way to the server: hands packets to the sender that GuiBootstrap builds. Callers
 * reach it through several names (network, connection, packet handler, session, channel); each
 * of them is this one object.
 */
public class ClientChannel {

    public final PacketSender2 channel;

    public ClientChannel(PacketSender2 channel) {
        this.channel = channel;
    }

    /**
     * send and sendPacket are the same call: the packet goes straight to the sender, with no queue
     * here.
     */
    public void send(Packet packet) {
        channel.send(packet);
    }

    public void sendPacket(Packet packet) {
        channel.send(packet);
    }

    public PacketSender2 get() {
        return channel;
    }

    public PacketSender2 getSender() {
        return channel;
    }

    /**
     * Each getter from here on returns this object, so any of the names reaches the same channel.
     */
    public ClientChannel getChannel() {
        return this;
    }

    public ClientChannel getNetwork() {
        return this;
    }

    public ClientChannel getConnection() {
        return this;
    }

    public ClientChannel getPacketHandler() {
        return this;
    }

    public ClientChannel getHandler() {
        return this;
    }

    public ClientChannel getClient() {
        return this;
    }

    public ClientChannel getSession() {
        return this;
    }
}
