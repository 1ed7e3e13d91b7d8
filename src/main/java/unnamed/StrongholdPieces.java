package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * The parts of an underground stronghold: stone brick corridors and rooms that grow out from a
 * start stairwell until one portal room has been placed.
 */
public class StrongholdPieces {
    /** How many more pieces the stronghold being built may get; reset before each attempt. */
    private static int piecesLeft;

    /** Resets the piece count, since every attempt at a stronghold starts over. */
    public static void prepareStructurePieces() {
        // The count is static, so every attempt must reset it first, and strongholds built at the
        // same time would share it.
        piecesLeft = 40;
    }

    /**
     * Adds the piece that follows at x, y, z in the facing, if it stays near the start and meets no
     * other piece: the portal room once the count runs out or by chance deep down, else a room or
     * a corridor. The piece is queued on the start to grow in turn.
     */
    static StructurePiece addNext(Start start, List components, Random random, int x, int y, int z, int facing, int depth) {
        // Growth stops past depth 50, or more than 112 blocks from the start's corner on either
        // axis.
        if (depth > 50 || !StructurePiece.withinReach(start, x, z, 112)) {
            return null;
        }
        Piece piece;
        // A portal room comes only while none is placed: when the count is used up, or past depth
        // 6 with a one in six chance.
        if (start.root == null && (piecesLeft <= 0 || depth > 6 && random.nextInt(6) == 0)) {
            piece = new PortalRoom(depth, x, y, z, facing);
        } else if (piecesLeft <= 0) {
            return null;
        } else if (random.nextInt(3) == 0) {
            piece = new Room(depth, x, y, z, facing);
        } else {
            piece = new Corridor(depth, x, y, z, facing);
        }
        // A piece that meets another is dropped and costs nothing from the count.
        if (!StructurePiece.addIfFree(components, start.pending, piece)) {
            return null;
        }
        // The portal room may be placed at a count of 0, which leaves the count at -1.
        --piecesLeft;
        if (piece instanceof PortalRoom) {
            start.root = (PortalRoom) piece;
        }
        return piece;
    }

    /** A stone brick box of the stronghold, facing the way it was built out. */
    public abstract static class Piece extends StructurePiece {
        protected Piece(int depth, BoundingBox2 box, int facing, int branches) {
            super(depth, box, facing, branches);
        }

        @Override
        protected StructurePiece addNext(StructurePiece start, List components, Random random, int x, int y, int z, int facing, int depth) {
            // The start must be a Start, or the cast throws.
            return StrongholdPieces.addNext((Start) start, components, random, x, y, z, facing, depth);
        }

        /** Stone bricks, now and then mossy or cracked. */
        protected void buildWalls(World world, Random random, BoundingBox2 area) {
            // One meta from 0 to 2 is drawn per piece, so the whole shell shares it.
            this.buildShell(world, area, Blocks.STONEBRICK, random.nextInt(3));
        }
    }

    /** A straight passage, five blocks wide and high and seven long. */
    public static class Corridor extends Piece {
        public Corridor(int depth, int x, int y, int z, int facing) {
            // One branch: the stronghold goes on only straight ahead.
            super(depth, boxAhead(x, y, z, facing, 5, 5, 7), facing, 1);
        }

        @Override
        public boolean addComponentParts(World world, Random random, BoundingBox2 area) {
            this.buildWalls(world, random, area);
            this.carveThrough(world, area, 3);
            return true;
        }
    }

    /** A square room with a doorway in each wall, from which the stronghold branches three ways. */
    public static class Room extends Piece {
        public Room(int depth, int x, int y, int z, int facing) {
            // Three branches: ahead, left and right.
            super(depth, boxAhead(x, y, z, facing, 11, 7, 11), facing, 3);
        }

        @Override
        public boolean addComponentParts(World world, Random random, BoundingBox2 area) {
            this.buildWalls(world, random, area);
            this.carveCross(world, area, 3);
            BoundingBox2 b = this.boundingBox;
            // A torch on the floor in the middle of the room.
            this.placeBlock(world, Blocks.TORCH, 5, b.getCenterX(), b.minY + 1, b.getCenterZ(), area);
            return true;
        }
    }

    /** The room at the end: a ring of portal frames over a lava pool, watched by a spawner. */
    public static class PortalRoom extends Piece {
        /**
         * Parts are placed once per chunk area the room reaches into; this keeps the spawner to
         * one.
         */
        private boolean spawnerPlaced;

        public PortalRoom(int depth, int x, int y, int z, int facing) {
            // No branches, so growth ends here.
            super(depth, boxAhead(x, y, z, facing, 11, 8, 16), facing, 0);
        }

        @Override
        public boolean addComponentParts(World world, Random random, BoundingBox2 area) {
            this.buildWalls(world, random, area);
            this.carveBack(world, area, 3);
            BoundingBox2 b = this.boundingBox;
            int cx = b.getCenterX();
            int cz = b.getCenterZ();
            int y = b.minY + 1;
            // Lava under the 3 by 3 middle, the twelve frames around it, each turned inwards.
            this.fill(world, area, cx - 1, b.minY, cz - 1, cx + 1, b.minY, cz + 1, Blocks.LAVA, 0);
            // Three frames on each of the four sides, two out from the centre: twelve in all.
            for (int i = -1; i <= 1; ++i) {
                this.placeBlock(world, Blocks.END_PORTAL_FRAME, 0, cx + i, y, cz - 2, area);
                this.placeBlock(world, Blocks.END_PORTAL_FRAME, 2, cx + i, y, cz + 2, area);
                this.placeBlock(world, Blocks.END_PORTAL_FRAME, 3, cx - 2, y, cz + i, area);
                this.placeBlock(world, Blocks.END_PORTAL_FRAME, 1, cx + 2, y, cz + i, area);
            }
            int sx = b.getCenterX();
            // Facing 0 or 3 puts the spawner two in from maxZ, other facings two in from minZ.
            int sz = this.coordBaseMode == 0 || this.coordBaseMode == 3 ? b.maxZ - 2 : b.minZ + 2;
            // Set only when the spot lies in this area, so a chunk without it leaves the spawner
            // to a later one.
            if (!this.spawnerPlaced && area.contains(sx, y, sz)) {
                this.spawnerPlaced = true;
                world.setBlock(sx, y, sz, Blocks.MOB_SPAWNER, 0, 2);
                MobSpawnerTileEntity spawner = (MobSpawnerTileEntity) world.getTileEntity(sx, y, sz);
                if (spawner != null) {
                    spawner.getSpawnerBaseLogic().setEntityName("Silverfish");
                }
            }
            return true;
        }
    }

    /** The entrance hall of the stronghold; it keeps the pieces still to grow. */
    public static class Start extends Piece {
        /**
         * Every piece addIfFree accepts for this stronghold is also queued here.
         */
        public final List pending = new ArrayList();
        /** The portal room, once one has been placed. */
        public PortalRoom root;

        public Start(int depth, Random random, int x, int z) {
            // No box yet: boxAhead needs the facing, which is drawn in this very call.
            super(depth, null, random.nextInt(4), 1);
            // The start always sits at y 64, facing the drawn way.
            this.boundingBox = boxAhead(x, 64, z, this.coordBaseMode, 5, 5, 7);
        }

        @Override
        public boolean addComponentParts(World world, Random random, BoundingBox2 area) {
            this.buildWalls(world, random, area);
            this.carveThrough(world, area, 3);
            return true;
        }
    }
}
