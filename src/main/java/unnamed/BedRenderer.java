/*
 * Draws a bed-like block as a set of boxes. renderCurrent marks renderContext as rendering, calls
 * updateState to read variant, mirror, flip, raised and rotation from the tile entity through
 * BedHelper, then hands off to one variant method. Each variant method draws pieces with
 * renderFaces, turned by the facing that updateState picked, and then draws rods with
 * renderConnections. The fields are shared state that updateState writes and the render methods
 * read, so updateState must run before any of them.
 */
package unnamed;

public class BedRenderer extends FacingBoundsBlock
{
	// Variable declarations.
	private boolean mirrored;
	/**
	 * True only when BedHelper's flip value is 1; together with mirrored it picks the facing
	 * column and the rod x position.
	 */
	private boolean flipped;
	private int rotation;
	/**
	 * Selects the render method in renderCurrent; values 1 and 3 share renderVariantU, which also
	 * reads this field to pick a texture.
	 */
	private int variant;
	/**
	 * True when BedHelper's raised value is 0, the same zero test used for mirrored.
	 */
	private boolean raised;
	
	/**
	 * Whether the bed can be rendered in the specified render pass.
	 * @param pass render pass.
	 * @return false.
	 */
	@Override
	public boolean canRenderInLayer(int pass)
	{
		// Returns false for every pass, whatever its value.
		return false;
	}
	
	/**
	 * Renders the current block.
	 * @param x x coordinate to render at.
	 * @param z z coordinate to render at.
	 * @param y y coordinate to render at.
	 */
	@Override
	public void renderCurrent(int x, int z, int y)
	{
		// Set render status.
		renderContext.rendering = true;		
		
		// Update helper values.
		updateState();
		ItemStack stack = getStack();
		
		// Render based on variant type.
		switch (variant) {
			// A variant outside 0 to 5 matches no case, so nothing is drawn, but the rendering
			// flag is still set and cleared.
			case 0:
				renderVariantS(stack, x, z, y);
				break;
			case 2:
				renderVariantT(stack, x, z, y);
				break;
			case 1:
			case 3:
				renderVariantU(stack, x, z, y);
				break;
			case 4:
				renderVariantR(stack, x, z, y);
				break;
			case 5:
				renderVariantV(stack, x, z, y);
				break;
		}
		
		// Clear render status.
		renderContext.rendering = false;
	}
	
	/**
	 * Updates some general state info specific to the rendering.
	 */
	private void updateState() 
	{
		// Every variant method and renderConnections read the fields written here, so this must
		// run first on each render.
		this.variant = BedHelper.getVariant(this.tileEntity);
		this.mirrored = BedHelper.getMirrorValue(this.tileEntity) == 0;
		this.flipped = BedHelper.getFlipValue(this.tileEntity) == 1;
		this.raised = BedHelper.getRaisedValue(this.tileEntity) == 0;
		// The rotation is remapped to a table row: 3 becomes 0, 1 and 2 stay, and any other value
		// becomes 3. The column is 0 when not flipped, else 1 when mirrored and 2 when not. For
		// example, rot 1, flipped and mirrored gives row 1, column 1, which is EAST.
		int rot = BedHelper.getRotation(this.tileEntity);
		
		// Update rotation value.
		this.rotation = rot == 3 ? 0 : rot == 1 ? 1 : rot == 2 ? 2 : 3;
		
		// Update facing direction.
		this.facing = new Direction[][] {{ Direction.SOUTH, Direction.WEST, Direction.EAST },
													 { Direction.NORTH, Direction.EAST, Direction.WEST },
													 { Direction.EAST, Direction.SOUTH, Direction.NORTH },
													 { Direction.WEST, Direction.NORTH, Direction.SOUTH }}[this.rotation][this.flipped ? 
														(this.mirrored ? 1 : 2)	: 0];
	}
	
