package unnamed;

/**
 * Block item whose damage value is the placed metadata, drawn with the icons of a second block.
 */
public class ItemHalfBlock extends ItemBlock {
    public final Block2 halfBlock;

    public ItemHalfBlock(Block2 block, Block2 halfBlock) {
        super(block);
        this.halfBlock = halfBlock;
        this.setMaxDamage(0);
        this.setHasSubtypes(true);
    }

    @Override
    public IIcon getIconFromDamage(int damage) {
        // Icons always come from side 2 of the second block, with the damage as its metadata.
        return this.halfBlock.getIcon(2, damage);
    }

    @Override
    public int getMetadata(int damage) {
        // The damage passes unchanged as placed metadata; max damage 0 keeps it a subtype rather
        // than wear.
        return damage;
    }
}
