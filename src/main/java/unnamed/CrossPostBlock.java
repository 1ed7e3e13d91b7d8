/*
 * Draws a post model from axis-aligned boxes inside the cell. renderSides sets the shared bounds
 * and draws straight away through the parent, so each setBounds must come just before its draw.
 * renderCurrent draws a facing-oriented version from two fixed item models and the current stack.
 * It sets render flags and lighting overrides for the first parts and clears them before the stack
 * parts.
 */
package unnamed;

public class CrossPostBlock extends BaseRenderBlock {
	
	@Override
	public void renderSides(Block2 block, int i, int j, BlockRenderBounds b) {
		double d = 3D/8D;
		// The top plate, 1/16 to 15/16 across and 9/16 to 10/16 high, is drawn with the base
		// texture. The override is cleared right after, so later boxes use the block they are
		// given.
		b.setOverrideIcon(b.getIcon(Textures.BASE));
		//Top of the post
		b.setBounds(1D/16D, 9D/16D, 1D/16D, 15D/16D, 10D/16D, 15D/16D);
		super.renderSides(block, i, j, b);
		b.clearOverrideIcon();
		b.setBounds(0.125, 0.4375, 0.125, 0.875, 0.5625, 0.875); //center
		super.renderSides(Blocks.LAPIS_BLOCK, i, j, b);
		b.setBounds(1D/16D, 7D/16D, 1D/16D, 2D/16D, 9D/16D, 15D/16D); //west
		super.renderSides(Blocks.REDSTONE_BLOCK, i, j, b);
		b.setBounds(14D/16D, 7D/16D, 1D/16D, 15D/16D, 9D/16D, 15D/16D); //east
		super.renderSides(Blocks.REDSTONE_BLOCK, i, j, b);
		b.setBounds(1D/16D, 7D/16D, 1D/16D, 15D/16D, 9D/16D, 2D/16D); //north
		super.renderSides(Blocks.REDSTONE_BLOCK, i, j, b);
		b.setBounds(1D/16D, 7D/16D, 14D/16D, 15D/16D, 9D/16D, 15D/16D); //south
		super.renderSides(Blocks.REDSTONE_BLOCK, i, j, b);
		b.setBounds(1D/16D, 6D/16D, 1D/16D, 15D/16D, 7D/16D, 15D/16D);
		super.renderSides(block, i, j, b);
		// The rim walls run 6/16 to 10/16 high. West and east span the full depth, while north and
		// south stop at 1/16 and 15/16 so the corners are not drawn twice.
		b.setBounds(0, 6D/16D, 0, 1D/16D, 10D/16D, 1);
		super.renderSides(block, i, j, b);
		b.setBounds(15D/16D, 6D/16D, 0, 1, 10D/16D, 1);
		super.renderSides(block, i, j, b);
		b.setBounds(1D/16D, 6D/16D, 0, 15D/16D, 10D/16D, 1D/16D);
		super.renderSides(block, i, j, b);
		b.setBounds(1D/16D, 6D/16D, 15D/16D, 15D/16D, 10D/16D, 1);
		super.renderSides(block, i, j, b);
	}
	
	@Override
	public void renderCurrent(int x, int y, int z) {
		renderContext.inCustomRender = true;
		this.inPass = true;
		this.skipAo = true;
		this.skipOverlay = true;
		BlockStateView state = new BlockStateView();
		world.loadBlockState(renderContext.blockAccess, x, y, z);
		// fShift is the reverse of the stored facing, so the side passed on the next line is the
		// facing itself.
		Direction fShift = state.getFacing(tileEntity).getOpposite();
		renderSide(Textures.BASE, x, y, z, fShift.getOpposite(), true, false);
		renderFaces(
				baseModel, x, y, z, 
				2D/16D, 2D/16D, 13D/16D, 
				14D/16D, 14D/16D, 15D/16D, fShift);
		// Only the arm boxes get this override: an active state gives a fixed brightness and
		// disables collision checks, otherwise a fixed half shade is used.
		if (state.isActive(tileEntity)) {
			noCollisionCheck = true;
			faceBuilder.setFixedBrightness(15728880);
		} else
			faceBuilder.setFixedShade(0.5F);
		renderFaces(
				armModel, x, y, z, 
				1D/16D, 1D/16D, 13D/16D, 
				2D/16D, 15D/16D, 15D/16D, fShift);
		renderFaces(
				armModel, x, y, z, 
				2D/16D, 1D/16D, 13D/16D, 
				14D/16D, 2D/16D, 15D/16D, fShift);
		renderFaces(
				armModel, x, y, z, 
				2D/16D, 14D/16D, 13D/16D, 
				14D/16D, 15D/16D, 15D/16D, fShift);
		renderFaces(
				armModel, x, y, z, 
				14D/16D, 1D/16D, 13D/16D, 
				15D/16D, 15D/16D, 15D/16D, fShift);
		faceBuilder.clearFixedShade();
		faceBuilder.clearFixedBrightness();
		noCollisionCheck = false;
		this.inPass = false;
		this.skipAo = false;
		this.skipOverlay = false;
		ItemStack stack = this.getStack();
		// The stack forms a back plate from 15/16 to 1 in depth and four rim boxes from 12/16 to 1
		// around it.
		renderFaces(
				stack, x, y, z, 
				1D/16D, 1D/16D, 15D/16D, 
				15D/16D, 15D/16D, 16D/16D, fShift);
		renderFaces(
				stack, x, y, z, 
				0D/16D, 0D/16D, 12D/16D, 
				1D/16D, 16D/16D, 16D/16D, fShift);
		renderFaces(
				stack, x, y, z, 
				1D/16D, 0D/16D, 12D/16D, 
				15D/16D, 1D/16D, 16D/16D, fShift);
		renderFaces(
				stack, x, y, z, 
				1D/16D, 15D/16D, 12D/16D, 
				15D/16D, 16D/16D, 16D/16D, fShift);
		renderFaces(
				stack, x, y, z, 
				15D/16D, 0D/16D, 12D/16D, 
				16D/16D, 16D/16D, 16D/16D, fShift);
		renderContext.inCustomRender = false;
	}
	
	private static ItemStack baseModel = new ItemStack(Blocks.LAPIS_BLOCK);
	private static ItemStack armModel = new ItemStack(Blocks.REDSTONE_BLOCK);
}
