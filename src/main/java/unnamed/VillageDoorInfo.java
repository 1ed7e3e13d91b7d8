/*
 * Holds one door's position, a horizontal offset toward its inside, and per-door bookkeeping, with
 * helpers for distances and for which side of the door a point lies on.
 */
package unnamed;

public class VillageDoorInfo {
    public int doorX;
    public int doorY;
    public int doorZ;
    /**
     * Set by registerDoor to 2 or -2 on one axis and 0 on the other.
     */
    public int offsetX;
    public int offsetZ;
    public int lastActiveTick;
    public boolean active;
    public int insideCount;

    public VillageDoorInfo(int x, int y, int z, int dx, int dz, int tick) {
        doorX = x;
        doorY = y;
        doorZ = z;
        offsetX = dx;
        offsetZ = dz;
        lastActiveTick = tick;
    }

    public int distanceSq(int x, int y, int z) {
        int dx = x - doorX;
        int dy = y - doorY;
        int dz = z - doorZ;
        return dx * dx + dy * dy + dz * dz;
    }

    public int distanceSqToInside(int x, int y, int z) {
        int dx = x - doorX - offsetX;
        int dy = y - doorY;
        int dz = z - doorZ - offsetZ;
        return dx * dx + dy * dy + dz * dz;
    }

    public int getInsideX() {
        return doorX + offsetX;
    }

    public int getDoorY() {
        return doorY;
    }

    public int getInsideZ() {
        return doorZ + offsetZ;
    }

    /**
     * Takes the sign of the dot product with the offset, so points level with the door count as
     * facing; for offset (0,-2), z = doorZ - 5 gives 10, which returns true.
     */
    public boolean isFacing(int x, int z) {
        int dx = x - doorX;
        int dz = z - doorZ;
        return dx * offsetX + dz * offsetZ >= 0;
    }

    public void resetInsideCount() {
        insideCount = 0;
    }

    public void incrementInsideCount() {
        ++insideCount;
    }

    public int getInsideCount() {
        return insideCount;
    }
}
