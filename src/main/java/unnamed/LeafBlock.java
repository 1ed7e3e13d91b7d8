/*
 * Leaf blocks that tint themselves from nearby biomes, decay once cut off from a supporting block,
 * and drop saplings or, when sheared, themselves. Removing a leaf marks nearby leaves through
 * beginDecay, which sets metadata bit 8. A later random tick in updateTick sees that bit and
 * searches outward through leaves, then either clears the bit or breaks the block through
 * breakBlock. The low two metadata bits hold the variant, which damageDropped, createStackedBlock
 * and onSheared keep while dropping the flag bits.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Random;

public abstract class LeafBlock extends OpaqueBlock implements LeafDecayable
{
    /**
     * Scratch grid for updateTick's search, allocated on first use and refilled on each check.
     * Cell (dx, dy, dz) lives at index (dx+16)*1024 + (dy+16)*32 + dz+16, so the block itself sits
     * at 16912, and only offsets -5..5 are ever touched.
     */
    int[] leafDistances;

    public int opacityMode;
    public IIcon[][] textures = new IIcon[2][];

    public LeafBlock()
    {
        super(Material.LEAVES, false);
        // Random ticks are what drive updateTick, so without this a leaf marked by beginDecay
        // would never be checked.
        setTickRandomly(true);
        setCreativeTab(CreativeTabs.DECORATIONS);
        setHardness(0.2F);
        setLightOpacity(1);
        setStepSound(soundTypeGrass);
    }

    @Override
    public int getBlockColor()
    {
        return FoliageColorMap.getColor(0.5D, 1.0D);
    }

    @Override
    public int getRenderColor(int meta)
    {
        return FoliageColorMap.getDefaultFoliageColor();
    }

    // Averages the foliage colour of the surrounding 3x3 columns
    @Override
    public int colorMultiplier(IBlockAccess access, int x, int y, int z)
    {
        int red = 0;
        int green = 0;
        int blue = 0;

        for (int dz = -1; dz <= 1; dz++)
        {
            for (int dx = -1; dx <= 1; dx++)
            {
                int color = access.getBiome(x + dx, z + dz).getFoliageColor(x + dx, y, z + dz);
                red += (color & 0xff0000) >> 16;
                green += (color & 0xff00) >> 8;
                blue += color & 0xff;
            }
        }

        // Each channel sum is divided by 9 and masked to 8 bits before repacking; nine samples
        // with red 0x40 sum to 576, and 576 / 9 = 64 = 0x40, so a uniform neighbourhood returns
        // its own colour.
        return (red / 9 & 0xff) << 16 | (green / 9 & 0xff) << 8 | blue / 9 & 0xff;
    }

    // Lets the surrounding leaves check whether they are still connected
    @Override
    public void onBlockRemoved(World world, int x, int y, int z, Block2 block, int meta)
    {
        byte radius = 1;
        int loadRadius = radius + 1;

        // Every leaf in the 3x3x3 cube is marked only when all chunks in the 5x5x5 cube are
        // loaded; otherwise nothing is marked.
        if (world.areChunksLoaded(x - loadRadius, y - loadRadius, z - loadRadius, x + loadRadius, y + loadRadius, z + loadRadius))
        {
            for (int dx = -radius; dx <= radius; ++dx)
            {
                for (int dy = -radius; dy <= radius; ++dy)
                {
                    for (int dz = -radius; dz <= radius; ++dz)
                    {
                        Block2 neighbor = world.getBlock(x + dx, y + dy, z + dz);

                        if (neighbor.isLeaves(world, x + dx, y + dy, z + dz))
                        {
                            neighbor.beginDecay(world, x + dx, y + dy, z + dz);
                        }
                    }
                }
            }
        }
    }

    // Meta bit 8 marks a pending decay check, bit 4 disables decay. The leaves
    // stay only if a supporting block is reachable within four steps through leaves.
    @Override
    public void updateTick(World world, int x, int y, int z, Random random)
    {
        if (!world.isRemote)
        {
            int meta = world.getMetadata(x, y, z);

            // A leaf with meta 12 has both bits set, so it is never checked or removed here.
            if ((meta & 8) != 0 && (meta & 4) == 0)
            {
                byte radius = 4;
                int loadRadius = radius + 1;
                // Size 32 with centre 16 leaves room for the neighbour lookups, which reach offset
                // ±5 around the radius-4 cube.
                byte size = 32;
                int layer = size * size;
                int center = size / 2;

                if (this.leafDistances == null)
                {
                    this.leafDistances = new int[size * size * size];
                }

                int i;

                if (world.areChunksLoaded(x - loadRadius, y - loadRadius, z - loadRadius, x + loadRadius, y + loadRadius, z + loadRadius))
                {
                    int j;
                    int k;
                    int m;
                    Block2 block;

                    for (i = -radius; i <= radius; ++i)
                    {
                        for (j = -radius; j <= radius; ++j)
                        {
                            for (k = -radius; k <= radius; ++k)
                            {
                                block = world.getBlock(x + i, y + j, z + k);

                                // First pass labels the 9x9x9 cube: 0 for a block that can sustain
                                // leaves, -2 for leaves, -1 for anything else; only -2 cells are
                                // overwritten later.
                                if (!block.canSustainLeaves(world, x + i, y + j, z + k))
                                {
                                    if (block.isLeaves(world, x + i, y + j, z + k))
                                    {
                                        this.leafDistances[(i + center) * layer + (j + center) * size + k + center] = -2;
                                    }
                                    else
                                    {
                                        this.leafDistances[(i + center) * layer + (j + center) * size + k + center] = -1;
                                    }
                                }
                                else
                                {
                                    this.leafDistances[(i + center) * layer + (j + center) * size + k + center] = 0;
                                }
                            }
                        }
                    }

                    // Pass i gives distance i to every -2 leaf face-adjacent to a cell holding
                    // i-1, so after four passes each leaf holds its step count (1..4) through
                    // leaves to a sustaining block. Leaves farther away stay -2.
                    for (i = 1; i <= 4; ++i)
                    {
                        for (j = -radius; j <= radius; ++j)
                        {
                            for (k = -radius; k <= radius; ++k)
                            {
                                for (m = -radius; m <= radius; ++m)
                                {
                                    if (this.leafDistances[(j + center) * layer + (k + center) * size + m + center] == i - 1)
                                    {
                                        if (this.leafDistances[(j + center - 1) * layer + (k + center) * size + m + center] == -2)
                                        {
                                            this.leafDistances[(j + center - 1) * layer + (k + center) * size + m + center] = i;
                                        }

                                        if (this.leafDistances[(j + center + 1) * layer + (k + center) * size + m + center] == -2)
                                        {
                                            this.leafDistances[(j + center + 1) * layer + (k + center) * size + m + center] = i;
                                        }

                                        if (this.leafDistances[(j + center) * layer + (k + center - 1) * size + m + center] == -2)
                                        {
                                            this.leafDistances[(j + center) * layer + (k + center - 1) * size + m + center] = i;
                                        }

                                        if (this.leafDistances[(j + center) * layer + (k + center + 1) * size + m + center] == -2)
                                        {
                                            this.leafDistances[(j + center) * layer + (k + center + 1) * size + m + center] = i;
                                        }

                                        if (this.leafDistances[(j + center) * layer + (k + center) * size + (m + center - 1)] == -2)
                                        {
                                            this.leafDistances[(j + center) * layer + (k + center) * size + (m + center - 1)] = i;
                                        }

                                        if (this.leafDistances[(j + center) * layer + (k + center) * size + m + center + 1] == -2)
                                        {
                                            this.leafDistances[(j + center) * layer + (k + center) * size + m + center + 1] = i;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                // Example: with a log two blocks east and one leaf between, the log is 0, the
                // middle leaf becomes 1 in pass 1 and this leaf 2 in pass 2, so it stays; a leaf
                // with no log within four steps is still -2 and breaks.
                i = this.leafDistances[center * layer + center * size + center];

                if (i >= 0)
                {
                    // meta & -9 clears only bit 8, keeping the variant and the no-decay bit.
                    world.setMetadata(x, y, z, meta & -9, 4);
                }
                else
                {
                    this.breakBlock(world, x, y, z);
                }
            }
        }
    }

    @Override
    public void randomDisplayTick(World world, int i, int j, int k, Random random)
    {
        // Drip particles need rain at the block above, no solid top on the block below, and a 1 in
        // 15 roll; they start just under the leaf at a random x and z.
        if (world.isRainingAt(i, j + 1, k) && !World.hasSolidTopSurface(world, i, j - 1, k) && random.nextInt(15) == 1)
        {
            double px = (float)i + random.nextFloat();
            double py = (double)j - 0.050000000000000003D;
            double pz = (float)k + random.nextFloat();
            world.spawnParticle("dripWater", px, py, pz, 0.0D, 0.0D, 0.0D);
        }
    }

    public void breakBlock(World world, int i, int j, int k)
    {
        int meta = world.getMetadata(i, j, k);
        // The metadata is read before the block becomes air, since the drops depend on it.
        dropBlockAsItem(world, i, j, k, meta, 0);
        world.setBlockToAir(i, j, k);
    }

    @Override
    public int quantityDropped(Random random)
    {
        return random.nextInt(20) == 0 ? 1 : 0;
    }

    @Override
    public Item getItemDropped(int meta, Random random, int fortune)
    {
        return Item.fromBlock(Blocks.SAPLING);
    }

    // Drops are always attempted with full chance
    @Override
    public void dropBlockAsItemWithChance(World world, int x, int y, int z, int meta, float chance, int fortune)
    {
        super.dropBlockAsItemWithChance(world, x, y, z, meta, 1.0F, fortune);
    }

    /**
     * Empty hook that getDrops calls with the metadata and bonus chance, so this class adds
     * nothing through it.
     */
    public void spawnBonus(World world, int i, int j, int k, int l, int i1)
    {
    }

    public int getFlammability(int metadata)
    {
        // getDrops also uses this as the base 1-in-N odds for the sapling drop.
        return 20;
    }

    @Override
    public void harvestBlock(World world, PlayerEntity2 player, int x, int y, int z, int meta)
    {
        super.harvestBlock(world, player, x, y, z, meta);
    }

    @Override
    public int damageDropped(int metadata)
    {
        // Only the two variant bits pass, so flags 4 and 8 never reach the dropped item.
        return metadata & 3;
    }

    @Override
    public boolean isOpaqueCube()
    {
        return opaque;
    }

    @Override
    public abstract IIcon getIcon(int i, int j);

    public void setOpaque(boolean flag)
    {
        opaque = flag;
        // Keeps opacityMode in step with opaque: 0 when opaque, 1 otherwise.
        opacityMode = flag ? 0 : 1;
    }

    @Override
    public ItemStack createStackedBlock(int i)
    {
        return new ItemStack(Item.fromBlock(this), 1, i & 3);
    }

    public abstract String[] getVariantNames();

    @Override
    public boolean isShearable(ItemStack stack, IBlockAccess access, int x, int y, int z)
    {
        return true;
    }

    @Override
    public ArrayList<ItemStack> onSheared(ItemStack stack, IBlockAccess access, int x, int y, int z, int fortune)
    {
        ArrayList drops = new ArrayList();
        drops.add(new ItemStack(this, 1, access.getBlockMetadata(x, y, z) & 3));
        return drops;
    }

    @Override
    public void beginDecay(World world, int i, int j, int k)
    {
        // Sets the flag updateTick looks for, so the leaf is examined on a later random tick.
        int l = world.getMetadata(i, j, k);
        if ((l & 8) == 0)
        {
            world.setMetadata(i, j, k, l | 8, 4);
        }
        world.setMetadata(i, j, k, world.getMetadata(i, j, k) | 8, 4);
    }

    @Override
    public boolean isLeaves(IBlockAccess access, int x, int y, int z)
    {
        return true;
    }

    @Override
    public ArrayList<ItemStack> getDrops(World world, int x, int y, int z, int meta, int fortune)
    {
        ArrayList drops = new ArrayList();
        // Sapling odds start at 1 in 20 and shrink by 2 << fortune, floored at 10: fortune 1 gives
        // 16, fortune 2 gives 12, and fortune 3 would give 4, which is raised to 10.
        int chance = this.getFlammability(meta);

        if (fortune > 0)
        {
            chance -= 2 << fortune;

            if (chance < 10)
            {
                chance = 10;
            }
        }

        if (world.rand.nextInt(chance) == 0)
        {
            // The single sapling stack takes its damage from damageDropped, so it keeps the
            // variant.
            drops.add(new ItemStack(this.getItemDropped(meta, world.rand, fortune), 1, this.damageDropped(meta)));
        }

        // Bonus odds start at 200 and drop by 10 << fortune, floored at 40: fortune 1 gives 180, 2
        // gives 160, 3 gives 120, and 4 gives 40.
        int bonusChance = 200;

        if (fortune > 0)
        {
            bonusChance -= 10 << fortune;

            if (bonusChance < 40)
            {
                bonusChance = 40;
            }
        }

        // collect whatever the bonus spawns into the returned list
        this.captureDrops(true);
        this.spawnBonus(world, x, y, z, meta, bonusChance);
        drops.addAll(this.captureDrops(false));
        return drops;
    }
}
