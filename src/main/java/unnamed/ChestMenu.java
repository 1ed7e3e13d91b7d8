/*
 * Lays out a storage screen: an optional currency result slot, getRows() rows of nine chest slots,
 * then the player's main inventory and hotbar shifted down by getInventoryOffset(). Subclasses
 * pick the layout by overriding the flag and size methods, which this constructor calls, so those
 * overrides run before subclass fields are set. On the server the slots bind to the chest state's
 * inventory at index; on the client they bind to a blank 54-slot container. Closing on the server
 * empties the currency slot and drops its stack at the player.
 */
package unnamed;

public class ChestMenu extends BaseMenu {
  public SimpleInventory currency;
  public PlayerEntity2 player;
  public ResultSlot outputSlot;
  public int index = 0;
  public int variant;
  public ChestTile chestTile;

  public ChestMenu(PlayerEntity2 player, int index, int variant) {
    super(player);
    this.variant = variant;
    this.index = index;
    this.player = player;

    currency = new SimpleInventory("currency", 1, this);
    if (!isExtended() || hasCurrency()) {
      outputSlot = new ResultSlot(this, currency, 0, 80, 29);
      this.addSlot(outputSlot);
    }

    SimpleContainer chestInventory = new SimpleContainer(54);
    if (!player.world.isRemote) {
      chestTile = ChestRegistry.instance.getChest(player, variant);
      chestInventory = chestTile.getState(variant).inventories.get(index);
    }

    int inventoryOffset = getInventoryOffset();
    for (int row = 0; row < getRows(); ++row) {
      for (int col = 0; col < 9; ++col) {
        addSlot(new Slot(chestInventory, col + row * 9, 8 + col * 18, 17 + inventoryOffset + row * 18));
      }
    }

    if (isDouble()) {
      // Double layouts push the player inventory another 54 pixels down, so SixRowMenu's first
      // player row starts at y 86 + 54 = 140.
      inventoryOffset += 54;
    }

    for (int row = 0; row < 3; ++row)
    {
      for (int col = 0; col < 9; ++col)
      {
        this.addSlot(new Slot(player.inventory, col + row * 9 + 9, 8 + col * 18, 86 + inventoryOffset + row * 18));
      }
    }

    for (int row = 0; row < 9; ++row)
    {
      this.addSlot(new Slot(player.inventory, row, 8 + row * 18, 144 + inventoryOffset));
    }
  }

  public int getRows() { return 0; }
  public int getInventoryOffset() { return 0; }
  @Override
  public void onCraftMatrixChanged(Inventory inventory) {}
  public boolean isExtended() { return false; }
  public boolean isDouble() { return false; }
  public boolean hasCurrency() { return false; }

  public synchronized void setOutput(ItemStack stack) {
    outputSlot.output = stack;
  }

  @Override
  public ItemStack quickMove(PlayerEntity2 player, int index) {
    return null;
  }

  @Override
  public void onClose(PlayerEntity2 player) {
    super.onClose(player);
    if (!player.world.isRemote) {
      ItemStack stack = currency.getStackInSlot(0);
      currency.setInventorySlotContents(0, null);
      if (stack != null) {
        player.dropItemStack(stack, false);
      }
    }
  }
}