	/**
	 * Renders variant 4.
	 */
	private void renderVariantR(ItemStack stack, int x, int y, int z)
	{
		// The two full-height boxes at x 0 to 0.1875 and 0.8125 to 1 open variants 4, 0, 2 and
		// 1/3.
		this.renderFaces(stack, x, y, z, 0.0, 0.0, 0.8125, 0.1875, 1.0, 1.0, this.facing);
		this.renderFaces(stack, x, y, z, 0.8125, 0.0, 0.8125, 1.0, 1.0, 1.0, this.facing);
		
		if (this.raised) {
			this.renderFaces(stack, x, y, z, 0.4375, 0.1875, 0.875, 0.5625, 0.5, 0.9375, this.facing);
			this.renderFaces(stack, x, y, z, 0.4375, 0.625, 0.875, 0.5625, 0.9375, 0.9375, this.facing);
			this.renderFaces(stack, x, y, z, 0.1875, 0.0, 0.8125, 0.8125, 0.1875, 1.0, this.facing);
			this.renderFaces(stack, x, y, z, 0.1875, 0.5, 0.875, 0.8125, 0.625, 0.9375, this.facing);
			this.renderFaces(stack, x, y, z, 0.1875, 0.9375, 0.875, 0.8125, 1.0, 0.9375, this.facing);
			// Applied after the boxes, with the texture chosen by the raised state.
			this.setBoundsForFacing(Textures.BED_HEAD_RAISED, x, y, z);
		} else {
			this.renderFaces(stack, x, y, z, 0.4375, 0.0625, 0.875, 0.5625, 0.375, 0.9375, this.facing);
			this.renderFaces(stack, x, y, z, 0.4375, 0.5, 0.875, 0.5625, 0.8125, 0.9375, this.facing);
			this.renderFaces(stack, x, y, z, 0.1875, 0.8125, 0.8125, 0.8125, 1.0, 1.0, this.facing);
			this.renderFaces(stack, x, y, z, 0.1875, 0.0, 0.875, 0.8125, 0.0625, 0.9375, this.facing);
			this.renderFaces(stack, x, y, z, 0.1875, 0.375, 0.875, 0.8125, 0.5, 0.9375, this.facing);
			this.setBoundsForFacing(Textures.BED_HEAD_FLAT, x, y, z);
		}
		
		// Uses a fresh iron block stack rather than the bed's stack, so the rods draw with that
		// block's look, above and below.
		this.renderConnections(new ItemStack(Blocks.IRON_BLOCK), x, y, z, true, true);
	}
	
	/**
	 * Renders variant 0.
	 */
	private void renderVariantS(ItemStack stack, int x, int y, int z)
	{
		this.renderFaces(stack, x, y, z, 0.0, 0.0, 0.8125, 0.1875, 1.0, 1.0, this.facing);
		this.renderFaces(stack, x, y, z, 0.8125, 0.0, 0.8125, 1.0, 1.0, 1.0, this.facing);
		
		if (this.raised) {
			this.renderFaces(stack, x, y, z, 0.1875, 0.1875, 0.875, 0.8125, 1.0, 0.9375, this.facing);
			this.renderFaces(stack, x, y, z, 0.1875, 0.0, 0.8125, 0.8125, 0.1875, 1.0, this.facing);
			this.renderFaces(stack, x, y, z, 0.3125, 0.3125, 0.8125, 0.6875, 0.875, 1.0, this.facing);
		} else {
			this.renderFaces(stack, x, y, z, 0.1875, 0.8125, 0.8125, 0.8125, 1.0, 1.0, this.facing);
			this.renderFaces(stack, x, y, z, 0.1875, 0.0, 0.8125, 0.8125, 0.1875, 1.0, this.facing);
			this.setBoundsForFacing(Textures.BED_SIDE_FLAT, x, y, z);
		}
		
		this.renderConnections(new ItemStack(Blocks.IRON_BLOCK), x, y, z, true, true);
	}
	
	/**
	 * Renders variant 2.
	 */
	private void renderVariantT(ItemStack stack, int x, int y, int z)
	{
		this.renderFaces(stack, x, y, z, 0.0, 0.0, 0.8125, 0.1875, 1.0, 1.0, this.facing);
		this.renderFaces(stack, x, y, z, 0.8125, 0.0, 0.8125, 1.0, 1.0, 1.0, this.facing);
		
		if (this.raised) {
			this.renderFaces(stack, x, y, z, 0.1875, 0.1875, 0.875, 0.8125, 1.0, 0.9375, this.facing);
			this.renderFaces(stack, x, y, z, 0.1875, 0.0, 0.8125, 0.8125, 0.1875, 1.0, this.facing);
			this.renderFaces(stack, x, y, z, 0.3125, 0.3125, 0.8125, 0.6875, 0.9375, 1.0, this.facing);
		} else {
			this.renderFaces(stack, x, y, z, 0.1875, 0.0, 0.875, 0.8125, 0.8125, 0.9375, this.facing);
			this.renderFaces(stack, x, y, z, 0.1875, 0.8125, 0.8125, 0.8125, 1.0, 1.0, this.facing);
			this.renderFaces(stack, x, y, z, 0.1875, 0.0625, 0.8125, 0.8125, 0.25, 1.0, this.facing);
			this.renderFaces(stack, x, y, z, 0.3125, 0.375, 0.8125, 0.6875, 0.6875, 1.0, this.facing);
		}
		
		this.renderConnections(new ItemStack(Blocks.IRON_BLOCK), x, y, z, true, true);
	}
	
