/*
 * Chest variant with three storage rows set 54 pixels lower, beneath the currency result slot that
 * its two flags keep.
 */
package unnamed;

public class BarrelMenu extends ChestMenu {
  public BarrelMenu(PlayerEntity2 player, int index, int variant) {
    super(player, index, variant);
  }

  @Override
  public boolean isExtended() {
    return true;
  }

  @Override
  public boolean hasCurrency() {
    return true;
  }

  @Override
  public int getInventoryOffset() {
    return 54;
  }

  @Override
  public int getRows() {
    return 3;
  }
}
