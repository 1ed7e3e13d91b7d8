/*
 * Builds an obsidian column on a patch of the configured base block, then spawns a primed TNT
 * entity at its top and sets bedrock at that spot. It refuses unless the start is air and the
 * whole footprint sits on the base block, so a refused start places nothing.
 */
package unnamed;

import java.util.Random;

public class IceSpike extends Feature {
    public Block2 baseBlock;

    public IceSpike(Block2 rockType) {
        baseBlock = rockType;
    }

    @Override
    public boolean generate(World world, Random random, int x, int y, int z) {
        if (!world.isAirBlock(x, y, z) || (world.getBlock(x, y - 1, z) != baseBlock)) {
            return false;
        } else {
            // Height is 6..37 and radius 1..4. The footprint test uses radius squared plus one, so
            // radius 1 also takes the diagonals and forms a full 3x3.
            int height = random.nextInt(32) + 6;
            int radius = random.nextInt(4) + 1;

            for (int xx = x - radius; xx <= (x + radius); xx++) {
                for (int zz = z - radius; zz <= (z + radius); zz++) {
                    int xo = xx - x;
                    int zo = zz - z;

                    if (((xo * xo) + (zo * zo)) <= ((radius * radius) + 1) &&
                            (world.getBlock(xx, y - 1, zz) != baseBlock)) {
                        return false;
                    }
                }
            }

            // Layers stop below y 256 even if the rolled height would reach higher.
            for (int yy = y; (yy < (y + height)) && (yy < 256); yy++) {
                for (int xx = x - radius; xx <= (x + radius); xx++) {
                    for (int zz = z - radius; zz <= (z + radius); zz++) {
                        int xo = xx - x;
                        int zo = zz - z;

                        if (((xo * xo) + (zo * zo)) <= ((radius * radius) + 1)) {
                            world.setBlock(xx, yy, zz, Blocks.OBSIDIAN, 0, 0x2);
                        }
                    }
                }
            }

            TntPrimed tnt = new TntPrimed(world);
            tnt.setLocationAndAngles((float) x + 0.5F, y + height,
                (float) z + 0.5F, random.nextFloat() * 360.0F, 0.0F);
            world.spawnEntity(tnt);
            world.setBlock(x, y + height, z, Blocks.BEDROCK, 0, 2);

            return true;
        }
    }
}