	/**
	 * Renders variants 1 and 3.
	 */
	private void renderVariantU(ItemStack stack, int x, int y, int z)
	{
		this.renderFaces(stack, x, y, z, 0.0, 0.0, 0.8125, 0.1875, 1.0, 1.0, this.facing);
		this.renderFaces(stack, x, y, z, 0.8125, 0.0, 0.8125, 1.0, 1.0, 1.0, this.facing);
		
		if (this.raised) {
			this.renderFaces(stack, x, y, z, 0.1875, 0.0, 0.8125, 0.8125, 0.1875, 1.0, this.facing);
			// Variant 3 gets BED_SIDE_LEFT whether raised or not; only variant 1 switches between
			// the raised and plain right textures.
			this.setBoundsForFacing(this.variant == 3 ? Textures.BED_SIDE_LEFT : Textures.BED_SIDE_RIGHT_RAISED, x, y, z);
		} else {
			this.renderFaces(stack, x, y, z, 0.1875, 0.8125, 0.8125, 0.8125, 1.0, 1.0, this.facing);
			this.setBoundsForFacing(this.variant == 3 ? Textures.BED_SIDE_LEFT : Textures.BED_SIDE_RIGHT, x, y, z);
		}
		
		this.renderConnections(new ItemStack(Blocks.IRON_BLOCK), x, y, z, true, true);
	}
	
	/**
	 * Renders variant 5.
	 */
	private void renderVariantV(ItemStack stack, int x, int y, int z)
	{
		// Draws one full-width, full-height slab from z 0.8125 to 1, and rods only on the above
		// side.
		this.renderFaces(stack, x, y, z, 0.0, 0.0, 0.8125, 1.0, 1.0, 1.0, this.facing);
		
		this.renderConnections(new ItemStack(Blocks.IRON_BLOCK), x, y, z, true, false);
	}
	
	/**
	 * Renders the connecting rods.
	 * @param tempState temporary state.
	 * @param x position x to render at.
	 * @param y position y to render at.
	 * @param z position z to render at.
	 * @param above whether to render above.
	 * @param below whether to render below.
	 */
	private void renderConnections(ItemStack tempState, int x, int y, int z, boolean above, boolean below)
	{
		// With neither side requested, the flags below are never touched.
		if (!above && !below)
			return;
		
		// Set state.
		this.inPass = true;
		// These flags stay set only while the rods are drawn and are reset at the end, so later
		// draws by this instance run with them cleared.
		this.skipOverlay = true;
		this.skipAo = true;
		
		// x0 is 0.0625 when flipped equals mirrored and 0.875 otherwise; with the 0.0625 rod
		// width, the rod spans 0.0625 to 0.125 or 0.875 to 0.9375.
		float x0 = this.flipped ? (this.mirrored ? 0.0625f : 0.875f) : (this.mirrored ? 0.875f : 0.0625f);
		// Raised rods sit at 0.875 to 0.9375 and 0.875 to 1. Flat rods sit at 0.0625 to 0.125 and
		// 0 to 0.125.
		float top0 = this.raised ? 0.875f : 0.0625f;
		float top1 = this.raised ? 0.9375f : 0.125f;
		float bottom0 = this.raised ? 0.875f : 0.000f;
		float bottom1 = this.raised ? 1.000f : 0.125f;
		
		// Flipping swaps the two requests. Variant 5 passes above only, so it draws the upper rods
		// when unflipped and the lower rods when flipped.
		boolean up = (above && !this.flipped) || (below && this.flipped);
		boolean down = (below && !this.flipped) || (above && this.flipped);		
		
		// Render upper rods.
		if (up) {
			this.renderFaces(tempState, x, y, z, x0, top0, 0.750, x0 + 0.0625f, top1, 0.8125, this.facing);
			this.renderFaces(tempState, x, y, z, x0, bottom0, 0.6875, x0 + 0.0625f, bottom1, 0.750, this.facing);
		}
		
		// Render lower rods.
		if (down) {
			// The lower rods go at a shifted position, x and z minus the opposite facing's dx and
			// dz with y unchanged, and fill z 0 to 0.125 of that position.
			Direction mirrorFacing = this.facing.getOpposite();
			this.renderFaces(tempState, x - mirrorFacing.dx, y, z - mirrorFacing.dz, x0, top0, 0.000, x0 + 0.0625f, top1, 0.0625, this.facing);
			this.renderFaces(tempState, x - mirrorFacing.dx, y, z - mirrorFacing.dz, x0, bottom0, 0.0625, x0 + 0.0625f, bottom1, 0.125, this.facing);
		}
		
		// Clear state.
		this.inPass = false;
		this.skipOverlay = false;
		this.skipAo = false;
	}	
}
