/*
 * Holds a mutable integer 3D position with field-wise equality, an ordering by Y, then Z, then X,
 * and float squared distances to other points.
 */
package unnamed;

/**
 * Stores a position as three int values
 */
public class BlockPos
implements Comparable {
    public int posX;
    public int posY;
    public int posZ;

    public BlockPos() {
    }

    public BlockPos(int x, int y, int z) {
        posX = x;
        posY = y;
        posZ = z;
    }

    public BlockPos(BlockPos pos) {
        posX = pos.posX;
        posY = pos.posY;
        posZ = pos.posZ;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof BlockPos) {
            BlockPos blockpos = (BlockPos)obj;
            return posX == blockpos.posX && posY == blockpos.posY && posZ == blockpos.posZ;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The + binds tighter than <<, so this evaluates as ((posX + posZ) << (8 + posY)) << 16;
        // for example x=1, z=1, y=0 gives 2 << 8 << 16 = 33554432.
        return posX + posZ << 8 + posY << 16;
    }

    public int compareOrder(BlockPos pos) {
        // Compares Y first, then Z, then X, and returns the difference; for example (5,1,0)
        // against (2,1,0) gives 3.
        return posY == pos.posY ? (posZ == pos.posZ ? posX - pos.posX : posZ - pos.posZ) : posY - pos.posY;
    }

    public void set(int x, int y, int z) {
        posX = x;
        posY = y;
        posZ = z;
    }

    /**
     * Works in float, so (1,2,3) to (4,6,3) gives 9 + 16 + 0 = 25.
     */
    public float distanceSquared(int x, int y, int z) {
        float dX = posX - x;
        float dY = posY - y;
        float dZ = posZ - z;
        return dX * dX + dY * dY + dZ * dZ;
    }

    /** Second name of distanceSquared. */
    public double getDistanceSq(int x, int y, int z) {
        return this.distanceSquared(x, y, z);
    }

    public float distanceSquaredTo(BlockPos pos) {
        return distanceSquared(pos.posX, pos.posY, pos.posZ);
    }

    @Override
    public String toString() {
        return "Pos{x=" + posX + ", y=" + posY + ", z=" + posZ + "}";
    }

    @Override
    public int compareTo(Object obj) {
        return compareOrder((BlockPos)obj);
    }
}
