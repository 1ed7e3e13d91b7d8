/*
 * Implements a plant-style plate block with six variants, kept in the low three metadata bits,
 * that grows into tree features. Bit 8 marks a first growth stage. Random server ticks in enough
 * light, and fertilizing through grow, both call advanceGrowth. The first call only sets bit 8,
 * and the next one runs generateTree. generateTree chooses a feature by variant, and for variants
 * 1, 3 and 5 it looks for a 2x2 group of matching blocks. It clears those blocks to air, runs the
 * feature, and puts the blocks back if the feature fails.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class BlockFilter extends BaseBlockPlate implements IPlantable
{
    /**
     * Index order is the variant number 0..5 stored in metadata, and registerBlockIcons builds
     * each texture name as the texture name plus "_" plus this entry.
     */
    public static String[] variantNames = new String[] {"oak", "spruce", "birch", "jungle", "acacia", "roofed_oak"};
    /**
     * Filled only by registerBlockIcons, so getIcon returns null until icons have been registered.
     */
    public static IIcon[] variantIcons = new IIcon[variantNames.length];

    public BlockFilter()
    {
        // With f = 0.4 the box spans 0.1 to 0.9 on x and z and 0 to 0.8 in height.
        float f = 0.4F;
        this.setBlockBounds(0.5F - f, 0.0F, 0.5F - f, 0.5F + f, f * 2.0F, 0.5F + f);
        this.setCreativeTab(CreativeTabs.DECORATIONS);
    }

    @Override
    public void updateTick(World worldIn, int x, int y, int z, Random random)
    {
        if (!worldIn.isRemote)
        {
            super.updateTick(worldIn, x, y, z, random);

            // Light is read at the block above, and nextInt(7) == 0 gives roughly a 1 in 7 chance
            // per tick to advance when the light is 9 or more.
            if (worldIn.getBlockLightValue(x, y + 1, z) >= 9 && random.nextInt(7) == 0)
            {
                this.advanceGrowth(worldIn, x, y, z, random);
            }
        }
    }

    @Override
    public IIcon getIcon(int side, int meta)
    {
        // meta & 7 drops the growth bit, and the clamp maps 6 and 7, which have no icon, to 5; for
        // example meta 15 gives 7, which is clamped to 5.
        return variantIcons[MathHelper.clampInt(meta & 7, 0, 5)];
    }

    public void advanceGrowth(World worldIn, int x, int y, int z, Random rand)
    {
        int i = worldIn.getBlockMetadata(x, y, z);

        // the first step only sets the growth bit, the second one grows the tree
        if ((i & 8) == 0)
        {
            worldIn.setBlockMetadataWithNotify(x, y, z, i | 8, 4);
        }
        else
        {
            this.generateTree(worldIn, x, y, z, rand);
        }
    }

    public void generateTree(World worldIn, int x, int y, int z, Random rand)
    {
        // Returning here leaves the metadata untouched, so bit 8 stays set and the next advance
        // tries again.
        if (!TerrainGen.canSaplingGrow(worldIn, rand, x, y, z))
        {
            return;
        }

        int i = worldIn.getBlockMetadata(x, y, z) & 7;
        // This is the default feature, a 1 in 10 BranchingTree and otherwise JungleTreeGenerator,
        // and it is kept for variant 0 and for the unnamed variants 6 and 7.
        Object feature = rand.nextInt(10) == 0 ? new BranchingTree(true) : new JungleTreeGenerator(true);
        // j and k become the offset of the 2x2 group's minimum-x, minimum-z corner from this
        // block, and they stay 0 for a single block.
        boolean isLargeTree = false;
        int j = 0;
        int k = 0;

        switch (i)
        {
            case 0:
            default:
                break;

            case 1:
                label87:

                for (j = 0; j >= -1; --j)
                {
                    for (k = 0; k >= -1; --k)
                    {
                        if (this.isMatchingSapling(worldIn, x + j, y, z + k, 1) && this.isMatchingSapling(worldIn, x + j + 1, y, z + k, 1) && this.isMatchingSapling(worldIn, x + j, y, z + k + 1, 1) && this.isMatchingSapling(worldIn, x + j + 1, y, z + k + 1, 1))
                        {
                            feature = new SpruceTree(false, rand.nextBoolean());
                            isLargeTree = true;
                            break label87;
                        }
                    }
                }

                if (!isLargeTree)
                {
                    // When the loops run out without a match they leave j and k at -2, so they
                    // must be reset, or the single feature and the cleanup would land two blocks
                    // away.
                    k = j = 0;
                    feature = new BirchTreeGenerator(true);
                }

                break;

            case 2:
                feature = new Feature2(true, false);
                break;

            case 3:
                label69:

                for (j = 0; j >= -1; --j)
                {
                    for (k = 0; k >= -1; --k)
                    {
                        if (this.isMatchingSapling(worldIn, x + j, y, z + k, 3) && this.isMatchingSapling(worldIn, x + j + 1, y, z + k, 3) && this.isMatchingSapling(worldIn, x + j, y, z + k + 1, 3) && this.isMatchingSapling(worldIn, x + j + 1, y, z + k + 1, 3))
                        {
                            feature = new CanopyTree(true, 10, 20, 3, 3);
                            isLargeTree = true;
                            break label69;
                        }
                    }
                }

                if (!isLargeTree)
                {
                    k = j = 0;
                    feature = new JungleTreeGenerator(true, 4 + rand.nextInt(7), 3, 3, false);
                }

                break;

            case 4:
                feature = new LargeTree2(true);
                break;

            case 5:
                label51:

                for (j = 0; j >= -1; --j)
                {
                    for (k = 0; k >= -1; --k)
                    {
                        if (this.isMatchingSapling(worldIn, x + j, y, z + k, 5) && this.isMatchingSapling(worldIn, x + j + 1, y, z + k, 5) && this.isMatchingSapling(worldIn, x + j, y, z + k + 1, 5) && this.isMatchingSapling(worldIn, x + j + 1, y, z + k + 1, 5))
                        {
                            feature = new LargeTree(true);
                            isLargeTree = true;
                            break label51;
                        }
                    }
                }

                if (!isLargeTree)
                {
                    // Variant 5 has no single-block feature, so without a full 2x2 group nothing
                    // changes and bit 8 stays set.
                    return;
                }
        }

        // The blocks are removed before the feature runs and put back only if generate returns
        // false.
        Block2 block = Blocks.AIR;

        if (isLargeTree)
        {
            worldIn.setBlock(x + j, y, z + k, block, 0, 4);
            worldIn.setBlock(x + j + 1, y, z + k, block, 0, 4);
            worldIn.setBlock(x + j, y, z + k + 1, block, 0, 4);
            worldIn.setBlock(x + j + 1, y, z + k + 1, block, 0, 4);
        }
        else
        {
            worldIn.setBlock(x, y, z, block, 0, 4);
        }

        // The feature is placed at the group's corner, which equals this block's position when j
        // and k are 0.
        if (!((Feature)feature).generate(worldIn, rand, x + j, y, z + k))
        {
            if (isLargeTree)
            {
                // i holds only the low three bits, so restored blocks lose bit 8 and need two more
                // advances to try again.
                worldIn.setBlock(x + j, y, z + k, this, i, 4);
                worldIn.setBlock(x + j + 1, y, z + k, this, i, 4);
                worldIn.setBlock(x + j, y, z + k + 1, this, i, 4);
                worldIn.setBlock(x + j + 1, y, z + k + 1, this, i, 4);
            }
            else
            {
                worldIn.setBlock(x, y, z, this, i, 4);
            }
        }
    }

    public boolean isMatchingSapling(World worldIn, int x, int y, int z, int meta)
    {
        // Only the variant bits are compared, so a neighbour counts at either growth stage.
        return worldIn.getBlock(x, y, z) == this && (worldIn.getBlockMetadata(x, y, z) & 7) == meta;
    }

    @Override
    public int damageDropped(int meta)
    {
        // The dropped item's damage is the variant alone, clamped as in getIcon, so an item never
        // carries the growth bit.
        return MathHelper.clampInt(meta & 7, 0, 5);
    }

    @Override
    public void getSubBlocks(Item itemIn, CreativeTabs tab, List list)
    {
        // One stack per variant 0..5, in the same order as variantNames.
        list.add(new ItemStack(itemIn, 1, 0));
        list.add(new ItemStack(itemIn, 1, 1));
        list.add(new ItemStack(itemIn, 1, 2));
        list.add(new ItemStack(itemIn, 1, 3));
        list.add(new ItemStack(itemIn, 1, 4));
        list.add(new ItemStack(itemIn, 1, 5));
    }

    @Override
    public void registerBlockIcons(IIconRegister iconRegister)
    {
        for (int i = 0; i < variantIcons.length; ++i)
        {
            variantIcons[i] = iconRegister.getResource(this.getTextureName() + "_" + variantNames[i]);
        }
    }

    @Override
    public boolean canGrow(World worldIn, int x, int y, int z, boolean isClient)
    {
        return true;
    }

    @Override
    public boolean canFertilize(World worldIn, Random rand, int x, int y, int z)
    {
        // Draws from the world's random rather than the rand argument, so each call passes with
        // about a 45% chance.
        return (double)worldIn.rand.nextFloat() < 0.45D;
    }

    @Override
    public void grow(World worldIn, Random rand, int x, int y, int z)
    {
        // A passed fertilization moves only one stage, so a fresh block needs two passes to reach
        // generateTree.
        this.advanceGrowth(worldIn, x, y, z, rand);
    }
}
