/*
 * Renders the rpd model with a belt whose visible rounds track the stack's ammo tag. With
 * attachments it adds AK-style muzzle and handle parts, an rpd cevik, lasers, a planka_vintil rail
 * and one of six sights chosen by name, and casings spawn as SLEEVE_762. Without attachments only
 * the belt, body and RPD_mag are drawn. The method closes with activateBaseUnit before
 * GlState.end.
 */
package unnamed;

import org.lwjgl.util.vector.Vector3f;

public class RpdRenderer extends GunRenderer {

	public RpdRenderer(WeaponBase weaponBase) {
		super(new ModelHolder(GunAssets.rpdModel), weaponBase);
		this.equipped = true;
	}

	@Override
	public void renderWorldItem(ItemStack stack) {
		float scale = 0.1F;
		GL.glScalef(scale, scale, scale);
		renderModel(stack, ItemRenderable.DisplayType.INVENTORY);
	}

	@Override
	public void renderModel(ItemStack stack, ItemRenderable.DisplayType perspective) {
		RenderList options = GlState.begin(false);


		int ammo = stack.tagCompound.getInteger("ammo");

		// This push/pop has no transform inside; it only brackets the belt, body and magazine.
		GL.glPushMatrix();
		{
			// Binds the belt texture, then draws rounds RPD_ammo0 through RPD_ammoN with N =
			// min(ammo, 9): ammo 4 draws five parts, ammo 30 draws ten, ammo 0 still draws
			// RPD_ammo0, and negative ammo draws none.
			TextureManager.bind(GunAssets.AttachmentTextures.rpdMagazineModel);
			// visible belt rounds follow the remaining ammo, at most ten
			for (int i = 0; i <= Math.min(ammo, 9); i++) {
				model.drawPart("RPD_ammo" + i, options);
			}
			// The body uses the rpd textures with zero emission, and layers are disabled before
			// the belt texture is rebound for RPD_mag.
			GunAssets.GunTextures.rpdTextures.drawWithEmission(options, false, 0);
			model.drawPart("RPD", options);
			MaterialSet.disableLayers(options);
			TextureManager.bind(GunAssets.AttachmentTextures.rpdMagazineModel);
			model.drawPart("RPD_mag", options);
		}
		GL.glPopMatrix();

		if (stack.hasAttachments()) {
			this.applyDisplay(perspective);

			String muzzle = this.getAttachmentName(stack, AttachmentItem.PartType.muzzle);
			// Reuses the AK muzzle texture and part names; an empty or unknown name draws nothing.
			TextureManager.bind(GunAssets.AttachmentTextures.akMuzzleModel);
			if (muzzle.equals("stvol_ak_silencer")) {
				model.drawPart("stvol_ak_silencer", options);
			}
			if (muzzle.equals("stvol_ak_dtk")) {
				model.drawPart("stvol_ak_dtk", options);
			}
			if (muzzle.equals("stvol_ak_compensator")) {
				model.drawPart("stvol_ak_compensator", options);
			}

			String handle = this.getAttachmentName(stack, AttachmentItem.PartType.handle);
			// The handle parts are the AK ones too, with no empty-name fallback.
			TextureManager.bind(GunAssets.AttachmentTextures.akRuchkaModel);
			if (handle.equals("ruchka_ak_rk1")) {
				model.drawPart("ruchka_ak_rk1", options);
			}
			if (handle.equals("ruchka_ak_tactical")) {
				model.drawPart("ruchka_ak_tactical", options);
			}
			if (handle.equals("ruchka_ak_rk6")) {
				model.drawPart("ruchka_ak_rk6", options);
			}

			String cevik = this.getAttachmentName(stack, AttachmentItem.PartType.cevik);
			// Cevik parts use the rpd body textures; an empty name gives the stock cevik.
			GunAssets.GunTextures.rpdTextures.drawWithEmission(options, false, 0f);
			if (cevik.equals("cevik_rpd_tactical")) {
				model.drawPart("cevik_rpd_tactical", options);
			}
			if (cevik.equals("")) {
				model.drawPart("cevik_rpd_stok", options);
			}
			MaterialSet.disableLayers(options);

			String lcu = this.getAttachmentName(stack, AttachmentItem.PartType.lcu);
			// The laser texture is set up at 10f emission whatever the name, and layers are
			// disabled afterward.
			GunAssets.AttachmentTextures.laserTextures.drawWithEmission(options, true, 10f);
			if (lcu.equals("laser_red")) {
				model.drawPart("laser1L", options);
			}
			if (lcu.equals("laser_green")) {
				model.drawPart("laser2L", options);
			}
			MaterialSet.disableLayers(options);

			String scope = this.getAttachmentName(stack, AttachmentItem.PartType.scope);
			// The rail uses the preved textures at 13f and appears for any non-empty scope name.
			if (!scope.equals("")) {
				GunAssets.GunTextures.prevedTextures.drawWithEmission(options, true, 13f);
				model.drawPart("planka_vintil", options);
				MaterialSet.disableLayers(options);
			}
			// The same six sights as the AK: four go through setupScope and the last two through
			// setupOptic.
			if (scope.equals("scope_rusarm")) {
				this.setupScope(true, perspective);
				GunAssets.AttachmentTextures.ppGunModsTextures.drawWithEmission(options, true, 1.0f);
				model.drawPart("scope_rusarm", options);
				MaterialSet.disableLayers(options);
			}
			if (scope.equals("scope_okr3")) {
				this.setupScope(true, perspective);
				GunAssets.AttachmentTextures.scopeOkr3Textures.drawWithEmission(options, true, 1.0f);
				model.drawPart("scope_okr3", options);
				MaterialSet.disableLayers(options);
			}
			if (scope.equals("scope_pk06")) {
				this.setupScope(true, perspective);
				GunAssets.AttachmentTextures.ppGunModsTextures.drawWithEmission(options, true, 1.0f);
				model.drawPart("scope_pk06", options);
				MaterialSet.disableLayers(options);
			}
			if (scope.equals("scope_col_open")) {
				this.setupScope(true, perspective);
				GunAssets.AttachmentTextures.scopeColOpenTextures.drawWithEmission(options, true, 1.0f);
				model.drawPart("scope_col_open", options);
				MaterialSet.disableLayers(options);
			}

			if (scope.equals("scope_2x")) {
				this.setupOptic(true, perspective);
				GunAssets.AttachmentTextures.scopeOptikTextures.drawWithEmission(options, false,  0f);
				model.drawPart("scope_2x", options);
				MaterialSet.disableLayers(options);
			}
			if (scope.equals("scope_optik")) {
				this.setupOptic(true, perspective);
				GunAssets.AttachmentTextures.scopeOptikTextures.drawWithEmission(options, false, 0f);
				model.drawPart("scope_optik", options);
				MaterialSet.disableLayers(options);
			}
		}

		// Ends with activateBaseUnit, because the emission blocks above already disabled their own
		// layers.
		TextureManager.activateBaseUnit();
		GlState.end();
	}

