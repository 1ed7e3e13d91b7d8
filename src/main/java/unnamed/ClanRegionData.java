/*
 * Client holder for clan region state: a configuration, point kinds keyed by short id, zone
 * rectangles, area rank entries, an active flag and a last-update time. Setting the configuration
 * also pushes its faction type into the player data mode, which FastTravelScreen reads to enable
 * waypoints. On init it registers the renderer that draws clan point tile entities.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ClanRegionData implements DebugEventListener {

    private Fraction config;
    private final HashMap<Short, FractionKind> pointsById;
    private final List<FractionSlotBuilder> zones;
    private final List<FractionRankInfo> areas;
    private boolean active;
    private long lastUpdate;

    {
        this.pointsById = new HashMap<>();
        this.zones = new ArrayList<>();
        this.areas = new ArrayList<>();
        this.active = false;
        this.lastUpdate = -1L;
    }

    @Override
    public void onInit(InitEvent event) {
        TileRendererRegistry.register(ClanPointTileEntity.class, new ClanPointRenderer());
    }

    public ClanRegionData asSelf() {
        return this;
    }

    @Override
    public DebugEventListener getSelf() {
        return asSelf();
    }

    @Override
    public void onLoad() {}

    public Fraction getConfig() {
        return config;
    }

    public void setConfig(Fraction config) {
        this.config = config;
        // A null config or a null type falls back to Faction.NONE, so this never sets the mode to
        // null.
        MetrocraftMod.instance.getPlayerData().setMode(config == null || config.getType() == null ? Faction.NONE : config.getType());
    }

    /**
     * The live map is returned, so callers that change it change this object's state.
     */
    public HashMap<Short, FractionKind> getPointsById() {
        return pointsById;
    }

    public List<FractionSlotBuilder> getZones() {
        return zones;
    }

    public List<FractionRankInfo> getAreas() {
        return areas;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    // fixed X/Z bounds of the area, checked only while active
    public boolean isInRestrictedArea(PlayerEntity2 client) {
        // Example: while active, a player at X -5000, Z 0 is inside; at X -4096 exactly the player
        // is outside, because every bound is strict.
        return isActive() && client.posX > -5582 && client.posX < -4096 && client.posZ > -735 && client.posZ < 586;
    }

    public FractionKind findPointAt(Entity player) {
        // Bounds are strict on all four sides; if zones overlap, the first match in list order
        // wins, and null means no zone holds the player.
        List<FractionSlotBuilder> list = this.zones.stream().filter(s -> player.posX > s.getLeft() && player.posX < s.getRight() && player.posZ > s.getTop() && player.posZ < s.getBottom())
                .toList();
        if (!list.isEmpty()) {
            return list.get(0).getKind();
        }
        return null;
    }

    public long getLastUpdate() {
        return lastUpdate;
    }

    public void setLastUpdate(long lastUpdate) {
        this.lastUpdate = lastUpdate;
    }
}
