/*
 * Wall, floor and ceiling levers that toggle a redstone signal when used. Metadata bits 0-2 hold
 * the orientation, naming the block the lever hangs on (0 and 7 above, 1 to 4 the horizontal
 * sides, 5 and 6 below), and bit 8 holds the on state. onBlockPlaced picks the orientation from
 * the clicked side, onBlockPlacedBy turns floor and ceiling levers to the placer's facing, and
 * onNeighborBlockChange drops the lever once its support goes. onBlockActivated and onBlockRemoved
 * notify both the lever's and the support's neighbours.
 */
package unnamed;

public class LeverBlock extends Block2 implements TileEntityLever
{

    public LeverBlock()
    {
        super(Material.CIRCUITS);
        setCreativeTab(CreativeTabs.REDSTONE);
    }

    @Override
    public BoundingBox getCollisionBoundingBox(World world, int x, int y, int z)
    {
        // No collision box, so entities pass through the lever.
        return null;
    }

    @Override
    public boolean isOpaqueCube()
    {
        return false;
    }

    @Override
    public boolean renderAsNormalBlock()
    {
        return false;
    }

    @Override
    public int getRenderType()
    {
        return 12;
    }

    @Override
    public boolean canPlaceBlockOnSide(World world, int i, int j, int k, int side)
    {
        Direction direction = Direction.fromIndex(side);
        // Placement needs the block the lever would hang on to show a solid face toward it; side
        // DOWN, for example, needs the block above to be solid underneath.
        return direction == Direction.DOWN && world.isSideSolid(i, j + 1, k, Direction.DOWN) || direction == Direction.UP && world.isSideSolid(i, j - 1, k, Direction.UP) || direction == Direction.NORTH && world.isSideSolid(i, j, k + 1, Direction.NORTH) || direction == Direction.SOUTH && world.isSideSolid(i, j, k - 1, Direction.SOUTH) || direction == Direction.WEST && world.isSideSolid(i + 1, j, k, Direction.WEST) || direction == Direction.EAST && world.isSideSolid(i - 1, j, k, Direction.EAST);
    }

    @Override
    public boolean canPlaceBlockAt(World world, int i, int j, int k)
    {
        // Any one solid neighbouring face is enough; onNeighborBlockChange relies on this to spot
        // a lever with no support at all.
        return world.isSideSolid(i - 1, j, k, Direction.EAST) || world.isSideSolid(i + 1, j, k, Direction.WEST) || world.isSideSolid(i, j, k - 1, Direction.SOUTH) || world.isSideSolid(i, j, k + 1, Direction.NORTH) || world.isSideSolid(i, j - 1, k, Direction.UP) || world.isSideSolid(i, j + 1, k, Direction.DOWN);
    }

    @Override
    public int onBlockPlaced(World world, int x, int y, int z, int side, float hitX, float hitY, float hitZ, int meta)
    {
        int powered = meta & 8;
        int orientation = meta & 7;
        int newMeta = -1;
        // Sides map as mapFaceToMeta does, each only if that support face is solid: clicking side
        // 2 with a solid block at z+1 gives 4.
        if (side == 0 && world.isSideSolid(x, y + 1, z, Direction.DOWN))
        {
            newMeta = 0;
        }

        if (side == 1 && world.isSideSolid(x, y - 1, z, Direction.UP))
        {
            newMeta = 5;
        }

        if (side == 2 && world.isSideSolid(x, y, z + 1, Direction.NORTH))
        {
            newMeta = 4;
        }

        if (side == 3 && world.isSideSolid(x, y, z - 1, Direction.SOUTH))
        {
            newMeta = 3;
        }

        if (side == 4 && world.isSideSolid(x + 1, y, z, Direction.WEST))
        {
            newMeta = 2;
        }

        if (side == 5 && world.isSideSolid(x - 1, y, z, Direction.EAST))
        {
            newMeta = 1;
        }

        return newMeta + powered;
    }

    // Floor and ceiling levers are turned to follow the placer's facing
    @Override
    public void onBlockPlacedBy(World world, int i, int j, int k, EntityLiving entity,
                             ItemStack is)
    {
        int meta = world.getMetadata(i, j, k);

        int orientation = meta & 7;
        int powered = meta & 8;

        // The yaw is reduced to a quarter-turn index floor(yaw*4/360 + 0.5); even picks 5 for
        // floor levers and 7 for ceiling ones, odd picks 6 and 0. Yaw 90 gives floor(1.5) = 1, so
        // a floor lever becomes 6.
        if (orientation == mapFaceToMeta(1))
        {
            if ((MathHelper.floor(entity.rotationYaw * 4.0F / 360.0F + 0.5D) & 1) == 0)
            {
                world.setMetadata(i, j, k, 5 | powered, 2);
            }
            else
            {
                world.setMetadata(i, j, k, 6 | powered, 2);
            }
        }
        else if (orientation == mapFaceToMeta(0))
        {
            if ((MathHelper.floor(entity.rotationYaw * 4.0F / 360.0F + 0.5D) & 1) == 0)
            {
                world.setMetadata(i, j, k, 7 | powered, 2);
            }
            else
            {
                world.setMetadata(i, j, k, 0 | powered, 2);
            }
        }
    }

