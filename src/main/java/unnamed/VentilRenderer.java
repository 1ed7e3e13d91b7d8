/*
 * Draws a weapon's body and bolt, then adds muzzle, magazine, mount and scope parts that are
 * chosen by comparing the stack's attachment names with fixed part names. A stack without
 * attachment data gets only the standard magazine. renderWorldItem scales by 0.1 and runs the
 * INVENTORY path, and renderItem picks a view-bob pose and passes it to the parent with the
 * SLEEVE_762 casing type.
 */
package unnamed;

import org.lwjgl.util.vector.Vector3f;

public class VentilRenderer extends GunRenderer {
	public VentilRenderer(WeaponBase myGun) {
		// The model is loaded from a resource path here, not taken from GunAssets as it is in the
		// other renderers.
		super(new ModelHolder(new ResourceLocation("guns", "models/weapons/ventil_metro.tlo")), myGun);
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

		GunAssets.GunTextures.ventilTextures.drawWithEmission(list,true,2f);
		model.drawPart("ventil", list);

		// The bolt is drawn with the body's transform and no kickback offset, so it does not move
		// when the weapon fires.
		model.drawPart("zatvor", list);

		MaterialSet.disableLayers(list);

		if (stack.hasAttachments()) {
			this.applyDisplayType(type);
			String muzzleType = this.getScopeName(stack, AttachmentItem.PartType.muzzle);
			if (muzzleType.equals("stvol_preved_compensator")) {
				GunAssets.GunTextures.prevedTextures.drawWithEmission(list,true,13f);
				model.drawPart("stvol_preved_compensator", list);
				MaterialSet.disableLayers(list);
			}

			String magazineType = this.getScopeName(stack, AttachmentItem.PartType.magazine);
			// Both magazine parts use only the body diffuse texture, bound here before either of
			// them is drawn.
			TextureManager.bind(GunAssets.GunTextures.ventilTextures.getDiffuse());
			if (magazineType.equals("mag_ventil_big")) {
				model.drawPart("mag_ventil_big", list);
			}
			// An empty magazine name draws the standard magazine; any name other than
			// mag_ventil_big or empty draws no magazine at all.
			if (magazineType.equals("")) {
				model.drawPart("mag_ventil_stok", list);
			}

			String scopeType = this.getScopeName(stack, AttachmentItem.PartType.scope);
			// Any non-empty scope name first draws the planka_vintil mount, using the
			// compensator's material set at emission 13.
			if (!scopeType.equals("")) {
				GunAssets.GunTextures.prevedTextures.drawWithEmission(list,true,13f);
				model.drawPart("planka_vintil", list);
				MaterialSet.disableLayers(list);
			}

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
			// The 2x and optik sights go through setupSight with no emission, and the other scopes
			// go through setupScope at emission 1.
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


		} else {
			// Without attachment data, the standard magazine is the only part added to the body
			// and bolt.
			model.drawPart("mag_ventil_stok", list);

		}
		// The texture unit is reset on both branches before the list is closed.
		TextureManager.activateBaseUnit();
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
		super.applySleeveTransform(stack, rotation, position, true, ShellCasingRenderer.CasingType.SLEEVE_762, entity);
	}

	@Override
	public void setupAnimations() {
		firing = false;
	}
}
