package unnamed;

/**
 * A decorated block: what it looks like is kept in its tile (Block: the covers, overlays, lights
 * and state bits of each side) and drawn by the block model handler it is made with, which
 * RenderRegistry holds under a render id of this block's own.
 */
public class DecoratedBlock extends Block2 {
    /**
     * Each instance takes a fresh render id when built, so each has its own handler entry.
     */
    public final int renderId = RenderRegistry.nextRenderId();

    public DecoratedBlock(Slot2 handler) {
        super(Material.wood);
        // Marked as a container so the block gets a tile to keep its looks in.
        this.isBlockContainer = true;
        RenderRegistry.register(this.renderId, handler);
    }

    @Override
    public TileEntity createTileEntity(World world, int meta) {
        // A new tile for each placed block, holding that block's sides.
        return new Block();
    }

    @Override
    public int getRenderType() {
        return this.renderId;
    }

    @Override
    public boolean isOpaqueCube() {
        // Neither opaque nor a normal block, so drawing is left to the registered handler.
        return false;
    }

    @Override
    public boolean renderAsNormalBlock() {
        return false;
    }
}
