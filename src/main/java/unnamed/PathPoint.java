/*
 * Holds one block cell of a path search: its coordinates, a packed hash that keys the node map,
 * and the A* bookkeeping that PathFinder fills in.
 */
package unnamed;

public class PathPoint {
    public int x;
    public int y;
    public int z;
    public int hash;
    int index = -1;
    float gCost;
    float hCost;
    float fCost;
    PathPoint parent;
    public boolean closed;

    public PathPoint(int x, int y, int z)
    {
        this.x = x;
        this.y = y;
        this.z = z;
        this.hash = makeHash(x, y, z);
    }

    public static int makeHash(int x, int y, int z)
    {
        // Packs y's low 8 bits into bits 0 to 7, x's low 15 bits from bit 8, and z's low 8 bits
        // into bits 24 to 31. It adds sign flags for x in bit 31 and for z in bit 15, so (1, 64,
        // 2) gives 64 + 256 + 33554432 = 33554752.
        return y & 255 | (x & 32767) << 8 | (z & 32767) << 24 | (x < 0 ? -2147483648 : 0) | (z < 0 ? 32768 : 0);
    }

    public float distanceTo(PathPoint other)
    {
        float dx = (float)other.x - (float)this.x;
        float dy = (float)other.y - (float)this.y;
        float dz = (float)other.z - (float)this.z;
        return MathHelper.sqrt(dx * dx + dy * dy + dz * dz);
    }

    public float distanceSquaredTo(PathPoint other)
    {
        float dx = (float)other.x - (float)this.x;
        float dy = (float)other.y - (float)this.y;
        float dz = (float)other.z - (float)this.z;
        return dx * dx + dy * dy + dz * dz;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (!(obj instanceof PathPoint))
        {
            return false;
        }
        else
        {
            PathPoint point = (PathPoint)obj;
            // The hash serves as a quick reject, and the coordinates are also compared because the
            // packed fields overlap, so different cells can share a hash.
            return this.hash == point.hash && this.x == point.x && this.y == point.y && this.z == point.z;
        }
    }

    @Override
    public int hashCode()
    {
        return this.hash;
    }

    public boolean isInHeap()
    {
        return this.index >= 0;
    }

    @Override
    public String toString()
    {
        return this.x + ", " + this.y + ", " + this.z;
    }
}
