package unnamed;

public class PlantRenderer extends BaseRenderBlock
{	
	/**
	 * Whether can render on separate layer.
	 * @param pass the pass to check.
	 * @return if it can be rendered on the specified pass.
	 */
	@Override
	public boolean canRenderInLayer(int pass)
	{
		return false;
	}
	
	/**
	 * Gets the face icon.
	 * @param state the state to use.
	 * @param side side of the plant.
	 * @param base base icon.
	 * @return icon to use.
	 */
	@Override
	public IIcon getFaceIcon(ItemStack state, int side, IIcon base)
	{
		// For a glass block the result is compared with equals, so getBlock must not return null
		// here.
		Block2 block = BlockHelper.getBlock(state);
		
		// Set according to type.
		if (block instanceof TileEntityLever)
			return Textures.LEVER_ICON;
		if (block.equals(Blocks.GLASS))
			return Textures.GLASS_ICON;
		return base;
	}
	
	/**
	 * Renders the current block.
	 * @param x x coordinate to render at.
	 * @param z z coordinates to render at.
	 * @param y y coordinate to render at.
	 */
	@Override
	public void renderCurrent(int x, int z, int y)
	{
		// Set render status.
		this.renderContext.rendering = true;
		
		ItemStack stack = this.getStack();
		
		// Set render flags when the tile entity asks for it.
		if (this.tileEntity.getPass()) {
			this.skipAo = true;
			this.skipOverlay = true;
			this.inPass = true;
		}
		
		// Render components.
		this.renderStem(stack, x, z, y);
		// The tip and plant are always drawn with these flags on, whatever getPass returned.
		this.skipAo = true;
		this.skipOverlay = true;
		this.inPass = true;
		
		// Property 23 holds the tip stack and 22 the plant stack; each is drawn only when present.
		if (this.tileEntity.hasProperty((byte) 23)) {
			this.renderTip(this.tileEntity.getProperty((byte) 23), x, z, y);
		}
		
		if (this.tileEntity.hasProperty((byte) 22)) {
					this.renderPlant(this.tileEntity.getProperty((byte) 22), x, z, y);
		}
		
		// Clear state.
		this.skipAo = false;
		this.skipOverlay = false;
		this.inPass = false;
		
		// Clear render status.
		this.renderContext.rendering = false;
	}
	
	/**
	 * Renders the stem.
	 * @param stack itemstack to render.
	 * @param x x coordinate to render at.
	 * @param z z coordinates to render at.
	 * @param y y coordinate to render at.
	 * @return true.
	 */
	public boolean renderStem(ItemStack stack, int x, int z, int y)
	{
		// The crop stage is picked by the seed's position in ALL_SEEDS. A seed that is not listed
		// gives index -1 and keeps the default icon.
		if (this.tileEntity.getPass()) {
			int seedIndex = BlockNames.ALL_SEEDS.indexOf(this.tileEntity.getSeed());
			if (seedIndex >= 0)
				this.setForcedIcon(6, Textures.CROP_STAGES.get(seedIndex));
		}
		
		// Render flat peripheral.
		this.renderContext.setBounds(0.375, 0, 0.375, 0.625, 0.0625, 0.625);
		this.renderAllFaces(stack, x, z, y);
		
		// Render side pieces.
		this.renderContext.setBounds(0.375, 0, 0.3125, 0.625, 0.375, 0.375);
		this.renderAllFaces(stack, x, z, y);
		this.renderContext.setBounds(0.375, 0, 0.625, 0.625, 0.375, 0.6875);
		this.renderAllFaces(stack, x, z, y);
		this.renderContext.setBounds(0.3125, 0, 0.3125, 0.375, 0.375, 0.6875);
		this.renderAllFaces(stack, x, z, y);
		this.renderContext.setBounds(0.625, 0, 0.3125, 0.6875, 0.375, 0.6875);
		this.renderAllFaces(stack, x, z, y);
		
		// Clear forced icon.
		this.clearForcedIcon(6);
		return true;
	}
	
