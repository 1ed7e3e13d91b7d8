package unnamed;

/**
 * Draws a block that carries a tile entity with a model of its own: in the world as the tile
 * entity's renderer (render), and in inventories as the block handler of the block's render id
 * (renderInGui), so one object serves both and registers as the block handler. The model texture
 * of a block variant is textures/models/NAME_META.png, NAME being the block's registry name.
 */
public abstract class TileEntityRenderer extends TileEntityRendererBase implements Slot2 {
    /** The block last drawn, which names the model textures. */
    private Block2 block;

    public abstract void render(TileEntity tile, double x, double y, double z, float partialTicks);

    public abstract void renderInGui(Block2 block, int meta, int modelId, BlockRenderBounds bounds);

    /** The render id of the block this draws; the block handler is registered under it. */
    public abstract int getTextureIndex();

    /** The height of the model in model pixels. */
    public abstract int getMetaHeight();

    @Override
    public void renderTileEntityAt(TileEntity tile, double x, double y, double z, float partialTicks) {
        // The block is recorded first, so bindTexture(int) inside render names this tile's block.
        this.block = tile.getBlockType();
        this.render(tile, x, y, z, partialTicks);
    }

    @Override
    public void renderSides(Block2 block, int metadata, int modelId, BlockRenderBounds renderer) {
        // The same holds in inventories: the block is recorded before the draw.
        this.block = block;
        this.renderInGui(block, metadata, modelId, renderer);
    }

    /** Nothing goes into the chunk's geometry: the tile entity renderer draws the block. */
    @Override
    public boolean renderWorldBlock(IBlockAccess access, int x, int y, int z, Block2 block, int modelId, BlockRenderBounds renderer) {
        // Adds nothing to the chunk's geometry; false means nothing was drawn there.
        return false;
    }

    @Override
    public boolean canRenderInLayer(int layer) {
        // Takes part only in layer 0.
        return layer == 0;
    }

    @Override
    public int getRenderType() {
        // The render id and the texture index are the same number.
        return this.getTextureIndex();
    }

    /** Binds the model texture of the given variant of the block last drawn. */
    protected void bindTexture(int meta) {
        String name = this.block != null ? this.block.getRegistryName() : null;
        if (name == null) {
            // Used when no block has been drawn yet or the block has no registry name.
            this.bindTexture(Textures.defaultTexture);
            return;
        }
        ResourceLocation blockName = new ResourceLocation(name);
        // For example, "mymod:lamp" with meta 2 binds mymod:textures/models/lamp_2.png.
        this.bindTexture(new ResourceLocation(blockName.getNamespace(), "textures/models/" + blockName.getPath() + "_" + meta + ".png"));
    }

    /** Whether the tile is an armor stand that shows its arms. */
    protected boolean isShowingArms(TileEntity tile) {
        return tile instanceof TileEntityArmorStand && ((TileEntityArmorStand) tile).showArms;
    }
}
