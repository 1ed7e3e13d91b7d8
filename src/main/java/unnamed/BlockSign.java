/*
 * Implements a plank-textured, non-colliding block that is either standing or wall-mounted. The
 * choice is fixed per instance, and a wall block's facing is held in metadata 2 to 5. Its tile
 * entity is made by reflection from the class given to the constructor. On a neighbour change it
 * checks its support, an opaque block below or behind it, and without support it drops the sign
 * item and turns to air. The selection box is recomputed from metadata before it is read, because
 * the bounds are shared state of the block object.
 */
package unnamed;

import java.util.Random;

public class BlockSign extends Block2
{
    public boolean standing;
    public Class tileEntityClass;

    public BlockSign(Class tileEntityClass, boolean standing)
    {
        super(Material.WOOD_MATERIAL);
        this.standing = standing;
        this.tileEntityClass = tileEntityClass;
        // With f = 0.25 the standing box spans 0.25 to 0.75 on x and z and the full height.
        float f = 0.25F;
        this.setBlockBounds(0.5F - f, 0.0F, 0.5F - f, 0.5F + f, 1.0F, 0.5F + f);
    }

    @Override
    public IIcon getIcon(int side, int meta)
    {
        return Blocks.PLANKS.getIconForSide(side);
    }

    @Override
    public BoundingBox getCollisionBoundingBox(World worldIn, int x, int y, int z)
    {
        return null;
    }

    @Override
    public void setBlockBoundsBasedOnState(IBlockAccess worldIn, int x, int y, int z)
    {
        // Standing instances keep the bounds set in the constructor.
        if (!this.standing)
        {
            int i = worldIn.getBlockMetadata(x, y, z);
            float bottom = 0.28125F;
            float top = 0.78125F;
            float sideMin = 0.0F;
            float sideMax = 1.0F;
            float thickness = 0.125F;
            // Reset to a full cube first, so metadata outside 2..5 gives a full box instead of the
            // bounds left by an earlier call.
            this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);

            // Meta 2 hugs the z+ face, 3 the z- face, 4 the x+ face and 5 the x- face. Each plate
            // is 0.125 thick and spans heights 0.28125 to 0.78125, matching the side that
            // onNeighborBlockChange checks for support.
            if (i == 2)
            {
                this.setBlockBounds(sideMin, bottom, 1.0F - thickness, sideMax, top, 1.0F);
            }

            if (i == 3)
            {
                this.setBlockBounds(sideMin, bottom, 0.0F, sideMax, top, thickness);
            }

            if (i == 4)
            {
                this.setBlockBounds(1.0F - thickness, bottom, sideMin, 1.0F, top, sideMax);
            }

            if (i == 5)
            {
                this.setBlockBounds(0.0F, bottom, sideMin, thickness, top, sideMax);
            }
        }
    }

    @Override
    public BoundingBox getSelectedBoundingBox(World worldIn, int x, int y, int z)
    {
        // Bounds are one field set for all positions, so they are recomputed for this position
        // before super reads them.
        this.setBlockBoundsBasedOnState(worldIn, x, y, z);
        return super.getSelectedBoundingBox(worldIn, x, y, z);
    }

    @Override
    public int getRenderType()
    {
        return -1;
    }

    @Override
    public boolean isOpaqueCube()
    {
        return false;
    }

    @Override
    public boolean canBeSupported(IBlockAccess worldIn, int x, int y, int z)
    {
        return true;
    }

    @Override
    public boolean renderAsNormalBlock()
    {
        return false;
    }

    @Override
    public void registerBlockIcons(IIconRegister iconRegister)
    {
    }

    @Override
    public TileEntity createTileEntity(World worldIn, int meta)
    {
        try
        {
            // tileEntityClass needs an accessible no-argument constructor; any failure, including
            // a class that is not a TileEntity, is rethrown unchecked.
            return (TileEntity)this.tileEntityClass.newInstance();
        }
        catch (Exception exception)
        {
            throw new RuntimeException(exception);
        }
    }

    @Override
    public Item getItemDropped(int meta, Random random, int fortune)
    {
        return Items.sign;
    }

    @Override
    public void onNeighborBlockChange(World worldIn, int x, int y, int z, Block2 block)
    {
        boolean flag = false;

        if (this.standing)
        {
            // A standing sign needs a block of opaque material directly below.
            if (!worldIn.getBlock(x, y - 1, z).getMaterial().isOpaque())
            {
                flag = true;
            }
        }
        else
        {
            int meta = worldIn.getBlockMetadata(x, y, z);
            // A wall sign starts out unsupported, and only meta 2..5 with an opaque block on the
            // matching side clears the flag, so any other metadata always drops.
            flag = true;

            if (meta == 2 && worldIn.getBlock(x, y, z + 1).getMaterial().isOpaque())
            {
                flag = false;
            }

            if (meta == 3 && worldIn.getBlock(x, y, z - 1).getMaterial().isOpaque())
            {
                flag = false;
            }

            if (meta == 4 && worldIn.getBlock(x + 1, y, z).getMaterial().isOpaque())
            {
                flag = false;
            }

            if (meta == 5 && worldIn.getBlock(x - 1, y, z).getMaterial().isOpaque())
            {
                flag = false;
            }
        }

        if (flag)
        {
            // The drop runs before removal, so it still reads the block's current metadata.
            this.dropBlockAsItem(worldIn, x, y, z, worldIn.getBlockMetadata(x, y, z), 0);
            worldIn.setBlockToAir(x, y, z);
        }

        super.onNeighborBlockChange(worldIn, x, y, z, block);
    }

    @Override
    public Item getItem(World worldIn, int x, int y, int z)
    {
        return Items.sign;
    }
}
