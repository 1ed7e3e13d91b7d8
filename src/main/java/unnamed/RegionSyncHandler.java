/*
 * Reads a visibility flag, a count and that many zones, then replaces RegionOutlineRenderer's
 * region list and flag. The list is fully filled before it is assigned, so the renderer never sees
 * a partly read list. When regions are hidden, both selection points go back to the zero vector,
 * which removes the selection box.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.lwjgl.util.vector.Vector3f;

public class RegionSyncHandler implements PacketReader {
    @Override
    public void readFrom(PacketBuffer reader) throws IOException {
        boolean show = reader.readBoolean();
        int count = reader.readInt();
        List<Zone> list = new ArrayList<Zone>();
        for (int i = 0; i < count; i++) {
            list.add(Zone.readFrom(reader));
        }
        RegionOutlineRenderer.regions = list;
        RegionOutlineRenderer.showRegions = show;
        if (!show) {
            RegionOutlineRenderer.secondPoint = new Vector3f(0.0F, 0.0F, 0.0F);
            RegionOutlineRenderer.firstPoint = new Vector3f(0.0F, 0.0F, 0.0F);
        }
    }
}
