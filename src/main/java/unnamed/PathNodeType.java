package unnamed;

/**
 * What a block cell is to a walking mob. The cost is added to a path through the cell; a negative
 * cost means the cell cannot be entered.
 */
public enum PathNodeType {
    /**
     * A cost of -1 marks a cell that cannot be entered. DAMAGE_FIRE stays passable at 16, while
     * the other DAMAGE kinds are blocked.
     */
    BLOCKED(-1.0F),
    OPEN(0.0F),
    WALKABLE(0.0F),
    TRAPDOOR(0.0F),
    FENCE(-1.0F),
    LAVA(-1.0F),
    WATER(8.0F),
    RAIL(0.0F),
    DANGER_FIRE(8.0F),
    DAMAGE_FIRE(16.0F),
    DANGER_CACTUS(8.0F),
    DAMAGE_CACTUS(-1.0F),
    DANGER_OTHER(8.0F),
    DAMAGE_OTHER(-1.0F),
    DOOR_OPEN(0.0F),
    DOOR_WOOD_CLOSED(-1.0F),
    DOOR_IRON_CLOSED(-1.0F);

    private final float cost;

    PathNodeType(float cost) {
        this.cost = cost;
    }

    public float getCost() {
        return this.cost;
    }
}
