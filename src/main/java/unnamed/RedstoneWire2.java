/*
 * A thin, climbable block with VINE material and no collision that clings to the faces of adjacent
 * full cubes. Its metadata holds one bit per attached face: 1 for the +z face, 2 for -x, 4 for -z
 * and 8 for +x, and 0 means it hangs from the block above. Placement picks the bit from the
 * clicked side, setBlockBoundsBasedOnState turns the bits into a slab, and refreshConnections
 * clears bits that lost support on each neighbour change, removing the block when nothing holds
 * it. Random server ticks copy it sideways, upward and downward. It is tinted by biome foliage
 * color, and shearing returns the block itself.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Random;

public class RedstoneWire2 extends Block2 implements LeafDecayable
{

    public RedstoneWire2()
    {
        super(Material.VINE);
        setTickRandomly(true);
        setCreativeTab(CreativeTabs.DECORATIONS);
    }

    @Override
    public void setBlockBoundsForItemRender()
    {
        // Item rendering uses a full cube instead of the per-position slab.
        setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
    }

    @Override
    public int getRenderType()
    {
        return 20;
    }

    @Override
    public boolean isOpaqueCube()
    {
        return false;
    }

    @Override
    public boolean isNormalCube()
    {
        return false;
    }

    /**
     * Each set bit forces full span on the other two axes and narrows only the axis toward its
     * face, so one bit gives a 0.0625-thick slab: meta 2 gives x 0 to 0.0625. Any two bits widen
     * to the full cube, because each later bit resets the axes an earlier one narrowed. hasSide
     * starts as meta > 0, so the top plate (y 0.9375 to 1) is used only at meta 0 with a
     * supporting block above.
     */
    @Override
    public void setBlockBoundsBasedOnState(IBlockAccess world, int x, int y, int z)
    {
        float f = 0.0625F;
        int meta = world.getBlockMetadata(x, y, z);
        float minX = 1.0F;
        float minY = 1.0F;
        float minZ = 1.0F;
        float maxX = 0.0F;
        float maxY = 0.0F;
        float maxZ = 0.0F;
        boolean hasSide = meta > 0;

        if ((meta & 2) != 0)
        {
            maxX = Math.max(maxX, f);
            minX = 0.0F;
            minY = 0.0F;
            maxY = 1.0F;
            minZ = 0.0F;
            maxZ = 1.0F;
            hasSide = true;
        }

        if ((meta & 8) != 0)
        {
            minX = Math.min(minX, 1.0F - f);
            maxX = 1.0F;
            minY = 0.0F;
            maxY = 1.0F;
            minZ = 0.0F;
            maxZ = 1.0F;
            hasSide = true;
        }

        if ((meta & 4) != 0)
        {
            maxZ = Math.max(maxZ, f);
            minZ = 0.0F;
            minX = 0.0F;
            maxX = 1.0F;
            minY = 0.0F;
            maxY = 1.0F;
            hasSide = true;
        }

        if ((meta & 1) != 0)
        {
            minZ = Math.min(minZ, 1.0F - f);
            maxZ = 1.0F;
            minX = 0.0F;
            maxX = 1.0F;
            minY = 0.0F;
            maxY = 1.0F;
            hasSide = true;
        }

        if (!hasSide && this.canConnectTo(world.getBlock(x, y + 1, z)))
        {
            minY = Math.min(minY, 1.0F - f);
            maxY = 1.0F;
            minX = 0.0F;
            maxX = 1.0F;
            minZ = 0.0F;
            maxZ = 1.0F;
        }

        this.setBlockBounds(minX, minY, minZ, maxX, maxY, maxZ);
    }

    @Override
    public BoundingBox getCollisionBoundingBox(World world, int x, int y, int z)
    {
        // With no box, entities pass through the block.
        return null;
    }

    @Override
    public boolean canPlaceBlockOnSide(World world, int x, int y, int z, int side)
    {
        // Side 0 is refused. Sides 1 to 5 each need a supporting full cube at one offset: above
        // for 1, z+1 for 2, z-1 for 3, x+1 for 4 and x-1 for 5.
        switch (side)
        {
            case 0:
                return false;

            case 1:
                return this.canConnectTo(world.getBlock(x, y + 1, z));

            case 2:
                return this.canConnectTo(world.getBlock(x, y, z + 1));

            case 3:
                return this.canConnectTo(world.getBlock(x, y, z - 1));

            case 4:
                return this.canConnectTo(world.getBlock(x + 1, y, z));

            case 5:
                return this.canConnectTo(world.getBlock(x - 1, y, z));

            default:
                return false;
        }
    }

    /**
     * Support is a full cube whose material blocks movement; this class reports itself as not a
     * full cube, so another block of this type never counts.
     */
    public boolean canConnectTo(Block2 block)
    {
        return block.isNormalCube() && block.material.blocksMovement();
    }

    /**
     * For each set bit whose neighbour (stepped by DirectionOffsets for that bit index) no longer
     * supports, the bit is kept only if the block directly above is this block with the same bit.
     * Returns false, with metadata untouched, when no bits remain and nothing supports from above;
     * otherwise it writes the new value only if it changed. Example: meta 5 with support only on
     * bit 1's face and air above becomes 1.
     */
    public boolean refreshConnections(World world, int x, int y, int z)
    {
        int meta = world.getBlockMetadata(x, y, z);
        int newMeta = meta;

        if (meta > 0)
        {
            for (int direction = 0; direction <= 3; ++direction)
            {
                int sideBit = 1 << direction;

                if ((meta & sideBit) != 0)
                {
                    boolean supported = this.canConnectTo(world.getBlock(x + DirectionOffsets.stepX[direction], y, z + DirectionOffsets.stepZ[direction]));

                    if (!supported && (world.getBlock(x, y + 1, z) != this || (world.getBlockMetadata(x, y + 1, z) & sideBit) == 0))
                    {
                        newMeta &= ~sideBit;
                    }
                }
            }
        }

        if (newMeta == 0 && !this.canConnectTo(world.getBlock(x, y + 1, z)))
        {
            return false;
        }
        else
        {
            if (newMeta != meta)
            {
                world.setBlockMetadata(x, y, z, newMeta, 2);
            }

            return true;
        }
    }

    /**
     * The inventory and item tint use the fixed default foliage color, while placed blocks take
     * the biome's foliage color for their column.
     */
    @Override
    public int getBlockColor()
    {
        return FoliageColorMap.getDefaultFoliageColor();
    }

    @Override
    public int getRenderColor(int meta)
    {
        return FoliageColorMap.getDefaultFoliageColor();
    }

    /**
     * Gets the color modifier for a block's texture
     */
    @Override
    public int colorMultiplier(IBlockAccess world, int x, int y, int z)
    {
        return world.getBiome(x, z).getFoliageColor(x, y, z);
    }

    /**
     * Called when a neighboring block changes.
     */
    @Override
    public void onNeighborBlockChange(World world, int x, int y, int z, Block2 neighbor)
    {
        // Only the server re-checks support; a false result drops the block and clears the
        // position.
        if (!world.isRemote && !this.refreshConnections(world, x, y, z))
        {
            this.dropBlockAsItem(world, x, y, z, world.getBlockMetadata(x, y, z), 0);
            world.setBlockToAir(x, y, z);
        }
    }

    /**
     * Occasionally spreads to a neighbouring position unless too many of these blocks are nearby.
     */
    @Override
    public void updateTick(World world, int x, int y, int z, Random random)
    {
        if (!world.isRemote)
        {
            // Beyond being server-only, just one random tick in four does anything.
            if (world.rand.nextInt(4) == 0)
            {
                // Counts blocks of this type in the 9 by 9 by 3 box around it (x and z within 4, y
                // within 1, itself included) and stops at the fifth. Crowding blocks the upward
                // and sideways growth below, but not downward growth.
                byte range = 4;
                byte limit = 5;
                int count = 0;
                boolean crowded = false;
                outer:

                for (int checkX = x - range; checkX <= x + range; ++checkX)
                {
                    for (int checkZ = z - range; checkZ <= z + range; ++checkZ)
                    {
                        for (int checkY = y - 1; checkY <= y + 1; ++checkY)
                        {
                            if (world.getBlock(checkX, checkY, checkZ) == this)
                            {
                                ++count;

                                if (count >= limit)
                                {
                                    crowded = true;
                                    break outer;
                                }
                            }
                        }
                    }
                }

                int meta = world.getBlockMetadata(x, y, z);
                // A random side from 0 to 5 picks the growth. Side 1 with air above tries upward,
                // and sides 2 to 5 on a face without its bit try sideways. Everything else,
                // including side 1 with something above, falls through to downward growth.
                int side = world.rand.nextInt(6);
                int direction = DirectionOffsets.axisMap[side];
                int spreadMeta;

                if (side == 1 && y < 255 && world.isAirBlock(x, y + 1, z))
                {
                    if (crowded)
                    {
                        return;
                    }

                    // The upward copy takes a random subset of this block's bits (random 3 with
                    // meta 9 gives 1), then drops any bit whose face has no support one level up.
                    // Nothing is placed if no bit survives.
                    spreadMeta = world.rand.nextInt(16) & meta;

                    if (spreadMeta > 0)
                    {
                        for (int i = 0; i <= 3; ++i)
                        {
                            if (!this.canConnectTo(world.getBlock(x + DirectionOffsets.stepX[i], y + 1, z + DirectionOffsets.stepZ[i])))
                            {
                                spreadMeta &= ~(1 << i);
                            }
                        }

                        if (spreadMeta > 0)
                        {
                            world.setBlock(x, y + 1, z, this, spreadMeta, 2);
                        }
                    }

                    return;
                }

                if (side >= 2 && side <= 5 && (meta & 1 << direction) == 0)
                {
                    if (crowded)
                    {
                        return;
                    }

                    Block2 neighbor = world.getBlock(x + DirectionOffsets.stepX[direction], y, z + DirectionOffsets.stepZ[direction]);

                    // Into an air neighbour it tries, in order: the neighbour attached to the
                    // block beside it on the clockwise side, then on the counterClockwise side.
                    // Next it wraps round an outer corner to the diagonal air position, with bit
                    // direction+2 pointing back onto the block beside this one. Last, it places
                    // the neighbour with meta 0 if a full cube sits above it. Each of the first
                    // four options needs this block to already carry the matching side bit.
                    if (neighbor.material == Material.AIR)
                    {
                        int clockwise = direction + 1 & 3;
                        int counterClockwise = direction + 3 & 3;

                        if ((meta & 1 << clockwise) != 0 && this.canConnectTo(world.getBlock(x + DirectionOffsets.stepX[direction] + DirectionOffsets.stepX[clockwise], y, z + DirectionOffsets.stepZ[direction] + DirectionOffsets.stepZ[clockwise])))
                        {
                            world.setBlock(x + DirectionOffsets.stepX[direction], y, z + DirectionOffsets.stepZ[direction], this, 1 << clockwise, 2);
                        }
                        else if ((meta & 1 << counterClockwise) != 0 && this.canConnectTo(world.getBlock(x + DirectionOffsets.stepX[direction] + DirectionOffsets.stepX[counterClockwise], y, z + DirectionOffsets.stepZ[direction] + DirectionOffsets.stepZ[counterClockwise])))
                        {
                            world.setBlock(x + DirectionOffsets.stepX[direction], y, z + DirectionOffsets.stepZ[direction], this, 1 << counterClockwise, 2);
                        }
                        else if ((meta & 1 << clockwise) != 0 && world.isAirBlock(x + DirectionOffsets.stepX[direction] + DirectionOffsets.stepX[clockwise], y, z + DirectionOffsets.stepZ[direction] + DirectionOffsets.stepZ[clockwise]) && this.canConnectTo(world.getBlock(x + DirectionOffsets.stepX[clockwise], y, z + DirectionOffsets.stepZ[clockwise])))
                        {
                            world.setBlock(x + DirectionOffsets.stepX[direction] + DirectionOffsets.stepX[clockwise], y, z + DirectionOffsets.stepZ[direction] + DirectionOffsets.stepZ[clockwise], this, 1 << (direction + 2 & 3), 2);
                        }
                        else if ((meta & 1 << counterClockwise) != 0 && world.isAirBlock(x + DirectionOffsets.stepX[direction] + DirectionOffsets.stepX[counterClockwise], y, z + DirectionOffsets.stepZ[direction] + DirectionOffsets.stepZ[counterClockwise]) && this.canConnectTo(world.getBlock(x + DirectionOffsets.stepX[counterClockwise], y, z + DirectionOffsets.stepZ[counterClockwise])))
                        {
                            world.setBlock(x + DirectionOffsets.stepX[direction] + DirectionOffsets.stepX[counterClockwise], y, z + DirectionOffsets.stepZ[direction] + DirectionOffsets.stepZ[counterClockwise], this, 1 << (direction + 2 & 3), 2);
                        }
                        else if (this.canConnectTo(world.getBlock(x + DirectionOffsets.stepX[direction], y + 1, z + DirectionOffsets.stepZ[direction])))
                        {
                            world.setBlock(x + DirectionOffsets.stepX[direction], y, z + DirectionOffsets.stepZ[direction], this, 0, 2);
                        }
                    }
                    else if (neighbor.material.isOpaque() && neighbor.isNormalCube())
                    {
                        // A solid full cube on that side gives this block the bit for that
                        // direction instead of spreading.
                        world.setBlockMetadata(x, y, z, meta | 1 << direction, 2);
                    }

                    return;
                }

                // Downward growth needs y > 1. Into air it places a random subset of the bits;
                // onto the same block below it ORs in such a subset, and writes only when that
                // adds bits.
                if (y > 1)
                {
                    Block2 below = world.getBlock(x, y - 1, z);

                    if (below.material == Material.AIR)
                    {
                        spreadMeta = world.rand.nextInt(16) & meta;

                        if (spreadMeta > 0)
                        {
                            world.setBlock(x, y - 1, z, this, spreadMeta, 2);
                        }
                    }
                    else if (below == this)
                    {
                        spreadMeta = world.rand.nextInt(16) & meta;
                        int belowMeta = world.getBlockMetadata(x, y - 1, z);

                        if (belowMeta != (belowMeta | spreadMeta))
                        {
                            world.setBlockMetadata(x, y - 1, z, belowMeta | spreadMeta, 2);
                        }
                    }
                }
            }
        }
    }

    /**
     * Called when the block is placed; returns the metadata to use.
     */
    @Override
    public int onBlockPlaced(World world, int x, int y, int z, int side, float hitX, float hitY, float hitZ, int meta)
    {
        byte attachedSides = 0;

        // Clicking side 2, 3, 4 or 5 gives bit 1, 4, 8 or 2, the face toward the clicked block.
        // Sides 0 and 1 keep the incoming metadata.
        switch (side)
        {
            case 0:
            default:
                break;

            case 1:
                break;

            case 2:
                attachedSides |= 1;
                break;

            case 3:
                attachedSides |= 4;
                break;

            case 4:
                attachedSides |= 8;
                break;

            case 5:
                attachedSides |= 2;
        }

        return attachedSides != 0 ? attachedSides : meta;
    }

    /**
     * Ordinary breaking yields no item through these two methods; onSheared returns one stack of
     * the block instead.
     */
    @Override
    public Item getItemDropped(int meta, Random random, int fortune)
    {
        return null;
    }

    @Override
    public int quantityDropped(Random random)
    {
        return 0;
    }

    @Override
    public void harvestBlock(World world, PlayerEntity2 player, int x, int y, int z, int meta)
    {
        super.harvestBlock(world, player, x, y, z, meta);
    }

    @Override
    public boolean isShearable(ItemStack item, IBlockAccess world, int x, int y, int z)
    {
        return true;
    }

    @Override
    public boolean isLadder(IBlockAccess world, int x, int y, int z, EntityLiving entity)
    {
        // Every position counts as climbable.
        return true;
    }

    @Override
    public ArrayList<ItemStack> onSheared(ItemStack item, IBlockAccess world, int x, int y, int z, int fortune)
    {
        ArrayList<ItemStack> ret = new ArrayList<ItemStack>();
        ret.add(new ItemStack(this, 1));
        return ret;
    }
}
