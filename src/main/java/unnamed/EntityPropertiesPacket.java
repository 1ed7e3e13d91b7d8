/*
 * Holds one entity's attribute names with their base values. On the wire this is an int id, an int
 * count, then each name followed by its double. Read adds into the existing map, so a new packet
 * starts empty.
 */
package unnamed;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * An entity's attributes (speed, health ...), each name with its base value.
 */
public class EntityPropertiesPacket extends Packet2 {
    public int entityId;
    public Map<String, Double> properties = new HashMap<>();

    public EntityPropertiesPacket() {
    }

    @Override
    public void read(PacketBuffer2 buffer) throws IOException {
        this.entityId = buffer.readInt();
        int count = buffer.readInt();
        for (int i = 0; i < count; i++) {
            // Reading caps each name at 64, but writing checks no length, so the names kept in the
            // map should stay within that limit.
            String name = buffer.readString(64);
            // If a name is sent twice, only its later value is kept, since the map holds one entry
            // per name.
            this.properties.put(name, buffer.readDouble());
        }
    }

    @Override
    public void write(PacketBuffer2 buffer) throws IOException {
        buffer.writeInt(this.entityId);
        buffer.writeInt(this.properties.size());
        for (Map.Entry<String, Double> entry : this.properties.entrySet()) {
            buffer.writeString(entry.getKey());
            buffer.writeDouble(entry.getValue());
        }
    }

    public void accept(GameListener listener) {
        listener.handlePacket(this);
    }

    @Override
    public void accept(ConnectionListener listener) {
        this.accept((GameListener) listener);
    }
}