    /**
     * Same side-to-orientation table as onBlockPlaced, with -1 for any index outside 0..5.
     */
    public static int mapFaceToMeta(int face)
    {
        switch (face)
        {
            case 0:
                return 0;
            case 1:
                return 5;
            case 2:
                return 4;
            case 3:
                return 3;
            case 4:
                return 2;
            case 5:
                return 1;
            default:
                return -1;
        }
    }

    // Drops the lever once the block it is attached to no longer supports it
    @Override
    public void onNeighborBlockChange(World world, int i, int j, int k, Block2 neighbor)
    {
        // dropIfUnsupported returns true when some neighbour is solid; the checks below then test
        // the one support this orientation names, since a solid block elsewhere does not hold the
        // lever.
        if (dropIfUnsupported(world, i, j, k))
        {
            int orientation = world.getMetadata(i, j, k) & 7;
            boolean shouldDrop = false;

            if (!world.isSideSolid(i - 1, j, k, Direction.EAST) && orientation == 1)
            {
                shouldDrop = true;
            }

            if (!world.isSideSolid(i + 1, j, k, Direction.WEST) && orientation == 2)
            {
                shouldDrop = true;
            }

            if (!world.isSideSolid(i, j, k - 1, Direction.SOUTH) && orientation == 3)
            {
                shouldDrop = true;
            }

            if (!world.isSideSolid(i, j, k + 1, Direction.NORTH) && orientation == 4)
            {
                shouldDrop = true;
            }

            if (!world.isSideSolid(i, j - 1, k, Direction.UP) && orientation == 5)
            {
                shouldDrop = true;
            }

            if (!world.isSideSolid(i, j - 1, k, Direction.UP) && orientation == 6)
            {
                shouldDrop = true;
            }

            if (!world.isSideSolid(i, j + 1, k, Direction.DOWN) && orientation == 0)
            {
                shouldDrop = true;
            }

            if (!world.isSideSolid(i, j + 1, k, Direction.DOWN) && orientation == 7)
            {
                shouldDrop = true;
            }

            if (shouldDrop)
            {
                dropBlockAsItem(world, i, j, k, world.getMetadata(i, j, k), 0);
                world.setBlockToAir(i, j, k);
            }
        }
    }

    /**
     * Returns true when the lever may stay; otherwise drops it with its metadata, sets air and
     * returns false.
     */
    public boolean dropIfUnsupported(World world, int i, int j, int k)
    {
        if (this.canPlaceBlockAt(world, i, j, k))
        {
            return true;
        }
        else
        {
            dropBlockAsItem(world, i, j, k, world.getMetadata(i, j, k), 0);
            world.setBlockToAir(i, j, k);
            return false;
        }
    }

    @Override
    public void setBlockBoundsBasedOnState(IBlockAccess blockaccess, int i, int j, int k)
    {
        int meta = blockaccess.getBlockMetadata(i, j, k);
        int orientation = meta & 7;
        // Wall levers use 0.1875, a box 0.375 deep and wide from 0.2 to 0.8 high; floor and
        // ceiling levers use 0.25, a 0.5 square 0.6 tall from the floor or hanging from 0.4 up.
        float f = 0.1875F;

        if (orientation == 1)
        {
            this.setBlockBounds(0.0F, 0.2F, 0.5F - f, f * 2.0F, 0.8F, 0.5F + f);
        }
        else if (orientation == 2)
        {
            this.setBlockBounds(1.0F - f * 2.0F, 0.2F, 0.5F - f, 1.0F, 0.8F, 0.5F + f);
        }
        else if (orientation == 3)
        {
            this.setBlockBounds(0.5F - f, 0.2F, 0.0F, 0.5F + f, 0.8F, f * 2.0F);
        }
        else if (orientation == 4)
        {
            this.setBlockBounds(0.5F - f, 0.2F, 1.0F - f * 2.0F, 0.5F + f, 0.8F, 1.0F);
        }
        else if (orientation != 5 && orientation != 6)
        {
            if (orientation == 0 || orientation == 7)
            {
                f = 0.25F;
                this.setBlockBounds(0.5F - f, 0.4F, 0.5F - f, 0.5F + f, 1.0F, 0.5F + f);
            }
        }
        else {
            f = 0.25F;
            this.setBlockBounds(0.5F - f, 0.0F, 0.5F - f, 0.5F + f, 0.6F, 0.5F + f);
        }
    }

