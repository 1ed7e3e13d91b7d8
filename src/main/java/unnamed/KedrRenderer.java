/*
 * Draws the Kedr model with kickback on zatvor and optional magazine, muzzle, handle and scope
 * parts, and places SLEEVE_9 casings when it fires. renderModel records into one GlState list.
 * Most attachment parts bind a single diffuse texture, while the scopes enable full material sets.
 * A magazine name other than empty or mag_kedr_big draws no magazine.
 */
package unnamed;

import org.lwjgl.util.vector.Vector3f;

import unnamed.AttachmentItem.PartType;
import unnamed.ItemRenderable.DisplayType;
import unnamed.ShellCasingRenderer.CasingType;

public class KedrRenderer extends GunRenderer {

	public KedrRenderer(WeaponBase gun) {
	   super(new ModelHolder(GunAssets.kedrModel), gun);
       equipped = true;
	}        
	@Override
	public void renderWorldItem(ItemStack item) {
		float scale = 0.1F;
            GL.glScalef(scale, scale, scale);
		renderModel(item, DisplayType.INVENTORY);
		afterRender(item, DisplayType.INVENTORY);
	}
    	
	@Override
	public void renderModel(ItemStack item, DisplayType type){
        RenderList displayList = GlState.begin(false);
		GL.glPushMatrix();
			GunAssets.GunTextures.kedrTextures.drawWithEmission(displayList, false, 0);
            model.drawPart("kedr",displayList);
               
            // The shift is -0.4 along z per unit of kickback, so kickback 0.5 gives -0.2. The pop
            // discards it before the attachments.
            GL.glTranslatef(0f, 0f, -0.4f * kickback);
			model.drawPart("zatvor",displayList);
            MaterialSet.disableLayers(displayList);
		GL.glPopMatrix();
		if(item.hasAttachments()){
			prepareDisplay(type);
			String mag = getScopeName(item, PartType.magazine);
			// One bind covers both magazine parts, since both use the gun's own diffuse texture.
			TextureManager.bind(GunAssets.GunTextures.kedrTextures.getDiffuse());
			
			if(mag.equals("mag_kedr_big")) {
            model.drawPart("mag_kedr_big",displayList);
            }
			
			// An empty magazine name means the stock magazine; the else branch below draws the
			// stock magazine too when there is no attachment data.
			if(mag.equals("")) {
            model.drawPart("mag_kedr_stok",displayList);
            }
			String muzzle = getScopeName(item, PartType.muzzle);
			
			if(muzzle.equals("stvol_pp_compens")) {
				TextureManager.bind(GunAssets.AttachmentTextures.ppGunModsTextures.getDiffuse());
				model.drawPart("stvol_pp_compens",displayList);
			}
			
                if(muzzle.equals("stvol_pp_silencer")) {
				TextureManager.bind(GunAssets.AttachmentTextures.ppGunModsTextures.getDiffuse());
				model.drawPart("stvol_pp_silencer",displayList);
			}
			String handle = getScopeName(item, PartType.handle);
			// The attachment texture is bound even when no handle is named.
			TextureManager.bind(GunAssets.AttachmentTextures.ppGunModsTextures.getDiffuse());
			if(handle.equals("ruchka_ak_rk1")) {
            model.drawPart("ruchka_ak_rk1",displayList);
            }
			if(handle.equals("ruchka_ak_rk6")) {
            model.drawPart("ruchka_ak_rk6",displayList);
            }
			String scope = getScopeName(item, PartType.scope);
			
			// cevik_kedr appears when a scope or a handle is named. For example, no scope with
			// ruchka_ak_rk1 still draws it, while both empty skips it.
			if(!scope.equals("") || !getScopeName(item, PartType.handle).equals("")) {
				TextureManager.bind(GunAssets.GunTextures.kedrTextures.getDiffuse());
				model.drawPart("cevik_kedr",displayList);
			}
			
			if(scope.equals("scope_rusarm")) {
                setSightView(true,type);
				GunAssets.AttachmentTextures.ppGunModsTextures.drawWithEmission(displayList, true,1);
                model.drawPart("scope_rusarm",displayList);
                MaterialSet.disableLayers(displayList);

			}
			if(scope.equals("scope_pk06")) {
				setSightView(true,type);
				GunAssets.AttachmentTextures.ppGunModsTextures.drawWithEmission(displayList, true,1);
				model.drawPart("scope_pk06",displayList);
                MaterialSet.disableLayers(displayList);
			}
		} else {
			// With no attachment data only the stock magazine is added to the body.
			TextureManager.bind(GunAssets.GunTextures.kedrTextures.getDiffuse());
            model.drawPart("mag_kedr_stok",displayList);
		}
		MaterialSet.disableLayers(displayList);
        GlState.end();

	}

	@Override
	public void onPerspective(DisplayType dt) {

	}
    
	
	@Override
	public void renderItem(ItemStack itemStack, ItemRenderable.DisplayType disType, PlayerEntity2 playerIn) {
		Vector3f pos, offset;
        if (disType == DisplayType.EQUIPPED||game.gameSettings.thirdPersonView>0) {
          	offset = new Vector3f(-0.28f+viewBob.x/4f, -0.18f, 0.48000002f);
          	pos = new Vector3f(1.7f, viewBob.x/10f, -0.6f+viewBob.x/1.7f+0.45f);
        } else {
          	offset = new Vector3f(-0.3f+viewBob.x/4f, -0.1f, 0.4f);
          	pos = new Vector3f(1.2f, viewBob.x/10f, -0.6f+viewBob.x/1.7f);
        }
        // Same eject positions as the other renderers, with SLEEVE_9 and the fourth argument true.
        super.ejectShell(itemStack, pos, offset, true, CasingType.SLEEVE_9, playerIn);
	}

	@Override
	public void setupAnimations() {
		firing = false;
	}

}
