package unnamed;

/**
 * A search node of PathFinder2: a PathPoint that also knows its cell type, its weight and the
 * costs of the route that reached it.
 */
public class PathPoint2 extends PathPoint {
    public float costFromStart;
    public float heuristicCost;
    /** costFromStart plus heuristicCost; the key PathHeap orders by. */
    public float totalCost;
    public PathPoint2 previous;
    public int nodeWeight;
    /**
     * A new point counts as BLOCKED until its cell has been looked at.
     */
    public PathNodeType pathType = PathNodeType.BLOCKED;

    public PathPoint2(int x, int y, int z) {
        super(x, y, z);
    }

    /**
     * Uses the same key as PathPoint's makeHash for these coordinates, so nodes can be found by
     * cell.
     */
    public static int hash(int x, int y, int z) {
        return makeHash(x, y, z);
    }

    public float distanceSqTo(PathPoint other) {
        return this.distanceSquaredTo(other);
    }
}
