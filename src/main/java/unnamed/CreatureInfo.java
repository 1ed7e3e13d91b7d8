/*
 * Holds one creature spawner's client-side state: name, reward percent, boss flag, status text and
 * the tracked entity's id and health. Server updates arrive as data packets read through
 * readFromNBT, after which the spawners of the same zone are regathered into that zone's outpost.
 */
package unnamed;

import java.util.stream.Collectors;

public class CreatureInfo extends TileEntity {
    public BaseInteractiveWidget widget;
    public String status;
    public String creatureName;
    public float rewardPercent;
    public boolean isBoss;
    public boolean isHidden;
    public int entityId;
    public float entityHP;

    public CreatureInfo() {
        // creatureName stays null until a tag sets it.
        status = "";
        entityHP = 0;
    }

    @Override
    public void onDataPacket(NetworkManager net, TileEntityUpdatePacket packet) {
        readFromNBT(packet.getNbt());
        // The outpost of the spawner's zone holds the zone's spawners (the editor's hint sums them).
        Zone zone = RegionMod.findZoneAt(xCoord, yCoord, zCoord, 0);
        RoomData outpost = ((OutpostMod) ClientManagers.OUTPOST.getHandler()).getOutpostAt(zone.getBounds());
        if (outpost != null) {
            // The list is rebuilt from loaded tile entities on every packet, so it holds only the
            // zone's spawners that are loaded right now.
            outpost.withEvents(world.loadedTileEntityList.stream().filter(tile -> tile instanceof CreatureInfo && zone.containsTile(tile))
                    .map(tile -> (CreatureInfo) tile).collect(Collectors.toList()));
        }
    }

    @Override
    public void readFromNBT(DataComponent tag) {
        super.readFromNBT(tag);
        // Each key is read only when present, so a partial tag leaves the other fields unchanged.
        if (tag.hasKey("status")) {
            status = tag.getString("status");
        }
        if (tag.hasKey("creatureName")) {
            creatureName = tag.getString("creatureName");
        }
        if (tag.hasKey("rewardPercent")) {
            rewardPercent = tag.getFloat("rewardPercent");
        }
        if (tag.hasKey("isBoss")) {
            isBoss = tag.getBoolean("isBoss");
        }
        if (tag.hasKey("entityHP")) {
            entityHP = tag.getFloat("entityHP");
        }
        if (tag.hasKey("entityId")) {
            entityId = tag.getInteger("entityId");
        }
    }

    @Override
    public void writeToNBT(DataComponent tag) {
        super.writeToNBT(tag);
        tag.setString("status", status);
        tag.setString("creatureName", creatureName);
        tag.setFloat("rewardPercent", rewardPercent);
        tag.setBoolean("isBoss", isBoss);
        tag.setFloat("entityHP", entityHP);
        tag.setInteger("entityId", entityId);
    }
}
