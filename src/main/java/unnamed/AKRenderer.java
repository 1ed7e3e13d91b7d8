/*
 * Draws a rifle model with eight attachment slots: muzzle, magazine, the slot named cevik, butt,
 * top handle, pistol grip, laser and sight. The body and the kickback-driven "zatvor" part are
 * drawn inside one matrix push. Then, if the stack has attachments, each slot's name is read with
 * getPartName and matched exactly; in the magazine, cevik, butt and pistol-grip slots, an empty
 * name draws a stock part. Stacks without attachments get a fixed set of parts instead. renderItem
 * passes the held pose to applyCasingOffsets, and getMainModel returns the body's diffuse texture.
 */
package unnamed;

import org.lwjgl.util.vector.Vector3f;

public class AKRenderer extends GunRenderer {

	public AKRenderer(WeaponBase weapon) {
		super(new ModelHolder(GunAssets.ak74mModel), weapon);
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

		RenderList rl = GlState.begin(false);
		GL.glPushMatrix();

		GunAssets.GunTextures.ak74mTextures.drawWithEmission(rl, true, 2.0F);
		model.drawPart("ak", rl);

		// "zatvor" moves 16.9 units along z per unit of kickback, so kickback 1 shifts it 16.9;
		// the pop below keeps that shift off every later part.
		GL.glTranslatef(0.0F, 0.0F, 16.9F * kickback);
		model.drawPart("zatvor", rl);

		MaterialSet.disableLayers(rl);

		GL.glPopMatrix();

		if (stack.hasAttachments()) {
			applyDisplay(displayType);

			String ofcAttachment = getPartName(stack, AttachmentItem.PartType.muzzle);

			// Muzzle parts have no stock part, so an empty name draws nothing.
			TextureManager.bind(GunAssets.AttachmentTextures.akMuzzleModel);

			if (ofcAttachment.equals("stvol_ak_silencer")) {
				model.drawPart("stvol_ak_silencer", rl);
			}

			if (ofcAttachment.equals("stvol_ak_dtk")) {
				model.drawPart("stvol_ak_dtk", rl);
			}

			if (ofcAttachment.equals("stvol_ak_compensator")) {
				model.drawPart("stvol_ak_compensator", rl);
			}

			// Only one of the three magazine names can match. An empty name draws "mag_ak_stok",
			// and any other unlisted name draws no magazine.
			String magAttachment = getPartName(stack, AttachmentItem.PartType.magazine);

			TextureManager.bind(GunAssets.AttachmentTextures.akMagazineModel);

			if (magAttachment.equals("mag_ak_big")) {
				model.drawPart("mag_ak_big", rl);
			}
			if (magAttachment.equals("mag_ak_baraban")) {
				model.drawPart("mag_ak_baraban", rl);
			}
			if (magAttachment.equals("")) {
				model.drawPart("mag_ak_stok", rl);
			}

			String cevikAttachment = getPartName(stack, AttachmentItem.PartType.cevik);

			// One cevik material is enabled for all three cevik parts, the stock one for an empty
			// name included.
			GunAssets.AttachmentTextures.akCevikTextures.drawWithEmission(rl, false, 0.0F);

			if (cevikAttachment.equals("cevik_ak_black")) {
				model.drawPart("cevik_ak_black", rl);
			}
			if (cevikAttachment.equals("cevik_ak_tactical")) {
				model.drawPart("cevik_ak_tactical", rl);
			}
			if (cevikAttachment.equals("")) {
				model.drawPart("cevik_ak_stok", rl);
			}

			MaterialSet.disableLayers(rl);

			// The butt slot falls back to "prik_ak_stok" when empty, as the magazine and cevik
			// slots do.
			String butAttt = getPartName(stack, AttachmentItem.PartType.butt);

			TextureManager.bind(GunAssets.AttachmentTextures.akButtModel);

			if (butAttt.equals("prik_ak_black")) {
				model.drawPart("prik_ak_black", rl);
			}
			if (butAttt.equals("prik_ak_tactical")) {
				model.drawPart("prik_ak_tactical", rl);
			}
			if (butAttt.equals("")) {
				model.drawPart("prik_ak_stok", rl);
			}

			// Unlike the other slots, the top handle has no stock part, so an empty name draws
			// nothing.
			String handleAttachment = getPartName(stack, AttachmentItem.PartType.handle);

			TextureManager.bind(GunAssets.AttachmentTextures.akRuchkaModel);

			if (handleAttachment.equals("ruchka_ak_rk1")) {
				model.drawPart("ruchka_ak_rk1", rl);
			}

			if (handleAttachment.equals("ruchka_ak_tactical")) {
				model.drawPart("ruchka_ak_tactical", rl);
			}

			if (handleAttachment.equals("ruchka_ak_rk6")) {
				model.drawPart("ruchka_ak_rk6", rl);
			}

			String handlePistAttachment = getPartName(stack, AttachmentItem.PartType.handlepistol);

			// The pistol grip texture is bound once for the black, tactical and stock grips; an
			// empty name draws "rukoat_ak_stok".
			TextureManager.bind(GunAssets.AttachmentTextures.akHandleTextures);

			if (handlePistAttachment.equals("rukoat_ak_black")) {
				model.drawPart("rukoat_ak_black", rl);
			}

			if (handlePistAttachment.equals("rukoat_ak_tactical")) {
				model.drawPart("rukoat_ak_tactical", rl);
			}

			if (handlePistAttachment.equals("")) {
				model.drawPart("rukoat_ak_stok", rl);
			}

			String lcuAttachment = getPartName(stack, AttachmentItem.PartType.lcu);

			// The laser material is on whether or not a laser is fitted and is switched off right
			// after the two name checks.
			GunAssets.AttachmentTextures.laserTextures.drawWithEmission(rl, true, 10.0F);

			if (lcuAttachment.equals("laser_red")) {
				model.drawPart("laser1L", rl);
			}
			if (lcuAttachment.equals("laser_green")) {
				model.drawPart("laser2L", rl);
			}

			MaterialSet.disableLayers(rl);

			String scopeAttachment = getPartName(stack, AttachmentItem.PartType.scope);

			// Any non-empty sight name draws the "ak_planka" mount, even a name that no if below
			// handles. The sight ifs test distinct names, so at most one sight is drawn.
			if (!scopeAttachment.equals("")) {
				GunAssets.AttachmentTextures.akPlankaTextures.drawWithEmission(rl, false, 0.0F);

				model.drawPart("ak_planka", rl);

				MaterialSet.disableLayers(rl);
			}

			if (scopeAttachment.equals("scope_rusarm")) {
				applyScopeAiming(true, displayType);

				GunAssets.AttachmentTextures.ppGunModsTextures.drawWithEmission(rl, true, 1.0F);
				model.drawPart("scope_rusarm", rl);

				MaterialSet.disableLayers(rl);
			}
			if (scopeAttachment.equals("scope_okr3")) {
				applyScopeAiming(true, displayType);

				GunAssets.AttachmentTextures.scopeOkr3Textures.drawWithEmission(rl, true, 1.0F);
				model.drawPart("scope_okr3", rl);

				MaterialSet.disableLayers(rl);
			}
			if (scopeAttachment.equals("scope_pk06")) {
				applyScopeAiming(true, displayType);

				GunAssets.AttachmentTextures.ppGunModsTextures.drawWithEmission(rl, true, 1.0F);
				model.drawPart("scope_pk06", rl);

				MaterialSet.disableLayers(rl);
			}
			if (scopeAttachment.equals("scope_col_open")) {
				applyScopeAiming(true, displayType);

				GunAssets.AttachmentTextures.scopeColOpenTextures.drawWithEmission(rl, true, 1.0F);
				model.drawPart("scope_col_open", rl);

				MaterialSet.disableLayers(rl);
			}
			if (scopeAttachment.equals("scope_2x")) {
				applyScope(true, displayType);

				GunAssets.AttachmentTextures.scopeOptikTextures.drawWithEmission(rl, false, 0.0F);
				model.drawPart("scope_2x", rl);

				MaterialSet.disableLayers(rl);
			}
			if (scopeAttachment.equals("scope_optik")) {
				applyScope(true, displayType);

				GunAssets.AttachmentTextures.scopeOptikTextures.drawWithEmission(rl, false, 0.0F);
				model.drawPart("scope_optik", rl);

				MaterialSet.disableLayers(rl);
			}
		} else {
			// With no attachments a fixed set is drawn: the stock pistol grip, the stock cevik,
			// the "prik_samodel" butt part and the "mag_ak_baraban" magazine part, with no muzzle,
			// top handle, laser or sight. The cevik here binds only the diffuse texture of its
			// material set.
			TextureManager.bind(GunAssets.AttachmentTextures.akHandleTextures);
			model.drawPart("rukoat_ak_stok", rl);
			TextureManager.bind(GunAssets.AttachmentTextures.akCevikTextures.getDiffuse());
			model.drawPart("cevik_ak_stok", rl);
			TextureManager.bind(GunAssets.AttachmentTextures.akButtModel);
			model.drawPart("prik_samodel", rl);
			TextureManager.bind(GunAssets.AttachmentTextures.akMagazineModel);
			model.drawPart("mag_ak_baraban", rl);
		}

		// disableLayers runs after both branches, before the GlState block ends.
		MaterialSet.disableLayers(rl);
		GlState.end();
	}

	@Override
	public void renderItem(ItemStack stack, ItemRenderable.DisplayType displayType, PlayerEntity2 player) {

		Vector3f fixedRotation;
		Vector3f fixedTranslate;

		// Equipped display or any third-person view takes the first pose; viewBob.x adds a quarter
		// of itself to the x translate and about 0.59 of itself to the z rotation.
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
	public void onPerspective(ItemRenderable.DisplayType displayType) {

	}

	@Override
	public void setupAnimations() {
		firing = false;
	}

	/**
	 * Returns the diffuse texture of the same material set that renderModel uses for the body.
	 */
	public Texture2 getMainModel() {
		return GunAssets.GunTextures.ak74mTextures.getDiffuse();
	}
}
