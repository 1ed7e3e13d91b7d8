/*
 * Renders the pp2000 model with a kickback-shifted zatvor and draws barrel and magazine parts from
 * the muzzle and magazine attachment names; only two sights are supported, and casings spawn as
 * SLEEVE_9. Without attachments the stock barrel and magazine are drawn with the body texture.
 * With attachments, applyDisplay runs first and each slot is looked up by name.
 */
package unnamed;

import org.lwjgl.util.vector.Vector3f;

public class PP2000Renderer extends GunRenderer {

	public PP2000Renderer(WeaponBase weaponBase) {
		super(new ModelHolder(GunAssets.pp2000Model), weaponBase);
		this.equipped = true;
	}

	@Override
	public void renderWorldItem(ItemStack stack) {
		float scale = 0.1F;
		GL.glScalef(scale, scale, scale);
		renderModel(stack, ItemRenderable.DisplayType.INVENTORY);
		afterRender(stack, ItemRenderable.DisplayType.INVENTORY);
	}

	@Override
	public void renderModel(ItemStack stack, ItemRenderable.DisplayType perspective) {
		RenderList options = GlState.begin(false);

		GL.glPushMatrix();
		GunAssets.GunTextures.pp2000Textures.drawWithEmission(options, true, 2f);
		model.drawPart("pp2000", options);
		// Moves zatvor backward along z, the opposite sign to the AK; for example, kickback 0.5
		// gives -0.1. Both body and zatvor are drawn under the 2f emission before layers are
		// disabled.
		GL.glTranslatef(0.0F, 0.0F, -0.2F * kickback);
		model.drawPart("zatvor", options);
		MaterialSet.disableLayers(options);
		GL.glPopMatrix();

		if (stack.hasAttachments()) {
			this.applyDisplay(perspective);

			String muzzle = this.getAttachmentName(stack, AttachmentItem.PartType.muzzle);
			// The body diffuse is bound for muzzle parts by default; the silencer case rebinds the
			// mods texture just before its part, and an empty name draws the stock barrel.
			TextureManager.bind(GunAssets.GunTextures.pp2000Textures.getDiffuse());
			if (muzzle.equals("stvol_pp_silencer")) {
				TextureManager.bind(GunAssets.AttachmentTextures.ppGunModsTextures.getDiffuse());
				model.drawPart("stvol_pp2000_silencer", options);
			}
			if (muzzle.equals("stvol_pp_compens")) {
				model.drawPart("stvol_pp_compens", options);
			}
			if (muzzle.equals("")) {
				model.drawPart("stvol_pp2000_stok", options);
			}
			// A second lookup of the same slot draws parts with the mods texture bound; for a
			// silencer this adds stvol_pp_silencer alongside the stvol_pp2000_silencer drawn
			// above.
			String muzzleOverlay = this.getAttachmentName(stack, AttachmentItem.PartType.muzzle);
			if (muzzleOverlay.equals("stvol_pp_compens")) {
				TextureManager.bind(GunAssets.AttachmentTextures.ppGunModsTextures.getDiffuse());
				model.drawPart("stvol_pp_compens", options);
			}
			if (muzzleOverlay.equals("stvol_pp_silencer")) {
				TextureManager.bind(GunAssets.AttachmentTextures.ppGunModsTextures.getDiffuse());
				model.drawPart("stvol_pp_silencer", options);
			}

			String magazine = this.getAttachmentName(stack, AttachmentItem.PartType.magazine);
			TextureManager.bind(GunAssets.GunTextures.pp2000Textures.getDiffuse());
			if (magazine.equals("mag_pp2000_big")) {
				model.drawPart("mag_pp2000_big", options);
			}
			// An empty magazine name draws the stock magazine; an unknown name draws none.
			if (magazine.equals("")) {
				model.drawPart("mag_pp2000_stok", options);
			}
			MaterialSet.disableLayers(options);



			String scope = this.getAttachmentName(stack, AttachmentItem.PartType.scope);
			// Only scope_rusarm and scope_pk06 have parts here, and no rail is drawn for any
			// scope.
			if (scope.equals("scope_rusarm")) {
				this.setupScope(true, perspective);
				GunAssets.AttachmentTextures.ppGunModsTextures.drawWithEmission(options, true, 1.0f);
				model.drawPart("scope_rusarm", options);
				MaterialSet.disableLayers(options);
			}
			if (scope.equals("scope_pk06")) {
				this.setupScope(true, perspective);
				GunAssets.AttachmentTextures.ppGunModsTextures.drawWithEmission(options, true, 1.0f);
				model.drawPart("scope_pk06", options);
				MaterialSet.disableLayers(options);
			}
		} else {
			// Binds the body diffuse before each stock part, first the barrel and then the
			// magazine.
			TextureManager.bind(GunAssets.GunTextures.pp2000Textures.getDiffuse());
			model.drawPart("stvol_pp2000_stok", options);
			TextureManager.bind(GunAssets.GunTextures.pp2000Textures.getDiffuse());
			model.drawPart("mag_pp2000_stok", options);
		}
		
		MaterialSet.disableLayers(options);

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
			super.spawnCasing(stack, rot, pos, true, ShellCasingRenderer.CasingType.SLEEVE_9, player);
		} else {
			Vector3f pos = new Vector3f(-0.30f + viewBob.x / 4, -0.10f, 0.40f);
			Vector3f rot = new Vector3f(1.2f, viewBob.x / 10, -0.6f + viewBob.x / 1.7f);
			super.spawnCasing(stack, rot, pos, true, ShellCasingRenderer.CasingType.SLEEVE_9, player);
		}

	}

	@Override
	public void setupAnimations() {
		firing = false;
	}
	
}
