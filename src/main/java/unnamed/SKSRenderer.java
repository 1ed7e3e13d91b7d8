/*
 * Draws the SKS model with a zatvor part that slides with kickback, plus its muzzle and scope
 * attachments, and passes a held pose to applyCasing with SLEEVE_762. renderWorldItem scales to a
 * tenth and draws in INVENTORY mode, and renderItem picks one of two poses from the display type
 * and the third-person setting. Scope handling always draws a mount: the built-in sight when no
 * scope is set, otherwise planka_mosin plus the matching scope part.
 */
package unnamed;

import org.lwjgl.util.vector.Vector3f;

import unnamed.ItemRenderable.DisplayType;

public class SKSRenderer extends GunRenderer {

	public SKSRenderer(WeaponBase weapon) {
		super(new ModelHolder(GunAssets.sksModel), weapon);
		this.equipped = true;
	}

	@Override
	public void renderWorldItem(ItemStack itemStack) {
		GL.glScalef(0.1F, 0.1F, 0.1F);
		renderModel(itemStack, DisplayType.INVENTORY);
		afterRender(itemStack, DisplayType.INVENTORY);
	}

	@Override
	public void renderModel(ItemStack itemStack, DisplayType displayType) {
		RenderList list = GlState.begin(false);
		GunAssets.GunTextures.sksTextures.drawLayered(list,false, true, true, true, 0.0F);
		model.drawPart("SKS", list);
		GL.glPushMatrix();
		// The shift along x scales with kickback: kickback 0.5 moves zatvor by 0.1. The push/pop
		// keeps the shift off every part drawn after it.
		GL.glTranslatef(0.2F * kickback, 0, 0);
		model.drawPart("zatvor", list);
		MaterialSet.disableLayers(list);
		GL.glPopMatrix();
		if (itemStack.hasAttachments()) {
			applyDisplay(displayType);
			// Only the compensator has a branch; any other muzzle name draws nothing.
			if(getScopeName(itemStack, AttachmentItem.PartType.muzzle).equals("stvol_preved_compensator")) {
				GunAssets.GunTextures.prevedTextures.drawWithEmission(list, false, 0F);
				model.drawPart("stvol_preved_compensator", list);
				MaterialSet.disableLayers(list);
			}
			String scope = getScopeName(itemStack, AttachmentItem.PartType.scope);
			// With no scope the built-in SKS_pricel is drawn; any scope name, even one without a
			// branch, swaps it for the planka_mosin mount.
			if (scope.isEmpty()) {
				GunAssets.GunTextures.sksTextures.drawLayered(list, false, true, true, true, 0F);
				model.drawPart("SKS_pricel", list);
				MaterialSet.disableLayers(list);
			} else {
				GunAssets.AttachmentTextures.plankaMosinTextures.drawLayered(list, false, true, true, true, 0F);
				model.drawPart("planka_mosin", list);
				MaterialSet.disableLayers(list);
			}
			if (scope.equals("scope_pk06")) {
				applyScopeOffset(true, displayType);
				// Emission strength varies by scope here: 4 for pk06 and rusarm, 1 for okr3 and 6
				// for col_open.
				GunAssets.AttachmentTextures.ppGunModsTextures.drawWithEmission(list, true, 4);
				model.drawPart("scope_pk06", list);
				MaterialSet.disableLayers(list);
			}
			if (scope.equals("scope_rusarm")) {
				applyScopeOffset(true, displayType);
				GunAssets.AttachmentTextures.ppGunModsTextures.drawWithEmission(list, true, 4);
				model.drawPart("scope_rusarm", list);
				MaterialSet.disableLayers(list);
			}
			if (scope.equals("scope_okr3")) {
				applyScopeOffset(true, displayType);
				GunAssets.AttachmentTextures.scopeOkr3Textures.drawWithEmission(list, true, 1);
				model.drawPart("scope_okr3", list);
				MaterialSet.disableLayers(list);
			}
			if (scope.equals("scope_optik")) {
				applyScopeZoom(true, displayType);
				GunAssets.AttachmentTextures.scopeOptikTextures.drawWithEmission(list, false, 0);
				model.drawPart("scope_optik", list);
				MaterialSet.disableLayers(list);
			}
			if (scope.equals("scope_2x")) {
				applyScopeZoom(true, displayType);
				GunAssets.AttachmentTextures.scopeOptikTextures.drawWithEmission(list, false, 0);
				model.drawPart("scope_2x", list);
				MaterialSet.disableLayers(list);
			}
			if (scope.equals("scope_col_open")) {
				applyScopeOffset(true, displayType);
				GunAssets.AttachmentTextures.scopeColOpenTextures.drawWithEmission(list, true, 6);
				model.drawPart("scope_col_open", list);
				MaterialSet.disableLayers(list);
			}
			// Pu_Scope is placed with applyScopeZoom like scope_optik and scope_2x, but uses a
			// layered draw instead of emission.
			if (scope.equals("Pu_Scope")) {
				applyScopeZoom(true, displayType);
				GunAssets.AttachmentTextures.scopePuTextures.drawLayered(list, false, true, true, true, 0.0F);
				model.drawPart("Pu_Scope", list);
				MaterialSet.disableLayers(list);
			}

		}
		GlState.end();
	}

	@Override
	public void onPerspective(DisplayType paramDisplayType) {
	}

	/**
	 * Left empty, so the afterRender call in renderWorldItem does nothing here.
	 */
	@Override
	public void afterRender(ItemStack itemStack, DisplayType displayType) {
	}

	@Override
	public void renderItem(ItemStack itemStack, DisplayType displayType, PlayerEntity2 player) {
		final Vector3f offset;
		final Vector3f rotation;
		// With viewBob.x = 0.4 the held x offset is -0.28 + 0.1 = -0.18 in this pose and -0.3 +
		// 0.1 = -0.2 in the closer one.
		if (displayType == DisplayType.EQUIPPED || this.game.gameSettings.thirdPersonView > 0) {
			offset = new Vector3f(-0.28F + this.viewBob.x / 4.0F, -0.18F, 0.48000002F);
			rotation = new Vector3f(1.7F, this.viewBob.x / 10.0F, -0.6F + this.viewBob.x / 1.7F + 0.45F);
		} else {
			offset = new Vector3f(-0.3F + this.viewBob.x / 4.0F, -0.1F, 0.4F);
			rotation = new Vector3f(1.2F, this.viewBob.x / 10.0F, -0.6F + this.viewBob.x / 1.7F);
		}
		super.applyCasing(itemStack, rotation, offset, true, ShellCasingRenderer.CasingType.SLEEVE_762, player);

	}

	@Override
	public void setupAnimations() {
		// Only clears firing; no animation is set up.
		this.firing = false;
	}

}
