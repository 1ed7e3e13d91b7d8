/*
 * Fire as a randomly ticking block: static tables filled by setFireInfo give each block id two
 * numbers, and updateTick uses the flammability number to decide whether the block below keeps the
 * fire alive and whether each neighbour catches, while the metadata holds the fire's age from 0 to
 * 15.
 */
package unnamed;

import java.util.Random;

/**
 * Fire: burns out over time and spreads to neighbouring blocks by how readily they catch.
 */
public class BlockFire extends Block2 {

    /**
     * Both tables are indexed by block id, and any id never set reads as 0.
     */
    private static final int[] encouragement = new int[4096];
    private static final int[] flammability = new int[4096];
    private IIcon[] icons;

    public BlockFire(Material material) {
        super(material);
        this.setTickRandomly(true);
    }

    /**
     * Sets how readily the common burnable blocks catch fire and burn away.
     */
    public static void initialize() {
        setFireInfo(Blocks.PLANKS, 5, 20);
        setFireInfo(Blocks.LOG, 5, 5);
        setFireInfo(Blocks.LOG2, 5, 5);
        setFireInfo(Blocks.LEAVES, 30, 60);
        setFireInfo(Blocks.LEAVES2, 30, 60);
        setFireInfo(Blocks.BOOKSHELF, 30, 20);
        setFireInfo(Blocks.TNT, 15, 100);
        setFireInfo(Blocks.TALL_GRASS, 60, 100);
        setFireInfo(Blocks.DOUBLE_PLANT, 60, 100);
        setFireInfo(Blocks.YELLOW_FLOWER, 60, 100);
        setFireInfo(Blocks.RED_FLOWER, 60, 100);
        setFireInfo(Blocks.DEAD_BUSH, 60, 100);
        setFireInfo(Blocks.WOOL, 30, 60);
        setFireInfo(Blocks.VINE, 15, 100);
    }

    public static void setFireInfo(Block2 block, int encourage, int flammable) {
        int id = Block2.getIdFromBlock(block);
        if (id < 0) {
            return;
        }
        encouragement[id] = encourage;
        flammability[id] = flammable;
    }

    public static int getFlammability(Block2 block) {
        int id = Block2.getIdFromBlock(block);
        // A block with a negative id or no entry gives 0, so it never catches and never feeds the
        // fire.
        return id < 0 ? 0 : flammability[id];
    }

    public static int getEncouragement(Block2 block) {
        int id = Block2.getIdFromBlock(block);
        return id < 0 ? 0 : encouragement[id];
    }

    @Override
    public boolean isOpaqueCube() {
        return false;
    }

    @Override
    public boolean renderAsNormalBlock() {
        return false;
    }

    @Override
    public BoundingBox getCollisionBoundingBox(World world, int x, int y, int z) {
        return null;
    }

    @Override
    public int getRenderType() {
        return 3;
    }

    @Override
    public int getQuantityDropped(Random random) {
        return 0;
    }

    @Override
    public int getTickRate() {
        return 30;
    }

    /**
     * Ages the fire; it goes out when old or when nothing below can keep it burning.
     */
    @Override
    public void updateTick(World world, int x, int y, int z, Random random) {
        int age = world.getBlockMetadata(x, y, z);
        if (age < 15) {
            // The age grows by one only when nextInt(3) gives 2, a chance of one in three, and it
            // stops at 15.
            world.setBlockMetadataWithNotify(x, y, z, age + random.nextInt(3) / 2, 4);
        }
        boolean fuelBelow = getFlammability(world.getBlock(x, y - 1, z)) > 0 || world.getBlock(x, y - 1, z) == Blocks.NETHERRACK;
        // This uses the age read before this tick's growth: without fuel the fire dies once its
        // age is past 3, or at any age when the block below is not solid.
        if (!fuelBelow && (age > 3 || !world.getBlock(x, y - 1, z).isSolid())) {
            world.setBlockToAir(x, y, z);
            return;
        }
        if (age == 15 && random.nextInt(4) == 0 && !fuelBelow) {
            world.setBlockToAir(x, y, z);
            return;
        }
        int[][] sides = {{1, 0, 0}, {-1, 0, 0}, {0, -1, 0}, {0, 1, 0}, {0, 0, 1}, {0, 0, -1}};
        for (int[] d : sides) {
            Block2 neighbour = world.getBlock(x + d[0], y + d[1], z + d[2]);
            // Each side catches with a chance of its flammability out of 300, so planks at 20 give
            // one in 15 and leaves at 60 give one in 5.
            if (random.nextInt(300) < getFlammability(neighbour)) {
                // The neighbour becomes fire that is one step older than this one when nextInt(5)
                // gives 4, a chance of one in five, and never older than 15.
                world.setBlock(x + d[0], y + d[1], z + d[2], this, Math.min(age + random.nextInt(5) / 4, 15), 3);
            }
        }
        // Reschedules itself after the tick rate plus 0 to 9 more ticks.
        world.scheduleBlockUpdate(x, y, z, this, this.tickRate(world) + random.nextInt(10));
    }

    @Override
    public void registerBlockIcons(IIconRegister register) {
        this.icons = new IIcon[] {register.getResource(this.getTextureName() + "_layer_0"), register.getResource(this.getTextureName() + "_layer_1")};
        this.blockIcon = this.icons[0];
    }

    public IIcon getFireIcon(int layer) {
        // Only layers 0 and 1 exist, and registerBlockIcons must have run first.
        return this.icons[layer];
    }
}
