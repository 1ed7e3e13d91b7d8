/*
 * Renders the model held in GunAssets.rpkModel, choosing parts by attachment slot, and spawns
 * SLEEVE_545 casings from two fixed offsets nudged by viewBob. renderModel opens a GlState render
 * list and draws the body and the kickback-shifted zatvor inside a matrix push/pop. It then either
 * reads each attachment slot by name and draws the matching part, or draws a fixed default set
 * when there are no attachments. Each drawWithEmission block is closed by
 * MaterialSet.disableLayers before the next plain bind, and GlState.end closes the list.
 */
package unnamed;

import org.lwjgl.util.vector.Vector3f;

public class AkRenderer extends GunRenderer {

	/**
	 * Wraps the model in a new ModelHolder for GunRenderer and marks the renderer as equipped.
	 */
	public AkRenderer(WeaponBase weaponBase) {
		super(new ModelHolder(GunAssets.rpkModel), weaponBase);
		this.equipped = true;
	}

	@Override
	public void renderWorldItem(ItemStack stack) {
		float scale = 0.1F;
		// There is no push or pop here, so the 0.1 scale stays on the caller's matrix after
		// return; the push/pop inside renderModel is balanced and leaves it in place.
		GL.glScalef(scale, scale, scale);
		renderModel(stack, ItemRenderable.DisplayType.INVENTORY);
		afterRender(stack, ItemRenderable.DisplayType.INVENTORY);
	}

	@Override
	public void renderModel(ItemStack stack, ItemRenderable.DisplayType perspective) {
		// Every draw below goes through these options, and GlState.end at the bottom pairs with
		// this begin.
		RenderList options = GlState.begin(false);

		GL.glPushMatrix();
		GunAssets.GunTextures.rpkTextures.drawWithEmission(options, true, 2f);
		model.drawPart("rpk", options);
		MaterialSet.disableLayers(options);
		// Shifts only zatvor along z in proportion to kickback; for example, kickback 0.4 moves it
		// 1.4 units, and the pop below keeps the shift off the attachments.
		GL.glTranslatef(0.0F, 0.0F, 3.5F * kickback);
		model.drawPart("zatvor", options);
		GL.glPopMatrix();

		if (stack.hasAttachments()) {
			// The display transform is applied only on the attachment path; the default-part
			// branch below draws without it.
			this.applyDisplay(perspective);

			String muzzle = this.getAttachmentName(stack, AttachmentItem.PartType.muzzle);
			// Muzzle has no empty-name case, so an empty or unknown name draws no muzzle part,
			// though the slot's texture is still bound.
			TextureManager.bind(GunAssets.AttachmentTextures.akMuzzleModel);
			if (muzzle.equals("stvol_ak_silencer")) {
				model.drawPart("stvol_ak_silencer", options);
			}
			if (muzzle.equals("stvol_ak_dtk")) {
				model.drawPart("stvol_ak_dtk", options);
			}
			if (muzzle.equals("stvol_ak_compensator")) {
				model.drawPart("stvol_ak_compensator", options);
			}

			String magazine = this.getAttachmentName(stack, AttachmentItem.PartType.magazine);
			TextureManager.bind(GunAssets.AttachmentTextures.akMagazineModel);
			if (magazine.equals("mag_ak_big")) {
				model.drawPart("mag_ak_big", options);
			}
			if (magazine.equals("mag_ak_baraban")) {
				model.drawPart("mag_ak_baraban", options);
			}
			// An empty magazine name falls back to the stock part; an unknown non-empty name draws
			// no magazine.
			if (magazine.equals("")) {
				model.drawPart("mag_ak_stok", options);
			}

			String cevik = this.getAttachmentName(stack, AttachmentItem.PartType.cevik);
			GunAssets.AttachmentTextures.akCevikTextures.drawWithEmission(options, false, 0f);
			if (cevik.equals("cevik_ak_black")) {
				model.drawPart("cevik_ak_black", options);
			}
			if (cevik.equals("cevik_ak_tactical")) {
				model.drawPart("cevik_ak_tactical", options);
			}
			if (cevik.equals("")) {
				model.drawPart("cevik_ak_stok", options);
			}
			MaterialSet.disableLayers(options);

			String butt = this.getAttachmentName(stack, AttachmentItem.PartType.butt);
			TextureManager.bind(GunAssets.AttachmentTextures.akButtModel);
			if (butt.equals("prik_ak_black")) {
				model.drawPart("prik_ak_black", options);
			}
			if (butt.equals("prik_ak_tactical")) {
				model.drawPart("prik_ak_tactical", options);
			}
			if (butt.equals("")) {
				model.drawPart("prik_ak_stok", options);
			}

			String handle = this.getAttachmentName(stack, AttachmentItem.PartType.handle);
			// Handle likewise has no fallback: only the three listed names draw anything.
			TextureManager.bind(GunAssets.AttachmentTextures.akRuchkaModel);
			if (handle.equals("ruchka_ak_rk1")) {
				model.drawPart("ruchka_ak_rk1", options);
			}
			if (handle.equals("ruchka_ak_tactical")) {
				model.drawPart("ruchka_ak_tactical", options);
			}
			if (handle.equals("ruchka_ak_rk6")) {
				model.drawPart("ruchka_ak_rk6", options);
			}

			String handlePistol = this.getAttachmentName(stack, AttachmentItem.PartType.handlepistol);
			TextureManager.bind(GunAssets.AttachmentTextures.akHandleTextures);
			if (handlePistol.equals("rukoat_ak_black")) {
				model.drawPart("rukoat_ak_black", options);
			}
			if (handlePistol.equals("rukoat_ak_tactical")) {
				model.drawPart("rukoat_ak_tactical", options);
			}
			if (handlePistol.equals("")) {
				model.drawPart("rukoat_ak_stok", options);
			}

			String lcu = this.getAttachmentName(stack, AttachmentItem.PartType.lcu);
			// Laser parts use 10f emission and have no default part; the disableLayers after them
			// runs even when nothing was drawn.
			GunAssets.AttachmentTextures.laserTextures.drawWithEmission(options, true, 10f);
			if (lcu.equals("laser_red")) {
				model.drawPart("laser1L", options);
			}
			if (lcu.equals("laser_green")) {
				model.drawPart("laser2L", options);
			}
			MaterialSet.disableLayers(options);

			String scope = this.getAttachmentName(stack, AttachmentItem.PartType.scope);
			// Any non-empty scope name gets the ak_planka rail first, even one that matches no
			// sight below.
			if (!scope.equals("")) {
				GunAssets.AttachmentTextures.akPlankaTextures.drawWithEmission(options, false, 0f);
				model.drawPart("ak_planka", options);
				MaterialSet.disableLayers(options);
			}
			// The four sights in this group call setupScope before drawing; the two optics further
			// down call setupOptic instead.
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
		} else {
			// Without attachments a fixed set is drawn: the stock pistol grip and cevik, the
			// prik_samodel butt and the mag_ak_baraban magazine.
			TextureManager.bind(GunAssets.AttachmentTextures.akHandleTextures);
			model.drawPart("rukoat_ak_stok", options);
			GunAssets.AttachmentTextures.akCevikTextures.drawWithEmission(options, false, 0f);
			model.drawPart("cevik_ak_stok", options);
			MaterialSet.disableLayers(options);
			TextureManager.bind(GunAssets.AttachmentTextures.akButtModel);
			model.drawPart("prik_samodel", options);
			TextureManager.bind(GunAssets.AttachmentTextures.akMagazineModel);
			model.drawPart("mag_ak_baraban", options);
		}
		MaterialSet.disableLayers(options);

		GlState.end();
	}

