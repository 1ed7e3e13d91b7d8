/*
 * Connects one named protocol channel to packet classes from a PacketRegistry. Construction looks
 * up the channel by name and registers the handler both as a channel listener and on EventBus2.
 * Incoming events for that name are then wrapped in a PacketBuffer and routed to the writeExtra or
 * handleData hooks that subclasses override. send encodes the registry id followed by the packet's
 * own bytes and passes the buffer to dispatch.
 */
package unnamed;

import io.netty.buffer.ByteBufOutputStream;
import io.netty.buffer.Unpooled;

import java.io.IOException;

public abstract class PacketHandler
{
    private final PacketRegistry registry;
    private final String protocolName;
    private final Channel channel;
    /**
     * Resolved when the handler is created, before the constructor body runs, so the debug handler
     * must already be registered with ClientManagers.
     */
    private final DebugMod debugger = (DebugMod) ClientManagers.DEBUG.getHandler();

    public PacketHandler(PacketRegistry registry, String protocolName)
    {
        this.registry = registry;
        this.protocolName = protocolName;
        this.channel = ChannelRegistry.INSTANCE.getChannel(getProtocolName());
        channel.addListener(this);
        EventBus2.bus.register(this);
    }

    @EventHandler
    public void onPlayerEvent(NetworkEvents.Packet event)
    {
        // IOExceptions from the hook are discarded, so a failed read just drops the packet.
        try
        {
            if (event.data.getChannelName().equals(getProtocolName()))
            {
                PacketBuffer buffer = new PacketBuffer(event.data.getBuffer());
                writeExtra(buffer);
                buffer.close();
            }
        }catch (IOException ignored){}
    }

    @EventHandler
    public void onPacketEvent(NetworkEvents.PlayerPacket event)
    {
        try
        {
            if(event.data.getChannelName().equals(getProtocolName()))
            {
                PacketBuffer buffer = new PacketBuffer(event.data.getBuffer());
                handleData(((PlayerSource)event.source).player, buffer);
                buffer.close();
            }
        }catch (IOException ignored){}
    }

    public void writeExtra(PacketBuffer buffer) throws IOException
    {

    }


    public void handleData(PlayerEntity2 player, PacketBuffer buffer) throws IOException
    {

    }


    public void send(PacketWriter packet)
    {
        // With debugging on, the packet goes to the debugger only and nothing is sent on the
        // channel.
        if(debugger.isDebugEnabled())
        {
            debugger.writePacket(packet, this);
            return;
        }

        try
        {
            ByteBufOutputStream out = new ByteBufOutputStream(Unpooled.buffer());
            out.writeInt(getPacketId((PacketDataWriter) packet));
            packet.writeTo(out);

            // The first stream only measures the encoded size; the packet is written a second time
            // into a buffer of that capacity, so writeTo must produce the same bytes on each call.
            ByteBufOutputStream packetByteBuf = new ByteBufOutputStream(Unpooled.buffer(out.buffer().readableBytes()));
            packetByteBuf.writeInt(getPacketId((PacketDataWriter) packet));
            packet.writeTo(packetByteBuf);

            dispatch(packetByteBuf);
        } catch (IOException ignored)
        {

        }
    }

    public void dispatch(ByteBufOutputStream out) throws IOException
    {
        ChannelPacket packet = new ChannelPacket(new ByteBufWrapper(out.buffer()), getProtocolName());
        getChannel().send(packet);
        out.close();
    }

    public int getPacketId(PacketDataWriter packet)
    {
        // Trove returns 0 for a missing key and 0 is a valid id, hence the explicit check; this
        // RuntimeException is not caught by send.
        if (!registry.getPacketToId().containsKey(packet.getClass())) throw new RuntimeException("Id of packet " + packet + " not found!");
        return registry.getPacketToId().get(packet.getClass());
    }

    public PacketDataWriter createPacket(int id)
    {
        return registry.getIdToPacket().get(id);
    }

    public Channel getChannel()
    {
        return channel;
    }

    public PacketRegistry getRegistry()
    {
        return registry;
    }

    public String getProtocolName()
    {
        return protocolName;
    }
}
