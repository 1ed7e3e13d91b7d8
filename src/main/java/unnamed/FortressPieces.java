package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * The parts of a nether fortress: nether brick bridges and crossings that grow out from a start
 * crossing while they stay near it.
 */
public class FortressPieces {

    /**
     * Adds the piece that follows at x, y, z in the facing, if it stays near the start and meets no
     * other piece: a crossing one time in three, else a bridge. The piece is queued on the start to
     * grow in turn.
     */
    static StructurePiece addNext(Start start, List components, Random random, int x, int y, int z, int facing, int depth) {
        // Growth stops past depth 30 or once x and z fall outside reach 112 of the start.
        if (depth > 30 || !StructurePiece.withinReach(start, x, z, 112)) {
            return null;
        }
        // One piece in three is a crossing, since nextInt(3) is 0 one time in three.
        Piece piece = random.nextInt(3) == 0 ? new Crossing(depth, x, y, z, facing) : new Bridge(depth, x, y, z, facing);
        // A piece that would meet an existing one is not added, and the caller gets null.
        return StructurePiece.addIfFree(components, start.pending, piece) ? piece : null;
    }

    /** A nether brick part of the fortress, facing the way it was built out: a deck with nothing above it. */
    public abstract static class Piece extends StructurePiece {
        protected Piece(int depth, BoundingBox2 box, int facing, int branches) {
            super(depth, box, facing, branches);
        }

        @Override
        protected StructurePiece addNext(StructurePiece start, List components, Random random, int x, int y, int z, int facing, int depth) {
            // start is always a Start here; the pending list it holds is needed by
            // FortressPieces.addNext.
            return FortressPieces.addNext((Start) start, components, random, x, y, z, facing, depth);
        }

        protected void buildDeck(World world, BoundingBox2 area) {
            BoundingBox2 b = this.boundingBox;
            // Only the bottom layer is nether brick; everything above it up to maxY is cleared to
            // air, so the piece replaces what stood there.
            this.fill(world, area, b.minX, b.minY, b.minZ, b.maxX, b.minY, b.maxZ, Blocks.NETHER_BRICK, 0);
            this.fill(world, area, b.minX, b.minY + 1, b.minZ, b.maxX, b.maxY, b.maxZ, Blocks.AIR, 0);
        }
    }

    /** A straight bridge, five blocks wide and nineteen long, fenced along its sides, standing on corner columns. */
    public static class Bridge extends Piece {
        public Bridge(int depth, int x, int y, int z, int facing) {
            // The box is 5 wide, 4 high and 19 long, laid out ahead of x, y, z in the facing.
            super(depth, boxAhead(x, y, z, facing, 5, 4, 19), facing, 1);
        }

        @Override
        public boolean addComponentParts(World world, Random random, BoundingBox2 area) {
            this.buildDeck(world, area);
            BoundingBox2 b = this.boundingBox;
            // In facings 0 and 2 the bridge runs along z, so the fences stand on the minX and maxX
            // edges; in the other facings they stand on minZ and maxZ.
            if (this.coordBaseMode == 0 || this.coordBaseMode == 2) {
                this.fill(world, area, b.minX, b.minY + 1, b.minZ, b.minX, b.minY + 1, b.maxZ, Blocks.NETHER_BRICK_FENCE, 0);
                this.fill(world, area, b.maxX, b.minY + 1, b.minZ, b.maxX, b.minY + 1, b.maxZ, Blocks.NETHER_BRICK_FENCE, 0);
            } else {
                this.fill(world, area, b.minX, b.minY + 1, b.minZ, b.maxX, b.minY + 1, b.minZ, Blocks.NETHER_BRICK_FENCE, 0);
                this.fill(world, area, b.minX, b.minY + 1, b.maxZ, b.maxX, b.minY + 1, b.maxZ, Blocks.NETHER_BRICK_FENCE, 0);
            }
            // The columns go down through air and lava until they reach the ground.
            int[][] corners = {{b.minX, b.minZ}, {b.minX, b.maxZ}, {b.maxX, b.minZ}, {b.maxX, b.maxZ}};
            for (int[] corner : corners) {
                // A column stops at y 1, at the edge of the area being built, or at the first
                // block that is neither air nor liquid.
                for (int y = b.minY - 1; y > 0 && area.contains(corner[0], y, corner[1]) && (world.isAirBlock(corner[0], y, corner[1]) || world.getBlock(corner[0], y, corner[1]).getMaterial().isLiquid()); --y) {
                    world.setBlock(corner[0], y, corner[1], Blocks.NETHER_BRICK, 0, 2);
                }
            }
            return true;
        }
    }

    /** A square platform with a fence post at each corner, from which the fortress branches three ways. */
    public static class Crossing extends Piece {
        public Crossing(int depth, int x, int y, int z, int facing) {
            this(depth, x, y, z, facing, 3);
        }

        protected Crossing(int depth, int x, int y, int z, int facing, int branches) {
            // A 7 by 7 platform, 4 high.
            super(depth, boxAhead(x, y, z, facing, 7, 4, 7), facing, branches);
        }

        @Override
        public boolean addComponentParts(World world, Random random, BoundingBox2 area) {
            this.buildDeck(world, area);
            // The posts rise from just above the deck to the top of the box.
            this.fillCorners(world, area, this.boundingBox.minY + 1, this.boundingBox.maxY, Blocks.NETHER_BRICK_FENCE, 0);
            return true;
        }
    }

    /** The first crossing of the fortress, which branches four ways; it keeps the pieces still to grow. */
    public static class Start extends Crossing {
        /**
         * Pieces queued by addNext wait here until they are grown.
         */
        public final List pending = new ArrayList();

        public Start(Random random, int x, int z) {
            // The start always sits at y 64, with a random facing from 0 to 3, and branches four
            // ways.
            super(0, x, 64, z, random.nextInt(4), 4);
        }
    }
}
