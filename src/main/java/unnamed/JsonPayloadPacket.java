/*
 * Packet carrying a ServerStatus encoded as a JSON string: read parses the string through the
 * shared Gson instance, and write serializes config back. accept hands the packet to a
 * SessionPacketVisitor.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;

public class JsonPayloadPacket extends Packet2 {

    /**
     * The hierarchy adapters also cover subclasses of ChatComponent and ChatStyle, while the plain
     * type adapters match only the exact ServerStatus classes.
     */
    public static Gson gson = new GsonBuilder()
            .registerTypeAdapter(
                ServerStatus.ServerVersion.class,
                new ServerStatus.ServerVersion.ServerVersionSerializer()
            )
            .registerTypeAdapter(
                ServerStatus.ServerPlayers.class,
                new ServerStatus.ServerPlayers.ServerPlayersSerializer()
            )
            .registerTypeAdapter(
                ServerStatus.class,
                new ServerStatus.ServerStatusSerializer()
            )
            .registerTypeHierarchyAdapter(
                ChatComponent.class,
                new ChatComponent.JsonHierarchyValueSerializer()
            )
            .registerTypeHierarchyAdapter(
                ChatStyle.class,
                new ChatStyle.Serializer()
            )
            .registerTypeAdapterFactory(
                new JsonTypeAdapterFactory()
            )
            .create();

    public ServerStatus config;

    /**
     * The no-argument constructor leaves config null until read fills it.
     */
    public JsonPayloadPacket() {
    }

    public JsonPayloadPacket(ServerStatus config) {
        this.config = config;
    }

    @Override
    public void read(PacketBuffer2 buffer) throws IOException
    {
        this.config = gson.fromJson(buffer.readString(32767), ServerStatus.class);
    }

    @Override
    public void write(PacketBuffer2 buffer) throws IOException
    {
        buffer.writeString(gson.toJson(this.config));
    }

    public void accept(SessionPacketVisitor visitor) {
        visitor.visit(this);
    }

    @Override
    public boolean isImmediate()
    {
        return true;
    }

    @Override
    public void accept(ConnectionListener visitor) {
        // The cast picks the SessionPacketVisitor overload; a listener of any other type throws
        // ClassCastException.
        this.accept((SessionPacketVisitor) visitor);
    }

    public ServerStatus getConfig() {
        return config;
    }
}
