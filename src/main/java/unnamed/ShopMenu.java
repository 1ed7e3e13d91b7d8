/*
 * Shop screen with one currency slot over the player's main inventory and hotbar. The slot is
 * backed by a one-slot InventoryBasic and filtered by CurrencySlot2 against the trade state's
 * outputs. When it closes on the server, whatever removeStackFromSlot returns for that slot is
 * dropped at the player.
 */
package unnamed;

public class ShopMenu extends BaseMenu {
  public InventoryBasic storage;
  public TradeState state;

  public ShopMenu(Context2 context, PlayerEntity2 player) {
    super(player);
    state = (TradeState)context.state;
    storage = new InventoryBasic("currency", false, 1);
    this.addSlot(new CurrencySlot2(state, storage, 0, 44, 35));

    for (int row = 0; row < 3; ++row)
    {
      for (int column = 0; column < 9; ++column)
      {
        this.addSlot(new Slot(player.inventory, column + row * 9 + 9, 8 + column * 18, 84 + row * 18));
      }
    }

    for (int row = 0; row < 9; ++row)
    {
      this.addSlot(new Slot(player.inventory, row, 8 + row * 18, 142));
    }
  }

  @Override
  public ItemStack quickMove(PlayerEntity2 player, int index) {
    return null;
  }

  @Override
  public void onClose(PlayerEntity2 player) {
    super.onClose(player);
    if (!player.world.isRemote) {
      ItemStack stack = storage.removeStackFromSlot(0);
      if (stack != null && !player.world.isRemote) {
        player.entityDropItem(stack, 0F);
      }
    }
  }
}
