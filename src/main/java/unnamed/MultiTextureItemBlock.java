package unnamed;

/**
 * The item of a block with variants: each damage value is one variant, named and drawn after the
 * variant's entry.
 */
public class MultiTextureItemBlock extends ItemBlock {
    /** The block whose icons the item draws. */
    public final Block2 iconBlock;
    public final String[] variantNames;

    public MultiTextureItemBlock(Block2 block, Block2 iconBlock, String[] variantNames) {
        super(block);
        this.iconBlock = iconBlock;
        this.variantNames = variantNames;
        this.setHasSubtypes(true);
    }

    /** The block metadata placed for the damage value. */
    public int getScaledValue(int value) {
        // Here damage and metadata are the same; a subclass may override this to map one to the
        // other.
        return value;
    }

    @Override
    public int getMetadata(int damage) {
        return this.getScaledValue(damage);
    }

    @Override
    public IIcon getIconFromDamage(int damage) {
        // Always asks the icon block for face 2, passing the damage as its metadata.
        return this.iconBlock.getIcon(2, damage);
    }

    @Override
    public String getUnlocalizedName(ItemStack stack) {
        int damage = stack.getItemDamage();
        // Damage outside the names falls back to the first variant. An empty variantNames still
        // throws here.
        if (damage < 0 || damage >= this.variantNames.length) {
            damage = 0;
        }
        return super.getUnlocalizedName() + "." + this.variantNames[damage];
    }
}
