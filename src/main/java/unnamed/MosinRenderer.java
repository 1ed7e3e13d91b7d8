/*
 * Renders the rp46 model with its layered textures, then adds a rail and at most one sight chosen
 * by the scope attachment name, and spawns SLEEVE_545 casings. The body is always drawn first; the
 * rail and the sight are drawn only when the stack has attachments.
 */
package unnamed;

import org.lwjgl.util.vector.Vector3f;

public class MosinRenderer extends GunRenderer {

	public MosinRenderer(WeaponBase weaponBase) {
		// Wraps GunAssets.rp46Model in a new ModelHolder and marks the renderer as equipped.
		super(new ModelHolder(GunAssets.rp46Model), weaponBase);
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

		// There is no kickback transform here, so the body is drawn in place without a matrix
		// push.
		GunAssets.GunTextures.rp46Textures.drawLayered(options, false, true, true, true, 1.0f);
		model.drawPart("rp46", options);
		MaterialSet.disableLayers(options);

		if (stack.hasAttachments()) {
			this.applyDisplay(perspective);

			String scope = this.getAttachmentName(stack, AttachmentItem.PartType.scope);

			// An empty scope name still draws a rail, plankaDefault, with the body textures; any
			// other name draws plankaMosin.
			if (!scope.isEmpty()) {
				GunAssets.AttachmentTextures.plankaMosinTextures.drawLayered(options, false, true, true, true, 0f);
				model.drawPart("plankaMosin", options);
				MaterialSet.disableLayers(options);
			} else {
				GunAssets.GunTextures.rp46Textures.drawLayered(options, false, true, true, true, 1.0f);
				model.drawPart("plankaDefault", options);
				MaterialSet.disableLayers(options);
			}


			// The else-if chain draws at most one sight; only these four names have a part, and
			// none of them calls setupOptic.
			if (scope.equals("scope_rusarm")) {
				this.setupScope(true, perspective);
				GunAssets.AttachmentTextures.ppGunModsTextures.drawWithEmission(options, true, 1.0f);
				model.drawPart("scope_rusarm", options);
				MaterialSet.disableLayers(options);
			} else if (scope.equals("scope_okr3")) {
				this.setupScope(true, perspective);
				GunAssets.AttachmentTextures.scopeOkr3Textures.drawWithEmission(options, true, 1.0f);
				model.drawPart("scope_okr3", options);
				MaterialSet.disableLayers(options);
			} else if (scope.equals("scope_pk06")) {
				this.setupScope(true, perspective);
				GunAssets.AttachmentTextures.ppGunModsTextures.drawWithEmission(options, true, 1.0f);
				model.drawPart("scope_pk06", options);
				MaterialSet.disableLayers(options);
			} else if (scope.equals("scope_col_open")) {
				this.setupScope(true, perspective);
				GunAssets.AttachmentTextures.scopeColOpenTextures.drawWithEmission(options, true, 1.0f);
				model.drawPart("scope_col_open", options);
				MaterialSet.disableLayers(options);
			}
		}
		// Disables layers once more on both paths before the render list ends.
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
			super.spawnCasing(stack, rot, pos, true, ShellCasingRenderer.CasingType.SLEEVE_545, player);
		} else {
			Vector3f pos = new Vector3f(-0.30f + viewBob.x / 4, -0.10f, 0.40f);
			Vector3f rot = new Vector3f(1.2f, viewBob.x / 10, -0.6f + viewBob.x / 1.7f);
			super.spawnCasing(stack, rot, pos, true, ShellCasingRenderer.CasingType.SLEEVE_545, player);
		}
	}

	@Override
	public void setupAnimations() {
		firing = false;
	}

	/**
	 * Returns the diffuse texture of ak74mTextures, not of this model's own texture set.
	 */
	public Texture2 getShellModel() {
		return GunAssets.GunTextures.ak74mTextures.getDiffuse();
	}
}