	@Override
	public void onPerspective(ItemRenderable.DisplayType perspective) {

	}

	@Override
	public void renderItem(ItemStack stack, ItemRenderable.DisplayType perspective, PlayerEntity2 player) {
		// casings fly differently when held in hand or while sprinting
		if (perspective == ItemRenderable.DisplayType.EQUIPPED || game.gameSettings.thirdPersonView > 0) {
			Vector3f pos = new Vector3f(-0.30f + viewBob.x / 4, -0.18f, 0.48000002f);
			Vector3f rot = new Vector3f(1.7f, viewBob.x / 10, -0.6f + viewBob.x / 1.7f + 0.45f);
			// Equipped or third-person casings start at y -0.18, z 0.48 with rot.x 1.7; other
			// views start at y -0.10, z 0.40 with rot.x 1.2.
			super.spawnCasing(stack, rot, pos, true, ShellCasingRenderer.CasingType.SLEEVE_762, player);
		} else {
			Vector3f pos = new Vector3f(-0.30f + viewBob.x / 4, -0.10f, 0.40f);
			Vector3f rot = new Vector3f(1.2f, viewBob.x / 10, -0.6f + viewBob.x / 1.7f);
			super.spawnCasing(stack, rot, pos, true, ShellCasingRenderer.CasingType.SLEEVE_762, player);
		}
	}

	@Override
	public void setupAnimations() {
		firing = false;
	}

	
}
