package unnamed;

public class PlayerSkinUpdater {
   /**
    * Uses the legs-slot ArmorItem texture, otherwise the default.
    */
   public static void applySkin(SkinnedPlayer player) {
      ResourceLocation texture = SkinnedPlayer.DEFAULT_TEXTURE;
      ItemStack legs = player.inventory.getStackInSlot(ItemGrid2.EquipSlot.LEGS.getSlotId());
      if (legs != null && legs.getItem() instanceof ArmorItem) {
         texture = ((ArmorItem)legs.getItem()).getTexture();
      }

      player.texture = texture;
   }
}
