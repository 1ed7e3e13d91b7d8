package unnamed;

import java.util.Random;

/**
 * The single-piece structures that temple starts place: a sandstone pyramid in the desert, a
 * mossy stone temple in the jungle and a hut on stilts in the swamp.
 */
public class TemplePieces {

    /** A temple sitting on the ground, with a random facing; it settles onto the ground once, sink blocks deep. */
    public abstract static class Temple extends StructurePiece {
        private final int sink;

        protected Temple(Random random, int x, int z, int width, int height, int depth, int sink) {
            super(0);
            this.sink = sink;
            // A facing from 0 to 3. Facings 0 and 2 lay width along x; 1 and 3 swap width and
            // depth.
            this.coordBaseMode = random.nextInt(4);
            // Example: PieceC (12 wide, 15 deep) gets x..x+11, z..z+14 under facing 0 or 2, and
            // x..x+14, z..z+11 under 1 or 3. Y starts at 64 until the piece settles.
            this.boundingBox = this.coordBaseMode == 0 || this.coordBaseMode == 2
                    ? new BoundingBox2(x, 64, z, x + width - 1, 64 + height - 1, z + depth - 1)
                    : new BoundingBox2(x, 64, z, x + depth - 1, 64 + height - 1, z + width - 1);
        }

        /** Places the temple's blocks once it stands on the ground; b is its box. */
        protected abstract void build(World world, Random random, BoundingBox2 area, BoundingBox2 b);

        @Override
        public boolean addComponentParts(World world, Random random, BoundingBox2 area) {
            // Builds only once settling succeeds.
            if (this.settle(world, area, this.sink)) {
                this.build(world, random, area, this.boundingBox);
            }
            // Always reports success, even when nothing was built this call.
            return true;
        }
    }

    /** The desert pyramid: stepped sandstone walls around a hollow hall. */
    public static class PieceA extends Temple {
        public PieceA(Random random, int x, int z) {
            super(random, x, z, 21, 15, 21, 1);
        }

        @Override
        protected void build(World world, Random random, BoundingBox2 area, BoundingBox2 b) {
            // Each layer is one block up and one block in on every side. In the 21-wide box, layer
            // 10 is a single block, and all 11 layers fit the 15-high box.
            for (int step = 0; step <= 10 && b.minY + step <= b.maxY; ++step) {
                this.fill(world, area, b.minX + step, b.minY + step, b.minZ + step, b.maxX - step, b.minY + step, b.maxZ - step, Blocks.SANDSTONE, 0);
            }
            // The hall inside, with an entrance in the middle of one side.
            this.fill(world, area, b.minX + 4, b.minY + 1, b.minZ + 4, b.maxX - 4, b.minY + 3, b.maxZ - 4, Blocks.AIR, 0);
            // Three wide and three high, from the minZ face to minZ + 4, where the hall begins. It
            // is always on the minZ side, whatever the facing.
            this.fill(world, area, b.getCenterX() - 1, b.minY + 1, b.minZ, b.getCenterX() + 1, b.minY + 3, b.minZ + 4, Blocks.AIR, 0);
        }
    }

    /** The jungle temple: a mossy cobblestone block with a hollow chamber and a doorway. */
    public static class PieceC extends Temple {
        public PieceC(Random random, int x, int z) {
            super(random, x, z, 12, 10, 15, 4);
        }

        @Override
        protected void build(World world, Random random, BoundingBox2 area, BoundingBox2 b) {
            this.buildShell(world, area, Blocks.MOSSY_COBBLESTONE, 0);
            // Two wide and three high, cut only into the minZ face.
            this.fill(world, area, b.getCenterX() - 1, b.minY + 4, b.minZ, b.getCenterX(), b.minY + 6, b.minZ, Blocks.AIR, 0);
        }
    }

    /** The swamp hut: a plank room raised on four log stilts. */
    public static class PieceD extends Temple {
        public PieceD(Random random, int x, int z) {
            super(random, x, z, 7, 7, 9, 0);
        }

        @Override
        protected void build(World world, Random random, BoundingBox2 area, BoundingBox2 b) {
            // The floor sits two above the box bottom, leaving room below for the stilts.
            int floor = b.minY + 2;
            this.fill(world, area, b.minX, floor, b.minZ, b.maxX, floor, b.maxZ, Blocks.PLANKS, 1);
            this.fill(world, area, b.minX, floor + 1, b.minZ, b.maxX, b.maxY - 1, b.maxZ, Blocks.PLANKS, 1);
            // The hollow stops at maxY - 2, so the row at maxY - 1 stays as a ceiling.
            this.fill(world, area, b.minX + 1, floor + 1, b.minZ + 1, b.maxX - 1, b.maxY - 2, b.maxZ - 1, Blocks.AIR, 0);
            // A doorway one wide and two high, on the minZ face.
            this.fill(world, area, b.getCenterX(), floor + 1, b.minZ, b.getCenterX(), floor + 2, b.minZ, Blocks.AIR, 0);
            this.fill(world, area, b.minX, b.maxY, b.minZ, b.maxX, b.maxY, b.maxZ, Blocks.SPRUCE_STAIRS, 0);
            // One block in from each corner.
            int[][] stilts = {{b.minX + 1, b.minZ + 1}, {b.minX + 1, b.maxZ - 1}, {b.maxX - 1, b.minZ + 1}, {b.maxX - 1, b.maxZ - 1}};
            for (int[] stilt : stilts) {
                // Within the box, logs always go down. Below it they go only through air or
                // liquid, and never at y 0 or outside the area.
                for (int y = floor - 1; y > 0 && area.contains(stilt[0], y, stilt[1]) && (y >= b.minY || world.isAirBlock(stilt[0], y, stilt[1]) || world.getBlock(stilt[0], y, stilt[1]).getMaterial().isLiquid()); --y) {
                    world.setBlock(stilt[0], y, stilt[1], Blocks.LOG, 0, 2);
                }
            }
        }
    }
}
