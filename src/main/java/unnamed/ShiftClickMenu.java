/*
 * Trade screen whose shift-click moves stacks between sections: slots 0 to 2 are trade, 3 to 29
 * the main inventory and 30 to 38 the hotbar. Each branch of quickMove picks a merge range by the
 * clicked slot's section.
 */
package unnamed;

public class ShiftClickMenu extends Container {
  public TradeState state;

  public ShiftClickMenu(Context2 context, PlayerEntity2 player) {
    state = (TradeState)context.state;

    for (int index = 0; index < 3; index++) {
      this.addSlot(new Slot(state.inventory, index, 44, 39 + index * 25));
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
    ItemStack returnStack = null;
    Slot slot = inventorySlots.get(index);

    if (slot != null && slot.hasStack()) {
      ItemStack stack = slot.getStack();
      // The copy keeps the starting count so the later comparison can tell whether anything moved.
      returnStack = stack.copy();

      // Trade slots merge into the player slots from the end, so the hotbar fills before the main
      // inventory.
      if (index >= 0 && index < 3) {
        if (!mergeItemStack(stack, 3, 38, true)) {
          return null;
        }
      }
      else if (index >= 3 && index < 30) {
        if (!mergeItemStack(stack, 30, 38, false)) {
          return null;
        }
      } else if (index >= 30 && index < 38) {
        if (!mergeItemStack(stack, 3, 29, false)) {
          return null;
        }
      } else if (!mergeItemStack(stack, 3, 38, false)) {
        return null;
      }

      // An emptied source slot is cleared; a partly moved one gets onSlotChanged with its reduced
      // count.
      if (stack.stackSize == 0) {
        slot.putStack(null);
      }
      else {
        slot.onSlotChanged();
      }

      // Null reports that nothing moved, e.g. a stack of 64 with every target full still has 64.
      if (stack.stackSize == returnStack.stackSize) {
        return null;
      }

      slot.onPickupFromSlot(player, stack);
    }

    return returnStack;
  }

  @Override
  public boolean stillValid(PlayerEntity2 player) {
    return true;
  }
}
