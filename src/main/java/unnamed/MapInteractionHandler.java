/*
 * Event listeners that change client behaviour based on the item held. Most of them cancel their
 * event when that item is a MeleeItem, a WeaponBase or a GunItem, and the aiming checks also
 * require mouse button 1 to be down. The map render hook lets a held weapon's map renderer
 * prepare, then updates FlagHolder on every call.
 */
package unnamed;

import ru.cazmusw.GameClient;
import org.lwjglx.input.Mouse;

public class MapInteractionHandler {
	private static final GameClient game = GameClient.getInstance();

	private ItemStack lastHeld = null;

	@EventHandler
	public void onHeldItemCheck(HeldItemCheckEvent e) {
		ItemStack held = game.player.getHeldItem();
		if (held != null && held.getItem() instanceof MeleeItem) {
			e.setCanceled(true);
		}
	}

	@EventHandler
	public void onBlockTargetCheck(PlayerRenderEvent.Pre e) {
		ItemStack held = e.player.getHeldItem();
		// This reads e.player, so it sets isAiming for any rendered player holding a WeaponBase,
		// not only the local one.
		if (held != null && held.getItem() instanceof WeaponBase) ((BipedModel) e.renderer.model).isAiming = true;
	}

	@EventHandler
	public void onAimedUseCheck(AimedUseCheckEvent e) {
		ItemStack held = game.player.getHeldItem();
		// Sprinting blocks the cancel even with button 1 held.
		if (held != null && held.getItem() instanceof WeaponBase && Mouse.isButtonDown(1) && !game.player.isSprinting()) e.setCanceled(true);
	}

	@EventHandler
	public void onCrosshairCheck(HudRenderer e) {
		if (e.elementType != HudRenderer.HudElementType.CROSSHAIRS) return;
		ItemStack held = game.player.getHeldItem();
		if (held != null && held.getItem() instanceof WeaponBase && Mouse.isButtonDown(1)) e.setCanceled(true);
	}

	@EventHandler
	public void onHeldCheck(HeldCheckEvent e) {
		ItemStack held = e.getItem();
		if (held != null && held.getItem() instanceof MeleeItem) e.setCanceled(true);
	}

	@EventHandler
	public void onOwnerCheck(OwnerCheckEvent e) {
		ItemStack held = e.getItem();
		// The cancel applies only to the local player in first-person view, where thirdPersonView
		// is 0.
		if (held != null && held.getItem() instanceof MeleeItem && e.getEntity() == game.player && game.gameSettings.thirdPersonView==0) e.setCanceled(true);
	}

	@EventHandler
	public void onGuiOpenCheck(HeldGunCheckEvent e) {
		ItemStack held = game.player.getHeldItem();

		if (this.lastHeld != held) this.lastHeld = held;

		if (held != null && held.getItem() instanceof GunItem) e.setCanceled(true);
	}

	@EventHandler
	public void onMapRender(MapRenderEvent e) {
		ItemStack held = game.player.getHeldItem();
		if (held != null && held.getItem() instanceof WeaponBase) {
			((GunRenderer) StencilRegistry.findRenderer(held, ItemRenderable.DisplayType.FIRST_PERSON_MAP)).prepareMap();
		}

		FlagHolder.update();
	}
}
