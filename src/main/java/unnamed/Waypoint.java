/*
 * Fluent data holder for one fast travel point: id, block coordinates, icon name, title, layer
 * type, cost and a current flag. Setters return the same object, so packets chain them after
 * create(). calcPrice prices a trip by the distance from the local player.
 */
package unnamed;

import ru.cazmusw.GameClient;

public class Waypoint {

    private int id;
    private int x;
    private int y;
    private int z;
    private int cost;
    private String iconName;
    private String title;
    private String type;
    /**
     * When set, WaypointButton draws an extra ring around the point.
     */
    private boolean current;

    public Waypoint() {}

    public int getId() {
        return this.id;
    }

    public Waypoint setId(int value) {
        this.id = value;
        return this;
    }

    public int getX() {
        return this.x;
    }

    public Waypoint setX(int value) {
        this.x = value;
        return this;
    }

    public int getY() {
        return this.y;
    }

    public Waypoint setY(int value) {
        this.y = value;
        return this;
    }

    public int getZ() {
        return this.z;
    }

    public Waypoint setZ(int value) {
        this.z = value;
        return this;
    }

    public int getCost() {
        return cost;
    }

    public Waypoint setCost(int cost) {
        this.cost = cost;
        return this;
    }

    public String getIconName() {
        return this.iconName;
    }

    public Waypoint setIconName(String value) {
        this.iconName = value;
        return this;
    }

    public String getTitle() {
        return this.title;
    }

    public Waypoint setTitle(String value) {
        this.title = value;
        return this;
    }

    public String getType() {
        return this.type;
    }

    public Waypoint setType(String value) {
        this.type = value;
        return this;
    }

    public boolean isCurrent() {
        return this.current;
    }

    public Waypoint setCurrent(boolean value) {
        this.current = value;
        return this;
    }

    /**
     * Distance from the local player to x, y, z, times the scale, truncated toward zero; e.g.
     * 120.7 blocks at scale 1.5 gives 181.05, so 181.
     */
    public int calcPrice(float scale) {
        return (int)(GameClient.getInstance().player.getDistance(x,y,z) * scale);
    }

    public static Waypoint create() {
        return new Waypoint();
    }
}
