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

    @Override
    public IIcon getIcon(int side, int meta) {
        return this.source.getIcon(side, meta);
    }
}
