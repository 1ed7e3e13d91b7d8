package unnamed;

/**
 * A plain building block of the StilMetro set: made with its material, its name and the suffix of
 * its texture, and registered under its name as it is made. a and c are the short names that the
 * set's registration chains to put the block on a creative tab and to give it its hardness.
 */
public class MetroBlock extends Block2 {

    public MetroBlock(Material material, String name, String textureSuffix) {
        super(material);
        this.setBlockName(name);
        this.setBlockTextureName(StilMetroMod.MOD_ID + ":" + textureSuffix);
        ItemRegistrar.registerBlock(this, name);
    }

    public MetroBlock a(CreativeTabs tab) {
        this.setCreativeTab(tab);
        return this;
    }

    public MetroBlock c(float hardness) {
        this.setHardness(hardness);
        return this;
    }
}
