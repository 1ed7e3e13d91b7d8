package unnamed;

import ru.cazmusw.GameClient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The outposts the server has told the client about, by index. An outpost belongs to the zone
 * that holds its reward chest.
 */
public class OutpostMod implements DebugEventListener {

    public final Map<Integer, RoomData> outposts = new HashMap<>();

    @Override
    public DebugEventListener getSelf() {
        return this;
    }

    @Override
    public void onLoad() {
    }

    public RoomData getOutpost(int index) {
        return this.outposts.get(index);
    }

    /**
     * The outpost whose reward chest lies inside the bounds, or null.
     */
    public RoomData getOutpostAt(BoundingBox bounds) {
        // Bounds are inclusive at both ends. When several chests lie inside, HashMap iteration
        // order decides which outpost is returned.
        for (RoomData outpost : this.outposts.values()) {
            short[] chest = outpost.getLimits();
            // getLimits holds the chest's x, y and z; a missing or shorter array never matches.
            if (chest != null && chest.length >= 3
                    && chest[0] >= bounds.minX && chest[0] <= bounds.maxX
                    && chest[1] >= bounds.minY && chest[1] <= bounds.maxY
                    && chest[2] >= bounds.minZ && chest[2] <= bounds.maxZ) {
                return outpost;
            }
        }
        return null;
    }

    /**
     * The outpost of the zone the player stands in, or null.
     */
    public RoomData getCurrentOutpost() {
        Zone zone = RegionMod.findClosestZone(GameClient.getInstance().player);
        // Without a zone there is no outpost.
        return zone == null ? null : getOutpostAt(zone.getBounds());
    }

    /**
     * The creature spawners of the outpost in the bounds, or null when there is none.
     */
    public List<CreatureInfo> findCreatureSpawners(BoundingBox bounds) {
        RoomData outpost = getOutpostAt(bounds);
        // Null when there is no outpost, so callers must check before using the list.
        return outpost == null ? null : outpost.getEvents();
    }
}
