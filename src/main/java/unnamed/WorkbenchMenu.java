/*
 * Shows the storage inventory's first nine slots in one row above the player's main inventory and
 * hotbar, and never reports itself invalid.
 */
package unnamed;

public class WorkbenchMenu extends Container {
  public StorageState state;

  public WorkbenchMenu(Context2 context, PlayerEntity2 player) {
    state = (StorageState)context.storage;

    for (int index = 0; index < 9; ++index) {
      this.addSlot(new Slot(state.inventory, index, 6 + index * 18, 90));
    }

    // Main inventory rows use indexes 9 to 35, e.g. row 2, col 8 is 8 + 18 + 9 = 35 at x 150, y
    // 152.
    for (int row = 0; row < 3; ++row) {
      for (int col = 0; col < 9; ++col) {
        this.addSlot(new Slot(player.inventory, col + row * 9 + 9, 6 + col * 18, 116 + row * 18));
      }
    }

    for (int index = 0; index < 9; ++index) {
      this.addSlot(new Slot(player.inventory, index, 6 + index * 18, 174));
    }
  }

  @Override
  public ItemStack quickMove(PlayerEntity2 player, int index) {
    return null;
  }

  @Override
  public boolean stillValid(PlayerEntity2 player) {
    return true;
  }
}
