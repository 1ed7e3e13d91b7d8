package unnamed;

public class PlayerInventoryMenu extends Container {
  /**
   * Four equip slots, three single slots, 36 extra slots in two 90-pixel-apart columns, then the
   * player inventory.
   */
  public PlayerInventoryMenu(Context2 context, PlayerEntity2 player) {
    // equip slots
    for (int index = 0; index < 4; ++index) {
      this.addSlot(new EquipSlot(context.inventory, index, 9, 22 + index * 18, index));
    }

    this.addSlot(new Slot(context.inventory, 4, 81, 22));
    this.addSlot(new Slot(context.inventory, 5, 81, 40));
    this.addSlot(new Slot(context.inventory, 6, 81, 58));

    for (int row = 0; row < 4; row++) {
      for (int col = 0; col < 9; col++) {
        // Rows pair up into the two columns, so rows 0 and 1 sit side by side from the x of 191
        // and rows 2 and 3 sit to the right of rows 0 and 1 from 281.
        this.addSlot(new Slot(context.inventory, row * 9 + col + 7, 191 + (row / 2) * 90 + (row % 2) * 21, 16 + col * 21));
      }
    }

    for (int row = 0; row < 3; ++row) {
      for (int col = 0; col < 9; ++col) {
        this.addSlot(new Slot(player.inventory, col + row * 9 + 9, 8 + col * 18, 113 + row * 18));
      }
    }

    for (int index = 0; index < 9; ++index) {
      this.addSlot(new Slot(player.inventory, index, 8 + index * 18, 171));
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
