/*
 * Lays out a village as structure pieces. The start piece, a well, sends one road out from each
 * side; each road tries buildings at intervals along both sides and one more road from its far
 * end, one depth deeper. Buildings are drawn by weight from the start piece's list, and a kind
 * stops being drawn once it reaches its limit. A depth cap and a reach of 112 around the start
 * bound the growth. At placement, buildings and the well first settle onto the ground and build
 * nothing if that fails, while roads lay gravel column by column on the surface.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * The parts of a village: a well in the middle, gravel roads running out from it, and houses and
 * fields along the roads, each set onto the ground where it stands.
 */
public class VillagePieces {

    /** A kind of village building, how likely it is picked and how many of it a village may have. */
    public static class PieceWeight {
        public final int kind;
        public final int weight;
        public final int limit;
        /**
         * How many of this kind have been added so far; addHouse raises it only after a building
         * actually fits.
         */
        public int placed;

        public PieceWeight(int kind, int weight, int limit) {
            this.kind = kind;
            this.weight = weight;
            this.limit = limit;
        }

        public boolean canPlaceMore() {
            return this.placed < this.limit;
        }
    }

    /** The buildings a village of the given size may get: small houses, halls and fields. */
    public static List createPieces(Random random, int size) {
        // A raw list of PieceWeight objects; addHouse casts each element back.
        List weights = new ArrayList();
        // For size 0 a village may get 2 to 4 small houses, 0 to 1 halls and 1 to 2 fields; for
        // size 1, 3 to 7 small houses.
        weights.add(new PieceWeight(House.SMALL, 4, 2 + size + random.nextInt(3 + size * 2)));
        weights.add(new PieceWeight(House.HALL, 15, size + random.nextInt(2 + size)));
        weights.add(new PieceWeight(House.FIELD, 3, 1 + size + random.nextInt(2 + size)));
        return weights;
    }

    /** A part of the village that settles onto the mean ground level under it when first placed. */
    public abstract static class Piece extends StructurePiece {
        protected Piece(int depth, BoundingBox2 box, int facing) {
            super(depth, box, facing, 0);
        }

        protected boolean settle(World world, BoundingBox2 area) {
            return this.settle(world, area, 1);
        }
    }

    /** Adds a building beside a road at x, z facing away from it, picked by weight, if it fits. */
    static StructurePiece addHouse(VillageStartPiece start, List components, Random random, int x, int z, int facing, int depth) {
        // A building is refused at depth over 50 or when the spot fails the reach check of 112
        // around the start.
        if (depth > 50 || !StructurePiece.withinReach(start, x, z, 112)) {
            return null;
        }
        // Only kinds still under their limit count toward the total, so a full kind can never be
        // drawn.
        int total = 0;
        for (Object o : start.pieceWeights) {
            PieceWeight w = (PieceWeight) o;
            if (w.canPlaceMore()) {
                total += w.weight;
            }
        }
        // Every kind is at its limit, so no building is added.
        if (total <= 0) {
            return null;
        }
        // With weights 4, 15 and 3 all open the total is 22: picks 0 to 3 give a small house, 4 to
        // 18 a hall, 19 to 21 a field; a pick of 10 becomes 6 after the first weight and -9 after
        // the second, choosing a hall.
        int pick = random.nextInt(total);
        for (Object o : start.pieceWeights) {
            PieceWeight w = (PieceWeight) o;
            if (!w.canPlaceMore()) {
                continue;
            }
            pick -= w.weight;
            if (pick < 0) {
                // The box starts at height 64.
                House house = new House(w.kind, depth, x, 64, z, facing);
                // If the box overlaps another piece nothing is added and no other kind is tried;
                // the limit count stays unchanged.
                if (!StructurePiece.addIfFree(components, start.pendingHouses, house)) {
                    return null;
                }
                ++w.placed;
                return house;
            }
        }
        return null;
    }

    /** Adds a road running from x, z in the facing, if it fits. */
    static StructurePiece addRoad(VillageStartPiece start, List components, Random random, int x, int z, int facing, int depth) {
        // Roads stop deeper than 3 plus the village size: with size 0 the start's roads at depth 1
        // may be followed only up to depth 3.
        if (depth > 3 + start.terrainType || !StructurePiece.withinReach(start, x, z, 112)) {
            return null;
        }
        // The first try is 21, 28 or 35 long (7 times 3 to 5), then shorter by 7 each time down to
        // 7 until one fits; starting at 35 the tries are 35, 28, 21, 14, 7.
        for (int length = 7 * (3 + random.nextInt(3)); length >= 7; length -= 7) {
            VillageRoad road = new VillageRoad(depth, StructurePiece.boxAhead(x, 64, z, facing, 3, 3, length), facing);
            if (StructurePiece.addIfFree(components, start.pendingRoads, road)) {
                return road;
            }
        }
        return null;
    }

