package unnamed;

/**
 * What a dispenser does with a stack of one item kind: it returns the stack that is left.
 */
public interface DispenseBehavior {

    /**
     * May return the given stack itself, as the default behaviour does.
     */
    ItemStack dispense(BlockSource source, ItemStack stack);
}
