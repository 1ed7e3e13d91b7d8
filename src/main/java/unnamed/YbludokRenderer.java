/*
 * Renders a modular gun from GunAssets.ybludokModel, choosing parts from strings in the stack's
 * tag compound. Those parts cover the barrel, handle, cevik, pistol grip, magazine and scope. An
 * empty tag string selects the stock barrel, grip and magazine. The stored ammo count decides how
 * many cartridge parts appear inside the magazine. renderWorldItem scales the model and calls
 * renderModel and then afterRender. renderItem places ejected casings of type SLEEVE_44 using the
 * same ViewBob-driven position and rotation rules as the A91 renderer.
 */
package unnamed;

import static unnamed.GL.*;
import unnamed.ShellCasingRenderer.CasingType;

import org.lwjgl.util.vector.Vector3f;

public class YbludokRenderer extends GunRenderer {

	public YbludokRenderer(WeaponBase weapon) {
		super(new ModelHolder(GunAssets.ybludokModel), weapon);
		equipped = true;
	}

	@Override
	public void renderWorldItem(ItemStack item) {
		// World items are drawn at a twentieth of model scale, half the A91 scale, and then
		// afterRender runs with the inventory type.
		float scale = 0.05F;
		glScalef(scale, scale, scale);
		renderModel(item, DisplayType.INVENTORY);
		afterRender(item, DisplayType.INVENTORY);
	}

