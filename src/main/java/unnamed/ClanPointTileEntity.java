/*
 * Client-side state of a clan point: owning faction, name and a time string, all replaced from the
 * NBT carried by an update packet. They hold Faction.NONE and empty strings until the first packet
 * arrives.
 */
package unnamed;

public class ClanPointTileEntity extends TileEntity {

    private Faction clan;
    private String time;
    private String name;

    public ClanPointTileEntity() {
        this.clan = Faction.NONE;
        this.time = "";
        this.name = "";
    }

    public Faction getClan() {
        return clan;
    }

    public String getName() {
        return name;
    }

    public String getClanName() {
        // Both null and NONE yield the fallback label, so callers always get a printable name.
        return clan != null && clan != Faction.NONE ? clan.getName() : "Неизвестно";
    }

    public String getTime() {
        return time;
    }

    @Override
    public double getMaxRenderDistanceSquared() {
        return 50096.0;
    }

    @Override
    public void onDataPacket(NetworkManager net, TileEntityUpdatePacket packet) {
        this.readData(packet.getNbt());
    }

    public void readData(DataComponent nbt) {
        this.time = nbt.getString("time");
        this.name = nbt.getString("name");
        // Without a clan key the point reverts to NONE, clearing any earlier owner.
        if (nbt.hasKey("clan")) {
            this.clan = Faction.valueOf(nbt.getString("clan"));
        } else {
            this.clan = Faction.NONE;
        }
    }

}
