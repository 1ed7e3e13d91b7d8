/*
 * Runs at the start of each player tick once a world and player data exist. It hides or shows the
 * first-person gun renderer for the held weapon based on quick-use state, and runs a deferred
 * quick-use once QuickUseManager.useTime has passed. A swap staged in the static swapPending,
 * pendingWeapon and pendingPos fields takes priority over a plain pendingUse. pendingPos must hold
 * two entries before either flag is set.
 */
package unnamed;

import ru.cazmusw.GameClient;

public class FirstPersonHandler {

    public static boolean swapPending = false;
    public static ItemGrid2.EquipSlot pendingWeapon;
    public static int[] pendingPos;

    @EventHandler
    public void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // HANDLE FIRST PERSON WEAPON HIDING
        if (event.phase == TickEvent.Phase.START && GameClient.getInstance().world != null && MetrocraftMod.instance.getPlayerData() != null) {
            Item selected = QuickUseScreen.INSTANCE.quickUse.getSelected();

            ItemStack is = GameClient.getInstance().player.getHeldItem();

            if (is != null && is.getItem() instanceof WeaponBase) {
                GunRenderer renderer = (GunRenderer) StencilRegistry.findRenderer(is, ItemRenderable.DisplayType.EQUIPPED_FIRST_PERSON);
                if (renderer != null) {
                    if (selected != null) {
                        // While a quick-use item is selected, the gun stays hidden only as long as
                        // suppressNextUse is set.
                        renderer.setHidden(QuickUseManager.suppressNextUse);
                    } else if (swapPending) {
                        renderer.setHidden(pendingWeapon.isWeapon());
                    } else {
                        renderer.setHidden(false);
                    }
                }
            }

            // A difference of zero or less means the scheduled use time has been reached.
            if (QuickUseManager.useTime - System.currentTimeMillis() <= 0) {
                if (swapPending) {
                    QuickUseScreen.INSTANCE.quickUse.useSelected(pendingPos[0], pendingPos[1], pendingWeapon);
                    QuickUseManager.suppressNextUse = false;
                    swapPending = false;
                } else if (QuickUseManager.pendingUse) {
                    QuickUseScreen.INSTANCE.quickUse.useSelected(pendingPos[0], pendingPos[1], pendingWeapon);
                    QuickUseManager.pendingUse = false;
                }
            }
        }
    }

    @EventHandler
    public void onClientEvent(ClientInputEvent event) {
        // Hotkeys are checked for 250 ms after holdStartMillis, or for as long as the quick-use
        // screen is open.
        if (System.currentTimeMillis() - GameHud.holdStartMillis < 250 || GameClient.getInstance().currentScreen instanceof QuickUseScreen) {
            QuickUseScreen.INSTANCE.checkHotkeys();
        }
    }

}
