/*
 * Picks the player's skin from armour in the legs slot, falling back to the default skin when the
 * slot is empty or holds another item.
 */
package unnamed;

public class PlayerSkinUpdater {
   public static void applySkin(LivingEntity2 player) {
      ResourceLocation texture = LivingEntity2.DEFAULT_SKIN;
      ItemStack legs = player.inventory.getStackInSlot(ItemGrid2.EquipSlot.LEGS.getSlotId());
      if (legs != null && legs.getItem() instanceof ArmorItem) {
         texture = ((ArmorItem)legs.getItem()).getTexture();
      }

      player.skinTexture = texture;
   }
}
