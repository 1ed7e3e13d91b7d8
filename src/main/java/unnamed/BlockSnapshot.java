/*
 * Bundles a block position, a block, its metadata and a tick count into a mutable value object.
 * Its fields are public and are also exposed through getters, and equals compares all six fields.
 */
package unnamed;

public class BlockSnapshot {
    public int posX;
    public int posY;
    public int posZ;
    public Block2 block;
    public int data;
    public int ticks;

    public BlockSnapshot(int posX, int posY, int posZ, Block2 block, int data, int ticks)
    {
        this.posX = posX;
        this.posY = posY;
        this.posZ = posZ;
        this.data = data;
        this.ticks = ticks;
        this.block = block;
    }

    public int getPosX()
    {
        return this.posX;
    }

    public int getPosY()
    {
        return this.posY;
    }

    public int getPosZ()
    {
        return this.posZ;
    }

    public int getData()
    {
        return this.data;
    }

    public int getTicks()
    {
        return this.ticks;
    }

    public Block2 getBlock()
    {
        return this.block;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj instanceof BlockSnapshot)
        {
            BlockSnapshot block = (BlockSnapshot)obj;
            // The block is compared by reference, so two snapshots match only when they hold the
            // same block instance.
            return this.posX == block.posX && this.posY == block.posY && this.posZ == block.posZ && this.data == block.data && this.ticks == block.ticks && this.block == block.block;
        }
        else
        {
            return false;
        }
    }

    @Override
    public String toString()
    {
        // Example: position (1,2,3), data 0 and ticks 5 give "TE(1,2,3),0,5," followed by the
        // block's own string form.
        return "TE(" + this.posX + "," + this.posY + "," + this.posZ + ")," + this.data + "," + this.ticks + "," + this.block;
    }
}
