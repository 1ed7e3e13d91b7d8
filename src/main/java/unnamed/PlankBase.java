package unnamed;

/**
 * A block made of another block's stuff: same material, hardness, blast resistance and sounds.
 */
public class PlankBase extends Block2 {

    public final Block2 source;

    public PlankBase(Block2 source) {
        super(source.getMaterial());
        this.source = source;
        // Copied once here, so later changes to the source's hardness, resistance or sounds do not
        // carry over. Resistance is taken from the source's field as it stands.
        this.setHardness(source.hardness);
        this.resistance = source.resistance;
        this.setStepSound(source.stepSound);
    }

    @Override
    public IIcon getIcon(int side, int meta) {
        // Drawn with the source's icon for the same side and meta.
        return this.source.getIcon(side, meta);
    }
}
