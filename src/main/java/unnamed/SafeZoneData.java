/*
 * Holds zone state that packets fill in: a restricted-area faction list with its status time, and
 * safe-zone times by name. getSelf registers the instance on EventBus2 and returns it.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SafeZoneData implements DebugEventListener {

    //<editor-fold defaultstate="collapsed" desc="Variables">
    public static List<ZoneType2> zoneTypeList = new ArrayList<>();
    public static List<ZoneType2> zoneTypeBuffer = new ArrayList<>();

    /**
     * Null until setRestrictedAreas is first called.
     */
    public List<Faction> restrictedAreas;
    /**
     * Keyed by name; each SafeZoneTimePacket overwrites the entry for its name.
     */
    public HashMap<String, Integer> safeZoneTimes = new HashMap<>();
    public int statusTime = 0;
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="Registers">
    public SafeZoneData register() {
        EventBus2.bus.register(this);
        return this;
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="Getter and Setter">
    public int getStatusTime() {
        return statusTime;
    }

    public void setStatusTime(int time) {
        this.statusTime = time;
    }

    public List<Faction> getRestrictedAreas() {
        return restrictedAreas;
    }

    public void setRestrictedAreas(List<Faction> restrictedAreas) {
        this.restrictedAreas = restrictedAreas;
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="DebugEventListener Methods">
    @Override
    public void onLoad() {

    }

    @Override
    public DebugEventListener getSelf() {
        // Every call registers on the bus again.
        return register();
    }
    //</editor-fold>
}
