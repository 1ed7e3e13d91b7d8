/*
 * An FML dummy mod container that also defines the wire format of several packet paths: framed
 * packets through decode and encode, the request, notify and client channels, and a request and
 * response scheme that matches replies by UUID. Every sending path reads the one debugEnabled
 * flag, and when it is set a name string follows the id. Receivers read the boolean that comes
 * before that name and discard the name, so receiving works whatever the local flag is. register()
 * puts the instance on the event buses, and onInit then attaches it to the packet channel, whose
 * answers reach onClientPacket through handleClientPacket.
 */
package unnamed;

import ru.cazmusw.GameClient;
import com.google.common.collect.BiMap;
import com.google.common.eventbus.EventBus;

import cpw.mods.fml.common.DummyModContainer;
import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.LoadController;
import cpw.mods.fml.common.ModMetadata;
import cpw.mods.fml.common.launcher.FMLTweaker;
import cpw.mods.fml.relauncher.ModClassProvider;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufInputStream;
import io.netty.buffer.ByteBufOutputStream;
import io.netty.buffer.Unpooled;
import io.netty.channel.ChannelHandlerContext;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.UUID;

import org.apache.logging.log4j.Level;

/**
 * Debug mod container. Frames network packets and, when debug mode is enabled,
 * adds the packet names to them.
 */
public class DebugMod extends DummyModContainer implements DebugEventListener, ModClassProvider {

    /**
     * Whether debug information is written into packets
     */
    private boolean debugEnabled = false;

    @Override
    public String getClassName() {
        // Reports the runtime class, so a subclass is named by its own class.
        return this.getClass().getName();
    }

    @Override
    public File getSource() {
        // The source is the location FML's tweaker reports, which can be a directory;
        // getCustomResourcePackClass tests for that.
        return new File(FMLTweaker.getJarLocation());
    }

    @Override
    public Class<?> getCustomResourcePackClass() {
        // A directory source gets the directory resource pack class, and any other path gets the
        // jar one.
        if(this.getSource().isDirectory())
            return DirectoryModSource.class;
        else
            return JarModSource.class;
    }

    public static final String MOD_ID = "debug";

    /**
     * Set by register(); it stays null until then.
     */
    public DebugMod instance;

    public DebugMod() {
        super(new ModMetadata());
        // The metadata starts empty and only the mod id is filled in.
        getMetadata().modId = MOD_ID;
    }

    @Override
    public boolean registerBus(EventBus bus, LoadController controller)
    {
        // Subscribes this container to the loader's event bus that is passed in.
        bus.register(this);
        return true;
    }

    /**
     * Records this as instance and subscribes it to both EventBus2.bus and the FML common bus, so
     * the event handlers below start receiving events.
     */
    public DebugMod register() {
        this.instance = this;
        EventBus2.bus.register(this);
        FMLCommonHandler.instance().bus().register(this);
        return this;
    }

    @Override
    public void onLoad() {
    }

    /** The server's answers on the request channel come back through handleClientPacket. */
    @Override
    public void onInit(InitEvent event) {
        Channels.packetChannel.register(this);
    }

    /**
     * An answer of the side protocol: the quest log goes to the open screen that takes data (the
     * PDA, which hands it to its quest log page); a person's data goes to the person, a dialog to
     * the dialog screen (opened through the InteractionScreen view), the tracked quest to the HUD
     * (with a popup when it changed) and a quest handed in to the quest screen.
     */
    @EventHandler
    public void onClientPacket(NetworkEvent.ClientPacketEvent event) {
        // The reads inside each branch must follow that answer type's payload layout; for Person
        // and Dialog an entity id int comes before the data.
        this.handleClientPacket(event, (payload, player, type) -> {
            // The quest log goes only to a screen that implements DataReceiver; with any other
            // screen the payload is left unread.
            if (type == IncomingType.QuestLog && GameClient.currentScreen instanceof DataReceiver receiver) {
                receiver.onDataReceived(PacketIO.readData(payload));
            } else if (type == IncomingType.Person && GameClient.world != null
                    && GameClient.world.getEntityByID(payload.readInt()) instanceof EntityPerson person) {
                PersonData.read(person, PacketIO.readData(payload));
            } else if (type == IncomingType.Dialog) {
                // The speaker is needed only to open a new screen when no dialog screen is already
                // showing.
                Entity speaker = GameClient.world == null ? null : GameClient.world.getEntityByID(payload.readInt());
                Dialog dialog = Dialog.read(PacketIO.readData(payload));
                // An open dialog screen is reused; otherwise a screen opens only if the speaker is
                // a Context2, and for any other speaker the dialog is dropped.
                if (GameClient.currentScreen instanceof DialogScreen screen) {
                    screen.showDialog(dialog);
                } else if (speaker instanceof Context2 person) {
                    GameClient.displayScreen(new InteractionScreen(person, dialog));
                }
            } else if (type == IncomingType.QuestUpdate) {
                DataComponent quest = PacketIO.readData(payload);
                // A payload without a Quest key clears the tracked quest by passing null.
                MetrocraftMod.instance.getTrackerHandler().updateQuest(quest.hasKey("Quest") ? quest : null);
                // An Update key also shows a popup widget with the quest name parsed from the
                // Quest string and the update text.
                if (quest.hasKey("Update")) {
                    QuestNameReader name = new QuestNameReader();
                    name.read(quest.getString("Quest"));
                    MetrocraftMod.getAssetLoader().add(new QuestWidget(name.getName(), quest.getString("Update")));
                }
            } else if (type == IncomingType.QuestCompletion) {
                GameClient.displayScreen(new QuestScreen(Quest.read(PacketIO.readData(payload))));
            }
        });
    }

