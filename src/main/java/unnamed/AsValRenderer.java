/*
 * Draws a rifle model: the body part, then a bolt part shifted along Z by kickback, then a mount
 * and one scope part picked by name when the stack carries attachments. renderWorldItem scales by
 * 0.1 and reuses renderModel with the INVENTORY display type, so a dropped item shows the same
 * geometry as the inventory one. renderItem builds one of two position/rotation pairs, both moved
 * by viewBob.x, and hands them to the inherited applySleeveTransform along with a casing type.
 */
package unnamed;

import org.lwjgl.util.vector.Vector3f;

public class AsValRenderer extends GunRenderer {
	public AsValRenderer(WeaponBase myGun) {
		super(new ModelHolder(GunAssets.valModel), myGun);
		equipped = true;
	}

	@Override
	public void renderWorldItem(ItemStack stack) {
		GL.glScalef(0.1f, 0.1f, 0.1f);
		this.renderModel(stack, ItemRenderable.DisplayType.INVENTORY);
		afterRender(stack,ItemRenderable.DisplayType.INVENTORY);
	}

	@Override
	public void renderModel(ItemStack stack, ItemRenderable.DisplayType type) {
		// Every draw in this method goes into this list, and GlState.end closes it at the bottom,
		// so any new part must be drawn between the two calls.
		RenderList list = GlState.begin(false);
		GunAssets.GunTextures.valTextures.drawLayered(list, false, true, true, true, 0f);
		model.drawPart("As_Val", list);

		GL.glPushMatrix();
		{
			// the bolt is shifted along the barrel by the current slide offset
			GL.glTranslatef(0f, 0.0f, 16f * kickback);
			model.drawPart("zatvor", list);
			// Layers are turned off inside the pushed block, so the body material set is not
			// active while the attachment parts are drawn.
			MaterialSet.disableLayers(list);
		}
		GL.glPopMatrix();
		if (stack.hasAttachments()) {
			this.applyDisplayType(type);

			String scopeType = this.getScopeName(stack, AttachmentItem.PartType.scope);
			// Any non-empty scope name draws the mount first, so each scope below sits on it; an
			// empty name skips the mount and also matches none of the scope checks below.
			if (!scopeType.isEmpty()) {
				GunAssets.AttachmentTextures.akPlankaTextures.drawWithEmission(list, false, 0f);
				model.drawPart("ak_planka", list);
				MaterialSet.disableLayers(list);
			}

			// The scope names are distinct, so at most one of these blocks runs; pk06, rusarm,
			// okr3 and col_open go through setupScope with emission, while optik and 2x go through
			// setupSight without it.
			if (scopeType.equals("scope_pk06")) {
				this.setupScope(true,type);
				GunAssets.AttachmentTextures.ppGunModsTextures.drawWithEmission(list, true, 4.0f);
				model.drawPart("scope_pk06", list);
				MaterialSet.disableLayers(list);
			}
			if (scopeType.equals("scope_rusarm")) {
				this.setupScope(true,type);
				GunAssets.AttachmentTextures.ppGunModsTextures.drawWithEmission(list, true, 4.0f);
				model.drawPart("scope_rusarm", list);
				MaterialSet.disableLayers(list);
			}
			if (scopeType.equals("scope_okr3")) {
				this.setupScope(true,type);
				GunAssets.AttachmentTextures.scopeOkr3Textures.drawWithEmission(list, true, 1.0f);
				model.drawPart("scope_okr3", list);
				MaterialSet.disableLayers(list);
			}
			if (scopeType.equals("scope_optik")) {
				this.setupSight(true,type);
				GunAssets.AttachmentTextures.scopeOptikTextures.drawWithEmission(list, false, 0f);
				model.drawPart("scope_optik", list);
				MaterialSet.disableLayers(list);
			}
			if (scopeType.equals("scope_2x")) {
				this.setupSight(true,type);
				GunAssets.AttachmentTextures.scopeOptikTextures.drawWithEmission(list, false, 0f);
				model.drawPart("scope_2x", list);
				MaterialSet.disableLayers(list);
			}
			if (scopeType.equals("scope_col_open")) {
				this.setupScope(true,type);
				GunAssets.AttachmentTextures.scopeColOpenTextures.drawWithEmission(list, true, 6.0f);
				model.drawPart("scope_col_open", list);
				MaterialSet.disableLayers(list);
			}
		}
		GlState.end();
	}

	@Override
	public void onPerspective(ItemRenderable.DisplayType type) {

	}

	@Override
	public void afterRender(ItemStack stack,ItemRenderable.DisplayType type) {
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
		// The parent applies the chosen pose and receives the casing type for this weapon.
		super.applySleeveTransform(stack, rotation, position, true, ShellCasingRenderer.CasingType.SLEEVE_545, entity);
	}

	@Override
	public void setupAnimations() {
		// Animation setup only clears the firing flag.
		firing = false;
	}
}
