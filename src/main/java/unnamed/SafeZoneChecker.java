/*
 * Keeps a list of OutpostMarker entries, which getEntries returns as the live list, plus three
 * private bound checks against the same box. The box is x strictly between -215 and 556 and z
 * strictly between -174 and 280. The int and Metrics forms also require y to be at least 105.
 * boxCenter turns a BoundingBox into a Metrics at its x/z midpoint and bottom y.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class SafeZoneChecker implements DebugEventListener {

    private final List<OutpostMarker> entries = new ArrayList<>();

    @Override
    public DebugEventListener getSelf() {
        return this;
    }

    @Override
    public void onLoad() {

    }

    public List<OutpostMarker> getEntries() {
        return entries;
    }

    private boolean isOutsideMap(Position position) {
        // The Position form has no y test. A point on an edge counts as outside, so x = -215
        // returns true.
        if (position.getX() <= -215 || position.getX() >= 556) {
            return true;
        }

        return position.getZ() <= -174 || position.getZ() >= 280;
    }

    private boolean isOutsideMapCoords(int x, int y, int z) {
        if (x <= -215 || x >= 556) {
            return true;
        }

        // With x = 0, y = 104 and z = 0, the y test alone returns true.
        return y < 105 || z <= -174 || z >= 280;
    }

    private static Metrics boxCenter(BoundingBox box) {
        double x = box.minX + ((box.maxX - box.minX) / 2.0);
        double z = box.minZ + ((box.maxZ - box.minZ) / 2.0);
        // For example, minX 0 and maxX 10 give x = 5. Y is minY, the box bottom, not its middle.
        return new Metrics(0, x, box.minY, z);
    }

    private boolean isPositionOutsideMap(Metrics position) {
        double x = position.getScaleX();
        double z = position.getScaleZ();

        // The negated tests also treat NaN as outside, because every comparison with NaN is false.
        if (!(x > -215)) {
            return true;
        }

        if (!(x < 556)) {
            return true;
        }

        if (!(position.getScaleY() >= 105)) {
            return true;
        }

        if (!(z > -174)) {
            return true;
        }

        return !(z < 280);
    }
}
