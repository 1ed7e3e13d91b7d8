package unnamed;

public class DoorRenderer extends BaseRenderBlock
{
	// Fields.
	private final AttachedBlockState connectionHelper = new AttachedBlockState();
	private final ItemStack tempState = new ItemStack(Blocks.IRON_BLOCK);
	
	Direction facing;
	boolean flipped;
	
	/**
	 * Renders the door sides.
	 * @param state state of the block being rendered.
	 * @param sides sides to render.
	 * @param metadata second value passed on to the base renderer.
	 * @param bounds render bounds to use.
	 */
	@Override
	public void renderSides(Block2 state, int sides, int metadata, BlockRenderBounds bounds)
	{
		// Render the sides in four pieces, leaving a gap.
		bounds.setBounds(0.4375, 0.75, 0.0, 0.5625, 1.0, 1.0);
		super.renderSides(state, sides, metadata, bounds);
		bounds.setBounds(0.4375, 0.625, 0.0, 0.5625, 0.75, 0.3125);
		super.renderSides(state, sides, metadata, bounds);
		bounds.setBounds(0.4375, 0.625, 0.6875, 0.5625, 0.75, 1.0);
		super.renderSides(state, sides, metadata, bounds);
		bounds.setBounds(0.4375, 0.0, 0.0, 0.5625, 0.625, 1.0);
		super.renderSides(state, sides, metadata, bounds);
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
		// Check if should render door.
		if (!this.connectionHelper.isDoor(this.tileEntity))
			return;
		
		// Set render status.
		this.renderContext.rendering = true;
		
		// Set general state.
		this.flipped = this.connectionHelper.isOpen(this.tileEntity);
		ItemStack stack = this.getStack();
		this.facing = this.connectionHelper.getFacing(this.tileEntity);
		
		// Render based on normal form type.
		switch (this.connectionHelper.getVariant(this.tileEntity)) {
			case 0:
				this.renderVariantX(stack, x, z, y);
				break;
			case 1:
				this.renderVariantS(stack, x, z, y);
				break;
			case 2:
				this.renderVariantB(stack, x, z, y);
				break;
			case 3:
				this.renderVariantC(stack, x, z, y);
				break;
			case 4:
				this.renderAttached(stack, x, z, y);
				break;
		}
		
		// Clear render status.
		this.renderContext.rendering = false;
	}
	
	/**
	 * Renders an offset face.
	 * @param sprite sprite to use.
	 * @param x x coordinate to render at.
	 * @param z z coordinate to render at.
	 * @param y y coordinate to render at.
	 * @param offset offset distance.
	 */
	public void renderOffsetFace(IIcon sprite, int x, int z, int y, float offset)
	{
		switch (this.facing) {
			case NORTH:
				// A zero-thickness plane placed offset from the front, measured from the side the
				// door faces. For example, NORTH with offset 0.1875 puts it at z = 0.8125.
				this.renderContext.setBounds(0.0, 0.0, 1 - offset, 1.0, 1.0, 1 - offset);
				break;
			case SOUTH:
				this.renderContext.setBounds(0.0, 0.0, offset, 1.0, 1.0, offset);
				break;
			case WEST:
				this.renderContext.setBounds(1 - offset, 0.0, 0.0, 1 - offset, 1.0, 1.0);
				break;
			case EAST:
				this.renderContext.setBounds(offset, 0.0, 0.0, offset, 1.0, 1.0);
				break;
		}
		
		// Render side.
		this.renderSide(sprite, x, z, y, this.facing, true, true);
	}
	
	/**
	 * Gets the adjusted state.
	 * @return the adjusted state.
	 */
	private ItemStack getAdjustedState()
	{
		// When open, the door is drawn with the state of the block at the tile entity's position,
		// not with the stack passed in.
		return this.getStack(connectionHelper.getStateAt(this.tileEntity.getWorld(),
														 this.tileEntity.xCoord,
														 this.tileEntity.yCoord,
														 this.tileEntity.zCoord));
	}
	
	/**
	 * Renders form 0.
	 */
	public void renderVariantX(ItemStack stack, int x, int z, int y)
	{
		if (this.connectionHelper.isOpen(this.tileEntity)) {	
			// When open only the upper half from 0.5 up is drawn, as one slab.
			this.renderFaces(getAdjustedState(), x, z, y, 0.0, 0.5, 0.125, 1.0, 1.0, 0.25, this.facing);
		} else {
			this.renderFaces(stack, x, z, y, 0.0, 0.0, 0.125, 0.3125, 1.0, 0.25, this.facing);
			this.renderFaces(stack, x, z, y, 0.3125, 0.75, 0.125, 0.6875, 1.0, 0.25, this.facing);
			this.renderFaces(stack, x, z, y, 0.3125, 0.0, 0.125, 0.6875, 0.625, 0.25, this.facing);
			this.renderFaces(stack, x, z, y, 0.6875, 0.0, 0.125, 1.0, 1.0, 0.25, this.facing);
		}
	}
	
