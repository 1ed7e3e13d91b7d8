/*
 * Six directions, each holding its own index, its opposite's index and a unit offset. A static
 * table ordered by that index lets fromIndex turn a number back into a constant.
 */
package unnamed;

public enum Axis {
    DOWN(0, 1, 0, -1, 0),
    UP(1, 0, 0, 1, 0),
    NORTH(2, 3, 0, 0, -1),
    SOUTH(3, 2, 0, 0, 1),
    EAST(4, 5, -1, 0, 0),
    WEST(5, 4, 1, 0, 0);

    public int index;
    public int opposite;
    public int offsetX;
    public int offsetY;
    public int offsetZ;
    public static Axis[] byIndex = new Axis[6];

    private Axis(int index, int opposite, int offsetX, int offsetY, int offsetZ) {
        this.index = index;
        this.opposite = opposite;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.offsetZ = offsetZ;
    }

    public int getOffsetX() {
        return this.offsetX;
    }

    public int getOffsetY() {
        return this.offsetY;
    }

    public int getOffsetZ() {
        return this.offsetZ;
    }

    /**
     * The front-offset getters return the same values as the plain offset getters.
     */
    public int getFrontOffsetX() {
        return this.offsetX;
    }

    public int getFrontOffsetY() {
        return this.offsetY;
    }

    public int getFrontOffsetZ() {
        return this.offsetZ;
    }

    public static Axis fromIndex(int index) {
        // Java's % keeps the sign, so a non-negative index wraps (7 gives UP) but a negative one
        // does not.
        return byIndex[index % byIndex.length];
    }

    static {
        Axis[] values;
        int count = (values = values()).length;

        for(int i = 0; i < count; ++i) {
            Axis axis = values[i];
            // Slots are filled by each constant's index field rather than by declaration order.
            byIndex[axis.index] = axis;
        }

    }
}
