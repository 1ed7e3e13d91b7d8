/*
 * Holds a fixed array of path points and a cursor into it. Callers read the point at
 * currentPointIndex, call advance to step forward, and check isFinished once the cursor reaches
 * pointCount. setLength can lower pointCount below the array size, which ends the path early and
 * changes which point counts as final. isSamePath still compares the full arrays.
 */
package unnamed;

public class Path2 extends Path 
{
    public PathPoint2[] points;
    public int currentPointIndex;
    public int pointCount;

    public Path2(PathPoint2[] nodes) {
    	super(nodes);
        this.points = nodes;
        this.pointCount = nodes.length;
    }

    @Override
    public void advance() {
        ++this.currentPointIndex;
    }

    @Override
    public boolean isFinished() {
        return this.currentPointIndex >= this.pointCount;
    }

    @Override
    public PathPoint2 getFinalPoint() {
    	// An empty path has no final point and yields null, which also makes isAtFinalPoint return
    	// false.
    	return this.pointCount > 0 ? this.points[this.pointCount - 1] : null;
    }

    @Override
    public PathPoint2 getPoint(int index) {
        return this.points[index];
    }

    @Override
    public int getLength() {
    	return this.pointCount;
    }

    @Override
    public void setLength(int length) {
        this.pointCount = length;
    }

    @Override
    public int getIndex() {
        return this.currentPointIndex;
    }

    @Override
    public void setIndex(int index) {
        this.currentPointIndex = index;
    }

    @Override
    public Vec3 getVertexPosition(Entity entity, int index) {
        // Each horizontal axis is offset by half of the truncated width + 1. Width 0.6 gives
        // (int)1.6 = 1 and an offset of 0.5, the block centre; width 1.4 gives 2 and an offset of
        // 1.0.
        double x = this.points[index].x + (int)(entity.width + 1.0F) * 0.5;
        double y = this.points[index].y + 0.05;
        double z = this.points[index].z + (int)(entity.width + 1.0F) * 0.5;
        return Vec3.create(x, y, z);
    }

    @Override
    public Vec3 getCurrentPosition(Entity entity) {
    	return this.getVertexPosition(entity, this.currentPointIndex);
    }

    public Vec3 getCurrentPosition() {
        // Unlike the entity overload, this returns the raw cell coordinates with no offset, and it
        // indexes the array directly, so the cursor must still be inside it.
        PathPoint2 nextPoint = this.points[this.currentPointIndex];
        return Vec3.create(nextPoint.x, nextPoint.y, nextPoint.z);
    }

    @Override
    public boolean isSamePath(Path someOther) {
    	Path2 other = (Path2)someOther;
        if (other == null) { return false; }
        else if (other.points.length != this.points.length) { return false; }
        else {
            for (int i = 0; i < this.points.length; ++i) {
                // Points are compared one by one in order, so the same points in a different order
                // count as a different path.
                if (this.points[i].x != other.points[i].x || 
                    this.points[i].y != other.points[i].y ||
                    this.points[i].z != other.points[i].z) { return false; }
            } return true;
        }
    }

	@Override
	public boolean isAtFinalPoint(Vec3 vec) {
        PathPoint2 point = this.getFinalPoint();
        // Only x and z are matched, after casting the vector to int, and y is ignored; the cast
        // rounds toward zero, so -0.5 maps to 0, not -1.
        return point != null && point.x == (int) vec.xPos && point.z == (int) vec.zPos;
	}
}
