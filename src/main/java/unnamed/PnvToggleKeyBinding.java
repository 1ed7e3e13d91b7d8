/*
 * Toggles the night-vision state on a latched key press and plays an on or off sound.
 */
package unnamed;

import ru.cazmusw.GameClient;

public class PnvToggleKeyBinding extends KeyBinding {

    private boolean triggered = false, released = true;
    private final GameClient game = GameClient.getInstance();

    public PnvToggleKeyBinding(KeyDefinition key) {
        super(key);
    }

    @Override
    public void onKeyPressed() {
        if (game.currentScreen == null && (!triggered && game.player != null)) {
            triggered = true;
            released = false;
            PnvState.setEnabled(!PnvState.isEnabled());

            if (PnvState.isEnabled()) {
                ItemStack slotItem = game.player.inventory.getStackInSlot(39);
                // Enabling needs a NodeSource in inventory slot 39; otherwise the state is
                // switched back off and the method returns without a sound.
                if (slotItem == null || !(slotItem.getItem() instanceof NodeSource)) {
                    PnvState.setEnabled(false);
                    return;
                }

                Notifications.show(SoundEvent.PNV_ON);
            }

            // After a successful enable the state is true, so only switching off plays this sound.
            if (!PnvState.isEnabled()) {
                Notifications.show(SoundEvent.PNV_OFF);
            }
        }
    }

    @Override
    public void onKeyReleased() {
        if (!released) {
            triggered = false;
            released = true;
        }
    }
}
