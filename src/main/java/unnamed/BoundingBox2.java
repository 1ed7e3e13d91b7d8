/*
 * Holds an integer axis-aligned box whose min and max corners are both inclusive, and answers
 * overlap, containment, span and center queries. The six public fields are read and changed
 * directly, and encompass and move change the box in place rather than returning a new one. A box
 * round-trips through a six-int array in the order minX, minY, minZ, maxX, maxY, maxZ.
 */
package unnamed;

public class BoundingBox2
{
    public int minX;
    public int minY;
    public int minZ;
    public int maxX;
    public int maxY;
    public int maxZ;

    public BoundingBox2() {}

    public BoundingBox2(int[] tag)
    {
        // Only an array of exactly six ints is read; any other length leaves every field at zero.
        if (tag.length == 6)
        {
            minX = tag[0];
            minY = tag[1];
            minZ = tag[2];
            maxX = tag[3];
            maxY = tag[4];
            maxZ = tag[5];
        }
    }

    public static BoundingBox2 createInvalid()
    {
        // Mins start at the largest int and maxes at the smallest, so the first encompass call
        // takes the other box's bounds exactly, and until then intersects and contains return
        // false.
        return new BoundingBox2(Integer.MAX_VALUE, Integer.MAX_VALUE, Integer.MAX_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE);
    }

    // Builds a box from an offset and size, rotated around the given origin by orientation
    public static BoundingBox2 orient(int x, int y, int z, int xMin, int yMin, int zMin, int xMax, int yMax, int zMax, int orientation)
    {
        // The max arguments act as lengths: case 0 with x=10, xMin=0, xMax=5 gives X 10..14. Cases
        // 1 and 3 swap the X and Z extents, case 1 grows toward negative X and case 2 toward
        // negative Z, and any unlisted value behaves like 0.
        switch (orientation)
        {
            case 0:
                return new BoundingBox2(x + xMin, y + yMin, z + zMin, x + xMax - 1 + xMin, y + yMax - 1 + yMin, z + zMax - 1 + zMin);
            case 1:
                return new BoundingBox2(x - zMax + 1 + zMin, y + yMin, z + xMin, x + zMin, y + yMax - 1 + yMin, z + xMax - 1 + xMin);
            case 2:
                return new BoundingBox2(x + xMin, y + yMin, z - zMax + 1 + zMin, x + xMax - 1 + xMin, y + yMax - 1 + yMin, z + zMin);
            case 3:
                return new BoundingBox2(x + zMin, y + yMin, z + xMin, x + zMax - 1 + zMin, y + yMax - 1 + yMin, z + xMax - 1 + xMin);
            default:
                return new BoundingBox2(x + xMin, y + yMin, z + zMin, x + xMax - 1 + xMin, y + yMax - 1 + yMin, z + zMax - 1 + zMin);
        }
    }

    public BoundingBox2(BoundingBox2 source)
    {
        minX = source.minX;
        minY = source.minY;
        minZ = source.minZ;
        maxX = source.maxX;
        maxY = source.maxY;
        maxZ = source.maxZ;
    }

    public BoundingBox2(int x1, int y1, int z1, int x2, int y2, int z2)
    {
        minX = x1;
        minY = y1;
        minZ = z1;
        maxX = x2;
        maxY = y2;
        maxZ = z2;
    }

    public BoundingBox2(int x1, int z1, int x2, int z2)
    {
        minX = x1;
        minZ = z1;
        maxX = x2;
        maxZ = z2;
        // A box built from only X and Z gets a fixed Y range of 1 to 512.
        minY = 1;
        maxY = 512;
    }

    public boolean intersects(BoundingBox2 box)
    {
        // Bounds are inclusive, so boxes that only touch still count as overlapping, e.g. maxX 5
        // against minX 5.
        return maxX >= box.minX && minX <= box.maxX ? maxZ >= box.minZ && minZ <= box.maxZ ? maxY >= box.minY && minY <= box.maxY : false : false;
    }

    public boolean intersectsXZ(int x1, int z1, int x2, int z2)
    {
        return maxX >= x1 && minX <= x2 ? maxZ >= z1 && minZ <= z2 : false;
    }

    public void encompass(BoundingBox2 box)
    {
        minX = Math.min(minX, box.minX);
        minY = Math.min(minY, box.minY);
        minZ = Math.min(minZ, box.minZ);
        maxX = Math.max(maxX, box.maxX);
        maxY = Math.max(maxY, box.maxY);
        maxZ = Math.max(maxZ, box.maxZ);
    }

    public void move(int x, int y, int z)
    {
        minX += x;
        minY += y;
        minZ += z;
        maxX += x;
        maxY += y;
        maxZ += z;
    }

    public boolean contains(int x, int y, int z)
    {
        return x >= minX && x <= maxX ? z >= minZ && z <= maxZ ? y >= minY && y <= maxY : false : false;
    }

    public int getXSpan()
    {
        // Adds one because both ends count: 3..7 spans 5.
        return maxX - minX + 1;
    }

    public int getYSpan()
    {
        return maxY - minY + 1;
    }

    public int getZSpan()
    {
        return maxZ - minZ + 1;
    }

    public int getCenterX()
    {
        // Integer division of the span: 0..3 gives 0 + 4/2 = 2, and 0..4 gives 0 + 5/2 = 2.
        return (minX + (maxX - minX + 1) / 2);
    }

    public int getCenterY()
    {
        return (minY + (maxY - minY + 1) / 2);
    }

    public int getCenterZ()
    {
        return (minZ + (maxZ - minZ + 1) / 2);
    }

    @Override
    public String toString()
    {
        return "(" + minX + ", " + minY + ", " + minZ + "; " + maxX + ", " + maxY + ", " + maxZ + ")";
    }

    public NbtIntArray toTag()
    {
        return new NbtIntArray(new int[] {minX, minY, minZ, maxX, maxY, maxZ});
    }
}
