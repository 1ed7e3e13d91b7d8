package unnamed;

import java.util.List;
import java.util.Random;

/**
 * One part of a structure: a box in the world that places its own blocks.
 */
public abstract class StructurePiece {
    public BoundingBox2 boundingBox;
    public int coordBaseMode;
    public int componentType;
    /** Whether the piece has been moved onto the ground (see settle). */
    protected boolean settled;
    /** How many ways the structure goes on from this piece: 0 none, 1 ahead, 3 also left and right, 4 also back. */
    protected int branches;

    public StructurePiece() {
    }

    public StructurePiece(int componentType) {
        this.componentType = componentType;
        // A facing of -1 falls to the default (+x) case in boxAhead and exitToward.
        this.coordBaseMode = -1;
    }

    /**
     * A piece of the given depth in its structure, filling the box and facing the given way, from
     * which the structure goes on the given number of ways (see buildComponent).
     */
    public StructurePiece(int componentType, BoundingBox2 box, int facing, int branches) {
        this.componentType = componentType;
        this.boundingBox = box;
        this.coordBaseMode = facing;
        this.branches = branches;
    }

    public BoundingBox2 getBoundingBox() {
        return this.boundingBox;
    }

    public int getComponentType() {
        return this.componentType;
    }

    /** Adds the pieces that hang off this one to the list, one each way the piece branches. */
    public void buildComponent(StructurePiece start, List components, Random random) {
        // Order matters: earlier branches claim space first. Only 0, 1, 3 and 4 differ; 2 acts as
        // 1.
        if (this.branches >= 1) {
            this.addAhead(start, components, random);
        }
        if (this.branches >= 3) {
            this.addSide(start, components, random, -1);
            this.addSide(start, components, random, 1);
        }
        if (this.branches >= 4) {
            // Side 2 turns the facing round, so this branch leads back.
            this.addSide(start, components, random, 2);
        }
    }

    /**
     * Adds the piece that follows this one at x, y, z in the facing, depth pieces from the start;
     * each kind of structure says which piece that is. Plain pieces add none.
     */
    protected StructurePiece addNext(StructurePiece start, List components, Random random, int x, int y, int z, int facing, int depth) {
        return null;
    }

    /** Adds the piece that follows past this piece's far end. */
    protected void addAhead(StructurePiece start, List components, Random random) {
        int[] exit = this.exitAhead();
        // Each step on adds one to the depth, which addNext uses to stop growth.
        this.addNext(start, components, random, exit[0], exit[1], exit[2], this.coordBaseMode, this.componentType + 1);
    }

    /** Adds the piece that follows past this piece's left (side -1) or right (side 1) wall. */
    protected void addSide(StructurePiece start, List components, Random random, int side) {
        int[] exit = this.exitSide(side);
        // floorMod keeps the facing in 0 to 3: facing 0 with side -1 gives 3.
        this.addNext(start, components, random, exit[0], exit[1], exit[2], Math.floorMod(this.coordBaseMode + side, 4), this.componentType + 1);
    }

    /** Places this piece's blocks inside area; false when the piece could not be placed. */
    public abstract boolean addComponentParts(World world, Random random, BoundingBox2 area);

    /** Whether x, z lie within reach blocks of the start piece's corner on both axes. */
    public static boolean withinReach(StructurePiece start, int x, int z, int reach) {
        // Reach is measured from the start's min corner, not its centre: with minX 100 and reach
        // 112, x runs from -12 to 212.
        return Math.abs(x - start.getBoundingBox().minX) <= reach && Math.abs(z - start.getBoundingBox().minZ) <= reach;
    }

    /**
     * Adds the piece to the components, and to pending when that is given, unless its box meets
     * one of theirs; false when it does.
     */
    public static boolean addIfFree(List components, List pending, StructurePiece piece) {
        if (findIntersecting(components, piece.getBoundingBox()) != null) {
            return false;
        }
        components.add(piece);
        if (pending != null) {
            pending.add(piece);
        }
        return true;
    }

    /** The first piece of the list whose box meets the given box, or null. */
    public static StructurePiece findIntersecting(List components, BoundingBox2 box) {
        for (Object piece : components) {
            StructurePiece p = (StructurePiece) piece;
            // Pieces with no box yet never block another.
            if (p.getBoundingBox() != null && p.getBoundingBox().intersects(box)) {
                return p;
            }
        }
        return null;
    }

