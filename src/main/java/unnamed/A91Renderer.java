/*
 * Renders an A91-type gun from GunAssets.a91Model. It draws the body and then a bolt part shifted
 * along z by kickback. When the stack has attachments, it adds a mount rail, the matching scope
 * and any silencer. renderWorldItem scales the model down and reuses renderModel in the inventory
 * view. renderItem picks a casing position and rotation from the view mode and the ViewBob sway,
 * then passes them to the base renderCasing with the SLEEVE_545 casing type.
 */
package unnamed;

import static unnamed.GL.*;
import unnamed.ShellCasingRenderer.CasingType;

import org.lwjgl.util.vector.Vector3f;

public class A91Renderer extends GunRenderer {

	
	public A91Renderer(WeaponBase mat) {
		super(new ModelHolder(GunAssets.a91Model), mat);
		equipped = true;
	}

	@Override
	public void renderWorldItem(ItemStack item) {
		// World items are drawn at a tenth of model scale, then rendered as in the inventory view.
		float scale = 0.1f;
		glScalef(scale, scale, scale);
		renderModel(item, DisplayType.INVENTORY);
	}

	@Override
	public void renderModel(ItemStack stack, DisplayType type) {
		// Every part below draws into this one list, and GlState.end at the bottom closes it.
		RenderList list = GlState.begin(false);
		GunAssets.GunTextures.a91Textures.drawLayered(list, false, true, true, true, 1f);
		model.drawPart("9A-91", list);
		// The push and pop confine the kickback translation to the bolt part; for example,
		// kickback 0.2 moves it 15 * 0.2 = 3 units along z.
		glPushMatrix();
		glTranslatef(0, 0, 15*kickback);
		model.drawPart("zatvor", list);
		MaterialSet.disableLayers(list);
		glPopMatrix();
		
		if (stack.hasAttachments()) {
			// This runs only when attachments exist, so the body and bolt above are drawn before
			// it.
			applyDisplayType(type);
			String scope = getScopeName(stack, AttachmentItem.PartType.scope);

			// Any non-empty scope name draws the mount rail, including a name that none of the
			// branches below match.
			if (!scope.isEmpty()) {
				GunAssets.AttachmentTextures.akPlankaTextures.drawWithEmission(list, false, 0.0f);
				model.drawPart("ak_planka", list);
				MaterialSet.disableLayers(list);
			}

			// The scope checks are separate ifs, and a name matches at most one of them; only
			// scope_2x uses applyAltScopeTransform and draws with emission off.
			if (scope.equals("scope_rusarm")) {
				applyScopeTransform(true, type);
				GunAssets.AttachmentTextures.ppGunModsTextures.drawWithEmission(list, true, 1.0f);
				model.drawPart("scope_rusarm", list);
				MaterialSet.disableLayers(list);
			}
			
			if (scope.equals("scope_okr3")) {
				applyScopeTransform(true, type);
				GunAssets.AttachmentTextures.scopeOkr3Textures.drawWithEmission(list, true, 1.0f);
				model.drawPart("scope_okr3", list);
				MaterialSet.disableLayers(list);
			}
			if (scope.equals("scope_pk06")) {
				applyScopeTransform(true, type);
				GunAssets.AttachmentTextures.ppGunModsTextures.drawWithEmission(list, true, 1.0f);
				model.drawPart("scope_pk06", list);
				MaterialSet.disableLayers(list);
			}
			if (scope.equals("scope_col_open")) {
				applyScopeTransform(true, type);
				GunAssets.AttachmentTextures.scopeColOpenTextures.drawWithEmission(list, true, 1.0f);
				model.drawPart("scope_col_open", list);
				MaterialSet.disableLayers(list);
			}
			 if (scope.equals("scope_2x")){
				 applyAltScopeTransform(true, type);
				 GunAssets.AttachmentTextures.scopeOptikTextures.drawWithEmission(list, false, 0.0f);
				 model.drawPart("scope_2x", list);
				 MaterialSet.disableLayers(list);
			 }
			
          // The muzzle is read with the same getScopeName helper, keyed by the muzzle part type.
          String muzzleStr = getScopeName(stack, AttachmentItem.PartType.muzzle);
          if (muzzleStr.equals("a91_silencer")) {
				GunAssets.AttachmentTextures.a91SilencerTextures.drawLayered(list, false, true, true, true, 0f);
			    model.drawPart("9a-91_Silencer", list);
			    MaterialSet.disableLayers(list);
          }
           
		}
		MaterialSet.disableLayers(list);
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

			// ViewBob.x shifts x by a quarter of its value and adds sway to the y and z rotations.
			// The z rotation here is 0.45 higher than first person, so bob 0 gives -0.15 here
			// against -0.6 below.
			pos = new Vector3f(-0.28f + ViewBob.x / 4f, -0.18f, 0.48000002f);
			rot = new Vector3f(1.7f, ViewBob.x / 10f, -0.6f + ViewBob.x / 1.7f + 0.45f);
		} else {
	       
			pos = new Vector3f(-0.3f + ViewBob.x / 4f, -0.1f, 0.4f);
			rot = new Vector3f(1.2f, ViewBob.x / 10f, -0.6f + ViewBob.x / 1.7f);

		}
		super.renderCasing(item, rot, pos, true, CasingType.SLEEVE_545, player);
	}
	
	@Override
	public void setupAnimations() {
		// This clears the firing flag and sets up no animations.
		firing = false;
	}
	

	
	/**
	 * Supplies the diffuse texture of the ak74m texture set.
	 */
	public Texture2 getAttachmentModel() {
			return GunAssets.GunTextures.ak74mTextures.getDiffuse();
	}

}
