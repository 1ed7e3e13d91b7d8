/*
 * Renders a humanoid with armour, with the whole body drawn half a unit lower. After the base
 * equipment pass, each ArmorItem3 in stack slots 1 to 4 goes to the part renderer registered under
 * its item name, together with the item's first category. The texture is always the humanoid skin.
 */
package unnamed;

public class PlayerHeldItemRenderer2 extends ArmorLayerRenderer {
   public PlayerHeldItemRenderer2() {
      super(new HumanoidModel(), 0.5F);
   }

   @Override
   public void doRender(Entity entity, double x, double y, double z, float entityYaw, float partialTicks) {
      super.doRender(entity, x, y - 0.5, z, entityYaw, partialTicks);
   }

   @Override
   public void renderEquipment(EntityLiving entity, float partialTicks) {
      super.renderEquipment(entity, partialTicks);

      // Slot 0 is skipped; only indices 1 to 4 are checked.
      for(int i = 1; i < 5; ++i) {
         ItemStack stack = entity.getStackInSlot(i);
         if (stack != null && stack.getItem() instanceof ArmorItem3) {
            ArmorItem3 armor = (ArmorItem3)stack.getItem();
            ArmorPartRenderer handler = ArmorMod.getHandler(stack.getItem().getName());
            if (handler != null) {
               // get(0) requires each armour item to have at least one category.
               handler.renderHumanoid((HumanoidModel)this.model, armor.getCategories().get(0), entity, stack);
            }
         }
      }

   }

   @Override
   public ResourceLocation getTexture(Entity entity) {
      return Textures.HUMANOID_SKIN;
   }
}