	/**
	 * Renders the tip.
	 * @param stack itemstack to render.
	 * @param x x coordinate to render at.
	 * @param z z coordinates to render at.
	 * @param y y coordinate to render at.
	 * @return true.
	 */
	public boolean renderTip(ItemStack stack, int x, int z, int y)
	{
		// Render flat peripheral.
		this.renderContext.setBounds(0.375, 0.0625, 0.375, 0.625, 0.25, 0.625);
		this.renderAllFaces(stack, x, z, y);
		return true;
	}
	
	/**
	 * Renders the plant.
	 * @param stack itemstack to render.
	 * @param x x coordinate to render at.
	 * @param z z coordinates to render at.
	 * @param y y coordinate to render at.
	 * @return true if rendered, false if the block is not for the current pass.
	 */
	public boolean renderPlant(ItemStack stack, int x, int z, int y)
	{
		Block2 block = BlockHelper.getBlock(stack);
		// Plants that belong to another render pass are skipped before any translation, so no
		// offset is left behind.
		if (block.getPass() != this.pass) {
			return false;
		}
		
		if (block instanceof CropBlock2)
			stack.setDamage(7);
		
		BufferBuilder buffer = Tessellators.getBuffer();
		
		// Move up 1/4 block.
		buffer.addTranslation(0.0f, 0.25f, 0.0f);
		
		// Render to bounds.
		PlantBlockRenderer.renderPlant(this, stack, x, z, y);
		// The icon is read after renderPlant, so it uses the stack's damage as it stands then.
		IIcon icon = block.getIcon(2, stack.getDamage());
		
		switch (PlantType.getType(stack)) {
			case DOUBLEPLANT: {
				PlantBlockRenderer.renderDoublePlant(this.tileEntity, this.renderContext, stack, x, z, y, false);
				break;
			}
			case THIN_DOUBLEPLANT: {
				PlantBlockRenderer.renderDoublePlant(this.tileEntity, this.renderContext, stack, x, z, y, true);
				break;
			}
			case REDUCED_SCALE_YP: {
				PlantBlockRenderer.renderScaledPlant(this.renderContext, block, icon, x, z, y, 0.75F, false);
				break;
			}
			case REDUCED_SCALE_YN: {
				PlantBlockRenderer.renderScaledPlant(this.renderContext, block, icon, x, z, y, 0.75F, true);
				break;
			}
			case TRUE_SCALE: {
				PlantBlockRenderer.renderScaledPlant(this.renderContext, block, icon, x, z, y, 1.0F, false);
				break;
			}
			case THIN_YP: {
				PlantBlockRenderer.renderThinPlant(this.renderContext, block, icon, x, z, y, false);
				break;
			}
			case THIN_YN: {
				PlantBlockRenderer.renderThinPlant(this.renderContext, block, icon, x, z, y, true);
				break;
			}
			case CACTUS: {
				PlantBlockRenderer.renderCactus(this.faceBuilder, this.renderContext, stack, x, z, y);
				break;
			}
			case LEAVES: {
				this.renderLeaves(stack, x, z, y);
				break;
			}
		}
		buffer.addTranslation(0.0f, -0.25f, 0.0f);
		return true;
	}
	
	/**
	 * Renders leaves.
	 * @param state state to render.
	 * @param x x position.
	 * @param z z position.
	 * @param y y position.
	 */
	private void renderLeaves(ItemStack state, int x, int z, int y)
	{
		// The leaves variant is set from the stack damage for these three stacked cubes and reset
		// afterwards.
		this.tileEntity.setVariant(state.getDamage());
		
		// Render parts.
		this.renderContext.setBounds(0.375, 0, 0.375, 0.625, 0.25, 0.625);
		this.renderAllFaces(state, x, z, y);
		this.renderContext.setBounds(0.375, 0.25, 0.375, 0.625, 0.5, 0.625);
		this.renderAllFaces(state, x, z, y);
		this.renderContext.setBounds(0.375, 0.5, 0.375, 0.625, 0.75, 0.625);
		this.renderAllFaces(state, x, z, y);
		
		// Reset state.
		this.renderContext.setBounds(0.0, 0.0, 0.0, 1.0, 1.0, 1.0);
		this.tileEntity.resetVariant();
	}
}
