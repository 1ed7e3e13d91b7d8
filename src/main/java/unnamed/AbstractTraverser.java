/*
 * Holds the shared state and geometry for walkers that step between neighbouring blocks. Six face
 * directions are numbered 0 to 5, and each has a unit offset vector stored in the same order, so
 * `OFFSETS[dir]` is the step for `dir`. Subclasses supply the current position, the bounds,
 * neighbour lookup and the passability tests. The base class stores the world, the chunk, progress
 * flags and distance counters, exposes them through final getters, and resets all of them in
 * `clear()`.
 */
package unnamed;

/**
 * Base class for traversers that walk across neighbouring blocks.
 */
public abstract class AbstractTraverser {

	/* ========================================================
	 * Constants
	 * ======================================================== */

	public static final int DOWN  = 0;
	public static final int UP    = 1;
	public static final int NORTH = 2;
	public static final int SOUTH = 3;
	public static final int WEST  = 4;
	public static final int EAST  = 5;

	public static final int[] DOWN_OFFSET  = new int[] {0,-1,0};
	public static final int[] UP_OFFSET	   = new int[] {0,1,0};
	public static final int[] NORTH_OFFSET = new int[] {0,0,-1};
	public static final int[] SOUTH_OFFSET = new int[] {0,0,1};
	public static final int[] WEST_OFFSET  = new int[] {-1,0,0};
	public static final int[] EAST_OFFSET  = new int[] {1,0,0};

	/**
	 * The index into this array is a direction constant, so its order must stay DOWN, UP, NORTH,
	 * SOUTH, WEST, EAST to match 0 to 5; reordering either side breaks every `OFFSETS[dir]`
	 * lookup.
	 */
	public static final int[][] OFFSETS = new int[][] {DOWN_OFFSET, UP_OFFSET,
	                                                   NORTH_OFFSET, SOUTH_OFFSET,
	                                                   WEST_OFFSET, EAST_OFFSET};

	public static final int CORNER_0 = 0;
	public static final int CORNER_1 = 1;
	public static final int CORNER_2 = 2;
	public static final int CORNER_3 = 3;
	public static final int CORNER_4 = 4;
	public static final int CORNER_5 = 5;
	public static final int CORNER_6 = 6;
	public static final int CORNER_7 = 7;

	public static final int AXIS_X = 0;
	public static final int AXIS_Y = 1;
	public static final int AXIS_Z = 2;

	/* ========================================================
	 * Fields
	 * ======================================================== */

	protected IBlockAccess world;

	protected Block2 chunk;

	protected boolean complete;

	protected boolean valid;

	protected TraverserListener listener;

	protected boolean reached;

	protected boolean blocked;

	protected int deltaX;

	protected int deltaY;

	protected int distance;

	/* ========================================================
	 * Static utility methods
	 * ======================================================== */

    protected static int[] add( int[] a, int[] b ) {
        // This adds the arrays element by element, so {0,1,0} plus {0,0,-1} gives {0,1,-1}; arrays
        // of different lengths throw rather than being truncated.
        if( a.length != b.length ) {
            throw new RuntimeException( "arrays to add are not same length" );
        }
        int[] result = new int[a.length];
        for( int i = 0; i < result.length; i++ ) {
            result[i] = a[i] + b[i];
        }
        return result;
    }

    /**
     * Builds the eight offsets around a face: each given direction followed by
     * the diagonal between it and the next direction.
     */
    protected static int[][] buildFaceRing( int dir0, int dir1, int dir2, int dir3 ) {
        int[] addend0 = OFFSETS[dir0];
        int[] addend1 = OFFSETS[dir1];
        int[] addend2 = OFFSETS[dir2];
        int[] addend3 = OFFSETS[dir3];

        // The ring goes clockwise from the direction order given. For example,
        // `buildFaceRing(NORTH, EAST, SOUTH, WEST)` yields {0,0,-1}, {1,0,-1}, {1,0,0}, {1,0,1},
        // {0,0,1}, {-1,0,1}, {-1,0,0}, {-1,0,-1}. The even-index entries are the same array
        // objects held in `OFFSETS`, so callers must not modify them.
        return new int[][] {
                addend0, add( addend0, addend1 ),
                addend1, add( addend1, addend2 ),
                addend2, add( addend2, addend3 ),
                addend3, add( addend3, addend0 )};
    }

    /* ========================================================
	 * Public methods
	 * ======================================================== */

	public final IBlockAccess getWorld() {
		return world;
	}

	public final Block2 getChunk() {
		return chunk;
	}

	public final boolean isComplete() {
		return complete;
	}

	public final boolean isValid() {
		return valid;
	}

	public final void setListener( TraverserListener listener ) {
		this.listener = listener;
	}

	public final TraverserListener getListener() {
		return listener;
	}

	/**
	 * This returns every field to its default, including the counters and flags, and detaches the
	 * listener through `setListener` so the traverser can be reused.
	 */
	public void clear() {
		world	  = null;
		chunk	  = null;
		complete  = false;
		valid	  = false;
		reached	  = false;
		blocked	  = false;
		distance  = 0;
		deltaY	  = 0;
		deltaX	  = 0;
		setListener( null );
	}

	public abstract int getX();

	public abstract int getY();

	public abstract int getZ();

	public abstract int getMinX();

	public abstract int getMinY();

	public abstract int getMinZ();

	public abstract int getMaxY();

	public abstract boolean accepts( TraverserListener listener );

	public abstract int[] getNeighbor( int direction, int corner );

	public abstract boolean hasNext();

	public final int getDX() {
		return deltaX;
	}

	public final int getDY() {
		return deltaY;
	}

	public final int getDistance() {
		return distance;
	}

	public abstract boolean isPassable( Block2 b, int x, int y, int z );

	public abstract boolean isPassableFrom( Block2 b, IIcon icon, int x, int y, int z );

}
