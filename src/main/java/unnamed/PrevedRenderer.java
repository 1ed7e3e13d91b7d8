/*
 * Renders the preved model at 2f emission. When attachments are present it adds a compensator, a
 * planka_vintil rail and one of six sights chosen by name, and it spawns SLEEVE_127 casings. The
 * body textures are reused at 13f emission for the compensator and the rail. There is no kickback
 * transform and no default-part branch, so without attachments only the body is drawn.
 */
package unnamed;

import org.lwjgl.util.vector.Vector3f;

public class PrevedRenderer extends GunRenderer {

	public PrevedRenderer(WeaponBase weaponBase) {
		// Wraps GunAssets.prevedModel in a new ModelHolder and marks the renderer as equipped.
		super(new ModelHolder(GunAssets.prevedModel), weaponBase);
		this.equipped = true;
	}

	@Override
	public void renderWorldItem(ItemStack stack) {
		float scale = 0.1F;
		// The 0.1 scale is left on the caller's matrix, and no afterRender call follows.
		GL.glScalef(scale, scale, scale);
		renderModel(stack, ItemRenderable.DisplayType.INVENTORY);
	}

	@Override
	public void renderModel(ItemStack stack, ItemRenderable.DisplayType perspective) {
		RenderList options = GlState.begin(false);

		GunAssets.GunTextures.prevedTextures.drawWithEmission(options, true, 2f);
		model.drawPart("preved", options);
		MaterialSet.disableLayers(options);

		if (stack.hasAttachments()) {
			this.applyDisplay(perspective);

			String muzzle = this.getAttachmentName(stack, AttachmentItem.PartType.muzzle);
			// Only the compensator name draws a muzzle; any other name, the empty one included,
			// draws nothing.
			if (muzzle.equals("stvol_preved_compensator")) {
				GunAssets.GunTextures.prevedTextures.drawWithEmission(options, true, 13f);
				model.drawPart("stvol_preved_compensator", options);
				MaterialSet.disableLayers(options);
			}

			String scope = this.getAttachmentName(stack, AttachmentItem.PartType.scope);
			// The rail appears for any non-empty scope name, including one that matches no sight
			// below.
			if (!scope.equals("")) {
				GunAssets.GunTextures.prevedTextures.drawWithEmission(options, true, 13f);
				model.drawPart("planka_vintil", options);
				MaterialSet.disableLayers(options);
			}
			// Four sights call setupScope and the two optics at the end call setupOptic; since the
			// names differ, at most one sight is drawn.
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

		// Ends with activateBaseUnit instead of a final disableLayers, because each emission block
		// above already disabled its own layers.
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
			// Uses the same offsets as the other renderers; only the casing type differs.
			super.spawnCasing(stack, rot, pos, true, ShellCasingRenderer.CasingType.SLEEVE_127, player);
		} else {
			Vector3f pos = new Vector3f(-0.30f + viewBob.x / 4, -0.10f, 0.40f);
			Vector3f rot = new Vector3f(1.2f, viewBob.x / 10, -0.6f + viewBob.x / 1.7f);
			super.spawnCasing(stack, rot, pos, true, ShellCasingRenderer.CasingType.SLEEVE_127, player);
		}
	}

	@Override
	public void setupAnimations() {
		firing = false;
	}
	
}