    /** Sets the block at world coordinates when they lie inside both this piece and the area. */
    protected void placeBlock(World world, Block2 block, int meta, int x, int y, int z, BoundingBox2 area) {
        // Blocks outside the piece's own box are dropped, even when the area holds them.
        if (area.contains(x, y, z) && this.boundingBox.contains(x, y, z)) {
            world.setBlock(x, y, z, block, meta, 2);
        }
    }

    /** Fills the box between the two corners (world coordinates) with the block, clipped to the area. */
    protected void fill(World world, BoundingBox2 area, int x1, int y1, int z1, int x2, int y2, int z2, Block2 block, int meta) {
        // The corners may be given in either order.
        for (int y = Math.min(y1, y2); y <= Math.max(y1, y2); ++y) {
            for (int x = Math.min(x1, x2); x <= Math.max(x1, x2); ++x) {
                for (int z = Math.min(z1, z2); z <= Math.max(z1, z2); ++z) {
                    this.placeBlock(world, block, meta, x, y, z, area);
                }
            }
        }
    }

    /** Walls, floor and ceiling of this piece's box in the block, with air inside. */
    protected void buildShell(World world, BoundingBox2 area, Block2 block, int meta) {
        BoundingBox2 b = this.boundingBox;
        this.fill(world, area, b.minX, b.minY, b.minZ, b.maxX, b.maxY, b.maxZ, block, meta);
        // Air is only put inside when every side spans at least three blocks: for x 0 to 4, air
        // fills 1 to 3.
        if (b.maxX - b.minX > 1 && b.maxY - b.minY > 1 && b.maxZ - b.minZ > 1) {
            this.fill(world, area, b.minX + 1, b.minY + 1, b.minZ + 1, b.maxX - 1, b.maxY - 1, b.maxZ - 1, Blocks.AIR, 0);
        }
    }

    /** Fills a column from y1 to y2 at each of the four corners of this piece's box. */
    protected void fillCorners(World world, BoundingBox2 area, int y1, int y2, Block2 block, int meta) {
        BoundingBox2 b = this.boundingBox;
        int[][] corners = {{b.minX, b.minZ}, {b.minX, b.maxZ}, {b.maxX, b.minZ}, {b.maxX, b.maxZ}};
        for (int[] corner : corners) {
            this.fill(world, area, corner[0], y1, corner[1], corner[0], y2, corner[1], block, meta);
        }
    }

    /**
     * Moves the piece once onto the mean ground level under it, sink blocks down; false while no
     * ground under it is known yet.
     */
    protected boolean settle(World world, BoundingBox2 area, int sink) {
        if (!this.settled) {
            int ground = this.getAverageGroundLevel(world, area);
            // Nothing is marked, so a later call tries again.
            if (ground < 0) {
                return false;
            }
            // The move happens once; later calls keep this height even when more ground is loaded.
            this.boundingBox.move(0, ground - this.boundingBox.minY - sink, 0);
            this.settled = true;
        }
        return true;
    }

    /** The mean height of the ground under this piece within the area, or -1 when none is loaded there. */
    protected int getAverageGroundLevel(World world, BoundingBox2 area) {
        int total = 0;
        int count = 0;
        for (int z = this.boundingBox.minZ; z <= this.boundingBox.maxZ; ++z) {
            for (int x = this.boundingBox.minX; x <= this.boundingBox.maxX; ++x) {
                // Only x and z matter here; the area is tested at height 64.
                if (area.contains(x, 64, z)) {
                    // Ground below 62 counts as 62.
                    total += Math.max(world.getTopSolidOrLiquidBlock(x, z), 62);
                    ++count;
                }
            }
        }
        // The integer division rounds the mean down.
        return count == 0 ? -1 : total / count;
    }

