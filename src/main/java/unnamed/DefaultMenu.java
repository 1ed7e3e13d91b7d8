/*
 * Shows the trade inventory's three slots in a column above the player's main inventory and
 * hotbar, and never reports itself invalid.
 */
package unnamed;

public class DefaultMenu extends Container {
  public DefaultMenu(PlayerEntity2 player) {
    Context2 holder = PlayerHolder.getHolder(player);
    // On the client the shared client holder replaces the player's holder, so the trade slots bind
    // to client-side state.
    if (player.world.isRemote) {
      holder = Registry2.clientHolder;
    }

    for (int index = 0; index < 3; index++) {
      this.addSlot(new Slot(((TradeState)holder.state).inventory, index, 44, 39 + index * 25));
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
