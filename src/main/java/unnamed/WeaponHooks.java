/*
 * Callbacks for a weapon: implementers must supply getPerks and acceptsItem. The equip, update,
 * pickup, attack and release hooks default to doing nothing, and canShoot and canReload default to
 * false.
 */
package unnamed;

import javax.annotation.Nonnull;

public interface WeaponHooks {

    ItemGrid2 getPerks();

    boolean acceptsItem(@Nonnull final PlayerEntity2 player);

    default void onEquip(@Nonnull final ItemStack itemStack) {
    }

    default void onUnequip(@Nonnull final ItemStack itemStack) {
    }

    default void onUpdate() {
    }

    default void onItemPicked(@Nonnull final PlayerEntity2 entityPlayer) {

    }

    default void onAttack(@Nonnull final ItemStack stack) {

    }

    default void onRelease(@Nonnull final ItemStack stack) {
    }

    default boolean canShoot(@Nonnull final ItemStack stack) {
        return false;
    }

    default boolean canReload(@Nonnull final ItemStack stack) {
        return false;
    }
}
