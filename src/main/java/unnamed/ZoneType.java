/*
 * Named axis-aligned bounds for two zone kinds, each storing a name string and a minimum and
 * maximum per axis.
 */
package unnamed;

public enum ZoneType {

    /**
     * SURFACE spans x from -215 to 556, y only 0 and z from -174 to 280; UNDEGROUND has every
     * bound set to 100.
     */
    SURFACE("SURFACE", -215, 556, 0, 0, -174, 280),
    UNDEGROUND("UNDERGROUND", 100, 100, 100, 100, 100, 100);

    /**
     * Enum.name() still returns the constant name, for example UNDEGROUND, while this field holds
     * UNDERGROUND.
     */
    public String name;
    public int minX;
    public int maxX;
    public int minY;
    public int maxY;
    public int minZ;
    public int maxZ;

    ZoneType(String name, int minX, int maxX, int minY, int maxY, int minZ, int maxZ) {
        this.minX = minX;
        this.maxX = maxX;
        this.minY = minY;
        this.maxY = maxY;
        this.minZ = minZ;
        this.maxZ = maxZ;
        this.name = name;
    }
}
