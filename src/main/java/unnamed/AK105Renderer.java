/*
 * Draws one rifle model with its attachment parts and gives its held pose and casing type.
 * renderWorldItem scales the model to a tenth and reuses renderModel. renderModel draws the body
 * and the "zatvor" part, shifted by kickback, inside one matrix push. It then reads each
 * attachment slot from the stack and draws the matching named part of the same model, between
 * GlState.begin and GlState.end. Each material or texture is enabled just before its parts and
 * switched off with MaterialSet.disableLayers after them. renderItem picks offsets for the held
 * pose and passes them to applyCasingOffsets with CasingType.SLEEVE_545.
 */
package unnamed;

import org.lwjgl.util.vector.Vector3f;

public class AK105Renderer extends GunRenderer {

	public AK105Renderer(WeaponBase weapon) {
		super(new ModelHolder(GunAssets.ak105Model), weapon);
		equipped = true;
	}

	@Override
	public void renderWorldItem(ItemStack stack) {
		// World items take the inventory path at a tenth of model size; a part 14 units long ends
		// up 1.4.
		float scale = 0.1F;
		GL.glScalef(scale, scale, scale);

		renderModel(stack, ItemRenderable.DisplayType.INVENTORY);
	}

	@Override
	public void renderModel(ItemStack stack, ItemRenderable.DisplayType displayType) {
		RenderList list = GlState.begin(false);

		// The push limits the kickback translation to "zatvor"; after the pop, attachments are
		// drawn at rest.
		GL.glPushMatrix();

		GunAssets.GunTextures.ak105Textures.drawMaterials(list);

		model.drawPart("ak105", list);

		// Moves "zatvor" along z by 14 units per unit of kickback: kickback 0.5 moves it 7 units,
		// and 0 leaves it in place.
		GL.glTranslatef(0.0F, 0.0F, 14.0F * kickback);
		model.drawPart("zatvor", list);

		MaterialSet.disableLayers(list);
		GL.glPopMatrix();

		// Attachment parts are drawn only when the stack reports attachments; otherwise only the
		// body and "zatvor" appear.
		if (stack.hasAttachments()) {
			applyDisplay(displayType);

			String muzzleAttachment = getPartName(stack, AttachmentItem.PartType.muzzle);

			TextureManager.bind(GunAssets.AttachmentTextures.akMuzzleModel);

			// A name with no matching case, the empty name included, draws no muzzle part.
			switch (muzzleAttachment) {
			case "stvol_ak_silencer":
				model.drawPart("stvol_ak_silencer", list);
				break;
			case "stvol_ak_dtk":
				model.drawPart("stvol_ak_dtk", list);
				break;
			case "stvol_ak_compensator":
				model.drawPart("stvol_ak_compensator", list);
				break;
			}

			MaterialSet.disableLayers(list);

			String magazineAttachment = getPartName(stack, AttachmentItem.PartType.magazine);

			// An empty magazine slot draws the stock magazine with the body's materials; a
			// non-empty name not listed below draws no magazine.
			if (magazineAttachment.isEmpty()) {
				GunAssets.GunTextures.ak105Textures.drawMaterials(list);

				model.drawPart("ak105_mag_stock", list);

				MaterialSet.disableLayers(list);
			} else {
				TextureManager.bind(GunAssets.AttachmentTextures.akMagazineModel);

				switch (magazineAttachment) {
				case "mag_ak_big":
					model.drawPart("mag_ak_big", list);
					break;
				case "mag_ak_baraban":
					model.drawPart("mag_ak_baraban", list);
					break;
				}

				MaterialSet.disableLayers(list);
			}

			String handlePistolAttachment = getPartName(stack, AttachmentItem.PartType.handlepistol);

			// A grip name other than empty or "rukoat_ak_tactical" leaves the grip undrawn.
			if (handlePistolAttachment.isEmpty()) {
				GunAssets.GunTextures.ak105Textures.drawMaterials(list);

				model.drawPart("ak105_rukoyat_stock", list);

				MaterialSet.disableLayers(list);
			} else if (handlePistolAttachment.equals("rukoat_ak_tactical")) {
				TextureManager.bind(GunAssets.AttachmentTextures.akHandleTextures);
				model.drawPart("rukoat_ak_tactical", list);

				MaterialSet.disableLayers(list);
			}

			String scopeAttachment = getPartName(stack, AttachmentItem.PartType.scope);

			// Every non-empty scope name, even one the switch does not handle, first draws the
			// "ak_planka" mount.
			if (!scopeAttachment.isEmpty()) {
				GunAssets.AttachmentTextures.akPlankaTextures.drawWithEmission(list, false, 0.0F);
				model.drawPart("ak_planka", list);

				MaterialSet.disableLayers(list);

				// The first four sights call applyScopeAiming before drawing, and the last two
				// call applyScope.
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
				case "scope_col_open":
					applyScopeAiming(true, displayType);

					GunAssets.AttachmentTextures.scopeColOpenTextures.drawWithEmission(list, true, 1.0f);
					model.drawPart("scope_col_open", list);

					MaterialSet.disableLayers(list);
					break;
				case "scope_2x":
					applyScope(true, displayType);

					GunAssets.AttachmentTextures.scopeOptikTextures.drawWithEmission(list, false, 0.0F);
					model.drawPart("scope_2x", list);

					MaterialSet.disableLayers(list);
					break;
				case "scope_optik":
					applyScope(true, displayType);

					GunAssets.AttachmentTextures.scopeOptikTextures.drawWithEmission(list, false, 0.0F);
					model.drawPart("scope_optik", list);

					MaterialSet.disableLayers(list);
					break;
				default:
					break;
				}
			}
		}

		GlState.end();

	}

	@Override
	public void renderItem(ItemStack stack, ItemRenderable.DisplayType displayType, PlayerEntity2 player) {
		Vector3f fixedRotation;
		Vector3f fixedTranslate;

		// Equipped display and any third-person view share the first pose, so only first-person
		// display takes the else branch. viewBob.x sways both poses: with viewBob.x at 0.4, the
		// first pose gets an x translate of -0.28 + 0.1 = -0.18 and a z rotation of -0.60 + 0.235
		// + 0.45 ≈ 0.085.
		if (displayType == ItemRenderable.DisplayType.EQUIPPED || game.gameSettings.thirdPersonView > 0) {
			fixedTranslate = new Vector3f(-0.28F + viewBob.x / 4.0F, -0.18F, 0.48000002F);
			fixedRotation = new Vector3f(1.7F, viewBob.x / 10, (-0.60F + viewBob.x / 1.7F + 0.45F));
		} else {
			fixedTranslate = new Vector3f(-0.3F + viewBob.x / 4.0F, -0.1F, 0.4F);
			fixedRotation = new Vector3f(1.2F, viewBob.x / 10, (-0.60F + viewBob.x / 1.7F));
		}

		applyCasingOffsets(stack, fixedRotation, fixedTranslate, true, ShellCasingRenderer.CasingType.SLEEVE_545, player);
	}

	@Override
	public void setupAnimations() {
		firing = false;
	}

	public Texture2 getMainModel() {
		return GunAssets.GunTextures.ak74mTextures.getDiffuse();
	}
}