    /** A gravel road three blocks wide, with buildings along both sides and maybe more road beyond. */
    public static class VillageRoad extends Piece {
        public VillageRoad(int depth, BoundingBox2 box, int facing) {
            super(depth, box, facing);
        }

        @Override
        public void buildComponent(StructurePiece start, List components, Random random) {
            VillageStartPiece village = (VillageStartPiece) start;
            BoundingBox2 b = this.boundingBox;
            // Facings 0 and 2 run along z, 1 and 3 along x.
            boolean alongZ = this.coordBaseMode == 0 || this.coordBaseMode == 2;
            int length = alongZ ? b.getZSpan() : b.getXSpan();
            // Spots along the road are 2 to 6 blocks apart, each side getting a building by coin
            // toss.
            for (int i = 0; i < length; i += 2 + random.nextInt(5)) {
                for (int side = -1; side <= 1; side += 2) {
                    if (random.nextBoolean()) {
                        // floorMod keeps the result in 0 to 3: facing 0 with side -1 gives 3
                        // rather than -1.
                        int facing = Math.floorMod(this.coordBaseMode + side, 4);
                        // Along z, a building facing 3 goes just past maxX and the other side just
                        // before minX; along x, facing 0 goes just past maxZ and the other just
                        // before minZ.
                        int x = alongZ ? (facing == 3 ? b.maxX + 1 : b.minX - 1) : b.minX + i;
                        int z = alongZ ? b.minZ + i : (facing == 0 ? b.maxZ + 1 : b.minZ - 1);
                        addHouse(village, components, random, x, z, facing, this.componentType + 1);
                    }
                }
            }
            // Only the first and third values are used, as x and z.
            int[] exit = this.exitAhead();
            // The next road keeps this road's facing and is one depth deeper.
            addRoad(village, components, random, exit[0], exit[2], this.coordBaseMode, this.componentType + 1);
        }

        @Override
        public boolean addComponentParts(World world, Random random, BoundingBox2 area) {
            BoundingBox2 b = this.boundingBox;
            for (int x = b.minX; x <= b.maxX; ++x) {
                for (int z = b.minZ; z <= b.maxZ; ++z) {
                    // Only columns inside the area being generated are touched; the check uses a
                    // fixed height of 64.
                    if (area.contains(x, 64, z)) {
                        // The road sits on the surface of each column, and liquid surfaces are
                        // left as they are.
                        int y = world.getTopSolidOrLiquidBlock(x, z) - 1;
                        if (y > 0 && !world.getBlock(x, y, z).getMaterial().isLiquid()) {
                            world.setBlock(x, y, z, Blocks.GRAVEL, 0, 2);
                        }
                    }
                }
            }
            return true;
        }
    }

    /** A building: a small house, a hall or a field of wheat. */
    public static class House extends Piece {
        public static final int SMALL = 0;
        public static final int HALL = 1;
        public static final int FIELD = 2;
        public final int kind;

        public House(int kind, int depth, int x, int y, int z, int facing) {
            // Fields get a box two high, as addComponentParts fills a ground layer and a crop
            // layer above it.
            super(depth, boxAhead(x, y, z, facing, kind == HALL ? 9 : 7, kind == FIELD ? 2 : 6, kind == FIELD ? 9 : 7), facing);
            this.kind = kind;
        }

