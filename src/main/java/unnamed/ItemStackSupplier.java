/*
 * A functional supplier of `ItemStack` values.
 */
package unnamed;

import java.util.function.Supplier;

@FunctionalInterface
public interface ItemStackSupplier extends Supplier<ItemStack> {

}