    // Toggles the lever and updates the block it is attached to
    @Override
    public boolean onBlockActivated(World world, int i, int j, int k, PlayerEntity2 entityplayer,
                             int l, float f, float f1, float f2)
    {
        if (world.isRemote)
        {
            // Clients report success without changing anything; the toggle runs on the server.
            return true;
        }
        int meta = world.getMetadata(i, j, k);
        int orientation = meta & 7;
        // 8 - (meta & 8) flips the on bit: meta 3 becomes 3 + 8 = 11, and meta 11 becomes 3 + 0 =
        // 3.
        int powered = 8 - (meta & 8);
        world.setMetadata(i, j, k, orientation + powered, 3);
        world.playSound(i + 0.5D, j + 0.5D, k + 0.5D, "random.click", 0.3F, powered > 0 ? 0.6F : 0.5F);
        world.notifyNeighbors(i, j, k, this);
        // The support's neighbours are notified too, because the lever strongly powers the
        // support.
        if (orientation == 1)
        {
            world.notifyNeighbors(i - 1, j, k, this);
        }
        else if (orientation == 2)
        {
            world.notifyNeighbors(i + 1, j, k, this);
        }
        else if (orientation == 3)
        {
            world.notifyNeighbors(i, j, k - 1, this);
        }
        else if (orientation == 4)
        {
            world.notifyNeighbors(i, j, k + 1, this);
        }
        else if (orientation == 5 || orientation == 6)
        {
            world.notifyNeighbors(i, j - 1, k, this);
        }
        else if (orientation == 0 || orientation == 7)
        {
            world.notifyNeighbors(i, j + 1, k, this);
        }

        return true;
    }

    @Override
    public void onBlockRemoved(World world, int i, int j, int k, Block2 block, int meta)
    {
        // Only a lever that was on has to tell those neighbours that the signal is gone.
        if ((meta & 8) > 0)
        {
            world.notifyNeighbors(i, j, k, this);
            int orientation = meta & 7;

            if (orientation == 1)
            {
                world.notifyNeighbors(i - 1, j, k, this);
            }
            else if (orientation == 2)
            {
                world.notifyNeighbors(i + 1, j, k, this);
            }
            else if (orientation == 3)
            {
                world.notifyNeighbors(i, j, k - 1, this);
            }
            else if (orientation == 4)
            {
                world.notifyNeighbors(i, j, k + 1, this);
            }
            else if (orientation == 5 || orientation == 6)
            {
                world.notifyNeighbors(i, j - 1, k, this);
            }
            else if (orientation == 0 || orientation == 7)
            {
                world.notifyNeighbors(i, j + 1, k, this);
            }
        }

        super.onBlockRemoved(world, i, j, k, block, meta);
    }

    @Override
    public int getWeakPower(IBlockAccess blockaccess, int i, int j, int k, int l)
    {
        return (blockaccess.getBlockMetadata(i, j, k) & 8) > 0 ? 15 : 0;
    }

    // Strong power goes only into the block the lever is attached to
    @Override
    public int getStrongPower(IBlockAccess blockaccess, int i, int j, int k, int l)
    {
        int meta = blockaccess.getBlockMetadata(i, j, k);
        if ((meta & 8) == 0)
        {
            return 0;
        }
        int orientation = meta & 7;
        // Strong power leaves only on the side matching the orientation: 0 and 7 on side 0, 5 and
        // 6 on 1, 4 on 2, 3 on 3, 2 on 4, 1 on 5.
        if (orientation == 0 && l == 0)
        {
            return 15;
        }
        if (orientation == 7 && l == 0)
        {
            return 15;
        }
        if (orientation == 6 && l == 1)
        {
            return 15;
        }
        if (orientation == 5 && l == 1)
        {
            return 15;
        }
        if (orientation == 4 && l == 2)
        {
            return 15;
        }
        if (orientation == 3 && l == 3)
        {
            return 15;
        }
        if (orientation == 2 && l == 4)
        {
            return 15;
        }
        return orientation == 1 && l == 5 ? 15 : 0;
    }

    @Override
    public boolean canProvidePower()
    {
        return true;
    }
}
