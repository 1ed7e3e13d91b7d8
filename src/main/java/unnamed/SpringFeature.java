/*
 * Places one liquid source block into netherrack and lets it start flowing at once. The spot must
 * have netherrack directly above it and must itself be air or netherrack. Its five neighbours
 * below and beside it then decide whether the liquid goes in.
 */
package unnamed;

import java.util.Random;

/**
 * A single liquid source set into netherrack: it needs netherrack above and enough netherrack
 * around it (all five sides when inside rock, four with one open side otherwise).
 */
public class SpringFeature extends Feature {
    public Block2 liquid;
    public boolean insideRock;

    public SpringFeature(Block2 liquid, boolean insideRock) {
        this.liquid = liquid;
        this.insideRock = insideRock;
    }

    @Override
    public boolean generate(World world, Random random, int x, int y, int z) {
        if (world.getBlock(x, y + 1, z) != Blocks.NETHERRACK) {
            return false;
        }
        Block2 at = world.getBlock(x, y, z);
        if (at.getMaterial() != Material.AIR && at != Blocks.NETHERRACK) {
            return false;
        }
        int rock = 0;
        int open = 0;
        // Only the four horizontal neighbours and the one below are counted, since the block above
        // was already checked.
        int[][] sides = {{-1, 0, 0}, {1, 0, 0}, {0, 0, -1}, {0, 0, 1}, {0, -1, 0}};
        for (int[] d : sides) {
            Block2 b = world.getBlock(x + d[0], y + d[1], z + d[2]);
            if (b == Blocks.NETHERRACK) {
                ++rock;
            } else if (world.isAirBlock(x + d[0], y + d[1], z + d[2])) {
                ++open;
            }
        }
        // Four netherrack neighbours plus one air neighbour pass only when insideRock is false,
        // while five netherrack neighbours always pass.
        if ((!this.insideRock && rock == 4 && open == 1) || rock == 5) {
            world.setBlock(x, y, z, this.liquid, 0, 2);
            // With immediate updates on, the liquid's first tick runs now, so the flow starts
            // during generation; the flag is reset right after.
            world.scheduledUpdatesAreImmediate = true;
            this.liquid.updateTick(world, x, y, z, random);
            world.scheduledUpdatesAreImmediate = false;
        }
        // True comes back once both position checks pass, whether or not the liquid was placed.
        return true;
    }
}
