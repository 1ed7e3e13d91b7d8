/*
 * Six-row chest menu without a currency slot; the double flag moves the player inventory 54 pixels
 * lower to clear the extra rows.
 */
package unnamed;

public class SixRowMenu extends ChestMenu {
  public SixRowMenu(PlayerEntity2 player, int index, int variant) {
    super(player, index, variant);
  }

  @Override
  public boolean isDouble() {
    return true;
  }

  @Override
  public boolean isExtended() {
    return true;
  }

  @Override
  public int getRows() {
    return 6;
  }
}