    /**
     * Reverses encode: it reads the framing written there, builds the packet for the id from the
     * channel's receivable id map, and passes it on through list.
     */
    public void decode(ChannelHandlerContext context, ByteBuf data, List list, PacketDecoder stats) throws IOException
    {
        // The size is taken before any reads, so the statistics count the whole frame, framing
        // bytes included.
        int rawSize = data.readableBytes();
        // An empty buffer yields no packet.
        if(rawSize != 0) {
            PacketBuffer2 buffer = new PacketBuffer2(data);
            int id;

            // framed packets carry an optional debug tag, the id and an optional packet name;
            // custom payloads only carry a var-int id
            if(buffer.readBoolean()) {
                // The debug tag is a string and a short; both are read only to move past them.
                if(buffer.readBoolean()) {
                    PacketIO.readString(buffer);
                    buffer.readShort();
                }
                id = buffer.readInt();
                // The packet name is discarded when present.
                if(buffer.readBoolean())
                    PacketIO.readString(buffer);
            } else {
                id = buffer.readVarInt();
            }
            // Looks the id up in the BiMap stored under the channel's receivable attribute.
            Packet2 pkt_raw = Packet2.create((BiMap)context.channel().attr(ConnectionKeys.RECEIVABLE).get(), id);

            // An unknown id fails the whole decode with an IOException.
            if(pkt_raw == null) {
                throw new IOException("Bad packet id " + id);
            } else {
                pkt_raw.read(buffer);
                // Bytes left over after the packet's own read mean the two sides disagree on its
                // layout, so the frame is rejected instead of being passed on.
                if(buffer.readableBytes() > 0) {
                    throw new IOException("Packet was larger than I expected, found " + buffer.readableBytes() + " bytes extra whilst reading packet " + id);
                } else {
                    list.add(pkt_raw);
                    stats.statistics.recordReceived(id, rawSize);
                    // describe() is called only when debug logging is on.
                    if(PacketDecoder.LOGGER.isDebugEnabled()) {
                        PacketDecoder.LOGGER.debug(PacketDecoder.RECEIVED_MARKER, " IN: [{}:{}] {}[{}]", new Object[]{context.channel().attr(ConnectionKeys.STATE).get(), Integer.valueOf(id), pkt_raw.getClass().getName(), pkt_raw.describe()});
                    }

                }
            }
        }
    }

    /**
     * The leading boolean is false only for the custom payload class. Every other packet gets a
     * debug tag flag, an int id and a name flag, while the custom payload keeps a var-int id. With
     * debug off, a packet with id 5 starts with the bytes 01 00 00 00 00 05 00, and a custom
     * payload with id 5 starts with 00 05.
     */
    public void encode(ChannelHandlerContext ctx, Packet2 msg, ByteBuf target, PacketEncoder stats) throws IOException
    {
        // The id comes from the inverse of the sendable map, which maps class to id; a class that
        // is not in it gives null.
        Integer id = (Integer)((BiMap)ctx.channel().attr(ConnectionKeys.SENDABLE).get()).inverse().get(msg.getClass());
        // The log line is written before the null check, so an unregistered packet is still
        // logged, with a null id.
        if(PacketEncoder.LOGGER.isDebugEnabled()) {
            PacketEncoder.LOGGER.debug(PacketEncoder.SENT_MARKER, "OUT: [{}:{}] {}[{}]", new Object[] {ctx.channel().attr(ConnectionKeys.STATE).get(), id, msg.getClass().getName(), msg.describe()});
        }

        if(id == null) {
            throw new IOException("Can\'t serialize unregistered packet");
        } else {
            PacketBuffer2 buffer = new PacketBuffer2(target);
            // The class is matched by simple name, so any class named S3FPacketCustomPayload takes
            // the short form.
            buffer.writeBoolean(!msg.getClass().getSimpleName().equals("S3FPacketCustomPayload"));
            if(!msg.getClass().getSimpleName().equals("S3FPacketCustomPayload")) {
                buffer.writeBoolean(this.debugEnabled);
                if (this.debugEnabled) {
                    // The tag is the DEBUG_CHANNEL text followed by a zero short; decode reads
                    // both and discards them.
                    PacketIO.writeString(buffer, "igscored");
                    buffer.writeShort(0);
                }
                buffer.writeInt(id.intValue());
                buffer.writeBoolean(this.debugEnabled);
                if(this.debugEnabled) {
                    PacketIO.writeString(buffer, msg.getClass().getSimpleName());
                }
            } else {
                buffer.writeVarInt(id.intValue());
            }
            msg.write(buffer);
            stats.statistics.recordSent(id.intValue(), buffer.readableBytes());
        }
    }

