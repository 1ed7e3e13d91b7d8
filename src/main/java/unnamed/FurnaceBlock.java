package unnamed;

/**
 * A block built from another block's stuff that is either lit (giving light) or not.
 */
public class FurnaceBlock extends Block2 {

    public final Block2 source;
    public final boolean lit;

    public FurnaceBlock(Block2 source, boolean lit) {
        super(source.getMaterial());
        this.source = source;
        this.lit = lit;
        this.setHardness(source.hardness);
        this.setStepSound(source.stepSound);
        if (lit) {
            // Only the lit block gives light.
            this.setLightLevel(0.875F);
        }
    }

    /** The unlit block of this kind; a plain furnace block knows only itself. */
    public Block2 getUnlitBlock() {
        return this.lit ? null : this;
    }

    /** The lit block of this kind; a plain furnace block knows only itself. */
    public Block2 getLitBlock() {
        return this.lit ? this : null;
    }

    /** Turns the block into the other state of its kind, lit into unlit and back, keeping the metadata. */
    @Override
    public boolean onBlockActivated(World world, int x, int y, int z, PlayerEntity2 player, int side, float hitX, float hitY, float hitZ) {
        // The metadata is read before the block is replaced, so the new block keeps it.
        world.setBlock(x, y, z, this.lit ? this.getUnlitBlock() : this.getLitBlock(), world.getBlockMetadata(x, y, z), 3);
        return true;
    }

    @Override
    public IIcon getIcon(int side, int meta) {
        // Icons come from the source block, so both states look like it.
        return this.source.getIcon(side, meta);
    }
}
