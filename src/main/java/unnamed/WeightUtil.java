/*
 * Adds up carried weight from each item's scale. Worn items count once, grid items count scale
 * times stack size, and the limit comes from the weight attribute.
 */
package unnamed;

import java.util.Map;

public class WeightUtil {
   public static float getEquipmentWeight(PlayerEntity2 player) {
      float weight = 0.0F;
      // The backpack comes from the mod's own player data, not from the player argument; only worn
      // slots are read from that argument.
      ItemGrid2 backpack = MetrocraftMod.instance.getPlayerData().getBagMain();
      for (ItemGrid2.EquipSlot slot : ItemGrid2.EquipSlot.values()) {
         ItemStack stack = player.inventory.getStackInSlot(slot.getSlotId());
         if (stack != null && stack.getItem() instanceof MetroItem machine) {
            // Worn items add their scale once, whatever their stack size.
            weight += machine.getScale();
         }
      }

      for (Map.Entry entry : backpack.getItems().entrySet()) {
         ItemStack stack = (ItemStack)entry.getValue();
         if (stack.getItem() instanceof MetroItem machine) {
            // For example, a stack of 4 items of scale 0.5 adds 2.0.
            weight += (float)(double)machine.getScale() * stack.stackSize;
         }
      }

      return weight;
   }

   /** The weight the player carries: what it wears and its backpack. */
   public static float getCurrentWeight(PlayerEntity2 player) {
      return getEquipmentWeight(player);
   }

   public static float getInventoryWeight(ItemGrid2 inventory) {
      float weight = 0.0F;

      for (Map.Entry entry : inventory.getItems().entrySet()) {
         ItemStack stack = (ItemStack)entry.getValue();
         if (stack.getItem() instanceof MetroItem machine) {
            weight += (float)(double)machine.getScale() * stack.stackSize;
         }
      }

      return weight;
   }

   /**
    * The player argument is not read; the limit comes from the mod's player data.
    */
   public static float getMaxWeight(PlayerEntity2 player) {
      return (float) MetrocraftMod.instance.getPlayerData().getStat(Attribute.WEIGHT).getValue();
   }
}
