/*
 * Draws loot spawn blocks and quest loot blocks as crates or barrels. The variant comes from
 * LootSpawnBlock.lootIndex for the plain block and from the tile's QuestLootBox.lootId for the
 * quest block; both switches map the same index to the same texture, scale and model. The model is
 * centred on the block, turned by block metadata and drawn inside one matrix push, and GL state is
 * reset afterwards.
 */
package unnamed;

public class LootBoxRenderer extends TileEntityRendererBase{
	/**
	 * Models and textures are created once per renderer and reused on every frame; the barrels
	 * share one model across three textures.
	 */
	private final ModelHolder boxGreen1Model = new ModelHolder(new ResourceLocation("metro", "models/itemgen/box_green_1.tlo"));
	private final ModelHolder boxGreen2Model = new ModelHolder(new ResourceLocation("metro", "models/itemgen/box_green_2.tlo"));
	private final ModelHolder boxYellow1Model = new ModelHolder(new ResourceLocation("metro", "models/itemgen/box_yellow_1.tlo"));
	private final ModelHolder boxYellow2Model = new ModelHolder(new ResourceLocation("metro", "models/itemgen/box_yellow_2.tlo"));
	private final ModelHolder boxRedModel = new ModelHolder(new ResourceLocation("metro", "models/itemgen/box_red.tlo"));
	private final Texture2 boxGreen1Texture = new Texture2(new ResourceLocation("metro", "textures/models/box_green_1.tld"));
	private final Texture2 boxGreen2Texture = new Texture2(new ResourceLocation("metro", "textures/models/box_green_2.tld"));
	private final Texture2 boxYellow1Texture = new Texture2(new ResourceLocation("metro", "textures/models/box_yellow_1.tld"));
	private final Texture2 boxYellow2Texture = new Texture2(new ResourceLocation("metro", "textures/models/box_yellow_2.tld"));
	private final Texture2 boxRedTexture = new Texture2(new ResourceLocation("metro", "textures/models/box_red.tld"));
	private final ModelHolder barrelModel = new ModelHolder(new ResourceLocation("metro", "models/itemgen/bochka.tlo"));
	private final Texture2 barrelRedTexture = new Texture2(new ResourceLocation("metro", "textures/models/bochka_red_d.tld"));
	private final Texture2 barrelYellowTexture = new Texture2(new ResourceLocation("metro", "textures/models/bochka_yellow_d.tld"));
	private final Texture2 barrelGreenTexture = new Texture2(new ResourceLocation("metro", "textures/models/bochka_green_d.tld"));

	public LootBoxRenderer() {
	}

