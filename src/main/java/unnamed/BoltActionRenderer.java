/*
 * Draws the sv98 model for the hand, inventory and world views and picks the held pose passed to
 * applyCasing with SLEEVE_545. renderItem chooses between two offset and rotation sets from the
 * display type, the third-person setting and viewBob. renderWorldItem scales to a tenth and draws
 * in INVENTORY mode. renderModel draws body and zatvor, then, when the stack has attachments, the
 * one scope part that matches a known scope name, with no separate mount part.
 */
package unnamed;

import org.lwjgl.util.vector.Vector3f;

import unnamed.ItemRenderable.DisplayType;

public class BoltActionRenderer extends GunRenderer {
	public BoltActionRenderer(WeaponBase paramWeapon) {
		super(new ModelHolder(GunAssets.sv98Model), paramWeapon);
		equipped = true;
	}

	@Override
	public void renderItem(ItemStack itemStack, DisplayType displayType, PlayerEntity2 paramEntityPlayer) {
		Vector3f pos;
		Vector3f rot;
		// With viewBob.x = 0.4 the held x offset is -0.28 + 0.1 = -0.18 in this pose and -0.3 +
		// 0.1 = -0.2 in the other; the second rotation value is 0.4 / 10 = 0.04 in both.
		if (displayType == DisplayType.EQUIPPED || game.gameSettings.thirdPersonView > 0) {
			pos = new Vector3f(-0.28F + viewBob.x / 4.0F, -0.18F, 0.48000002F);
			rot = new Vector3f(1.7F, viewBob.x / 10.0F, -0.6F + viewBob.x / 1.7F + 0.45F);
		} else {
			pos = new Vector3f(-0.3F + viewBob.x / 4.0F, -0.1F, 0.4F);
			rot = new Vector3f(1.2F, viewBob.x / 10.0F, -0.6F + viewBob.x / 1.7F);
		}
		super.applyCasing(itemStack, rot, pos, true, ShellCasingRenderer.CasingType.SLEEVE_545, paramEntityPlayer);
	}

	@Override
	public void renderWorldItem(ItemStack itemStack) {
		GL.glScalef(0.1f, 0.1f, 0.1f);
		renderModel(itemStack, DisplayType.INVENTORY);
	}

	@Override
	public void renderModel(ItemStack itemStack, DisplayType displayType) {
		final RenderList list = GlState.begin(false);
		// The base parts are drawn between push and pop, so their matrix changes end before the
		// attachment steps.
		GL.glPushMatrix();
		GunAssets.GunTextures.sv98Textures.drawMaterials(list);
		this.model.drawPart("body", list);
		this.model.drawPart("zatvor", list);
		MaterialSet.disableLayers(list);
		GL.glPopMatrix();
		
		if (itemStack.hasAttachments()) {
			applyDisplay(displayType);
			final String scope = getScopeName(itemStack, AttachmentItem.PartType.scope);
			// An empty scope name and an unlisted one both add nothing after applyDisplay.
			if (!scope.isEmpty()) {
				switch (scope) {
					case "scope_rusarm":
						// Scopes placed with applyScopeOffset keep emission on at strength 1; the
						// two zoom scopes below turn emission off.
						applyScopeOffset(true, displayType);
						GunAssets.AttachmentTextures.ppGunModsTextures.drawWithEmission(list, true, 1.0F);
						model.drawPart("scope_rusarm", list);
						MaterialSet.disableLayers(list);
						break;
					case "scope_okr3":
						applyScopeOffset(true, displayType);
						GunAssets.AttachmentTextures.scopeOkr3Textures.drawWithEmission(list, true, 1);
						model.drawPart("scope_okr3", list);
						MaterialSet.disableLayers(list);
						break;
					case "scope_pk06":
						applyScopeOffset(true, displayType);
						GunAssets.AttachmentTextures.ppGunModsTextures.drawWithEmission(list, true, 1);
						model.drawPart("scope_pk06", list);
						MaterialSet.disableLayers(list);
						break;
					case "scope_col_open":
						applyScopeOffset(true, displayType);
						GunAssets.AttachmentTextures.scopeColOpenTextures.drawWithEmission(list, true, 1);
						model.drawPart("scope_col_open", list);
						MaterialSet.disableLayers(list);
						break;
					case "scope_2x":
						applyScopeZoom(true, displayType);
						GunAssets.AttachmentTextures.scopeOptikTextures.drawWithEmission(list, false, 0);
						model.drawPart("scope_2x", list);
						MaterialSet.disableLayers(list);
						break;
					case "scope_optik":
						applyScopeZoom(true, displayType);
						GunAssets.AttachmentTextures.scopeOptikTextures.drawWithEmission(list, false, 0);
						model.drawPart("scope_optik", list);
						MaterialSet.disableLayers(list);
						break;
				}
			}
		}
		// Reached on every path, so each GlState.begin is matched.
		GlState.end();
	}

	@Override
	public void setupAnimations() {
		// Only clears firing; the class sets up no animation of its own.
		this.firing = false;
	}

	public Texture2 getAmmoModel() {
		return GunAssets.GunTextures.ak74mTextures.getDiffuse();
	}
}
