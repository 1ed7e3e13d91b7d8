/*
 * Builds a stair from a base block: material, hardness, a third of the resistance and step sound
 * are copied, and most events, queries, icons and map color are passed to the base block, with
 * icons and map color using the stored base metadata. Metadata bits 0–1 give the facing and bit 2
 * marks an upside-down stair. Collision adds a half slab, a step reshaped by neighboring stairs
 * and sometimes an extra inner-corner quarter, then resets to a full cube. Ray tracing tests eight
 * half-size cubes through the isDrawing and cornerIndex fields and drops the two that the facing
 * leaves empty.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class StairBlock extends Block2
{
    /**
     * Two empty eighth-cubes per shape, indexed by facing plus 4 when upside-down. A cube index
     * uses bit 0 for the upper x half, bit 1 for the upper y half and bit 2 for the upper z half,
     * so upright facing 0 hides 2 and 6, the top cubes at low x, leaving the step at high x.
     */
    public static int[][] stairCornerIndices = new int[][] {{2, 6}, {3, 7}, {2, 3}, {6, 7}, new int[] {0, 4}, new int[] {1, 5}, new int[] {0, 1}, new int[] {4, 5}};
    /**
     * Block whose stats this stair copies and to which it forwards most calls.
     */
    public Block2 baseBlock;
    /**
     * Metadata handed to the base block for icons and map color, whatever the stair's own metadata
     * is.
     */
    public int baseMeta;
    /**
     * While isDrawing is set, setBlockBoundsBasedOnState shrinks the bounds to the eighth-cube
     * numbered cornerIndex instead of a full cube; collisionRayTrace sets both.
     */
    public boolean isDrawing;
    public int cornerIndex;

    public StairBlock(Block2 block, int meta)
    {
        super(block.material);
        baseBlock = block;
        baseMeta = meta;
        setHardness(block.hardness);
        setResistance(block.resistance / 3.0F);
        setStepSound(block.stepSound);
        setLightOpacity(255);
        setCreativeTab(CreativeTabs.BUILDING_BLOCKS);
    }

    @Override
    public void setBlockBoundsBasedOnState(IBlockAccess access, int x, int y, int z)
    {
        if (isDrawing)
        {
            // Example: cornerIndex 5 is binary 101, giving x 0.5–1, y 0–0.5 and z 0.5–1.
            setBlockBounds(0.5F * (cornerIndex % 2), 0.5F * (cornerIndex / 2 % 2), 0.5F * (cornerIndex / 4 % 2), 0.5F + 0.5F * (cornerIndex % 2), 0.5F + 0.5F * (cornerIndex / 2 % 2), 0.5F + 0.5F * (cornerIndex / 4 % 2));
        }
        else
        {
            setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
        }
    }

    @Override
    public boolean isOpaque()
    {
        return false;
    }

    @Override
    public boolean isNormalCube()
    {
        return false;
    }

    /**
     * The type of render function that is called for this block
     */
    @Override
    public int getRenderType()
    {
        return 10;
    }

    public void setStairBounds(IBlockAccess access, int x, int y, int z)
    {
        // Bit 4 marks upside-down, which puts the slab in the top half instead of the bottom.
        if ((access.getBlockMetadata(x, y, z) & 4) != 0)
        {
            setBlockBounds(0.0F, 0.5F, 0.0F, 1.0F, 1.0F, 1.0F);
        }
        else
        {
            setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.5F, 1.0F);
        }
    }

    public static boolean isStairBlock(Block2 block)
    {
        return block instanceof StairBlock;
    }

    /**
     * True only for a stair with exactly this metadata, so facing and the upside-down bit must
     * both match; the stair's base block may differ.
     */
    public boolean isSameStairAt(IBlockAccess access, int x, int y, int z, int meta)
    {
        Block2 block = access.getBlockState(x, y, z);
        return isStairBlock(block) && access.getBlockMetadata(x, y, z) == meta;
    }

    /**
     * Sets bounds to the raised step: by facing, the high-x half (0), low-x half (1), high-z half
     * (2) or low-z half (3), in the upper half unless upside-down. A stair beyond the step's side
     * with the same upside-down bit, turned across this one, cuts the step to a quarter for an
     * outer corner; the result is false only when that cut happens.
     */
    public boolean setBoundsForCorners(IBlockAccess access, int x, int y, int z)
    {
        int meta = access.getBlockMetadata(x, y, z);
        int facing = meta & 3;
        float minY = 0.5F;
        float maxY = 1.0F;

        // For upside-down stairs the slab sits on top, so the step takes the lower half.
        if ((meta & 4) != 0)
        {
            minY = 0.0F;
            maxY = 0.5F;
        }

        float minX = 0.0F;
        float maxX = 1.0F;
        float minZ = 0.0F;
        float maxZ = 0.5F;
        boolean coner = true;
        Block2 block;
        int neighborFacing;
        int neighborMeta;

        if (facing == 0)
        {
            minX = 0.5F;
            maxZ = 1.0F;
            block = access.getBlockState(x + 1, y, z);
            neighborMeta = access.getBlockMetadata(x + 1, y, z);

            if (isStairBlock(block) && (meta & 4) == (neighborMeta & 4))
            {
                neighborFacing = neighborMeta & 3;

                // Example: facing 0 with a facing-3 stair at x+1 keeps z 0–0.5, giving the quarter
                // x 0.5–1, z 0–0.5, unless an identical stair sits at z+1.
                if (neighborFacing == 3 && !isSameStairAt(access, x, y, z + 1, meta))
                {
                    maxZ = 0.5F;
                    coner = false;
                }
                else if (neighborFacing == 2 && !isSameStairAt(access, x, y, z - 1, meta))
                {
                    minZ = 0.5F;
                    coner = false;
                }
            }
        }
        else if (facing == 1)
        {
            maxX = 0.5F;
            maxZ = 1.0F;
            block = access.getBlockState(x - 1, y, z);
            neighborMeta = access.getBlockMetadata(x - 1, y, z);

            if (isStairBlock(block) && (meta & 4) == (neighborMeta & 4))
            {
                neighborFacing = neighborMeta & 3;

                if (neighborFacing == 3 && !isSameStairAt(access, x, y, z + 1, meta))
                {
                    maxZ = 0.5F;
                    coner = false;
                }
                else if (neighborFacing == 2 && !isSameStairAt(access, x, y, z - 1, meta))
                {
                    minZ = 0.5F;
                    coner = false;
                }
            }
        }
        else if (facing == 2)
        {
            minZ = 0.5F;
            maxZ = 1.0F;
            block = access.getBlockState(x, y, z + 1);
            neighborMeta = access.getBlockMetadata(x, y, z + 1);

            if (isStairBlock(block) && (meta & 4) == (neighborMeta & 4))
            {
                neighborFacing = neighborMeta & 3;

                if (neighborFacing == 1 && !isSameStairAt(access, x + 1, y, z, meta))
                {
                    maxX = 0.5F;
                    coner = false;
                }
                else if (neighborFacing == 0 && !isSameStairAt(access, x - 1, y, z, meta))
                {
                    minX = 0.5F;
                    coner = false;
                }
            }
        }
        else if (facing == 3)
        {
            // Facing 3 keeps the defaults: full width in x and z 0–0.5.
            block = access.getBlockState(x, y, z - 1);
            neighborMeta = access.getBlockMetadata(x, y, z - 1);

            if (isStairBlock(block) && (meta & 4) == (neighborMeta & 4))
            {
                neighborFacing = neighborMeta & 3;

                if (neighborFacing == 1 && !isSameStairAt(access, x + 1, y, z, meta))
                {
                    maxX = 0.5F;
                    coner = false;
                }
                else if (neighborFacing == 0 && !isSameStairAt(access, x - 1, y, z, meta))
                {
                    minX = 0.5F;
                    coner = false;
                }
            }
        }

        setBlockBounds(minX, minY, minZ, maxX, maxY, maxZ);
        return coner;
    }

    /**
     * Looks at the stair on the side opposite the step, with the same upside-down bit and turned
     * across this one. If one is found, the bounds become the quarter at step height beside the
     * step, filling the inner corner. Returns true only then; otherwise the bounds are left as
     * they were.
     */
    public boolean setInnerCornerBounds(IBlockAccess access, int x, int y, int z)
    {
        int meta = access.getBlockMetadata(x, y, z);
        int facing = meta & 3;
        float minY = 0.5F;
        float maxY = 1.0F;

        if ((meta & 4) != 0)
        {
            minY = 0.0F;
            maxY = 0.5F;
        }

        float minX = 0.0F;
        float maxX = 0.5F;
        float minZ = 0.5F;
        float maxZ = 1.0F;
        boolean corner = false;
        Block2 block;
        int neighborFacing;
        int neighborMeta;

        if (facing == 0)
        {
            block = access.getBlockState(x - 1, y, z);
            neighborMeta = access.getBlockMetadata(x - 1, y, z);

            if (isStairBlock(block) && (meta & 4) == (neighborMeta & 4))
            {
                neighborFacing = neighborMeta & 3;

                // Example: facing 0 with a facing-3 stair at x-1 fills x 0–0.5, z 0–0.5, unless an
                // identical stair sits at z-1.
                if (neighborFacing == 3 && !isSameStairAt(access, x, y, z - 1, meta))
                {
                    minZ = 0.0F;
                    maxZ = 0.5F;
                    corner = true;
                }
                else if (neighborFacing == 2 && !isSameStairAt(access, x, y, z + 1, meta))
                {
                    minZ = 0.5F;
                    maxZ = 1.0F;
                    corner = true;
                }
            }
        }
        else if (facing == 1)
        {
            block = access.getBlockState(x + 1, y, z);
            neighborMeta = access.getBlockMetadata(x + 1, y, z);

            if (isStairBlock(block) && (meta & 4) == (neighborMeta & 4))
            {
                minX = 0.5F;
                maxX = 1.0F;
                neighborFacing = neighborMeta & 3;

                if (neighborFacing == 3 && !isSameStairAt(access, x, y, z - 1, meta))
                {
                    minZ = 0.0F;
                    maxZ = 0.5F;
                    corner = true;
                }
                else if (neighborFacing == 2 && !isSameStairAt(access, x, y, z + 1, meta))
                {
                    minZ = 0.5F;
                    maxZ = 1.0F;
                    corner = true;
                }
            }
        }
        else if (facing == 2)
        {
            block = access.getBlockState(x, y, z - 1);
            neighborMeta = access.getBlockMetadata(x, y, z - 1);

            if (isStairBlock(block) && (meta & 4) == (neighborMeta & 4))
            {
                minZ = 0.0F;
                maxZ = 0.5F;
                neighborFacing = neighborMeta & 3;

                // Neighbor facing 1 keeps the default x 0–0.5, so only z changes.
                if (neighborFacing == 1 && !isSameStairAt(access, x - 1, y, z, meta))
                {
                    corner = true;
                }
                else if (neighborFacing == 0 && !isSameStairAt(access, x + 1, y, z, meta))
                {
                    minX = 0.5F;
                    maxX = 1.0F;
                    corner = true;
                }
            }
        }
        else if (facing == 3)
        {
            block = access.getBlockState(x, y, z + 1);
            neighborMeta = access.getBlockMetadata(x, y, z + 1);

            if (isStairBlock(block) && (meta & 4) == (neighborMeta & 4))
            {
                neighborFacing = neighborMeta & 3;

                if (neighborFacing == 1 && !isSameStairAt(access, x - 1, y, z, meta))
                {
                    corner = true;
                }
                else if (neighborFacing == 0 && !isSameStairAt(access, x + 1, y, z, meta))
                {
                    minX = 0.5F;
                    maxX = 1.0F;
                    corner = true;
                }
            }
        }

        if (corner)
        {
            setBlockBounds(minX, minY, minZ, maxX, maxY, maxZ);
        }

        return corner;
    }

    @Override
    public void addCollisionBoxesToList(World world, int x, int y, int z, BoundingBox mask, List list, Entity entity)
    {
        // The first box is the half slab and the second the step or outer-corner quarter; the
        // inner quarter is added only when no outer cut happened. Each super call uses whatever
        // bounds were set just before it, and the final reset leaves full-cube bounds for later
        // callers.
        setStairBounds(world, x, y, z);
        super.addCollisionBoxesToList(world, x, y, z, mask, list, entity);
        boolean corner = setBoundsForCorners(world, x, y, z);
        super.addCollisionBoxesToList(world, x, y, z, mask, list, entity);

        if (corner && setInnerCornerBounds(world, x, y, z))
        {
            super.addCollisionBoxesToList(world, x, y, z, mask, list, entity);
        }
        setBlockBounds(0, 0, 0, 1, 1, 1);
    }

    @Override
    public void onBlockClicked(World world, int x, int y, int z, PlayerEntity2 player)
    {
        // From here on most calls go straight to the base block, so a stair reacts to clicks,
        // ticks, walking and explosions like its base.
        baseBlock.onBlockClicked(world, x, y, z, player);
    }

    @Override
    public void randomDisplayTick(World world, int x, int y, int z, Random random)
    {
        baseBlock.randomDisplayTick(world, x, y, z, random);
    }

    @Override
    public void onBlockDestroyedByPlayer(World world, int x, int y, int z, int meta)
    {
        baseBlock.onBlockDestroyedByPlayer(world, x, y, z, meta);
    }

    @Override
    public float getExplosionResistance(Entity entity)
    {
        return baseBlock.getExplosionResistance(entity);
    }

    @Override
    public int tickRate(World world)
    {
        return baseBlock.tickRate(world);
    }

    @Override
    public void velocityToAddToEntity(World world, int x, int y, int z, Entity entity, Vec3 motion)
    {
        baseBlock.velocityToAddToEntity(world, x, y, z, entity, motion);
    }

    @Override
    public int getMixedBrightness(IBlockAccess access, int x, int y, int z)
    {
        return baseBlock.getMixedBrightness(access, x, y, z);
    }

    @Override
    public int getPistonPushFlag()
    {
        return baseBlock.getPistonPushFlag();
    }

    @Override
    public IIcon getIcon(int side, int meta)
    {
        // The side is kept but the stair's metadata is replaced by baseMeta, so the facing and
        // upside-down bits never change which icon is chosen.
        return baseBlock.getIcon(side, baseMeta);
    }

    @Override
    public BoundingBox getSelectedBoundingBox(World world, int x, int y, int z)
    {
        return baseBlock.getSelectedBoundingBox(world, x, y, z);
    }

    @Override
    public boolean canProvidePower()
    {
        return baseBlock.canProvidePower();
    }

    @Override
    public boolean canCollideCheck(int value, boolean flag)
    {
        return baseBlock.canCollideCheck(value, flag);
    }

    @Override
    public boolean canPlaceBlockAt(World world, int x, int y, int z)
    {
        return baseBlock.canPlaceBlockAt(world, x, y, z);
    }

    @Override
    public void onBlockAdded(World world, int x, int y, int z)
    {
        // Neighbor-change logic runs as if air were adjacent before the base block's own
        // handling.
        onNeighborBlockChange(world, x, y, z, Blocks.AIR);
        baseBlock.onBlockAdded(world, x, y, z);
    }

    @Override
    public void onBlockRemoved(World world, int x, int y, int z, Block2 block, int meta)
    {
        baseBlock.onBlockRemoved(world, x, y, z, block, meta);
    }

    @Override
    public void onEntityWalking(World world, int x, int y, int z, Entity entity)
    {
        baseBlock.onEntityWalking(world, x, y, z, entity);
    }

    @Override
    public void updateTick(World world, int x, int y, int z, Random random)
    {
        baseBlock.updateTick(world, x, y, z, random);
    }

    @Override
    public boolean onBlockActivated(World world, int x, int y, int z, PlayerEntity2 player, int side, float hitX, float hitY, float hitZ)
    {
        // The base block sees side 0 and zero hit coordinates rather than the real click values.
        return baseBlock.onBlockActivated(world, x, y, z, player, 0, 0.0F, 0.0F, 0.0F);
    }

    @Override
    public void onBlockExploded(World world, int x, int y, int z, Explosion explosion)
    {
        baseBlock.onBlockExploded(world, x, y, z, explosion);
    }

    @Override
    public MapColor2 getMapColor(int meta)
    {
        return baseBlock.getMapColor(baseMeta);
    }

    /**
     * Turns the stair to face away from the placer, keeping the upside-down bit.
     */
    @Override
    public void onBlockPlacedBy(World world, int x, int y, int z, EntityLiving placer, ItemStack stack)
    {
        // Quarter-turn from the yaw, rounded and wrapped with & 3: yaw 90 gives 1.5, floored to 1;
        // yaw -90 gives -0.5, floored to -1, then & 3 gives 3. Quarters 0, 1, 2 and 3 map to
        // facings 2, 1, 3 and 0.
        int facing = MathHelper.floor((double)(placer.rotationYaw * 4.0F / 360.0F) + 0.5D) & 3;
        // Keeps bit 4 from the metadata already stored in the world.
        int upsideDown = world.getBlockMetadata(x, y, z) & 4;

        if (facing == 0)
        {
            world.setBlockMetadataWithNotify(x, y, z, 2 | upsideDown, 2);
        }

        if (facing == 1)
        {
            world.setBlockMetadataWithNotify(x, y, z, 1 | upsideDown, 2);
        }

        if (facing == 2)
        {
            world.setBlockMetadataWithNotify(x, y, z, 3 | upsideDown, 2);
        }

        if (facing == 3)
        {
            world.setBlockMetadataWithNotify(x, y, z, upsideDown, 2);
        }
    }

    /**
     * Sets the upside-down bit when placed against a bottom face or the upper half of a side.
     */
    @Override
    public int getStateForPlacement(World world, int x, int y, int z, int side, float hitX, float hitY, float hitZ, int meta)
    {
        // Example: clicking a side face at hitY 0.7 returns meta | 4, while the top face, side 1,
        // keeps meta unchanged.
        return side != 0 && (side == 1 || hitY <= 0.5D) ? meta : meta | 4;
    }

    @Override
    public RayTraceResult collisionRayTrace(World world, int x, int y, int z, Vec3 start, Vec3 end)
    {
        // One slot per eighth-cube; each gets the base ray-trace result while cornerIndex selects
        // that cube, and the two hidden slots are cleared afterward.
        RayTraceResult[] vhs = new RayTraceResult[8];
        int meta = world.getBlockMetadata(x, y, z);
        int facing = meta & 3;
        int f = (meta & 4) == 4 ? 1 : 0;
        // The row is chosen by facing, plus 4 for upside-down: meta 6 is facing 2 upside-down, so
        // row 6 hides cubes 0 and 1.
        int[] indeces = stairCornerIndices[facing + (f != 0 ? 4 : 0)];
        this.isDrawing = true;

        for (int r = 0; r < 8; ++r)
        {
            this.cornerIndex = r;
            int[] hidden = indeces;
            int hiddenCount = indeces.length;

            for (int k = 0; k < hiddenCount; ++k)
            {
                int hiddenIndex = hidden[k];

                if (hiddenIndex == r)
                {
                    ;
                }
            }

            vhs[r] = super.collisionRayTrace(world, x, y, z, start, end);
        }

        int[] hidden = indeces;
        int hiddenCount = indeces.length;

        for (int k = 0; k < hiddenCount; ++k)
        {
            int hiddenIndex = hidden[k];
            vhs[hiddenIndex] = null;
        }

        // Keeps the hit farthest from end, which for hits on the start-to-end segment is the one
        // nearest start; the result stays null when every visible eighth-cube missed.
        RayTraceResult best = null;
        double bestDistance = 0.0D;
        RayTraceResult[] candidates = vhs;
        int candidateCount = vhs.length;

        for (int k = 0; k < candidateCount; ++k)
        {
            RayTraceResult candidate = candidates[k];

            if (candidate != null)
            {
                double distance = candidate.hitVec.distanceSq(end);

                if (distance > bestDistance)
                {
                    best = candidate;
                    bestDistance = distance;
                }
            }
        }

        return best;
    }

    /**
     * Stairs use the base block's icons, so nothing is registered here.
     */
    @Override
    public void registerIcons(IIconRegister iconRegister)
    {
    }
}
