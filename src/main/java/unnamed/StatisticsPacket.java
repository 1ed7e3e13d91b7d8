/*
 * Carries the player's statistics as a VarInt count followed by that many name and VarInt value
 * pairs. read adds the pairs to the existing map rather than replacing it, so a repeated name
 * keeps its last value.
 */
package unnamed;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * The player's statistics: each name with its count.
 */
public class StatisticsPacket extends Packet2 {
    public Map<String, Integer> statistics = new HashMap<>();

    public StatisticsPacket() {
    }

    @Override
    public void read(PacketBuffer2 buffer) throws IOException {
        int count = buffer.readVarInt();
        for (int i = 0; i < count; i++) {
            String name = buffer.readString(32767);
            this.statistics.put(name, buffer.readVarInt());
        }
    }

    @Override
    public void write(PacketBuffer2 buffer) throws IOException {
        buffer.writeVarInt(this.statistics.size());
        // HashMap order is unspecified, so pairs may go out in any order; the reader relies only
        // on the leading count.
        for (Map.Entry<String, Integer> entry : this.statistics.entrySet()) {
            buffer.writeString(entry.getKey());
            buffer.writeVarInt(entry.getValue());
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
