/*
 * Draws a weapon whose bolt moves with kickback, then its muzzle, magazine, laser and scope parts,
 * chosen from the stack's attachment names. Muzzle and magazine each fall back to a standard part
 * when the name is empty. When the stack has no attachment data, the standard barrel and magazine
 * are drawn with the body diffuse texture. renderItem passes a view-bob pose to the parent with
 * the SLEEVE_9 casing type.
 */
package unnamed;

import org.lwjgl.util.vector.Vector3f;

public class VereskRenderer extends GunRenderer {
	public VereskRenderer(WeaponBase myGun) {
		super(new ModelHolder(GunAssets.verescModel), myGun);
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
		RenderList list = GlState.begin(false);
		GL.glPushMatrix();
		{
			GunAssets.GunTextures.vereskTextures.drawWithEmission(list,true,2f);
			model.drawPart("veresk", list);

			// the bolt is shifted along the barrel by the current slide offset
			GL.glTranslatef(0, 0, -0.3f * kickback);
			model.drawPart("zatvor", list);

			MaterialSet.disableLayers(list);
		}
		GL.glPopMatrix();

		if (stack.hasAttachments()) {
			this.applyDisplayType(type);

			String muzzleType = this.getScopeName(stack, AttachmentItem.PartType.muzzle);
			// The body diffuse is bound first so that an empty muzzle name draws the standard
			// barrel with it; the two named muzzles rebind to the mods texture.
			TextureManager.bind(GunAssets.GunTextures.vereskTextures.getDiffuse());
			if (muzzleType.equals("stvol_pp_compens")) {
				TextureManager.bind(GunAssets.AttachmentTextures.ppGunModsTextures.getDiffuse());
				model.drawPart("stvol_pp_compens", list);
			}
			if (muzzleType.equals("stvol_pp_silencer")) {
				TextureManager.bind(GunAssets.AttachmentTextures.ppGunModsTextures.getDiffuse());
				model.drawPart("stvol_pp_silencer", list);
			}
			// An empty name draws the standard barrel, and a name that matches none of the three
			// checks draws no barrel.
			if (muzzleType.equals("")) {
				model.drawPart("stvol_veresk_stok", list);
			}

			String magazineType = this.getScopeName(stack, AttachmentItem.PartType.magazine);
			TextureManager.bind(GunAssets.GunTextures.vereskTextures.getDiffuse());

			if (magazineType.equals("mag_veresk_big")) {
				model.drawPart("mag_veresk_big", list);
			}
			if (magazineType.equals("")) {
				model.drawPart("mag_veresk_stok", list);
			}

			String lcuType = this.getScopeName(stack, AttachmentItem.PartType.lcu);
			// The laser material set is switched on once for both laser parts and switched off
			// after them, whether or not either part was drawn.
			GunAssets.AttachmentTextures.laserTextures.drawWithEmission(list, true, 10f);
			if (lcuType.equals("laser_red")) {
				model.drawPart("laser1L", list);
			}
			if (lcuType.equals("laser_green")) {
				model.drawPart("laser2L", list);
			}
			MaterialSet.disableLayers(list);

			// Only rusarm and pk06 are handled here, with no mount part; any other scope name adds
			// nothing.
			String scopeType = this.getScopeName(stack, AttachmentItem.PartType.scope);

			if (scopeType.equals("scope_rusarm")) {
				this.setupScope(true,type);
				GunAssets.AttachmentTextures.ppGunModsTextures.drawWithEmission(list,true,1f);
				model.drawPart("scope_rusarm", list);
				MaterialSet.disableLayers(list);
			}

			if (scopeType.equals("scope_pk06")) {
				this.setupScope(true,type);
				GunAssets.AttachmentTextures.ppGunModsTextures.drawWithEmission(list,true,1f);
				model.drawPart("scope_pk06", list);
				MaterialSet.disableLayers(list);
			}

		} else {
			// Without attachment data, the standard barrel and magazine are both drawn with the
			// body diffuse texture.
			TextureManager.bind(GunAssets.GunTextures.vereskTextures.getDiffuse());
			model.drawPart("stvol_veresk_stok", list);

			TextureManager.bind(GunAssets.GunTextures.vereskTextures.getDiffuse());
			model.drawPart("mag_veresk_stok", list);
		}
		// This disable runs after both branches, before the list is closed.
		MaterialSet.disableLayers(list);
		GlState.end();
	}

	@Override
	public void onPerspective(ItemRenderable.DisplayType type) {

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
		super.applySleeveTransform(stack, rotation, position, true, ShellCasingRenderer.CasingType.SLEEVE_9, entity);
	}

	@Override
	public void setupAnimations() {
		firing = false;
	}
}