        @Override
        public boolean addComponentParts(World world, Random random, BoundingBox2 area) {
            // If settling fails nothing is built, yet true is still returned.
            if (!this.settle(world, area)) {
                return true;
            }
            BoundingBox2 b = this.boundingBox;
            if (this.kind == FIELD) {
                // A field is a log ring at ground level, farmland inside it, and wheat of random
                // growth 2 to 6 on top.
                this.fill(world, area, b.minX, b.minY, b.minZ, b.maxX, b.minY, b.maxZ, Blocks.LOG, 0);
                this.fill(world, area, b.minX + 1, b.minY, b.minZ + 1, b.maxX - 1, b.minY, b.maxZ - 1, Blocks.FARMLAND, 7);
                this.fill(world, area, b.minX + 1, b.minY + 1, b.minZ + 1, b.maxX - 1, b.minY + 1, b.maxZ - 1, Blocks.WHEAT, 2 + random.nextInt(5));
                // The middle row along z becomes water, and the wheat above it is cleared to air.
                this.fill(world, area, b.getCenterX(), b.minY, b.minZ + 1, b.getCenterX(), b.minY, b.maxZ - 1, Blocks.WATER, 0);
                this.fill(world, area, b.getCenterX(), b.minY + 1, b.minZ + 1, b.getCenterX(), b.minY + 1, b.maxZ - 1, Blocks.AIR, 0);
                return true;
            }
            // A house is a cobblestone floor, plank walls hollowed out with air to leave a
            // one-block shell, and a log roof: a 7-wide box keeps 5 blocks of room inside.
            this.fill(world, area, b.minX, b.minY, b.minZ, b.maxX, b.minY, b.maxZ, Blocks.COBBLESTONE, 0);
            this.fill(world, area, b.minX, b.minY + 1, b.minZ, b.maxX, b.maxY - 1, b.maxZ, Blocks.PLANKS, 0);
            this.fill(world, area, b.minX + 1, b.minY + 1, b.minZ + 1, b.maxX - 1, b.maxY - 1, b.maxZ - 1, Blocks.AIR, 0);
            this.fill(world, area, b.minX, b.maxY, b.minZ, b.maxX, b.maxY, b.maxZ, Blocks.LOG, 0);
            // The door faces the road the building stands by.
            this.carveBack(world, area, 2);
            this.placeBlock(world, Blocks.TORCH, 5, b.getCenterX(), b.minY + 2, b.getCenterZ(), area);
            return true;
        }
    }

    /** The well in the middle of the village, where the roads start; it keeps the pieces still to grow. */
    public static class VillageStartPiece extends Piece {
        public final BiomeSource biomeSource;
        public final List pieceWeights;
        public final int terrainType;
        public final List pendingRoads = new ArrayList();
        public final List pendingHouses = new ArrayList();

        public VillageStartPiece(BiomeSource biomeSource, int depth, Random random, int x, int z, List pieceWeights, int size) {
            // The well box is 6 by 6 blocks (x to x + 5 inclusive), from y 64 to 69, with a random
            // facing.
            super(depth, new BoundingBox2(x, 64, z, x + 5, 64 + 5, z + 5), random.nextInt(4));
            this.biomeSource = biomeSource;
            this.pieceWeights = pieceWeights;
            // Holds the village size, used by addRoad to cap road depth.
            this.terrainType = size;
        }

        @Override
        public void buildComponent(StructurePiece start, List components, Random random) {
            BoundingBox2 b = this.boundingBox;
            // One road from the middle of each side: facing 0 leaves past maxZ, 1 before minX, 2
            // before minZ and 3 past maxX, the same mapping roads use for buildings.
            addRoad(this, components, random, b.getCenterX(), b.maxZ + 1, 0, 1);
            addRoad(this, components, random, b.minX - 1, b.getCenterZ(), 1, 1);
            addRoad(this, components, random, b.getCenterX(), b.minZ - 1, 2, 1);
            addRoad(this, components, random, b.maxX + 1, b.getCenterZ(), 3, 1);
        }

        @Override
        public boolean addComponentParts(World world, Random random, BoundingBox2 area) {
            // As with buildings, a failed settle builds nothing but still returns true.
            if (!this.settle(world, area)) {
                return true;
            }
            BoundingBox2 b = this.boundingBox;
            // A cobblestone shaft 4 blocks across reaches 3 below the floor; the 2 by 2 water
            // inside it reaches 2 below, leaving a cobblestone rim and a base layer.
            this.fill(world, area, b.minX + 1, b.minY - 3, b.minZ + 1, b.maxX - 1, b.minY, b.maxZ - 1, Blocks.COBBLESTONE, 0);
            this.fill(world, area, b.minX + 2, b.minY - 2, b.minZ + 2, b.maxX - 2, b.minY, b.maxZ - 2, Blocks.WATER, 0);
            // A cobblestone roof sits three above the floor, held up by fence posts two high at
            // the four corners of the inner square.
            this.fill(world, area, b.minX + 1, b.minY + 3, b.minZ + 1, b.maxX - 1, b.minY + 3, b.maxZ - 1, Blocks.COBBLESTONE, 0);
            int[][] posts = {{b.minX + 1, b.minZ + 1}, {b.minX + 1, b.maxZ - 1}, {b.maxX - 1, b.minZ + 1}, {b.maxX - 1, b.maxZ - 1}};
            for (int[] post : posts) {
                this.fill(world, area, post[0], b.minY + 1, post[1], post[0], b.minY + 2, post[1], Blocks.FENCE, 0);
            }
            return true;
        }
    }
}
