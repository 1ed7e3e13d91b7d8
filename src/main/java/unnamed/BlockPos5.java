/*
 * Integer block coordinates with value equality, so positions can sit in hash sets; the Vec3
 * constructor floors each component through MathHelper.floor.
 */
package unnamed;

public class BlockPos5
{
    public int x;
    public int y;
    public int z;

    public BlockPos5(int x, int y, int z)
    {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public BlockPos5(Vec3 vec)
    {
        this(MathHelper.floor(vec.xPos), MathHelper.floor(vec.yPos), MathHelper.floor(vec.zPos));
    }

    @Override
    public boolean equals(Object other)
    {
        if (!(other instanceof BlockPos5))
        {
            return false;
        }
        else
        {
            BlockPos5 pos = (BlockPos5)other;
            return pos.x == this.x && pos.y == this.y && pos.z == this.z;
        }
    }

    @Override
    public int hashCode()
    {
        // Equal positions always hash alike, since equals compares the same three fields; distinct
        // positions may still collide.
        return this.x * 8976890 + this.y * 981131 + this.z;
    }


}
