/*
 * Keeps every ChestMenu default: a currency result slot, zero chest rows, then the player
 * inventory.
 */
package unnamed;

public class PlainChestMenu extends ChestMenu {
  public PlainChestMenu(PlayerEntity2 player, int index, int variant) {
    super(player, index, variant);
  }
}
