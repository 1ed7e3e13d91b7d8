package unnamed;

import java.util.List;
import java.util.Random;

/**
 * The parts of an abandoned mine: a dirt-floored room from which wooden-braced tunnels with rails
 * branch out in all directions, grown at once when the start piece is laid out.
 */
public class StructurePieces {

    /**
     * Adds a tunnel (or now and then a crossing) at x, y, z in the facing and grows it on at once,
     * if it stays near the start and meets no other piece.
     */
    static StructurePiece addNext(StructurePiece start, List pieces, Random random, int x, int y, int z, int facing, int depth) {
        // Growth stops past depth 8, or more than 80 blocks from the start's corner on either
        // axis.
        if (depth > 8 || !StructurePiece.withinReach(start, x, z, 80)) {
            return null;
        }
        // One in four pieces is a crossing; tunnels are 10, 15 or 20 long.
        Piece piece = random.nextInt(4) == 0 ? new Crossing(depth, x, y, z, facing) : new Corridor(depth, x, y, z, facing, 5 * (2 + random.nextInt(3)));
        // No pending list: each piece grows on at once below instead of being queued.
        if (!StructurePiece.addIfFree(pieces, null, piece)) {
            return null;
        }
        // Growth is depth first and recursive, bounded by the depth limit of 8.
        piece.addChildren(start, pieces, random);
        return piece;
    }

    /** A part of the mine, facing the way it was dug out. */
    public abstract static class Piece extends StructurePiece {
        protected Piece(int depth, BoundingBox2 box, int facing, int branches) {
            super(depth, box, facing, branches);
        }

        /** Adds and grows the pieces that lead on from this one. */
        public void addChildren(StructurePiece start, List pieces, Random random) {
            this.buildComponent(start, pieces, random);
        }

        @Override
        protected StructurePiece addNext(StructurePiece start, List pieces, Random random, int x, int y, int z, int facing, int depth) {
            return StructurePieces.addNext(start, pieces, random, x, y, z, facing, depth);
        }
    }

    /** A tunnel three blocks wide and high, braced with planks and fences every five blocks, with rails. */
    public static class Corridor extends Piece {
        public Corridor(int depth, int x, int y, int z, int facing, int length) {
            super(depth, boxAhead(x, y, z, facing, 3, 3, length), facing, 1);
        }

        @Override
        public boolean addComponentParts(World world, Random random, BoundingBox2 area) {
            BoundingBox2 b = this.boundingBox;
            this.fill(world, area, b.minX, b.minY, b.minZ, b.maxX, b.maxY, b.maxZ, Blocks.AIR, 0);
            boolean alongZ = this.coordBaseMode == 0 || this.coordBaseMode == 2;
            int length = alongZ ? b.getZSpan() : b.getXSpan();
            // Braces stand at offsets 2, 7, 12 and so on, while below the span.
            for (int i = 2; i < length; i += 5) {
                if (alongZ) {
                    // Fence posts run from the floor to one under the top, with a plank beam
                    // across the top.
                    this.fill(world, area, b.minX, b.minY, b.minZ + i, b.minX, b.maxY - 1, b.minZ + i, Blocks.FENCE, 0);
                    this.fill(world, area, b.maxX, b.minY, b.minZ + i, b.maxX, b.maxY - 1, b.minZ + i, Blocks.FENCE, 0);
                    this.fill(world, area, b.minX, b.maxY, b.minZ + i, b.maxX, b.maxY, b.minZ + i, Blocks.PLANKS, 0);
                } else {
                    this.fill(world, area, b.minX + i, b.minY, b.minZ, b.minX + i, b.maxY - 1, b.minZ, Blocks.FENCE, 0);
                    this.fill(world, area, b.minX + i, b.minY, b.maxZ, b.minX + i, b.maxY - 1, b.maxZ, Blocks.FENCE, 0);
                    this.fill(world, area, b.minX + i, b.maxY, b.minZ, b.minX + i, b.maxY, b.maxZ, Blocks.PLANKS, 0);
                }
            }
            for (int x = b.minX; x <= b.maxX; ++x) {
                for (int z = b.minZ; z <= b.maxZ; ++z) {
                    boolean middle = alongZ ? x == b.getCenterX() : z == b.getCenterZ();
                    // Rails run down the middle, on what solid floor there is, with some missing.
                    if (middle && area.contains(x, b.minY, z) && world.getBlock(x, b.minY - 1, z).getMaterial().isSolid() && random.nextInt(3) != 0) {
                        // These go straight to the world, unlike placeBlock, but the loop stays
                        // inside the box.
                        world.setBlock(x, b.minY, z, Blocks.RAIL, alongZ ? 0 : 1, 2);
                    }
                }
            }
            return true;
        }
    }

    /** Where tunnels meet: an open space from which the mine goes on three ways. */
    public static class Crossing extends Piece {
        public Crossing(int depth, int x, int y, int z, int facing) {
            super(depth, boxAhead(x, y, z, facing, 5, 3, 5), facing, 3);
        }

        @Override
        public boolean addComponentParts(World world, Random random, BoundingBox2 area) {
            BoundingBox2 b = this.boundingBox;
            this.fill(world, area, b.minX, b.minY, b.minZ, b.maxX, b.maxY, b.maxZ, Blocks.AIR, 0);
            // Plank posts fill the four corners at full height.
            this.fillCorners(world, area, b.minY, b.maxY, Blocks.PLANKS, 0);
            return true;
        }
    }

    /** The room the mine starts from, with tunnels leaving it on every side. */
    public static class StartPiece extends Piece {
        public StartPiece(int depth, Random random, int x, int z) {
            // The room spans 8 to 13 blocks on x and z, from y 50 up to 54 to 59. Branches are 0
            // because addChildren below lays its own tunnels.
            super(depth, new BoundingBox2(x, 50, z, x + 7 + random.nextInt(6), 54 + random.nextInt(6), z + 7 + random.nextInt(6)), 0, 0);
        }

        @Override
        public void addChildren(StructurePiece start, List pieces, Random random) {
            BoundingBox2 b = this.boundingBox;
            // Each tunnel starts one above the dirt floor, just past the middle of one wall.
            addNext(start, pieces, random, b.getCenterX(), b.minY + 1, b.maxZ + 1, 0, this.componentType + 1);
            addNext(start, pieces, random, b.minX - 1, b.minY + 1, b.getCenterZ(), 1, this.componentType + 1);
            addNext(start, pieces, random, b.getCenterX(), b.minY + 1, b.minZ - 1, 2, this.componentType + 1);
            addNext(start, pieces, random, b.maxX + 1, b.minY + 1, b.getCenterZ(), 3, this.componentType + 1);
        }

        @Override
        public boolean addComponentParts(World world, Random random, BoundingBox2 area) {
            BoundingBox2 b = this.boundingBox;
            // One layer of dirt, air everything above it.
            this.fill(world, area, b.minX, b.minY, b.minZ, b.maxX, b.minY, b.maxZ, Blocks.DIRT, 0);
            this.fill(world, area, b.minX, b.minY + 1, b.minZ, b.maxX, b.maxY, b.maxZ, Blocks.AIR, 0);
            return true;
        }
    }
}
