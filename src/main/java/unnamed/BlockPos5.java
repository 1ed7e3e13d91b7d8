package unnamed;

/**
 * Integer block position with value equality; the fields are mutable, so one must not be changed
 * while used as a key.
 */
public class BlockPos5
{
    public int x;
    public int y;
    public int z;

    public BlockPos5(int var1, int var2, int var3)
    {
        this.x = var1;
        this.y = var2;
        this.z = var3;
    }

    /**
     * Floors each component, so -0.5 goes to block -1, not 0.
     */
    public BlockPos5(Vec3 var1)
    {
        this(MathHelper.floor(var1.xPos), MathHelper.floor(var1.yPos), MathHelper.floor(var1.zPos));
    }

    @Override
    public boolean equals(Object var1)
    {
        if (!(var1 instanceof BlockPos5))
        {
            return false;
        }
        else
        {
            BlockPos5 var2 = (BlockPos5)var1;
            return var2.x == this.x && var2.y == this.y && var2.z == this.z;
        }
    }

    @Override
    public int hashCode()
    {
        return this.x * 8976890 + this.y * 981131 + this.z;
    }


}
