/*
 * On each entity render event, draws every armor stack in a Context2 player's inventory items. For
 * each one it looks up the renderer registered under the item's registry name and passes it the
 * renderer's primary biped model and the item's first equip slot.
 */
package unnamed;

public class ArmorRenderEvents {
    @EventHandler
    public void onPlayerRender(EntityRenderHolder holder) {
        // Armor is drawn only for entities that are Context2.
        EntityLiving entity = holder.getEntity();
        if (entity instanceof Context2 player) {

            for (ItemStack stack : player.inventory.items.values()) {
                if (stack != null && stack.getItem() instanceof ArmorItem armor) {
                    ArmorPartRenderer handler = ArmorMod.getHandler(stack.getItem().getRegistryName());
                    if (handler != null) {
                        handler.renderHumanoid(((PlayerHeldItemRenderer) holder.getRenderer()).getPrimaryModel(), armor.getCategories().get(0), entity, stack);
                    }
                }
            }
        }
    }
}
