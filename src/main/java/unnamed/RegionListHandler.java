/*
 * Reads a count and that many ordinals, maps each to a ZoneType2 constant and passes the list to
 * the tracker handler. An out-of-range ordinal throws before setZones, so the zones stay as they
 * were; a count of zero or less sets an empty list.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class RegionListHandler implements PacketReader {
    @Override
    public void readFrom(PacketBuffer reader) throws IOException {
        List<ZoneType2> list = new ArrayList<>();
        ZoneType2[] types = ZoneType2.values();
        int count = reader.readInt();
        for (int i = 0; i < count; i++) {
            int ordinal = reader.readInt();
            if (ordinal < 0 || ordinal >= types.length) {
                throw new IOException("Invalid zone type: " + ordinal);
            }
            list.add(types[ordinal]);
        }
        MetrocraftMod.instance.getTrackerHandler().setZones(list);
    }
}