    /** A box of the given size that starts at x, y, z and runs length blocks in the facing. */
    protected static BoundingBox2 boxAhead(int x, int y, int z, int facing, int width, int height, int length) {
        // Facing 0 is +z, 1 is -x, 2 is -z, 3 is +x; the box starts at x, y, z and runs length
        // blocks that way, centred across on x or z.
        int half = width / 2;
        switch (facing) {
            case 0: return new BoundingBox2(x - half, y, z, x - half + width - 1, y + height - 1, z + length - 1);
            case 1: return new BoundingBox2(x - length + 1, y, z - half, x, y + height - 1, z - half + width - 1);
            case 2: return new BoundingBox2(x - half, y, z - length + 1, x - half + width - 1, y + height - 1, z);
            default: return new BoundingBox2(x, y, z - half, x + length - 1, y + height - 1, z - half + width - 1);
        }
    }

    /** The block position just past the end of this piece along its facing, at its floor. */
    protected int[] exitAhead() {
        return this.exitToward(this.coordBaseMode);
    }

    /** The block position just past the left (side -1) or right (side 1) wall of this piece, at its floor. */
    protected int[] exitSide(int side) {
        return this.exitToward(Math.floorMod(this.coordBaseMode + side, 4));
    }

    /** The block position just past the wall of this piece that faces the given way, at its floor. */
    private int[] exitToward(int facing) {
        BoundingBox2 b = this.boundingBox;
        switch (facing) {
            // Exits sit at the middle of the wall, on the floor.
            case 0: return new int[]{b.getCenterX(), b.minY, b.maxZ + 1};
            case 1: return new int[]{b.minX - 1, b.minY, b.getCenterZ()};
            case 2: return new int[]{b.getCenterX(), b.minY, b.minZ - 1};
            default: return new int[]{b.maxX + 1, b.minY, b.getCenterZ()};
        }
    }

    /** Clears a passage inside the walls along the facing, open at both ends, height blocks high over the floor. */
    protected void carveThrough(World world, BoundingBox2 area, int height) {
        BoundingBox2 b = this.boundingBox;
        // The top is capped one under maxY so the ceiling stays: a box 5 high from y 0 with height
        // 3 clears y 1 to 3.
        int top = Math.min(b.minY + height, b.maxY - 1);
        if (this.coordBaseMode == 0 || this.coordBaseMode == 2) {
            // The air runs through both end walls, which opens the ends; the side walls stay.
            this.fill(world, area, b.minX + 1, b.minY + 1, b.minZ, b.maxX - 1, top, b.maxZ, Blocks.AIR, 0);
        } else {
            this.fill(world, area, b.minX, b.minY + 1, b.minZ + 1, b.maxX, top, b.maxZ - 1, Blocks.AIR, 0);
        }
    }

    /** Opens a doorway three blocks wide and height high in the middle of each of the four walls. */
    protected void carveCross(World world, BoundingBox2 area, int height) {
        BoundingBox2 b = this.boundingBox;
        int cx = b.getCenterX();
        int cz = b.getCenterZ();
        int top = Math.min(b.minY + height, b.maxY - 1);
        // The two slots run through the whole box and cross in the middle.
        this.fill(world, area, b.minX, b.minY + 1, cz - 1, b.maxX, top, cz + 1, Blocks.AIR, 0);
        this.fill(world, area, cx - 1, b.minY + 1, b.minZ, cx + 1, top, b.maxZ, Blocks.AIR, 0);
    }

    /** Opens a doorway three blocks wide and height high in the wall this piece is entered through. */
    protected void carveBack(World world, BoundingBox2 area, int height) {
        BoundingBox2 b = this.boundingBox;
        int cx = b.getCenterX();
        int cz = b.getCenterZ();
        int top = Math.min(b.minY + height, b.maxY - 1);
        switch (this.coordBaseMode) {
            // Facing 0 runs +z, so the piece is entered through its minZ wall.
            case 0: this.fill(world, area, cx - 1, b.minY + 1, b.minZ, cx + 1, top, b.minZ, Blocks.AIR, 0); break;
            case 1: this.fill(world, area, b.maxX, b.minY + 1, cz - 1, b.maxX, top, cz + 1, Blocks.AIR, 0); break;
            case 2: this.fill(world, area, cx - 1, b.minY + 1, b.maxZ, cx + 1, top, b.maxZ, Blocks.AIR, 0); break;
            default: this.fill(world, area, b.minX, b.minY + 1, cz - 1, b.minX, top, cz + 1, Blocks.AIR, 0); break;
        }
    }
}