	/**
	 * Renders form 1.
	 */
	public void renderVariantS(ItemStack stack, int x, int z, int y)
	{
		if (this.connectionHelper.isOpen(this.tileEntity)) {	
			ItemStack adjusted = getAdjustedState();
			this.renderFaces(adjusted, x, z, y, 0.0, 0.5, 0.1875, 1.0, 1.0, 0.25, this.facing);
			this.renderFaces(adjusted, x, z, y, 0.0, 0.5, 0.125, 0.125, 1.0, 0.1875, this.facing);
			this.renderFaces(adjusted, x, z, y, 0.125, 0.9375, 0.125, 0.875, 1.0, 0.1875, this.facing);
			this.renderFaces(adjusted, x, z, y, 0.125, 0.5, 0.125, 0.875, 0.625, 0.1875, this.facing);
			this.renderFaces(adjusted, x, z, y, 0.875, 0.5, 0.125, 1.0, 1.0, 0.1875, this.facing);
		} else if (this.connectionHelper.isLeft(this.tileEntity)) {
			this.renderFaces(stack, x, z, y, 0.0, 0.0, 0.125, 0.125, 1.0, 0.25, this.facing);
			this.renderFaces(stack, x, z, y, 0.125, 0.875, 0.125, 0.875, 1.0, 0.25, this.facing);
			this.renderFaces(stack, x, z, y, 0.125, 0.4375, 0.125, 0.875, 0.5625, 0.25, this.facing);
			this.renderFaces(stack, x, z, y, 0.125, 0.0, 0.125, 0.875, 0.125, 0.25, this.facing);
			this.renderFaces(stack, x, z, y, 0.125, 0.125, 0.1875, 0.875, 0.4375, 0.25, this.facing);
			this.renderFaces(stack, x, z, y, 0.875, 0.0, 0.125, 1.0, 1.0, 0.25, this.facing);
			// The recessed panel between the rails is covered by a plane at offset 0.1875 carrying
			// its own texture.
			this.renderOffsetFace(Textures.DOOR_OFFSET_A, x, z, y, 0.1875f);
		} else {
			this.renderFaces(stack, x, z, y, 0.0, 0.0, 0.125, 0.125, 1.0, 0.25, this.facing);
			this.renderFaces(stack, x, z, y, 0.125, 0.875, 0.125, 0.875, 1.0, 0.25, this.facing);
			this.renderFaces(stack, x, z, y, 0.125, 0.4375, 0.125, 0.875, 0.5625, 0.25, this.facing);
			this.renderFaces(stack, x, z, y, 0.125, 0.0, 0.125, 0.875, 0.125, 0.25, this.facing);
			this.renderFaces(stack, x, z, y, 0.0, 0.0, 0.1875, 1.0, 1.0, 0.25, this.facing);
			this.renderFaces(stack, x, z, y, 0.875, 0.0, 0.125, 1.0, 1.0, 0.25, this.facing);
		}
	}
	
	/**
	 * Renders the upper-half frame used by the open forms.
	 */
	public void renderTrimmed(ItemStack stack, int x, int z, int y)
	{
		this.renderFaces(stack, x, z, y, 0.0, 0.5, 0.1875, 1.0, 1.0, 0.25, this.facing);
		this.renderFaces(stack, x, z, y, 0.0, 0.5, 0.125, 0.125, 1.0, 0.1875, this.facing);
		this.renderFaces(stack, x, z, y, 0.125, 0.9375, 0.125, 0.875, 1.0, 0.1875, this.facing);
		this.renderFaces(stack, x, z, y, 0.125, 0.5, 0.125, 0.875, 0.625, 0.1875, this.facing);
		this.renderFaces(stack, x, z, y, 0.875, 0.5, 0.125, 1.0, 1.0, 0.1875, this.facing);
	}
	
	/**
	 * Renders the lowered part of form 2.
	 */
	public void renderVariantZ(ItemStack stack, int x, int z, int y)
	{
		// Render based on connection state.
		if (this.connectionHelper.isOpen(this.tileEntity)) {
			this.renderTrimmed(getAdjustedState(), x, z, y);
		} else {
			this.renderFaces(stack, x, z, y, 0.0, 0.0, 0.125, 0.125, 1.0, 0.25, this.facing);
			this.renderFaces(stack, x, z, y, 0.125, 0.875, 0.125, 0.875, 1.0, 0.25, this.facing);
			this.renderFaces(stack, x, z, y, 0.125, 0.4375, 0.125, 0.875, 0.5625, 0.25, this.facing);
			this.renderFaces(stack, x, z, y, 0.125, 0.0, 0.125, 0.875, 0.125, 0.25, this.facing);
			this.renderFaces(stack, x, z, y, 0.125, 0.125, 0.1875, 0.875, 0.4375, 0.25, this.facing);
			this.renderFaces(stack, x, z, y, 0.875, 0.0, 0.125, 1.0, 1.0, 0.25, this.facing);
			this.renderOffsetFace(Textures.DOOR_OFFSET_A, x, z, y, 0.1875f);
		}
	}
	