	@Override
	public void renderModel(ItemStack stack, DisplayType type) {
		RenderList list = GlState.begin(false);
		// The body draws with emission strength 2, while most parts below bind plain textures
		// through TextureManager.
		GunAssets.GunTextures.ybludokTextures.drawWithEmission(list, true, 2.0f);
		model.drawPart("ybludok", list);
		MaterialSet.disableLayers(list);
		
		// Without attachments only the body is drawn, so the stock parts chosen by empty tags
		// below also require hasAttachments to be true.
		if (stack.hasAttachments()) {
			applyDisplayType(type);
			// Tags are read directly under the part type's string name, and an empty value selects
			// the stock variant.
			String muzzleparth = stack.tagCompound.getString(AttachmentItem.PartType.muzzle.toString());
			if (muzzleparth.equals("stvol_ybl_long")) {
				TextureManager.bind(GunAssets.AttachmentTextures.ybludokModsModel);
				model.drawPart("stvol_ybl_long", list);
				
			}
			if (muzzleparth.equals("")) {
				TextureManager.bind(GunAssets.AttachmentTextures.ybludokModsModel);
				model.drawPart("stvol_ybl_stok", list);
			}

			String handleparth = getScopeName(stack, AttachmentItem.PartType.handle);
			// The handle texture is bound once for all three handle names, even when none of them
			// matches.
			TextureManager.bind(GunAssets.AttachmentTextures.akRuchkaModel);
			if (handleparth.equals("ruchka_ak_rk1")) {
				model.drawPart("ruchka_ak_rk1", list);
			}
			if (handleparth.equals("ruchka_ak_tactical")) {
				model.drawPart("ruchka_ak_tactical", list);
			}
			if (handleparth.equals("ruchka_ak_rk6")) {
				model.drawPart("ruchka_ak_rk6", list);
			}
			
			// The cevik has no stock branch, so without cevik_ybl_heavy no cevik part is drawn.
			String cevikparth = stack.tagCompound.getString(AttachmentItem.PartType.cevik.toString());
			if (cevikparth.equals("cevik_ybl_heavy")) {
				TextureManager.bind(GunAssets.AttachmentTextures.ybludokModsModel);
				model.drawPart("cevik_ybl_heavy", list);
				
			}
			
			String handlepisolparth = stack.tagCompound.getString(AttachmentItem.PartType.handlepistol.toString());
			if (handlepisolparth.equals("rukoat_ybl_heavy")) {
				TextureManager.bind(GunAssets.AttachmentTextures.ybludokModsModel);
				model.drawPart("rukoat_ybl_heavy", list);
				
			}
			if (handlepisolparth.equals("")) {
				TextureManager.bind(GunAssets.AttachmentTextures.ybludokModsModel);
				model.drawPart("rukoat_ybl_stok", list);
			}
			
			String magazineparth = stack.tagCompound.getString(AttachmentItem.PartType.magazine.toString());
			// The ammo count is read once and used by both magazine branches that show rounds.
			int ammo = stack.tagCompound.getInt("ammo");
			if (magazineparth.equals("mag_ybl_50")) {
				TextureManager.bind(GunAssets.AttachmentTextures.ybludokMagazineModel);
				model.drawPart("mag_ybl_50", list);
			}
			if (magazineparth.equals("mag_ybl_100")) {
				glPushMatrix();
				TextureManager.bind(GunAssets.AttachmentTextures.ammo44Model);
				// The 100-round magazine shows at most 8 rounds, drawing parts 9 - min(ammo, 8)
				// through 8. Ammo 3 draws parts 6 to 8, ammo 8 or more draws parts 1 to 8, and
				// ammo 0 draws none because i starts at 9.
				for(int i = 9 - Math.min(ammo, 8); i <= 8; i++)
					model.drawPart("100ammo_44_" + i, list);
				TextureManager.bind(GunAssets.AttachmentTextures.ybludokMagazineModel);
				model.drawPart("mag_ybl_100", list);
				glPopMatrix();
			}
			if (magazineparth.equals("")) {
				TextureManager.bind(GunAssets.AttachmentTextures.ybludokMagazineModel);
				model.drawPart("mag_ybl_small_holder", list);
				glPushMatrix();
				// The stock magazine shifts its rounds by (31 - ammo) / 150 along z, so a full 30
				// gives 1/150 and ammo 0 gives 31/150.
				glTranslatef(0.0f, 0.0f, (31.0f - ammo)/150f);
				TextureManager.bind(GunAssets.AttachmentTextures.ammo44Model);
				// One part is drawn per remaining round, from index 31 - ammo up to 30; ammo 30
				// draws parts 1 to 30, and ammo 5 draws parts 26 to 30.
				for(int i = 31 - ammo; i <= 30; i++)
					model.drawPart("30ammo_44_" + i, list);
				TextureManager.bind(GunAssets.AttachmentTextures.ybludokMagazineModel);
				model.drawPart("mag_ybl_30", list);
				glPopMatrix();
			}
			
			// The scope tag is read directly here rather than through getScopeName, and any
			// non-empty value also draws the mount rail.
			String planka = stack.tagCompound.getString(AttachmentItem.PartType.scope.toString());
			if (!planka.equals("")) {
				TextureManager.bind(GunAssets.AttachmentTextures.ybludokPlankaModel);
				model.drawPart("planka", list);
			}		
			
			if (planka.equals("scope_rusarm")) {
				applyScopeTransform(true, type);
				GunAssets.AttachmentTextures.ppGunModsTextures.drawWithEmission(list, true, 1.0f);
				model.drawPart("scope_rusarm", list);
				MaterialSet.disableLayers(list);
			}
			if (planka.equals("scope_okr3")) {
				applyScopeTransform(true, type);
				GunAssets.AttachmentTextures.scopeOkr3Textures.drawWithEmission(list, true, 1.0f);
				model.drawPart("scope_okr3", list);
				MaterialSet.disableLayers(list);
			}
			if (planka.equals("scope_pk06")) {
				applyScopeTransform(true, type);
				GunAssets.AttachmentTextures.ppGunModsTextures.drawWithEmission(list, true, 1.0f);
				model.drawPart("scope_pk06", list);
				MaterialSet.disableLayers(list);
			}
			if (planka.equals("scope_col_open")) {
				applyScopeTransform(true, type);
				GunAssets.AttachmentTextures.scopeColOpenTextures.drawWithEmission(list, true, 1.0f);
				model.drawPart("scope_col_open", list);
				MaterialSet.disableLayers(list);
			}
			 // Only scope_2x takes applyAltScopeTransform, and it draws with emission off.
			 if (planka.equals("scope_2x")){
				 applyAltScopeTransform(true, type);
				 GunAssets.AttachmentTextures.scopeOptikTextures.drawWithEmission(list, false, 0.0f);
				 model.drawPart("scope_2x", list);
				 MaterialSet.disableLayers(list);
			 }
		}
		// This closes the list opened at the top of the method.
		GlState.end();
	}
	
	

	@Override
	public void onPerspective(DisplayType type) {

	}

	@Override
	public void renderItem(ItemStack item, DisplayType type, PlayerEntity2 player) {
		Vector3f pos;
		Vector3f rot;

	    // Third-person view takes the EQUIPPED placement even when type is not EQUIPPED.
	    if (type == DisplayType.EQUIPPED || game.gameSettings.thirdPersonView > 0) {

			pos = new Vector3f(-0.28f + ViewBob.x / 4f, -0.18f, 0.48000002f);
			rot = new Vector3f(1.7f, ViewBob.x / 10f, -0.6f + ViewBob.x / 1.7f + 0.45f);
		} else {
	       
			pos = new Vector3f(-0.3f + ViewBob.x / 4f, -0.1f, 0.4f);
			rot = new Vector3f(1.2f, ViewBob.x / 10f, -0.6f + ViewBob.x / 1.7f);

		}
		// The rotation and position go to the base casing renderer with the SLEEVE_44 casing type.
		super.renderCasing(item, rot, pos, true, CasingType.SLEEVE_44, player);
	}
	
	@Override
	public void setupAnimations() {
		// This clears the firing flag and sets up no animations.
		firing = false;
	}

}
