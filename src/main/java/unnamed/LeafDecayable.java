package unnamed;

import java.util.ArrayList;

/**
 * A block that shears cut whole instead of breaking it.
 */
public interface LeafDecayable {
    boolean isShearable(ItemStack stack, IBlockAccess access, int x, int y, int z);

    /**
     * Returns the stacks the cut yields; fortune is passed through to decide them.
     */
    ArrayList<ItemStack> onSheared(ItemStack stack, IBlockAccess access, int x, int y, int z, int fortune);
}
