/*
 * On the first-person marker event, draws the right glove and then the right arm of the item in
 * the local player's BODY slot. It uses the ArmorPartRenderer registered for that item. Both calls
 * share one offset, a 5° tilt and a 1.05 scale, pushed and popped around them.
 */
package unnamed;

import ru.cazmusw.GameClient;

public class BracerRenderEvents {

    private static final GameClient game = GameClient.getInstance();

    @EventHandler
    public void onRenderFirstPerson(Marker marker) {
        game.player.inventory.getStack(ItemGrid2.EquipSlot.BRACERS.getSlotId());
        ItemStack bodyStack = game.player.inventory.getStack(ItemGrid2.EquipSlot.BODY.getSlotId());
        if(bodyStack != null) {
            GL.glPushMatrix();

            GL.glTranslatef(-0.535F, 0.36F, -0.12F);

            GL.glRotatef(5.0F, 0.0F, 0.0F, 1.0F);

            GL.glScalef(1.05F, 1.05F, 1.05F);

            ArmorPartRenderer handler = ArmorMod.getHandler(bodyStack.getItem().getRegistryName());
            if (handler != null) {
                handler.renderRightHand();
                handler.renderRightArm();
            }

            GL.glPopMatrix();
        }
    }
}
