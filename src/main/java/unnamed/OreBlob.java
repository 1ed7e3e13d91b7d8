/*
 * Carves an ore vein. It picks a random line segment near the given position and sweeps a chain of
 * small ellipsoids along it. Each block inside that passes canReplace for the target block becomes
 * the fill block with the chosen metadata.
 */
package unnamed;

import java.util.Random;

public class OreBlob extends Feature {
    public Block2 fillBlock;
    public int size;
    public Block2 targetBlock;
    public int fillMeta;

    /**
     * Targets stone by default; fillMeta stays 0 unless the four-argument constructor sets it.
     */
    public OreBlob(Block2 block, int size) {
        this(block, size, Blocks.STONE);
    }

    public OreBlob(Block2 fillBlock, int size, Block2 targetBlock) {
        this.fillBlock = fillBlock;
        this.size = size;
        this.targetBlock = targetBlock;
    }

    public OreBlob(Block2 fillBlock, int meta, int size, Block2 targetBlock) {
        this(fillBlock, size, targetBlock);

        this.fillMeta = meta;
    }

    @Override
    public boolean generate(World world, Random random, int x, int y, int z) {
        // The segment's midpoint is offset by 8 on x and z, and it runs size/8 each way along a
        // random angle in [0, π); its y ends lie in y-2..y. E.g. size 16 spans 4 blocks
        // horizontally.
        float angle = random.nextFloat() * (float) Math.PI;

        double x1 = ((x + 8) + (MathHelper.sin(angle) * size) / 8);
        double x2 = ((x + 8) - (MathHelper.sin(angle) * size) / 8);
        double z1 = ((z + 8) + (MathHelper.cos(angle) * size) / 8);
        double z2 = ((z + 8) - (MathHelper.cos(angle) * size) / 8);
        double y1 = (y + random.nextInt(3)) - 2;
        double y2 = (y + random.nextInt(3)) - 2;

        // size+1 stages step evenly from the first end to the second. The sin term makes each blob
        // widest mid-vein; e.g. size 8 at stage 4 gives a diameter of 2*sizeCurve+1, with
        // sizeCurve below 0.5.
        for (int stage = 0; stage <= size; stage++) {
            double ellipseX = x1 + ((x2 - x1) * stage) / size;
            double ellipseY = y1 + ((y2 - y1) * stage) / size;
            double ellipseZ = z1 + ((z2 - z1) * stage) / size;
            double sizeCurve = random.nextDouble() * size / 16;
            double radius = (MathHelper.sin((stage * (float) Math.PI) / size) +
                    1) * sizeCurve +
                    1;
            // radiusZ repeats the same formula and sets the y extent.
            double radiusZ = (MathHelper.sin((stage * (float) Math.PI) / size) +
                    1) * sizeCurve +
                    1;
            int blockXmin = MathHelper.floor(ellipseX - (radius / 2));
            int blockYmin = MathHelper.floor(ellipseY - (radiusZ / 2));
            int blockZmin = MathHelper.floor(ellipseZ - (radius / 2));
            int blockXmax = MathHelper.floor(ellipseX + (radius / 2));
            int blockYmax = MathHelper.floor(ellipseY + (radiusZ / 2));
            int blockZmax = MathHelper.floor(ellipseZ + (radius / 2));

            // Block centres (+0.5) are tested against the normalised ellipsoid. Each axis check
            // runs before the next loop, so cells already outside are skipped early.
            for (int xx = blockXmin; xx <= blockXmax; xx++) {
                double ellipseDistX = ((xx + 0.5D) - ellipseX) / (radius / 2);
                if ((ellipseDistX * ellipseDistX) < 1.0D) {
                    for (int yy = blockYmin; yy <= blockYmax; yy++) {
                        double ellipseDistY = ((yy + 0.5D) - ellipseY) /
                                (radiusZ / 2);
                        if (((ellipseDistX * ellipseDistX) +
                                (ellipseDistY * ellipseDistY)) < 1.0D) {
                            for (int zz = blockZmin; zz <= blockZmax; zz++) {
                                double ellipseDistZ = ((zz + 0.5D) -
                                        ellipseZ) / (radius / 2);
                                if (((ellipseDistX * ellipseDistX) +
                                        (ellipseDistY * ellipseDistY) +
                                        (ellipseDistZ * ellipseDistZ)) <
                                        1.0D) {
                                    Block2 block = world.getBlock(xx, yy, zz);

                                    // canReplace decides for each block whether it counts as the
                                    // target, so other blocks inside the shape are left alone.
                                    if (block.canReplace(world, xx, yy, zz,
                                            targetBlock)) {
                                        world.setBlock(xx, yy, zz, fillBlock,
                                                fillMeta, 2);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        return true;
    }
}
