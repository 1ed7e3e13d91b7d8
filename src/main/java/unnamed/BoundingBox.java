/*
 * Holds a box as six public double bounds and builds overlap, containment, sweep and ray tests on
 * them. Most operations return copies, so a box shared between callers changes only through
 * setBounds, setBB, move or direct field writes. The calculate*Offset methods clamp a move along
 * one axis against this box, and calculateIntercept finds the nearest face a segment crosses.
 */
package unnamed;

/**
 * Axis-aligned box between two corners, in world or screen units. Methods named expand, contract,
 * offset, addCoord, union and copy return a new box; setBounds and move change this one.
 */
public class BoundingBox {
    public double minX;
    public double minY;
    public double minZ;
    public double maxX;
    public double maxY;
    public double maxZ;

    public BoundingBox(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        this.minX = minX;
        this.minY = minY;
        this.minZ = minZ;
        this.maxX = maxX;
        this.maxY = maxY;
        this.maxZ = maxZ;
    }

    public static BoundingBox create(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        return new BoundingBox(minX, minY, minZ, maxX, maxY, maxZ);
    }

    public static BoundingBox getBoundingBox(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        return new BoundingBox(minX, minY, minZ, maxX, maxY, maxZ);
    }

    /** Box between two corners given in any order. */
    public static BoundingBox fromBounds(double x1, double y1, double z1, double x2, double y2, double z2) {
        // Example: corners (3, 0, 5) and (1, 2, 4) give min (1, 0, 4) and max (3, 2, 5).
        return new BoundingBox(Math.min(x1, x2), Math.min(y1, y2), Math.min(z1, z2), Math.max(x1, x2), Math.max(y1, y2), Math.max(z1, z2));
    }

    public static BoundingBox of(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        return new BoundingBox(minX, minY, minZ, maxX, maxY, maxZ);
    }

    /**
     * Values are stored as given, even with a min above its max; returning this lets calls chain.
     */
    public BoundingBox setBounds(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        this.minX = minX;
        this.minY = minY;
        this.minZ = minZ;
        this.maxX = maxX;
        this.maxY = maxY;
        this.maxZ = maxZ;
        return this;
    }

    /**
     * Copies other's six values, so later changes to other do not reach this box.
     */
    public BoundingBox setBB(BoundingBox other) {
        return this.setBounds(other.minX, other.minY, other.minZ, other.maxX, other.maxY, other.maxZ);
    }

    public BoundingBox copy() {
        return new BoundingBox(this.minX, this.minY, this.minZ, this.maxX, this.maxY, this.maxZ);
    }

    /** Grown by x, y and z on both sides of each axis. */
    public BoundingBox expand(double x, double y, double z) {
        // A negative amount shrinks the box; shrinking by more than half an edge leaves min above
        // max on that axis.
        return new BoundingBox(this.minX - x, this.minY - y, this.minZ - z, this.maxX + x, this.maxY + y, this.maxZ + z);
    }

    public BoundingBox contract(double x, double y, double z) {
        return this.expand(-x, -y, -z);
    }

    /** Stretched in the direction of each signed amount only. */
    public BoundingBox addCoord(double x, double y, double z) {
        // Example: x from 0 to 1 with x = -2 becomes -2 to 1, with x = 3 becomes 0 to 4; a zero
        // amount leaves that axis alone.
        double minX = this.minX, minY = this.minY, minZ = this.minZ, maxX = this.maxX, maxY = this.maxY, maxZ = this.maxZ;
        if (x < 0.0D) minX += x; else if (x > 0.0D) maxX += x;
        if (y < 0.0D) minY += y; else if (y > 0.0D) maxY += y;
        if (z < 0.0D) minZ += z; else if (z > 0.0D) maxZ += z;
        return new BoundingBox(minX, minY, minZ, maxX, maxY, maxZ);
    }

    public BoundingBox expandTowards(double x, double y, double z) {
        return this.addCoord(x, y, z);
    }

    public BoundingBox offset(double x, double y, double z) {
        // Returns a shifted copy; move is the in-place form.
        return new BoundingBox(this.minX + x, this.minY + y, this.minZ + z, this.maxX + x, this.maxY + y, this.maxZ + z);
    }

    /** Moves this box in place. */
    public BoundingBox move(double x, double y, double z) {
        this.minX += x;
        this.minY += y;
        this.minZ += z;
        this.maxX += x;
        this.maxY += y;
        this.maxZ += z;
        return this;
    }

    public BoundingBox union(BoundingBox other) {
        return new BoundingBox(Math.min(this.minX, other.minX), Math.min(this.minY, other.minY), Math.min(this.minZ, other.minZ), Math.max(this.maxX, other.maxX), Math.max(this.maxY, other.maxY), Math.max(this.maxZ, other.maxZ));
    }

    public boolean intersectsWith(BoundingBox other) {
        // Comparisons are strict, so boxes sharing only a face do not intersect: x from 0 to 1
        // against x from 1 to 2 fails on other.minX < this.maxX.
        return other.maxX > this.minX && other.minX < this.maxX && other.maxY > this.minY && other.minY < this.maxY && other.maxZ > this.minZ && other.minZ < this.maxZ;
    }

    public boolean intersects(BoundingBox other) {
        return this.intersectsWith(other);
    }

    public boolean isVecInside(Vec3 vec) {
        // Strict on every side, so a point on a face counts as outside; contains is the inclusive
        // test.
        return vec.xPos > this.minX && vec.xPos < this.maxX && vec.yPos > this.minY && vec.yPos < this.maxY && vec.zPos > this.minZ && vec.zPos < this.maxZ;
    }

