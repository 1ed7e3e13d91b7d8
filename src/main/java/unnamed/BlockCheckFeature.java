/*
 * Base for features that check which positions they may overwrite: isBlocked is true for air,
 * leaves, wood or whatever isReplaceable accepts, and postGenerate is an empty hook for
 * subclasses.
 */
package unnamed;

import java.util.Random;

public abstract class BlockCheckFeature extends Feature {
    public BlockCheckFeature(boolean flag) {
        super(flag);
    }

    /**
     * Air and leaves match by material, the six listed blocks by identity.
     */
    public boolean isReplaceable(Block2 block) {
        return block.getMaterial() == Material.AIR || block.getMaterial() == Material.LEAVES || block == Blocks.GRASS || block == Blocks.DIRT || block == Blocks.LOG || block == Blocks.LOG2 || block == Blocks.SAPLING || block == Blocks.VINE;
    }

    public void postGenerate(World world, Random rand, int x, int y, int z) {}

    public boolean isBlocked(World world, int x, int y, int z) {
        Block2 block = world.getBlock(x, y, z);

        return block.isAir(world, x, y, z) || block.isLeaves(world, x, y, z) || block.isWood(world, x, y, z) || this.isReplaceable(block);
    }
}
