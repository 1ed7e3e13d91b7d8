/*
 * Three-row chest menu without a currency slot, its player inventory directly below the rows.
 */
package unnamed;

public class ThreeRowMenu extends ChestMenu {
  public ThreeRowMenu(PlayerEntity2 player, int index, int variant) {
    super(player, index, variant);
  }

  @Override
  public boolean isExtended() {
    return true;
  }

  @Override
  public int getRows() {
    return 3;
  }
}