    /** Inside or on the edge; a flat box (min and max z equal) tests x and y only. */
    public boolean contains(Vec3 vec) {
        return vec.xPos >= this.minX && vec.xPos <= this.maxX && vec.yPos >= this.minY && vec.yPos <= this.maxY && (this.minZ == this.maxZ || vec.zPos >= this.minZ && vec.zPos <= this.maxZ);
    }

    public double getAverageEdgeLength() {
        // Mean of the three edge lengths: a 1 by 2 by 3 box gives 2.
        return (this.maxX - this.minX + this.maxY - this.minY + this.maxZ - this.minZ) / 3.0D;
    }

    public double averageEdgeLength() {
        return this.getAverageEdgeLength();
    }

    public double getSize() {
        return this.getAverageEdgeLength();
    }

    /** How far other may move along x by offset before it meets this box. */
    public double calculateXOffset(BoundingBox other, double offset) {
        // The move is clamped only when other overlaps this box on y and z and lies wholly on the
        // side it moves from; otherwise offset comes back unchanged, including when the boxes
        // already overlap on x.
        if (other.maxY > this.minY && other.minY < this.maxY && other.maxZ > this.minZ && other.minZ < this.maxZ) {
            if (offset > 0.0D && other.maxX <= this.minX) {
                // Example: this.minX 5, other.maxX 4, offset 3 gives min(3, 1) = 1, so other stops
                // flush against this box.
                offset = Math.min(offset, this.minX - other.maxX);
            } else if (offset < 0.0D && other.minX >= this.maxX) {
                // Here the gap this.maxX - other.minX is zero or negative, and max keeps the
                // shorter step.
                offset = Math.max(offset, this.maxX - other.minX);
            }
        }
        return offset;
    }

    public double calculateYOffset(BoundingBox other, double offset) {
        // Same rule as calculateXOffset with y as the moving axis, gated on x and z overlap.
        if (other.maxX > this.minX && other.minX < this.maxX && other.maxZ > this.minZ && other.minZ < this.maxZ) {
            if (offset > 0.0D && other.maxY <= this.minY) {
                offset = Math.min(offset, this.minY - other.maxY);
            } else if (offset < 0.0D && other.minY >= this.maxY) {
                offset = Math.max(offset, this.maxY - other.minY);
            }
        }
        return offset;
    }

    public double calculateZOffset(BoundingBox other, double offset) {
        // Same rule with z as the moving axis, gated on x and y overlap.
        if (other.maxX > this.minX && other.minX < this.maxX && other.maxY > this.minY && other.minY < this.maxY) {
            if (offset > 0.0D && other.maxZ <= this.minZ) {
                offset = Math.min(offset, this.minZ - other.maxZ);
            } else if (offset < 0.0D && other.minZ >= this.maxZ) {
                offset = Math.max(offset, this.maxZ - other.minZ);
            }
        }
        return offset;
    }

    /** First face the segment from start to end meets, or null; sides 0 down ... 5 east. */
    public RayTraceResult calculateIntercept(Vec3 start, Vec3 end) {
        // Points where the segment meets each face plane, in the order min x, max x, min y, max y,
        // min z, max z; a null entry is skipped below.
        Vec3[] hits = {
                start.getIntermediateWithXValue(end, this.minX), start.getIntermediateWithXValue(end, this.maxX),
                start.getIntermediateWithYValue(end, this.minY), start.getIntermediateWithYValue(end, this.maxY),
                start.getIntermediateWithZValue(end, this.minZ), start.getIntermediateWithZValue(end, this.maxZ)};
        // Side number for each index of hits: the min x plane gives 4, the max y plane gives 1,
        // and so on.
        int[] sides = {4, 5, 0, 1, 2, 3};
        Vec3 best = null;
        int side = -1;
        for (int i = 0; i < 6; ++i) {
            Vec3 v = hits[i];
            if (v == null) {
                continue;
            }
            // A plane point counts only if it lies on the face, judged inclusively on the other
            // two axes: x planes test y and z, y planes x and z, z planes x and y.
            boolean inside = i < 2 ? this.inYZ(v) : i < 4 ? this.inXZ(v) : this.inXY(v);
            // Keeps the point nearest start by squared distance; on a tie the earlier plane in
            // hits wins.
            if (inside && (best == null || start.distanceSq(v) < start.distanceSq(best))) {
                best = v;
                side = sides[i];
            }
        }
        if (best == null) {
            return null;
        }
        // The three integer arguments are passed as zero; only side and the hit point carry the
        // result.
        return new RayTraceResult(0, 0, 0, side, best);
    }

    public RayTraceResult intercept(Vec3 start, Vec3 end) {
        return this.calculateIntercept(start, end);
    }

    public RayTraceResult rayTrace(Vec3 start, Vec3 end) {
        return this.calculateIntercept(start, end);
    }

    private boolean inYZ(Vec3 v) {
        return v.yPos >= this.minY && v.yPos <= this.maxY && v.zPos >= this.minZ && v.zPos <= this.maxZ;
    }

    private boolean inXZ(Vec3 v) {
        return v.xPos >= this.minX && v.xPos <= this.maxX && v.zPos >= this.minZ && v.zPos <= this.maxZ;
    }

    private boolean inXY(Vec3 v) {
        return v.xPos >= this.minX && v.xPos <= this.maxX && v.yPos >= this.minY && v.yPos <= this.maxY;
    }

    @Override
    public String toString() {
        return "box[" + this.minX + ", " + this.minY + ", " + this.minZ + " -> " + this.maxX + ", " + this.maxY + ", " + this.maxZ + "]";
    }
}
