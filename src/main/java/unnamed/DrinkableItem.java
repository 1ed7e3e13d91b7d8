/*
 * Single-stack food item that runs the parent's eating logic on finish and then swaps the stack
 * for one bowl.
 */
package unnamed;

public class DrinkableItem extends ItemFood {
    public DrinkableItem(int hunger) {
        super(hunger, false);
        this.setMaxStackSize(1);
    }

    @Override
    public ItemStack onItemUseFinish(ItemStack stack, World world, PlayerEntity2 player) {
        super.onItemUseFinish(stack, world, player);
        return new ItemStack(Items.bowl);
    }
}
