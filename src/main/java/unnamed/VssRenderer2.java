/*
 * Draws a rifle body and a bolt that moves with kickback, then, when attachment data is present,
 * picks a magazine, butt, muzzle, handguard, handle, laser, mount and scope part by name.
 * Magazine, butt and handguard fall back to a standard part when their name is empty; muzzle,
 * handle, laser and scope add nothing in that case. renderWorldItem scales by 0.1 and runs the
 * INVENTORY path, and renderItem passes a view-bob pose to the parent with the SLEEVE_545 casing
 * type.
 */
package unnamed;

import org.lwjgl.util.vector.Vector3f;

public class VssRenderer2 extends GunRenderer {
	public VssRenderer2(WeaponBase myGun) {
		super(new ModelHolder(GunAssets.vsvModel), myGun);
		equipped = true;
	}

	@Override
	public void renderWorldItem(ItemStack stack) {
		GL.glScalef(0.1f, 0.1f, 0.1f);
		renderModel(stack, ItemRenderable.DisplayType.INVENTORY);
		afterRender(stack, ItemRenderable.DisplayType.INVENTORY);
	}

	@Override
	public void renderModel(ItemStack stack, ItemRenderable.DisplayType type) {
		RenderList list = GlState.begin(false);
		GL.glPushMatrix();
		{
			GunAssets.GunTextures.vsvTextures.drawLayered(list, false, true, true, true, 2f);
			model.drawPart("vsv", list);

			// the bolt is shifted along the barrel by the current slide offset
			GL.glTranslatef(0, 0, 2.05f * kickback);
			model.drawPart("zatvor", list);

			MaterialSet.disableLayers(list);
		}
		GL.glPopMatrix();

		if (stack.hasAttachments()) {
			applyDisplayType(type);
			String magazineType = this.getScopeName(stack, AttachmentItem.PartType.magazine);
			// mag_vsv_big draws the larger magazine and an empty name draws the standard one; any
			// other name draws neither, and no texture is bound here for either part.
			if (magazineType.equals("mag_vsv_big")) {
				model.drawPart("mag_vsv_big", list);
			}
			if (magazineType.equals("")) {
				model.drawPart("mag_vsv_stok", list);
			}

			String buttType = this.getScopeName(stack, AttachmentItem.PartType.butt);
			// The light butt brings its own layered material set and turns it off afterwards; the
			// standard butt is drawn without one.
			if (buttType.equals("prik_vsv_light")) {
				GunAssets.AttachmentTextures.vsvButtTextures.drawLayered(list,false,true,true,true,0f);
				model.drawPart("prik_vsv_light", list);
				MaterialSet.disableLayers(list);
			}
			if (buttType.equals("")) {
				model.drawPart("prik_vsv_stok", list);
			}

			String muzzleType = this.getScopeName(stack, AttachmentItem.PartType.muzzle);
			if (muzzleType.equals("stvol_vsv_silenser")) {
				GunAssets.AttachmentTextures.vsvSilencerTextures.drawLayered(list,false,true,true,true,0f);
				model.drawPart("stvol_vsv_silenser", list);
				MaterialSet.disableLayers(list);
			}
			// This disable runs whether or not the silencer was drawn.
			MaterialSet.disableLayers(list);

			String cevikType = this.getScopeName(stack, AttachmentItem.PartType.cevik);
			// The tactical handguard uses the handguard material set, and an empty name falls back
			// to the standard handguard.
			if (cevikType.equals("cevik_vsv_tactical")) {
				GunAssets.AttachmentTextures.vskHandguardTextures.drawLayered(list,false,true,true,true,0f);
				model.drawPart("cevik_vsv_tactical", list);
				MaterialSet.disableLayers(list);
			}
			if (cevikType.equals("")) {
				model.drawPart("cevik_vsv_stok", list);
			}

			String handleType = this.getScopeName(stack, AttachmentItem.PartType.handle);
			// One texture is bound for all three handle variants; an empty handle name draws no
			// handle, unlike the magazine, butt and handguard.
			TextureManager.bind(GunAssets.AttachmentTextures.akRuchkaModel);
			if (handleType.equals("ruchka_ak_rk1")) {
				model.drawPart("ruchka_ak_rk1", list);
			}
			if (handleType.equals("ruchka_ak_tactical")) {
				model.drawPart("ruchka_ak_tactical", list);
			}
			if (handleType.equals("ruchka_ak_rk6")) {
				model.drawPart("ruchka_ak_rk6", list);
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

			String scopeType = this.getScopeName(stack, AttachmentItem.PartType.scope);
			// Any non-empty scope name draws the ak_planka mount first, so each scope below sits
			// on it.
			if (!scopeType.equals("")) {
				GunAssets.AttachmentTextures.akPlankaTextures.drawWithEmission(list, false, 0);
				model.drawPart("ak_planka", list);
				MaterialSet.disableLayers(list);
			}

			// The scope names are distinct, so at most one of these blocks runs; rusarm, okr3,
			// pk06 and col_open use setupScope at emission 1, while 2x and optik use setupSight
			// with no emission.
			if (scopeType.equals("scope_rusarm")) {
				this.setupScope(true,type);
				GunAssets.AttachmentTextures.ppGunModsTextures.drawWithEmission(list,true,1f);
				model.drawPart("scope_rusarm", list);
				MaterialSet.disableLayers(list);
			}
			if (scopeType.equals("scope_okr3")) {
				this.setupScope(true,type);
				GunAssets.AttachmentTextures.scopeOkr3Textures.drawWithEmission(list,true,1f );
				model.drawPart("scope_okr3", list);
				MaterialSet.disableLayers(list);
			}

			if (scopeType.equals("scope_pk06")) {
				this.setupScope(true,type);
				GunAssets.AttachmentTextures.ppGunModsTextures.drawWithEmission(list,true,1f);
				model.drawPart("scope_pk06", list);
				MaterialSet.disableLayers(list);
			}
			if (scopeType.equals("scope_col_open")) {
				this.setupScope(true,type);
				GunAssets.AttachmentTextures.scopeColOpenTextures.drawWithEmission(list,true,1f);
				model.drawPart("scope_col_open", list);
				MaterialSet.disableLayers(list);
			}
			if (scopeType.equals("scope_2x")) {
				this.setupSight(true,type);
				GunAssets.AttachmentTextures.scopeOptikTextures.drawWithEmission(list,false,0f);
				model.drawPart("scope_2x", list);
				MaterialSet.disableLayers(list);
			}
			if (scopeType.equals("scope_optik")) {
				this.setupSight(true,type);
				GunAssets.AttachmentTextures.scopeOptikTextures.drawWithEmission(list,false,0f);
				model.drawPart("scope_optik", list);
				MaterialSet.disableLayers(list);
			}
		}
		// A final disable covers the branch with no attachment data, where no layer was turned off
		// after the pop.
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
		super.applySleeveTransform(stack, rotation, position, true, ShellCasingRenderer.CasingType.SLEEVE_545, entity);
	}

	@Override
	public void setupAnimations() {
		// Animation setup only clears the firing flag.
		firing = false;
	}
}
