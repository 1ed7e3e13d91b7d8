/*
 * Immutable key combining an item, a position and x/z ranges, for use in hashed collections.
 * equals compares all six fields, while hashCode leaves out yCoord and sums the rest.
 */
package unnamed;

import java.util.Objects;

public class PositionKey {
    private final Item block;
    private final int xCoord, yCoord, zCoord;
    private final int xRange, zRange;

    public PositionKey(Item block, int xCoord, int yCoord, int zCoord, int xRange, int zRange) {
        this.block = block;
        this.xCoord = xCoord;
        this.yCoord = yCoord;
        this.xRange = xRange;
        this.zRange = zRange;
        this.zCoord = zCoord;
    }

    public int getYCoord() {
        return yCoord;
    }

    public Item getBlock() {
        return block;
    }

    public int getXRange() {
        return xRange;
    }

    public int getZRange() {
        return zRange;
    }

    public int getXCoord() {
        return xCoord;
    }

    public int getZCoord() {
        return zCoord;
    }

    @Override
    public int hashCode() {
        // With name hash h, x 10, z 20, xRange 2 and zRange 3 the result is 31 * (h + 35); keys
        // differing only in y, or with x and z swapped, share a hash.
        return 31 * (block.getUnlocalizedName().hashCode() + zRange + xRange + xCoord + zCoord);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass())
            return false;
        PositionKey that = (PositionKey) o;
        return xCoord == that.xCoord && yCoord == that.yCoord && zCoord == that.zCoord && xRange == that.xRange && zRange == that.zRange && Objects.equals(block, that.block);
    }
}
