/*
 * Draws the Groza model with kickback on zatvor and an optional laser, handguard, scope and
 * silencer, and places SLEEVE_545 casings when it fires. renderModel records into one GlState
 * list. It draws the body and zatvor inside a matrix push, then, for items with attachments,
 * decides part by part from each slot's name. renderWorldItem scales the model to a tenth but does
 * not call afterRender.
 */
package unnamed;

import org.lwjgl.util.vector.Vector3f;

import unnamed.AttachmentItem.PartType;
import unnamed.ItemRenderable.DisplayType;
import unnamed.ShellCasingRenderer.CasingType;

public class GrozaRenderer extends GunRenderer {

	public GrozaRenderer(WeaponBase gun) {
	   super(new ModelHolder(GunAssets.grozaModel), gun);
       equipped = true;
	}
        
	@Override
	public void renderWorldItem(ItemStack itemStackIn) {
		float scale = 0.1F;
        GL.glScalef(scale, scale, scale);
		renderModel(itemStackIn, DisplayType.INVENTORY);
	}
	
	@Override
	public void renderModel(ItemStack itemStack, DisplayType disType){
        RenderList displayList = GlState.begin(false);
		GL.glPushMatrix();
			GunAssets.GunTextures.grozaTextures.drawLayered(displayList, false, true, true, true, 1f);
            model.drawPart("Groza",displayList);
            
            
            // The shift is positive, +0.2 per unit of kickback along z, where DP28, Grach and Kedr
            // shift negatively. Only zatvor is drawn after it.
            GL.glTranslatef(0f, 0f, 0.2f * kickback);
			model.drawPart("zatvor",displayList);
			MaterialSet.disableLayers(displayList);
		GL.glPopMatrix();
		if(itemStack.hasAttachments()){
			prepareDisplay(disType);
                String tactic = getScopeName(itemStack, PartType.lcu);
			// The laser texture set is enabled with emission 10 whether or not a laser is fitted,
			// and it is disabled after both checks.
			GunAssets.AttachmentTextures.laserTextures.drawWithEmission(displayList, true,10);
                    if (tactic.equals("laser_red")) {
model.drawPart("laser1L",displayList);
                    }
                    if (tactic.equals("laser_green")) {
model.drawPart("laser2L",displayList);
                    }
                MaterialSet.disableLayers(displayList);
                
     // Any non-empty cevik name draws Groza_Cev; with none, Groza_pricel is drawn instead. So for
     // items with attachments exactly one of the two appears.
     if(!this.getScopeName(itemStack, PartType.cevik).isEmpty()) {
				GunAssets.AttachmentTextures.grozaHandguardTextures.drawWithEmission(displayList, false,0);
                model.drawPart("Groza_Cev",displayList);
                MaterialSet.disableLayers(displayList);
						}else{
							GunAssets.GunTextures.grozaTextures.drawWithEmission(displayList, false,0);
                            model.drawPart("Groza_pricel",displayList);
                            MaterialSet.disableLayers(displayList);
						}
			
			// At most one scope branch matches, since the name is compared with distinct literals.
			String scope = this.getScopeName(itemStack, PartType.scope);
			if(scope.equals("scope_rusarm")) {
                setSightView(true,disType);
				GunAssets.AttachmentTextures.ppGunModsTextures.drawWithEmission(displayList, true,1);
                model.drawPart("scope_rusarm",displayList);
                MaterialSet.disableLayers(displayList);

			}if(scope.equals("scope_okr3")) {
				setSightView(true,disType);
				GunAssets.AttachmentTextures.scopeOkr3Textures.drawWithEmission(displayList, true,1);
				model.drawPart("scope_okr3",displayList);
                MaterialSet.disableLayers(displayList);
			}if(scope.equals("scope_pk06")) {
				setSightView(true,disType);
				GunAssets.AttachmentTextures.ppGunModsTextures.drawWithEmission(displayList, true,1);
				model.drawPart("scope_pk06",displayList);
                MaterialSet.disableLayers(displayList);
			}if(scope.equals("scope_col_open")) {
				setSightView(true,disType);
				GunAssets.AttachmentTextures.scopeColOpenTextures.drawWithEmission(displayList, true,1);
				model.drawPart("scope_col_open",displayList);
                MaterialSet.disableLayers(displayList);
			}if(scope.equals("scope_2x")){
				setMagnifiedView(true,disType);
				GunAssets.AttachmentTextures.scopeOptikTextures.drawWithEmission(displayList, false,0);
				model.drawPart("scope_2x",displayList);
                MaterialSet.disableLayers(displayList);
			}
			String muzzle = getScopeName(itemStack, PartType.muzzle);
			// The silencer uses drawLayered with the same flags as the body but a last argument of
			// 0 instead of 1.
			if(muzzle.equals("groza_silencer")) {
				GunAssets.AttachmentTextures.grozaSilencerTextures.drawLayered(displayList, false, true, true, true, 0);
				model.drawPart("groza_silencer",displayList);
                MaterialSet.disableLayers(displayList);
			}
		} 
		// This runs on both paths, so layers are disabled once more even after the attachment
		// branch has already disabled them.
		MaterialSet.disableLayers(displayList);
                GlState.end();

	}
	
	@Override
	public void onPerspective(DisplayType displayContext) {
	}
	
	@Override
	public void renderItem(ItemStack itemStack, ItemRenderable.DisplayType disType, PlayerEntity2 playerIn) {
		Vector3f pos, offset;
        // Third-person view takes the equipped offsets regardless of disType.
        if (disType == DisplayType.EQUIPPED||game.gameSettings.thirdPersonView>0) {
          	offset = new Vector3f(-0.28f+viewBob.x/4f, -0.18f, 0.48000002f);
          	pos = new Vector3f(1.7f, viewBob.x/10f, -0.6f+viewBob.x/1.7f+0.45f);
        } else {
          	offset = new Vector3f(-0.3f+viewBob.x/4f, -0.1f, 0.4f);
          	pos = new Vector3f(1.2f, viewBob.x/10f, -0.6f+viewBob.x/1.7f);
        }
        super.ejectShell(itemStack, pos, offset, true, CasingType.SLEEVE_545, playerIn);
	}

	@Override
	public void setupAnimations() {
		firing = false;
	}
	
	public Texture2 getDiffuseTexture(){
		return GunAssets.GunTextures.ak74mTextures.getDiffuse();
	}

}