	/**
	 * Renders the closed frame with a full back panel, or the upper-half frame when open.
	 */
	public void renderVariantA(ItemStack stack, int x, int z, int y)
	{
		// Render based on connection state.
		if (this.connectionHelper.isOpen(this.tileEntity)) {
			this.renderTrimmed(getAdjustedState(), x, z, y);
		} else {
			this.renderFaces(stack, x, z, y, 0.0, 0.0, 0.125, 0.125, 1.0, 0.25, this.facing);
			this.renderFaces(stack, x, z, y, 0.125, 0.875, 0.125, 0.875, 1.0, 0.25, this.facing);
			this.renderFaces(stack, x, z, y, 0.125, 0.4375, 0.125, 0.875, 0.5625, 0.25, this.facing);
			this.renderFaces(stack, x, z, y, 0.125, 0.0, 0.125, 0.875, 0.125, 0.25, this.facing);
			this.renderFaces(stack, x, z, y, 0.0, 0.0, 0.1875, 1.0, 1.0, 0.25, this.facing);
			this.renderFaces(stack, x, z, y, 0.875, 0.0, 0.125, 1.0, 1.0, 0.25, this.facing);
		}
	}
	
	/**
	 * Renders form 2.
	 */
	public void renderVariantB(ItemStack stack, int x, int z, int y)
	{
		// Render based on connection state.
		if (this.connectionHelper.isLowered(this.tileEntity)) {
			// Lowered takes priority over open; the open check comes second.
			this.renderVariantZ(stack, x, z, y);
		} else if (this.connectionHelper.isOpen(this.tileEntity)) {
			this.renderTrimmed(getAdjustedState(), x, z, y);
		} else {
			this.renderFaces(stack, x, z, y, 0.0, 0.0, 0.125, 0.125, 1.0, 0.25, this.facing);
			this.renderFaces(stack, x, z, y, 0.125, 0.875, 0.125, 0.875, 1.0, 0.25, this.facing);
			this.renderFaces(stack, x, z, y, 0.125, 0.0, 0.125, 0.875, 0.125, 0.25, this.facing);
			this.renderFaces(stack, x, z, y, 0.875, 0.0, 0.125, 1.0, 1.0, 0.25, this.facing);
			this.renderOffsetFace(Textures.DOOR_OFFSET_B, x, z, y, 0.1875f);
		}
	}
	
	/**
	 * Renders form 3.
	 */
	public void renderVariantC(ItemStack stack, int x, int z, int y)
	{
		// Render based on connection state.
		if (this.connectionHelper.isOpen(this.tileEntity)) {
			// The backing slab is drawn with the fixed iron stack and with lighting flags set;
			// these must be cleared before the front pieces so that those shade normally.
			this.skipAo = true;
			this.inPass = true;
			this.skipOverlay = true;
			this.renderFaces(tempState, x, z, y, 0.0, 0.5, 0.1875, 1.0, 1.0, 0.25, this.facing);
			this.skipAo = false;
			this.inPass = false;
			this.skipOverlay = false;
			this.renderFaces(getAdjustedState(), x, z, y, 0.0, 0.5, 0.125, 1.0, 0.9375, 0.1875, this.facing);
		} else {
			this.skipAo = true;
			this.inPass = true;
			this.skipOverlay = true;
			this.renderFaces(tempState, x, z, y, 0.0, 0.0, 0.1875, 1.0, 1.0, 0.25, this.facing);
			this.skipAo = false;
			this.inPass = false;
			this.skipOverlay = false;
			// Two front slabs leave a 0.0625 gap between 0.4375 and 0.5 through which the backing
			// shows.
			this.renderFaces(stack, x, z, y, 0.0, 0.0, 0.125, 1.0, 0.4375, 0.1875, this.facing);
			this.renderFaces(stack, x, z, y, 0.0, 0.5, 0.125, 1.0, 0.9375, 0.1875, this.facing);
		}
	}
	
	/**
	 * Renders the attached door.
	 * @param stack itemstack to render with.
	 * @param x x render position.
	 * @param z z render position.
	 * @param y y render position.
	 */
	public void renderAttached(ItemStack stack, int x, int z, int y)
	{
		// Render based on status.
		this.renderFaces(this.flipped ? getAdjustedState() : stack,
						 x, z, y, 0.0, this.connectionHelper.isOpen(this.tileEntity) ? 0.5 : 0.0, 0.0, 1.0, 1.0, 0.125, this.facing);
	}
}
