/*
 * Draws a single-part weapon with its material set and has no attachments, no bolt motion and no
 * after-render step; renderWorldItem scales by 0.1 and reuses renderModel, and renderItem passes
 * one of two view-bob poses to the parent with the SLEEVE_1270 casing type.
 */
package unnamed;

import org.lwjgl.util.vector.Vector3f;

public class VelopalRenderer extends GunRenderer {
	public VelopalRenderer(WeaponBase gun) {
		super(new ModelHolder(GunAssets.velopalModel), gun);
		equipped = true;
	}

	@Override
	public void renderWorldItem(ItemStack stack) {
		GL.glScalef(0.1f, 0.1f, 0.1f);
		this.renderModel(stack, ItemRenderable.DisplayType.INVENTORY);
	}

	@Override
	public void renderModel(ItemStack stack, ItemRenderable.DisplayType type) {
		RenderList list = GlState.begin(false);
		
		GunAssets.GunTextures.velopalTextures.drawMaterials(list);
		model.drawPart("Velopal", list);

		// Layers are turned off before the list is closed, so this material set does not stay
		// active for later draws.
		MaterialSet.disableLayers(list);
		GlState.end();
	}

	@Override
	public void renderItem(ItemStack stack, ItemRenderable.DisplayType type, PlayerEntity2 entity) {
		Vector3f position;
		Vector3f rotation;

		// hip pose unless equipped or aiming
		if (type != ItemRenderable.DisplayType.EQUIPPED && game.gameSettings.thirdPersonView <= 0) {
			position = new Vector3f(-0.3f + viewBob.x / 4.0f, -0.1f,0.4f);
			rotation = new Vector3f(1.2f,viewBob.x/10f,-0.6f+viewBob.x/1.7f);
		} else {
			position = new Vector3f(-0.28f + viewBob.x / 4.0f, -0.18f, 0.48000002f);
			rotation = new Vector3f(1.7f,viewBob.x/10f,-0.6f+viewBob.x/1.7f + 0.45f);
		}
		super.applySleeveTransform(stack, rotation, position, true, ShellCasingRenderer.CasingType.SLEEVE_1270, entity);
	}

	@Override
	public void setupAnimations() {
		firing = false;
	}
}
