/*
 * Item whose isValid check accepts every stack without inspecting it.
 */
package unnamed;

public class AlwaysUsableItem extends Item{
    @Override
    public boolean isValid(ItemStack stack) {
        return true;
    }
}
