/*
 * Renders the ppsh model's body and a zatvor part that slides with kickback, with no attachment
 * handling at all, and spawns SLEEVE_545 casings. getShellModel returns the ak74m diffuse texture.
 */
package unnamed;

import org.lwjgl.util.vector.Vector3f;

public class Rifle545Renderer extends GunRenderer {

	public Rifle545Renderer(WeaponBase weaponBase) {
		super(new ModelHolder(GunAssets.ppshModel), weaponBase);
		this.equipped = true;
	}

	@Override
	public void renderWorldItem(ItemStack stack) {
		float scale = 0.1F;
		// The scale stays on the caller's matrix after return.
		GL.glScalef(scale, scale, scale);
		renderModel(stack, ItemRenderable.DisplayType.INVENTORY);
	}

	@Override
	public void renderModel(ItemStack stack, ItemRenderable.DisplayType perspective) {
		RenderList options = GlState.begin(false);

		GL.glPushMatrix();
		// Uses drawMaterials here rather than drawWithEmission, so no emission value is passed.
		GunAssets.GunTextures.ppshTextures.drawMaterials(options);
		model.drawPart("body", options);
		// The factor is large: kickback 0.1 shifts zatvor 1.4 units along z, and the pop below
		// undoes the shift.
		GL.glTranslatef(0.0F, 0.0F, 14.0F * kickback);
		model.drawPart("zatvor", options);
		// Layers are disabled only after both parts are drawn.
		MaterialSet.disableLayers(options);
		GL.glPopMatrix();

		GlState.end();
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

	public Texture2 getShellModel() {
		return GunAssets.GunTextures.ak74mTextures.getDiffuse();
	}
}
