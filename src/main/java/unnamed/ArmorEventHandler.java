/*
 * Event listeners that route armor rendering to the ArmorPartRenderer that ArmorMod keeps for a
 * handler name. Three listeners walk the equipment slots from HEAD to PNV by ordinal and call
 * renderHumanoid with a render state taken from the event. For the PositionedShader and
 * BasicAbstractSkill events the renderer is looked up from each slot's Weapon item; for ButtonSkin
 * it comes from the event's path getters. A missing renderer skips that slot without error.
 */
package unnamed;

import unnamed.ItemGrid2.EquipSlot;

public class ArmorEventHandler {
    @EventHandler
    public void onEquipmentChange(PositionedShader event) {
        PlayerEntity2 player = event.getPosition();
        ModelRegistry gl = event.getShader();
        // Depends on HEAD through PNV being contiguous in EquipSlot's declaration order; a slot
        // declared outside that range is never visited.
        for (int i = EquipSlot.HEAD.ordinal(); i <= EquipSlot.PNV.ordinal(); ++i) {
            EquipSlot slot = EquipSlot.values()[i];
            if (event.getIndex() != -1 && EquipSlot.values()[event.getIndex()] == slot) // skip the slot the event excludes
                continue;
            ItemStack itemStack = player.inventory.getStackInSlot(slot.getSlotId());
            if (itemStack != null && itemStack.getItem() instanceof Weapon) {
                Weapon item = ((Weapon) itemStack.getItem());
                // The first category of the item is passed as the slot, so getCategories must
                // return at least one entry.
                ArmorPartRenderer body = ArmorMod.getHandler(itemStack.getItem().getHandlerName());
                if (body != null)
                    body.renderHumanoid(gl.renderState, item.getCategories().get(0), player, itemStack);
            }
        }
    }

    @EventHandler
    public void onArmorModelRender(ButtonSkin event) {
        for (int i = EquipSlot.HEAD.ordinal(); i <= EquipSlot.PNV.ordinal(); ++i) {
            EquipSlot slot = EquipSlot.values()[i];
            // Each slot reads its handler name from a different path getter of the event; a slot
            // without a case keeps the empty name.
            String handlerName = "";
            switch (slot) {
                case HEAD:
                    handlerName = event.getNormalPath();
                    break;
                case LEGS:
                    handlerName = event.getPressedPath();
                    break;
                case BODY:
                    handlerName = event.getTexturePath();
                    break;
                case BRACERS:
                    handlerName = event.getHoverPath();
                    break;
                case PNV:
                    handlerName = event.getDisabledPath();
                    break;
            }
            ArmorPartRenderer body = ArmorMod.getHandler(handlerName);
            // Here a null stack is passed, together with the slot itself rather than an item's
            // category.
            if (body != null)
                body.renderHumanoid(event.getShader().renderState, slot, event.getPosition(), null);
        }
    }

    @EventHandler
    public void onPlayerAttack(Skill.AbstractSkill.BasicAbstractSkill event) {
        // Only a player that is not alive has its worn Weapon items rendered through the event's
        // kind render state; a null player is skipped.
        if (event.player != null && !event.player.isAlive()) {
            for (int i = EquipSlot.HEAD.ordinal(); i <= EquipSlot.PNV.ordinal(); ++i) {
                EquipSlot slot = EquipSlot.values()[i];
                ItemStack itemStack = event.player.inventory.getStackInSlot(slot.getSlotId());
                if (itemStack != null && itemStack.getItem() instanceof Weapon) {
                    Weapon item = ((Weapon) itemStack.getItem());
                    ArmorPartRenderer body = ArmorMod.getHandler(itemStack.getItem().getHandlerName());
                    if (body != null)
                        body.renderHumanoid(event.kind.renderState, item.getCategories().get(0), event.player, itemStack);
                }
            }
        }
    }

    @EventHandler
    public void onCancelArmorSwap(Skill.LevelSkill levelSkill) {
        // lastLevel is set to -2 only for Weapon stacks; other stacks keep their value.
        if (levelSkill.stack != null && levelSkill.stack.getItem() instanceof Weapon)
            levelSkill.lastLevel = -2;
    }
}
