package unnamed;

/**
 * Draws the tile entities of one kind at their position relative to the camera, registered per
 * tile entity class.
 */
public abstract class TileEntityRendererBase {

    /** Whether this renderer draws at all. */
    public boolean visible;

    public abstract void renderTileEntityAt(TileEntity tile, double x, double y, double z, float partialTicks);

    /** A second, lighter draw that some renderers give; by default nothing more is drawn. */
    public void renderTileEntityFast(TileEntity tile, double x, double y, double z, float partialTicks) {
    }

    protected void bindTexture(ResourceLocation location) {
        // Always binds on texture unit 0.
        TextureManager.bindUnit0(location);
    }
}