	@Override
	public void renderTileEntityAt(TileEntity te, double x, double y, double z, float partialTicks) {
		// Tiles of any other block type draw nothing.
		Block2 block = te.getBlockType();
		if (block instanceof LootSpawnBlock || block instanceof LootSpawnQuestBlock) {
			RenderList dlApply = GlState.begin(false);
			GuiStub.glPushMatrix();
			// Moves to the centre of the block on X and Z and keeps Y at its base.
			GuiStub.glTranslated(x + 0.5, y, z + 0.5);
			GlState.begin();
			int meta = te.getBlockMetadata();
			// Metadata 2 to 5 picks a facing and any other value leaves 0; 90 is then added, so
			// metadata 4 turns the model 180 degrees and 5 leaves it at 0.
			int degrees = 0;
			if (meta == 2)
				degrees = 180;
			if (meta == 3)
				degrees = 0;
			if (meta == 4)
				degrees = 90;
			if (meta == 5)
				degrees = -90;
			GuiStub.glRotatef(degrees + 90, 0.0F, 1.0F, 0.0F);
			if (block instanceof LootSpawnBlock) {

				// Indexes 2 and 5 both give the red box stretched 1.2 on X; scales come after the
				// rotation, so they act along the model's own axes, and the pop at the end removes
				// them.
				switch (((LootSpawnBlock) block).lootIndex) {
					case 0:
						TextureManager.bind(boxGreen1Texture);
						GuiStub.glScalef(0.9F, 0.9F, 0.9F);
						boxGreen1Model.drawAll(dlApply);
						break;
					case 1:
						TextureManager.bind(boxYellow1Texture);
						boxYellow1Model.drawAll(dlApply);
						break;
					case 2:
						TextureManager.bind(boxRedTexture);
						GuiStub.glScalef(1.2F, 1.0F, 1.0F);
						boxRedModel.drawAll(dlApply);
						break;
					case 3:
						TextureManager.bind(boxGreen2Texture);
						GuiStub.glScalef(1.15F, 1.15F, 1.15F);
						boxGreen2Model.drawAll(dlApply);
						break;
					case 4:
						TextureManager.bind(boxYellow2Texture);
						GuiStub.glScalef(0.85F, 0.85F, 0.85F);
						boxYellow2Model.drawAll(dlApply);
						break;
					case 5:
						TextureManager.bind(boxRedTexture);
						GuiStub.glScalef(1.2F, 1.0F, 1.0F);
						boxRedModel.drawAll(dlApply);
						break;
					case 6:
						TextureManager.bind(barrelRedTexture);
						barrelModel.drawAll(dlApply);
						break;
					case 7:
						TextureManager.bind(barrelYellowTexture);
						barrelModel.drawAll(dlApply);
						break;
					case 8:
						TextureManager.bind(barrelGreenTexture);
						barrelModel.drawAll(dlApply);
						break;
					// Any other index draws the first green model without binding a texture, so it
					// takes whichever texture is bound at that point.
					default:
						boxGreen1Model.drawAll(dlApply);
				}
			} else {
				// The cast relies on the tile of a LootSpawnQuestBlock being a QuestLootBox, whose
				// lootId the client reads from its description packet.
				switch (((QuestLootBox) te).lootId) {
					case 0:
						TextureManager.bind(boxGreen1Texture);
						GuiStub.glScalef(0.9F, 0.9F, 0.9F);
						boxGreen1Model.drawAll(dlApply);
						break;
					case 1:
						TextureManager.bind(boxYellow1Texture);
						boxYellow1Model.drawAll(dlApply);
						break;
					case 2:
						TextureManager.bind(boxRedTexture);
						GuiStub.glScalef(1.2F, 1.0F, 1.0F);
						boxRedModel.drawAll(dlApply);
						break;
					case 3:
						TextureManager.bind(boxGreen2Texture);
						GuiStub.glScalef(1.15F, 1.15F, 1.15F);
						boxGreen2Model.drawAll(dlApply);
						break;
					case 4:
						TextureManager.bind(boxYellow2Texture);
						GuiStub.glScalef(0.85F, 0.85F, 0.85F);
						boxYellow2Model.drawAll(dlApply);
						break;
					case 5:
						TextureManager.bind(boxRedTexture);
						GuiStub.glScalef(1.2F, 1.0F, 1.0F);
						boxRedModel.drawAll(dlApply);
						break;
					case 6:
						TextureManager.bind(barrelRedTexture);
						barrelModel.drawAll(dlApply);
						break;
					case 7:
						TextureManager.bind(barrelYellowTexture);
						barrelModel.drawAll(dlApply);
						break;
					case 8:
						TextureManager.bind(barrelGreenTexture);
						barrelModel.drawAll(dlApply);
						break;
					default:
						boxGreen1Model.drawAll(dlApply);
				}
			}
			// Pops the matrix before restoring the base texture unit and ending the GL state
			// opened above.
			GuiStub.glPopMatrix();
			TextureManager.activateBaseUnit();
			GlState.end();
		}
	}

	/**
	 * Draws nothing on the fast path.
	 */
	@Override
	public void renderTileEntityFast(TileEntity tile, double x, double y, double z, float partialTicks) {

	}
}
