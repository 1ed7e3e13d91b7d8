/*
 * A stem plant on farmland that grows with light: random ticks raise its metadata age from 0 to 7
 * at a rate set by nearby soil and stems. Once full grown, it places its attached block in a free
 * neighboring spot. Age also drives its height, color and seed drops, and the connected direction
 * reports which side holds the attached block.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Random;

public class StemBlock extends BaseBlockPlate implements IPlantable
{
    /**
     * Block grown beside a mature stem; it also decides which seeds getItem and getDrops give.
     */
    public Block2 attachedBlock;
    public IIcon connectedIcon;

    public StemBlock(Block2 block)
    {
        attachedBlock = block;
        this.setTickRandomly(true);
        float f = 0.125F;
        // Bounds span 0.375–0.625 in x and z and are a quarter-block high; the stem is kept out of
        // the creative tabs.
        setBlockBounds(0.5F - f, 0, 0.5f - f, 0.5f + f, 0.25F, 0.5f + f);
        setCreativeTab(null);
    }

    @Override
    public boolean canPlaceBlockOn(Block2 block)
    {
        return block == Blocks.FARMLAND;
    }

    @Override
    public void updateTick(World world, int x, int y, int z, Random random)
    {
        super.updateTick(world, x, y, z, random);
        // Growth needs light level 9 or more above the stem.
        if (world.getLightLevel(x, y + 1, z) >= 9)
        {
            // The roll is 1 in (int)(25 / chance) + 1: with chance 10, 25/10 = 2.5 truncates to 2,
            // so the odds are 1 in 3; with chance 5 they are 1 in 6.
            if (random.nextInt((int)(25.0F / getGrowthChance(world, x, y, z)) + 1) == 0)
            {
                int meta = world.getBlockMetadata(x, y, z);

                if (meta < 7)
                {
                    ++meta;
                    world.setBlockMetadataWithNotify(x, y, z, meta, 2);
                }
                else
                {
                    // A mature stem already next to its attached block does nothing, so it never
                    // grows a second one beside itself.
                    if (world.getBlockState(x - 1, y, z) == attachedBlock) return;
                    if (world.getBlockState(x + 1, y, z) == attachedBlock) return;
                    if (world.getBlockState(x, y, z - 1) == attachedBlock) return;
                    if (world.getBlockState(x, y, z + 1) == attachedBlock) return;

                    int chNum = random.nextInt(4);
                    int newX = x;
                    int newZ = z;

                    if (chNum == 0) newX = x - 1;
                    if (chNum == 1) ++newX;
                    if (chNum == 2) newZ = z - 1;
                    if (chNum == 3) ++newZ;

                    Block2 soil = world.getBlockState(newX, y - 1, newZ);

                    // The target must be air above soil that sustains this plant, or above dirt or
                    // grass.
                    if (world.isAirBlock(newX, y, newZ) && (soil.canSustainPlant(world, newX, y - 1, newZ, Direction.UP, this) || soil == Blocks.DIRT || soil == Blocks.GRASS))
                    {
                        world.setBlock(newX, y, newZ, attachedBlock);
                    }
                }
            }
        }
    }

    public void grow(World world, int x, int y, int z)
    {
        // Adds a random step in the range 2 to 5 and caps the result at 7, the mature age.
        int meta = world.getBlockMetadata(x, y, z) + MathHelper.getRandomIntegerInRange(world.rand, 2, 5);

        if (meta > 7)
        {
            meta = 7;
        }

        world.setBlockMetadataWithNotify(x, y, z, meta, 2);
    }

    /**
     * Starts at 1 and adds the soil under the 3x3 area around the stem: 1 for sustaining soil, 3
     * if it is also fertile, quartered off-center. Fertile soil everywhere gives 1 + 3 + 8 × 0.75
     * = 10.
     */
    public float getGrowthChance(World world, int x, int y, int z)
    {
        float chance = 1.0F;
        Block2 north = world.getBlockState(x, y, z - 1);
        Block2 south = world.getBlockState(x, y, z + 1);
        Block2 west = world.getBlockState(x - 1, y, z);
        Block2 east = world.getBlockState(x + 1, y, z);
        Block2 northWest = world.getBlockState(x - 1, y, z - 1);
        Block2 northEast = world.getBlockState(x + 1, y, z - 1);
        Block2 southEast = world.getBlockState(x + 1, y, z + 1);
        Block2 southWest = world.getBlockState(x - 1, y, z + 1);
        boolean stemAlongX = west == this || east == this;
        boolean stemAlongZ = north == this || south == this;
        boolean stemDiagonal = northWest == this || northEast == this || southEast == this || southWest == this;

        for (int checkX = x - 1; checkX <= x + 1; ++checkX)
        {
            for (int checkZ = z - 1; checkZ <= z + 1; ++checkZ)
            {
                Block2 soil = world.getBlockState(checkX, y - 1, checkZ);
                float soilValue = 0.0F;

                if (soil.canSustainPlant(world, checkX, y - 1, checkZ, Direction.UP, this))
                {
                    soilValue = 1.0F;

                    if (soil.isFertile(world, checkX, y - 1, checkZ))
                    {
                        soilValue = 3.0F;
                    }
                }

                if (checkX != x || checkZ != z)
                {
                    soilValue /= 4.0F;
                }

                chance += soilValue;
            }
        }

        // Halved when a stem is diagonal or stems sit on both axes, so the 10 above becomes 5.
        if (stemDiagonal || stemAlongX && stemAlongZ)
        {
            chance /= 2.0F;
        }

        return chance;
    }

    @Override
    public int getRenderColor(int age)
    {
        // Packs red, green and blue bytes from the age: age 0 gives (0,255,0) and age 7 gives
        // (224,199,28).
        return age * 32 << 16 | 255 - age * 8 << 8 | age * 4;
    }

    @Override
    public int colorMultiplier(IBlockAccess access, int x, int y, int z)
    {
        return this.getRenderColor(access.getBlockMetadata(x, y, z));
    }

    @Override
    public void setBlockBoundsForItemRender()
    {
        float f = 0.125F;
        setBlockBounds(0.5F - f, 0, 0.5f - f, 0.5f + f, 0.25F, 0.5f + f);
    }

    @Override
    public void setBlockBoundsBasedOnState(IBlockAccess access, int x, int y, int z)
    {
        // Height grows with age as (meta*2+2)/16, from 0.125 at age 0 to 1.0 at age 7.
        maxY = (double)((access.getBlockMetadata(x, y, z) * 2 + 2) / 16.0F);
        float f = 0.125F;
        this.setBlockBounds(0.5F - f, 0.0F, 0.5F - f, 0.5F + f, (float)maxY, 0.5F + f);
    }

    @Override
    public int getRenderType()
    {
        return 19;
    }

    public int getConnectedDirection(IBlockAccess access, int x, int y, int z)
    {
        // Returns -1 before age 7; otherwise 0, 1, 2 or 3 for an attached block at -x, +x, -z or
        // +z, checked in that order, or -1 if there is none.
        return access.getBlockMetadata(x, y, z) < 7 ? -1 : (access.getBlockState(x - 1, y, z) == attachedBlock ? 0 : (access.getBlockState(x + 1, y, z) == attachedBlock ? 1 : (access.getBlockState(x, y, z - 1) == attachedBlock ? 2 : (access.getBlockState(x, y, z + 1) == attachedBlock ? 3 : -1))));
    }

    @Override
    public void dropBlockAsItemWithChance(World world, int x, int y, int z, int meta, float chance, int fortune)
    {
        super.dropBlockAsItemWithChance(world, x, y, z, meta, chance, fortune);
    }

    @Override
    public Item getItemDropped(int meta, Random random, int fortune)
    {
        return null;
    }

    @Override
    public int quantityDropped(Random random)
    {
        return 1;
    }

    @Override
    public boolean canGrow(World world, int x, int y, int z, boolean flag)
    {
        // Growth is allowed at any age except 7.
        return world.getBlockMetadata(x, y, z) != 7;
    }

    @Override
    public boolean canFertilize(World world, Random random, int x, int y, int z)
    {
        return true;
    }

    @Override
    public Item getItem(World world, int x, int y, int z)
    {
        // Any other attached block gives the item with id 0.
        return attachedBlock == Blocks.PUMPKIN ? Items.pumpkinSeeds:(attachedBlock == Blocks.MELON_BLOCK ? Items.melonSeeds:Item.getItemById(0));
    }

    @Override
    public void registerIcons(IIconRegister iconRegister)
    {
        blockIcon = iconRegister.getResource(getTextureName() + "_disconnected");
        connectedIcon = iconRegister.getResource(getTextureName() + "_connected");
    }

    public IIcon getConnectedIcon() {
        return connectedIcon;
    }

    @Override
    public void grow(World world, Random rand, int x, int y, int z)
    {
        grow(world, x, y, z);
    }

    @Override
    public ArrayList<ItemStack> getDrops(World world, int x, int y, int z, int metadata, int fortune) {
        ArrayList<ItemStack> drops = new ArrayList<ItemStack>();
        Item id = attachedBlock == Blocks.PUMPKIN ? Items.pumpkinSeeds:null;
        id = attachedBlock == Blocks.MELON_BLOCK ? Items.melonSeeds:id;

        // Up to three seeds for pumpkin or melon stems, each with chance (metadata+1)/15 because
        // nextInt(15) gives 0–14, so age 7 gives 8/15 each; other attached blocks drop nothing.
        for (int i = 0; id != null && i < 3; ++i)
        {
            if (world.rand.nextInt(15) <= metadata)
            {
                drops.add(new ItemStack(id));
            }
        }

        return drops;
    }
}
