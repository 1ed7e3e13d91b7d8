/*
 * Builds an equipment screen: the player's 27 main slots and 9 hotbar slots come first, then extra
 * storage, four armor slots and one weapon slot, each group added only when the equipment state
 * reports that slot type. The equipment state comes from the context and is saved on close.
 */
package unnamed;

public class ArmorMenu extends BaseMenu {
  public SimpleInventory currency;
  public PlayerEquipment equipment;

  public ArmorMenu(Context2 context, PlayerEntity2 player) {
    super(player);
    equipment = (PlayerEquipment)context.state;

    // Main inventory indexes start at 9 because 0 to 8 are the hotbar; row 1, col 2 gives 2 + 9 +
    // 9 = 20 at x 42, y 105.
    for (int row = 0; row < 3; ++row) {
      for (int col = 0; col < 9; ++col) {
        this.addSlot(new Slot(player.inventory, col + row * 9 + 9, 6 + col * 18, 87 + row * 18));
      }
    }

    for (int index = 0; index < 9; ++index) {
      this.addSlot(new Slot(player.inventory, index, 6 + index * 18, 145));
    }

    if (equipment.slotCounts.containsKey(SlotType.INVENTORY)) {
      // A count of 2 gives (2 + 1) * 2 = 6 slots, three per row, so index 4 sits at x 132, y 26.
      int count = (equipment.getSlotCount(SlotType.INVENTORY) + 1) * 2;
      for (int index = 0; index < count; ++index) {
        this.addSlot(new Slot(equipment.inventory, index, 114 + (index % 3) * 18, 8 + (index / 3) * 18));
      }
    }

    if (equipment.getSlotCount(SlotType.ARMOR) > 0) {
      for (int index = 0; index < 4; ++index) {
        this.addSlot(new ArmorSlot(equipment, context.inventory, index, 6, 8 + index * 18, index));
      }
    }

    if (equipment.getSlotCount(SlotType.SWORD) > 0) {
      this.addSlot(new SwordSlot(equipment, context.inventory, 4, 79, 17));
    }
  }

  @Override
  public ItemStack quickMove(PlayerEntity2 player, int index) {
    return null;
  }

  @Override
  public void onClose(PlayerEntity2 player) {
    super.onClose(player);
    equipment.save();
  }
}
