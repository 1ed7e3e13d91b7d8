/*
 * Draws a single textured plane set just inside the block face that facing points to, with its
 * bounds looked up by the facing's ordinal.
 */
package unnamed;

public class FacingBoundsBlock
extends BaseRenderBlock {

	public void setBoundsForFacing(IIcon icon, int x, int y, int z) {
		int index = this.facing.ordinal();
		this.renderContext.setBounds(BOUNDS[index][0], BOUNDS[index][1], BOUNDS[index][2], BOUNDS[index][3], BOUNDS[index][4], BOUNDS[index][5]);
		this.renderSide(icon, x, y, z, this.facing, true, true);
	}
	
	/**
	 * One zero-thickness plane per ordinal, 3/32 in from a face: rows 0-1 are y planes, rows 2-3 z
	 * planes and rows 4-5 x planes.
	 */
	public static final double[][] BOUNDS = new double[][]{{0.0, 0.09375, 0.0, 1.0, 0.09375, 1.0},
														   {0.0, 0.90625, 0.0, 1.0, 0.90625, 1.0},
														   {0.0, 0.0, 0.09375, 1.0, 1.0, 0.09375},
														   {0.0, 0.0, 0.90625, 1.0, 1.0, 0.90625},
														   {0.09375, 0.0, 0.0, 0.09375, 1.0, 1.0},
														   {0.90625, 0.0, 0.0, 0.90625, 1.0, 1.0}};
	public Direction facing;
	public boolean connected;
}