    /**
     * Request frame on the packet channel: the request ordinal as an int, the debug flag and
     * optional name, then the arguments from PayloadEncoder.writeRequest. When that call returns
     * false, nothing is sent.
     */
    public void sendPacket(RequestType server, Object... objects) {
        ByteBuf payload = Unpooled.buffer();
        try {
            payload.writeInt(server.ordinal());
            payload.writeBoolean(this.debugEnabled);
            if(this.debugEnabled) {
                PacketIO.writeString(payload, server.toString());
            }
            if (!PayloadEncoder.writeRequest(payload, server, objects))
                return;
            Channels.packetChannel.send(new ChannelPacket(payload, "igscorep"));
        } catch (IOException e)
        { e.printStackTrace(); }
    }

    /**
     * Same framing as sendPacket, but for notify types, using writeNotify and the notify channel.
     */
    public void sendNotification(NotifyType client, Object... objects)
    {
        ByteBuf payload = Unpooled.buffer();
        try {
            payload.writeInt(client.ordinal());
            payload.writeBoolean(this.debugEnabled);
            if(this.debugEnabled) {
                PacketIO.writeString(payload, client.toString());
            }
            if (!PayloadEncoder.writeNotify(payload, client, objects))
                return;
            Channels.notifyChannel.send(new ChannelPacket(payload, "igscoren"));
        } catch (IOException e)
        { e.printStackTrace(); }
    }

    /**
     * Reads the header that sendPacket-style frames carry (type ordinal, debug flag, optional
     * name), then gives the handler the rest of the payload, the local player and the IncomingType
     * at that ordinal.
     */
    public void handleClientPacket(NetworkEvent.ClientPacketEvent message, ClientPacketHandler ctx) {
        PlayerEntity player = GameClient.getInstance().player;
        ByteBuf payload = message.packet.payload();
        try
        {
            int client = payload.readInt();
            if (payload.readBoolean())
                PacketIO.readString(payload);
            // The ordinal indexes IncomingType directly, so both sides must keep that enum in the
            // same order.
            ctx.handle(payload, player, IncomingType.values()[client]);
        } catch (IOException e)
        { e.printStackTrace(); }
    }

    /**
     * Frame: the type ordinal, the UUID string and the packet body, with no debug flag.
     */
    public void sendRequest(PacketChannel2 session, Packet packet)
    {
        UUID uuid = session.newUniqueId();
        // The packet is stored before sending, so a reply can be matched as soon as it arrives.
        session.packetsByUuid.put(uuid.toString(), packet);

        ByteBuf buffer = Unpooled.buffer();
        buffer.writeInt(packet.getType().ordinal());
        PacketIO.writeString(buffer, uuid.toString());
        packet.write(buffer);
        session.connection.getChannel().send(new ChannelPacket(buffer, session.connection.getName()));
    }
    public void handleResponse(PacketChannel2 session, NetworkEvent.ClientPacketEvent message) {
        ByteBuf payload = message.packet.payload();
        int server = payload.readInt();

        // An id of -1 marks a reply to sendRequest: the UUID picks the waiting packet, its
        // callback gets the data, and the entry is removed, so a second reply with the same UUID,
        // or any unknown UUID, is ignored.
        if (server == -1) {
            String uuid = PacketIO.readString(payload);
            DataComponent nbt = PacketIO.readData(payload);

            if (session.packetsByUuid.containsKey(uuid)) {
                session.packetsByUuid.get(uuid).invokeCallback(nbt);
                session.packetsByUuid.remove(uuid);
            }
        } else {
            // Any other id is a pushed packet, read by the packet registered for that id after the
            // debug name is skipped.
            if (payload.readBoolean())
                PacketIO.readString(payload);
            session.packetsById.get(server).read(payload);
        }
    }

