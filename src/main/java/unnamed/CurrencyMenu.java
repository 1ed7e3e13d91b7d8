/*
 * Shows one currency slot, limited by CurrencySlot2 to items listed among the trade state's
 * outputs, above the player's hotbar. On the server, closing drops at the player whatever
 * removeStackFromSlot returns for that slot.
 */
package unnamed;

public class CurrencyMenu extends BaseMenu {
  public SimpleInventory currency;
  public TradeState tradeState;

  public CurrencyMenu(Context2 context, PlayerEntity2 player) {
    super(player);
    tradeState = (TradeState)context.state;

    currency = new SimpleInventory("currency", 1, this);
    addSlot(new CurrencySlot2(tradeState, currency, 0, 26, 9));

    for (int index = 0; index < 9; ++index) {
      addSlot(new Slot(player.inventory, index, 8 + index * 18, 142));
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
      ItemStack stack = currency.removeStackFromSlot(0);
      if (stack != null && !player.world.isRemote) {
        player.entityDropItem(stack, 0F);
      }
    }
  }
}
