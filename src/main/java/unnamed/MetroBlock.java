package unnamed;

/**
 * A plain building block of the StilMetro set: made with its material, its name and the suffix of
 * its texture, and registered under its name as it is made.
 */
public class MetroBlock extends Block2 {

    public MetroBlock(Material material, String name, String textureSuffix) {
        super(material);
        this.setBlockName(name);
        // Resolves to "<mod id>:<suffix>", so the texture is looked up in this mod's namespace.
        this.setBlockTextureName(StilMetroMod.MOD_ID + ":" + textureSuffix);
        // Registration happens as the block is built, so constructing one is enough to add it
        // under its name.
        ItemRegistrar.registerBlock(this, name);
    }
}