    /**
     * Client message frame: the message class's index in MessageRegistry.MESSAGES, the debug flag
     * and optional class name, then the body. handleServerPacket reads it back by the same index.
     */
    public void sendMessage(ClientMessage packet) {
        ByteBuf payload = Unpooled.buffer();
        payload.writeInt(MessageRegistry.MESSAGES.indexOf(packet.getClass()));
        try {
            payload.writeBoolean(this.debugEnabled);
            if(this.debugEnabled) {
                PacketIO.writeString(payload, packet.getClass().getSimpleName());
            }
            packet.write(payload);
        } catch (IOException e) { }
        MessageChannel.channel.send(new ChannelPacket(payload, "igscorec"));
    }
    /**
     * Server side of sendMessage: reads the index, skips the debug name, creates a fresh message
     * instance by reflection and lets it handle the rest of the stream for the sending player.
     */
    public void handleServerPacket(NetworkEvent.ServerPacketEvent request) throws IOException {
        ByteBufInputStream input = new ByteBufInputStream(request.packet.payload());
        EntityPlayerMP player = ((ServerPlayHandler)request.handler).player;
        int id = input.readInt();

        // Only an upper bound is checked; an index at or beyond the registry size is logged as a
        // warning and dropped.
        if (id < MessageRegistry.MESSAGES.size())
            try {
                // Any exception from creating or handling the message is printed and not rethrown,
                // so the stream is still closed afterwards.
                if (input.readBoolean())
                    input.readUTF();
                ((ClientMessage)MessageRegistry.MESSAGES.get(id).newInstance()).handle(player, input);
            } catch (Exception e) { e.printStackTrace(); }
        else
            cpw.mods.fml.common.FMLLog.log(Level.WARN, "Encountered out of range packet Id: " + id);
        input.close();
    }


    /**
     * Reads an int id, asks the channel for the matching container and dispatches on its kind. A
     * PacketSerializable goes to the channel's response handling with the buffer as it stands,
     * while a PacketReader first skips the debug name and then reads itself. A null container,
     * meaning an unknown id, is ignored, and errors while handling are logged with the id and
     * container and do not propagate.
     */
    public void readPacket(PacketBuffer buf, PacketChannel context) {
        try {
            int id = buf.readInt();
            PacketDataWriter container = context.createPacket(id);
            if(container != null) {
                try {
                    if (container instanceof PacketSerializable) {
                        context.handleResponse(buf);
                    } else if (container instanceof PacketReader) {
                        if (buf.readBoolean())
                            buf.readUTF();
                        PacketReader value = (PacketReader) container;
                        value.readFrom(buf);
                    }
                }
                catch(Throwable e) {
                    context.logger.warning("An error has occurred during executing a packet " + id + "#" + container);
                    e.printStackTrace();
                }
            }
        } catch(IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The frame matches readPacket's PacketReader branch: an int id from the handler, the debug
     * flag, the optional class name via writeUTF, then the body.
     */
    public void writePacket(PacketWriter packet, PacketHandler handler) {
        try {
            // first pass only measures the size of the final buffer
            ByteBufOutputStream out0 = new ByteBufOutputStream(Unpooled.buffer());
            out0.writeInt(handler.getPacketId((PacketDataWriter)packet));
            out0.writeBoolean(this.debugEnabled);
            if(this.debugEnabled) {
                out0.writeUTF(packet.getClass().getSimpleName());
            }
            packet.writeTo(out0);
            // The second buffer starts at the measured capacity and is filled the same way, so
            // writeTo runs twice and must produce the same bytes both times.
            ByteBufOutputStream out = new ByteBufOutputStream(Unpooled.buffer(out0.buffer().readableBytes()));
            out.writeInt(handler.getPacketId((PacketDataWriter)packet));
            out.writeBoolean(this.debugEnabled);
            if(this.debugEnabled) {
                out.writeUTF(packet.getClass().getSimpleName());
            }
            packet.writeTo(out);
            // Only the second stream is dispatched.
            handler.dispatch(out);
        } catch(IOException e) { }
    }

    /**
     * Getter for {@link #debugEnabled}
     * @return Whether debug mode is enabled
     */
    public boolean isDebugEnabled() {
        return debugEnabled;
    }

    /**
     * Setter for {@link #debugEnabled}
     * @param debugEnabled New value
     */
    public void setDebugEnabled(boolean debugEnabled) {
        // Changes the framing of every later outgoing frame on all sending paths; incoming frames
        // carry their own flag.
        this.debugEnabled = debugEnabled;
    }

    @Override
    public DebugEventListener getSelf() {
        // Runs register() on every call, so each call subscribes this instance again before
        // returning it.
        return this.register();
    }
}
