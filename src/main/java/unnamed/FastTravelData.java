/*
 * Shared client store for fast travel: the waypoint list and a price scale, both filled by
 * OpenGuiderMenuPacket and read by FastTravelScreen and the waypoint tooltips.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class FastTravelData implements DebugEventListener {

    private final List<Waypoint> waypoints;
    /**
     * Multiplier on distance in Waypoint.calcPrice; 1.0 until a packet sets it.
     */
    private float scale = 1.0f;

    public FastTravelData() {
        this.waypoints = new ArrayList<>();
    }

    public FastTravelData asSelf() {
        return this;
    }

    @Override
    public DebugEventListener getSelf() {
        return asSelf();
    }

    @Override
    public void onLoad() {}

    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public List<Waypoint> getWaypoints() {
        // The lock covers only reading the reference; the live list is returned, and callers
        // clear, fill or copy it themselves.
        synchronized (this.waypoints) {
            return this.waypoints;
        }
    }
}
