/*
 * Sends and receives Packets over a ChannelConfig's channel, registering itself with that channel
 * on construction. A request carries the type ordinal and a fresh UUID key, under which the packet
 * waits. The server finds its registered packet by ordinal, lets it handle the rest of the buffer,
 * and replies with a named packet whose name is the key and whose body is the packet's data. On
 * the client, id -1 runs and then drops the waiting packet's callback, and any other id goes to
 * the registered packet's read. In debug mode, callback requests and client replies go to the
 * DEBUG handler instead.
 */
package unnamed;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.HashMap;
import java.util.UUID;

public class PacketChannel2 implements PacketSender2 {
    public final ChannelConfig connection;
    public final HashMap<Integer, Packet> packetsById;
    public final HashMap<String, Packet> packetsByUuid;
    private final DebugMod debug = (DebugMod) ClientManagers.DEBUG.getHandler();

    public PacketChannel2(ChannelConfig connection) {
        this.connection = connection;
        this.packetsById = new HashMap<>();
        this.packetsByUuid = new HashMap<>();

        this.connection.getChannel().register(this);
    }


    @Override
    public void register(Packet packet) {
        //generate ID
        int id = this.packetsById.size();

        //put to map
        this.packetsById.put(id, packet);
    }


    @Override
    public void sendWithCallback(Packet packet) {
        if(debug.isDebugEnabled()) {
            debug.sendRequest(this, packet);
            return;
        }
        this.connection.getChannel().sendToServer(new ChannelPacket(this.encodeWithCallback(packet), this.connection.getName()));
    }

    @Override
    public void sendToServer(Packet packet) {
        this.connection.getChannel().send(new ChannelPacket(this.encodeSimple(packet), this.connection.getName()));
    }

    @Override
    public void sendTo(EntityPlayerMP player, Packet packet) {
        this.connection.getChannel().sendTo(new ChannelPacket(this.encodeSimple(packet), this.connection.getName()), player);
    }

    @Override
    public void sendNamedTo(EntityPlayerMP player, Packet packet) {
        this.connection.getChannel().sendTo(new ChannelPacket(this.encodeNamed(packet), this.connection.getName()), player);
    }


    @Override
    public ByteBuf encodeSimple(Packet packet) {
        ByteBuf buf = Unpooled.buffer();

        buf.writeInt(packet.getType().ordinal());

        packet.write(buf);

        return buf;
    }

    @Override
    public ByteBuf encodeWithCallback(Packet packet) {
        //generate uuid
        UUID uuid = this.newUniqueId();

        //remember packet for the reply
        this.packetsByUuid.put(uuid.toString(), packet);

        //write id and uuid
        ByteBuf buf = Unpooled.buffer();
        buf.writeInt(packet.getType().ordinal());
        PacketIO.writeString(buf, uuid.toString());

        //encode
        return packet.write(buf);
    }

    @Override
    public ByteBuf encodeNamed(Packet packet) {
        //write id and name
        ByteBuf buf = Unpooled.buffer();
        // -1 cannot clash with an enum ordinal, which is never negative, so it marks a named
        // reply.
        buf.writeInt(-1);
        PacketIO.writeString(buf, packet.getName());
        PacketIO.writeData(buf, packet.getData());

        return buf;
    }


    @Override
    public UUID newUniqueId() {
        UUID uuid;
        // Redraws until the key is not already waiting for a reply.
        do {
            uuid = UUID.randomUUID();
        } while(this.packetsByUuid.containsKey(uuid.toString()));
        return uuid;
    }


    @EventHandler
    public void handleReply(NetworkEvent.ClientPacketEvent event) {
        if(debug.isDebugEnabled()) {
            debug.handleResponse(this, event);
            return;
        }
        //parse buffer
        ByteBuf buffer = event.packet.payload();
        int id = buffer.readInt();
        if(id == -1) {
            //named packet received
            String name = PacketIO.readString(buffer);
            DataComponent data = PacketIO.readData(buffer);

            //search pending packets for its uuid
            if(this.packetsByUuid.containsKey(name)) {
                Packet original = this.packetsByUuid.get(name);

                //invoke callback and remove packet
                original.invokeCallback(data);
                // Once removed, a repeat of the same reply key finds nothing.
                this.packetsByUuid.remove(name);
            }
        } else {
            Packet packet = this.packetsById.get(id);
            if(packet == null) {
                return;
            }
            packet.read(buffer);
        }
    }

    @EventHandler
    public void handleRequest(NetworkEvent.ServerPacketEvent event) {
        try {
            //get player from context
            EntityPlayerMP player = ((ServerPlayHandler) event.handler).player;

            //parse buffer
            ByteBuf buffer = event.packet.payload();
            int id = buffer.readInt();

            //get packet and its name, set its player
            Packet packet = this.packetsById.get(id);
            // The registered instance is reused for every request with this id, and its name and
            // player are overwritten each time.
            if(packet == null) {
                return;
            }
            // This is the UUID key written by encodeWithCallback, echoed back as the reply's name.
            String name = PacketIO.readString(buffer);
            packet.setName(name);
            packet.setPlayer(player);

            //read packet contents
            packet.handle(buffer);

            //send named packet back
            this.sendNamedTo(player, packet);
        } catch(Exception e) {
            // Any failure, including a handler that is not a ServerPlayHandler, is printed, and
            // the request gets no reply.
            e.printStackTrace();
        }
    }

}
