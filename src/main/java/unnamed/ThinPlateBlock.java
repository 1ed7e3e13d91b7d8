/*
 * A full-width plate 1/64 of a block thick that is placed on and kept on water only, drawn in one
 * fixed colour, with a solid box that boats ignore.
 */
package unnamed;

import java.util.List;

public class ThinPlateBlock extends BaseBlockPlate
{

    public ThinPlateBlock()
    {
        float f = 0.5F;
        float thickness = 0.015625F;
        this.setBlockBounds(0.5F - f, 0.0F, 0.5F - f, 0.5F + f, thickness, 0.5F + f);
        setCreativeTab(CreativeTabs.DECORATIONS);
    }

    @Override
    public int getRenderType()
    {
        return 23;
    }

    // Boats pass through without colliding
    @Override
    public void addCollisionBoxesToList(World world, int i, int j, int k, BoundingBox axisalignedbb, List arraylist, Entity entity)
    {
        // A null entity or any non-boat gets the normal boxes; boats get none.
        if(entity == null || !(entity instanceof Boat))
        {
            super.addCollisionBoxesToList(world, i, j, k, axisalignedbb, arraylist, entity);
            return;
        } else
        {
            return;
        }
    }

    @Override
    public BoundingBox getCollisionBoundingBox(World world, int i, int j, int k)
    {
        return BoundingBox.create(i + minX, j + minY, k + minZ, i + maxX, j + maxY, k + maxZ);
    }

    @Override
    public boolean canPlaceBlockOn(Block2 block)
    {
        return block == Blocks.WATER;
    }

    @Override
    public int getBlockColor()
    {
        // Render colour and world multiplier return the same constant, so biome never changes the
        // tint.
        return 2129968;
    }

    @Override
    public int getRenderColor(int meta)
    {
        return 2129968;
    }

    @Override
    public int colorMultiplier(IBlockAccess access, int x, int y, int z)
    {
        return 2129968;
    }

    // Stays only on top of still water
    @Override
    public boolean canBlockStay(World world, int x, int y, int z)
    {
        // Heights outside 0..255 fail before the block below is read.
        return !(y < 0 || y >= 256) && world.getBlock(x, y - 1, z).getMaterial() == Material.WATER && world.getMetadata(x, y - 1, z) == 0;
    }


}