	@Override
	public void onPerspective(ItemRenderable.DisplayType perspective) {

	}

	@Override
	public void afterRender(ItemStack itemstack, ItemRenderable.DisplayType type) {
	}

	@Override
	public void renderItem(ItemStack stack, ItemRenderable.DisplayType perspective, PlayerEntity2 player) {
		// casings fly differently when held in hand or while sprinting
		if (perspective == ItemRenderable.DisplayType.EQUIPPED || game.gameSettings.thirdPersonView > 0) {
			Vector3f pos = new Vector3f(-0.30f + viewBob.x / 4, -0.18f, 0.48000002f);
			Vector3f rot = new Vector3f(1.7f, viewBob.x / 10, -0.6f + viewBob.x / 1.7f + 0.45f);
			// In equipped or third-person view the casing starts at y -0.18, z 0.48 with rot.x
			// 1.7; with viewBob.x 0.4, pos.x becomes -0.20 and rot.z about 0.085.
			super.spawnCasing(stack, rot, pos, true, ShellCasingRenderer.CasingType.SLEEVE_545, player);
		} else {
			// Other views start at y -0.10, z 0.40 with rot.x 1.2, and rot.z lacks the extra 0.45.
			Vector3f pos = new Vector3f(-0.30f + viewBob.x / 4, -0.10f, 0.40f);
			Vector3f rot = new Vector3f(1.2f, viewBob.x / 10, -0.6f + viewBob.x / 1.7f);
			super.spawnCasing(stack, rot, pos, true, ShellCasingRenderer.CasingType.SLEEVE_545, player);
		}

	}

	@Override
	public void setupAnimations() {
		// Resets firing to false each time the animations are set up.
		firing = false;
	}
	
}
