/*
 * Draws a rifle model under an emissive material, with muzzle, top handle, laser and sight parts
 * chosen by exact name match. No part here moves with kickback, and no matrix push is used.
 * renderWorldItem scales the model to a tenth, renders it as an inventory item and then calls
 * afterRender. renderItem passes the held pose to applyCasingOffsets.
 */
package unnamed;

import org.lwjgl.util.vector.Vector3f;

public class AK2012Renderer extends GunRenderer {

	public AK2012Renderer(WeaponBase weapon) {
		super(new ModelHolder(GunAssets.ak2012Model), weapon);
		equipped = true;
	}

	@Override
	public void renderWorldItem(ItemStack stack) {
		float scale = 0.1F;
		GL.glScalef(scale, scale, scale);

		renderModel(stack, ItemRenderable.DisplayType.INVENTORY);

		// afterRender runs only on the world-item path, after renderModel has closed its GlState
		// block.
		afterRender(stack, ItemRenderable.DisplayType.INVENTORY);
	}

	@Override
	public void renderModel(ItemStack stack, ItemRenderable.DisplayType displayType) {

		RenderList list = GlState.begin(false);

		// Body emission strength is 2.0; disableLayers follows the draw so that the attachment
		// parts are not drawn with this material.
		GunAssets.GunTextures.ak2012Textures.drawWithEmission(list, true, 2.0F);
		model.drawPart("ak2012", list);

		MaterialSet.disableLayers(list);

		if (stack.hasAttachments()) {
			applyDisplay(displayType);

			String muzzleAttachment = getPartName(stack, AttachmentItem.PartType.muzzle);

			// The muzzle texture is bound whether or not a muzzle is fitted. The three ifs test
			// distinct names, so at most one part is drawn.
			TextureManager.bind(GunAssets.AttachmentTextures.akMuzzleModel);

			if (muzzleAttachment.equals("stvol_ak_silencer")) {
				model.drawPart("stvol_ak_silencer", list);
			}
			if (muzzleAttachment.equals("stvol_ak_dtk")) {
				model.drawPart("stvol_ak_dtk", list);
			}
			if (muzzleAttachment.equals("stvol_ak_compensator")) {
				model.drawPart("stvol_ak_compensator", list);
			}

			String handleAttachment = getPartName(stack, AttachmentItem.PartType.handle);

			// The top handle follows the same rule: an empty or unknown name draws nothing.
			TextureManager.bind(GunAssets.AttachmentTextures.akRuchkaModel);

			if (handleAttachment.equals("ruchka_ak_rk1")) {
				model.drawPart("ruchka_ak_rk1", list);
			}
			if (handleAttachment.equals("ruchka_ak_tactical")) {
				model.drawPart("ruchka_ak_tactical", list);
			}
			if (handleAttachment.equals("ruchka_ak_rk6")) {
				model.drawPart("ruchka_ak_rk6", list);
			}

			String lcuAttachment = getPartName(stack, AttachmentItem.PartType.lcu);

			// The laser material is enabled before the name test, so it is active even with no
			// laser fitted, and it is switched off below either way. "laser_red" maps to part
			// "laser1L" and "laser_green" to "laser2L".
			GunAssets.AttachmentTextures.laserTextures.drawWithEmission(list, true, 10.0F);

			if (lcuAttachment.equals("laser_red")) {
				model.drawPart("laser1L", list);
			}
			if (lcuAttachment.equals("laser_green")) {
				model.drawPart("laser2L", list);
			}

			MaterialSet.disableLayers(list);

			// No mount part is drawn for this model; each sight is drawn directly. "scope_2x" and
			// "scope_optik" use applyScope, and the other four use applyScopeAiming.
			String scopeAttachment = getPartName(stack, AttachmentItem.PartType.scope);

			if (scopeAttachment.equals("scope_rusarm")) {
				applyScopeAiming(true, displayType);

				GunAssets.AttachmentTextures.ppGunModsTextures.drawWithEmission(list, true, 1.0F);
				model.drawPart("scope_rusarm", list);

				MaterialSet.disableLayers(list);
			}
			if (scopeAttachment.equals("scope_okr3")) {
				applyScopeAiming(true, displayType);

				GunAssets.AttachmentTextures.scopeOkr3Textures.drawWithEmission(list, true, 1.0F);
				model.drawPart("scope_okr3", list);

				MaterialSet.disableLayers(list);
			}
			if (scopeAttachment.equals("scope_pk06")) {
				applyScopeAiming(true, displayType);

				GunAssets.AttachmentTextures.ppGunModsTextures.drawWithEmission(list, true, 1.0F);
				model.drawPart("scope_pk06", list);

				MaterialSet.disableLayers(list);
			}
			if (scopeAttachment.equals("scope_col_open")) {
				applyScopeAiming(true, displayType);

				GunAssets.AttachmentTextures.scopeColOpenTextures.drawWithEmission(list, true, 1.0F);
				model.drawPart("scope_col_open", list);

				MaterialSet.disableLayers(list);
			}
			if (scopeAttachment.equals("scope_2x")) {
				applyScope(true, displayType);

				GunAssets.AttachmentTextures.scopeOptikTextures.drawWithEmission(list, false, 0.0F);
				model.drawPart("scope_2x", list);

				MaterialSet.disableLayers(list);
			}
			if (scopeAttachment.equals("scope_optik")) {
				applyScope(true, displayType);

				GunAssets.AttachmentTextures.scopeOptikTextures.drawWithEmission(list, false, 0.0F);
				model.drawPart("scope_optik", list);

				MaterialSet.disableLayers(list);
			}
		}

		// activateBaseUnit runs before GlState.end.
		TextureManager.activateBaseUnit();
		GlState.end();

	}

	@Override
	public void renderItem(ItemStack stack, ItemRenderable.DisplayType displayType, PlayerEntity2 player) {
		Vector3f fixedRotation;
		Vector3f fixedTranslate;

		// The same two poses as the other rifles; viewBob.x shifts the x translate by a quarter of
		// its value.
		if (displayType == ItemRenderable.DisplayType.EQUIPPED || game.gameSettings.thirdPersonView > 0) {
			fixedTranslate = new Vector3f(-0.28F + viewBob.x / 4.0F, -0.18F, 0.48000002F);
			fixedRotation = new Vector3f(1.7F, viewBob.x / 10, (-0.60F + viewBob.x / 1.7F + 0.45F));
		} else {
			fixedTranslate = new Vector3f(-0.3F + viewBob.x / 4.0F, -0.1F, 0.4F);
			fixedRotation = new Vector3f(1.2F, viewBob.x / 10, (-0.60F + viewBob.x / 1.7F));
		}

		// Uses the same casing type as the other rifles, but with false as the fourth argument.
		applyCasingOffsets(stack, fixedRotation, fixedTranslate, false, ShellCasingRenderer.CasingType.SLEEVE_545, player);
	}

	/**
	 * The empty override replaces GunRenderer's onPerspective with a no-op for this weapon.
	 */
	@Override
	public void onPerspective(ItemRenderable.DisplayType displayType) {
	}

	@Override
	public void setupAnimations() {
		firing = false;
	}
}
