/*
 * Draws the Grach model with kickback on Grach_zatvor and an optional muzzle device, and places
 * SLEEVE_9 casings when it fires. renderModel records the body and Grach_zatvor into one GlState
 * list inside a matrix push. For items with attachments it reads the muzzle name and draws the
 * part with only the shared attachment diffuse texture bound. renderItem chooses eject offsets by
 * view mode and calls ejectShell.
 */
package unnamed;

import org.lwjgl.util.vector.Vector3f;

import unnamed.AttachmentItem.PartType;
import unnamed.ItemRenderable.DisplayType;
import unnamed.ShellCasingRenderer.CasingType;

public class GrachRenderer extends GunRenderer {

	public GrachRenderer(WeaponBase gun) {
	   super(new ModelHolder(GunAssets.grachModel), gun);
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
			GunAssets.GunTextures.grachTextures.drawWithEmission(displayList, true,2.0f);
            model.drawPart("Grach",displayList);
            
            // The translate follows the body draw, so only Grach_zatvor moves: kickback 1 shifts
            // it -0.2 along z. The pop restores the matrix before the muzzle parts.
            GL.glTranslatef(0f, 0f, -0.2f * kickback);
			model.drawPart("Grach_zatvor",displayList);
            MaterialSet.disableLayers(displayList);
		GL.glPopMatrix();
		if(item.hasAttachments()){
			// This path calls no prepareDisplay and no view switch. Muzzle parts bind just a
			// diffuse texture rather than a full material set.
			String muzzle = getScopeName(item, PartType.muzzle);
            
			if(muzzle.equals("stvol_pp_compens")) {
				TextureManager.bind(GunAssets.AttachmentTextures.ppGunModsTextures.getDiffuse());
                model.drawPart("stvol_pp_compens",displayList);
            }
                if(muzzle.equals("stvol_pp_silencer")) {
				TextureManager.bind(GunAssets.AttachmentTextures.ppGunModsTextures.getDiffuse());
                model.drawPart("stvol_pp_silencer",displayList);
			}
		}
                GlState.end();

	}
	
	@Override
	public void onPerspective(DisplayType displayContext) {
	}

	
	@Override
	public void afterRender(ItemStack itemStack, ItemRenderable.DisplayType disType) {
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
