/*
 * Draws a handgun model whose visible rounds follow the stack's ammo count, plus an optional
 * sight, and spawns casings when a reload begins. renderModel draws the body, then parts "patron1"
 * to "patronN" for N stored rounds, then a sight whose name is read from the stack tag.
 * startReload ejects one casing per missing round out of six when the renderer is idle, and it
 * always delegates to GunRenderer.startReload.
 */
package unnamed;

import org.lwjgl.util.vector.Vector3f;

public class PistolRenderer extends GunRenderer {

	public PistolRenderer(WeaponBase weapon) {
		super(new ModelHolder(GunAssets.aek906Model), weapon);
		equipped = true;
	}

	@Override
	public void renderWorldItem(ItemStack stack) {
		float scale = 0.1F;
		GL.glScalef(scale, scale, scale);

		renderModel(stack, ItemRenderable.DisplayType.INVENTORY);
	}

	@Override
	public void renderModel(ItemStack stack, ItemRenderable.DisplayType displayType) {

		RenderList list = GlState.begin(false);

		GunAssets.GunTextures.aek906Textures.drawMaterials(list);
		model.drawPart("Valera", list);

		MaterialSet.disableLayers(list);

		// The ammo value sets how many round parts show: ammo 3 draws "patron1", "patron2" and
		// "patron3", and ammo 0 or less draws none.
		int ammo = stack.tagCompound.getInteger("ammo");
		GunAssets.GunTextures.ammo44Textures.drawMaterials(list);

		for (int i = 1; i <= ammo; i++) {
			model.drawPart("patron" + i, list);
		}

		MaterialSet.disableLayers(list);

		if (stack.hasAttachments()) {
			applyDisplay(displayType);

			// The sight name is read straight from the tag, keyed by the slot enum's string form,
			// rather than through getPartName.
			String scopeAttachment = stack.tagCompound.getString(AttachmentItem.PartType.scope.toString());

			// Only four sights are handled and no mount part is drawn; "scope_2x" alone uses
			// applyScope.
			switch (scopeAttachment) {
			case "scope_rusarm":
				applyScopeAiming(true, displayType);

				GunAssets.AttachmentTextures.ppGunModsTextures.drawWithEmission(list, true, 1.0F);
				model.drawPart("scope_rusarm", list);

				MaterialSet.disableLayers(list);
				break;
			case "scope_okr3":
				applyScopeAiming(true, displayType);

				GunAssets.AttachmentTextures.scopeOkr3Textures.drawWithEmission(list, true, 1.0F);
				model.drawPart("scope_okr3", list);

				MaterialSet.disableLayers(list);
				break;
			case "scope_pk06":
				applyScopeAiming(true, displayType);

				GunAssets.AttachmentTextures.ppGunModsTextures.drawWithEmission(list, true, 1.0F);
				model.drawPart("scope_pk06", list);

				MaterialSet.disableLayers(list);
				break;
			case "scope_2x":
				applyScope(true, displayType);

				GunAssets.AttachmentTextures.scopeOptikTextures.drawWithEmission(list, false, 0.0F);
				model.drawPart("scope_2x", list);

				MaterialSet.disableLayers(list);
				break;
			default:
				break;
			}
		}

		GlState.end();

	}

	@Override
	public void renderItem(ItemStack stack, ItemRenderable.DisplayType displayType, PlayerEntity2 player) {
		Vector3f fixedRotation;
		Vector3f fixedTranslate;

		if (displayType == ItemRenderable.DisplayType.EQUIPPED || game.gameSettings.thirdPersonView > 0) {
			fixedTranslate = new Vector3f(-0.28F + viewBob.x / 4.0F, -0.18F, 0.48000002F);
			fixedRotation = new Vector3f(1.7F, viewBob.x / 10, (-0.60F + viewBob.x / 1.7F + 0.45F));
		} else {
			fixedTranslate = new Vector3f(-0.3F + viewBob.x / 4.0F, -0.1F, 0.4F);
			fixedRotation = new Vector3f(1.2F, viewBob.x / 10, (-0.60F + viewBob.x / 1.7F));
		}

		// The pose selection matches the rifles, but casings are of type SLEEVE_44 and the fourth
		// argument is false.
		applyCasingOffsets(stack, fixedRotation, fixedTranslate, false, ShellCasingRenderer.CasingType.SLEEVE_44, player);
	}

	@Override
	public boolean startReload(ItemStack stack, ReloadStage stage, int currentAmmo, int slot) {
		// Casings spawn only when none of the listed states is set, isIdle() holds and
		// reloadVector.y is 0. The super call below runs in every case.
		if (!loading && !reloading && !firing && !busy && !aiming && !unloading && !specialAction && isIdle() && reloadVector.y == 0) {
			Vector3f fixedRotation = new Vector3f(1.7F, viewBob.x / 10, (-0.60F + viewBob.x / 1.7F + 0.45F));

			// One casing is spawned per missing round out of six: currentAmmo 2 spawns 4, and
			// currentAmmo 6 or more spawns none. Each casing gets its own copy of the held-pose
			// rotation.
			for (int i = 0; i < 6 - currentAmmo; i++) {
				ShellCasing casing = new ShellCasing(game.world, game.player, true,
						new Vector3f(fixedRotation.x, fixedRotation.y, fixedRotation.z),
						ShellCasingRenderer.CasingType.SLEEVE_44, 0.0F);

				game.world.spawnEntity(casing);
			}
		}

		return super.startReload(stack, stage, currentAmmo, slot);
	}

	@Override
	public void setupAnimations() {
		firing = false;
	}

}
