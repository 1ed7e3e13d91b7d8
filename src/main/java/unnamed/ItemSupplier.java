package unnamed;

import java.util.function.Supplier;

/**
 * {@link Supplier} specialization for {@link Item}s.
 */
@FunctionalInterface
public interface ItemSupplier extends Supplier<Item> {

}
