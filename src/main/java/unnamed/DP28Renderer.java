/*
 * Draws the DP28 model with an optional scope and places SLEEVE_762 casings when it fires.
 * renderModel records into one GlState render list. It draws the body inside a matrix push. For
 * items with attachments it then reads the scope name and draws the matching part, switching to
 * the sight or magnified view first. renderWorldItem shrinks the model to a tenth before drawing.
 * renderItem picks eject points from the view mode and passes them to ejectShell.
 */
package unnamed;

import org.lwjgl.util.vector.Vector3f;

import unnamed.AttachmentItem.PartType;
import unnamed.ItemRenderable.DisplayType;
import unnamed.ShellCasingRenderer.CasingType;

public class DP28Renderer extends GunRenderer {

	public DP28Renderer(WeaponBase gun) {
	   super(new ModelHolder(GunAssets.dp28Model), gun);
       equipped = true;
	}
         
	@Override
	public void renderWorldItem(ItemStack itemStackIn) {
		// The 0.1 scale turns ten model units into one. No push or pop wraps it, so it stays on
		// the current matrix after the call returns.
		float scale = 0.1F;
        GL.glScalef(scale, scale, scale);
		// World items use the INVENTORY display type, so any setSightView or setMagnifiedView call
		// in renderModel gets that type.
		renderModel(itemStackIn, DisplayType.INVENTORY);
        afterRender(itemStackIn, DisplayType.INVENTORY);	
	}
	
	@Override
	public void renderModel(ItemStack itemStack, DisplayType disType){
        // Every draw call below records into this list. GlState.end at the bottom closes it, so
        // each path through the method must reach that call.
        RenderList displayList = GlState.begin(false);
		GL.glPushMatrix();
			GunAssets.GunTextures.dp28Textures.drawWithEmission(displayList, false,0);
            model.drawPart("DP28",displayList);
               
            // The shift is -3.5 along z per unit of kickback, so kickback 0.2 gives -0.7. It comes
            // after the only body part is drawn, and the pop right after discards it.
            GL.glTranslatef(0f, 0f, -3.5f * kickback);
		MaterialSet.disableLayers(displayList);
		GL.glPopMatrix();
		if(itemStack.hasAttachments()){
			prepareDisplay(disType);
			// The scope checks are separate ifs, but a name can equal at most one literal, so at
			// most one branch runs. A name matching none of them, including an empty one, draws no
			// scope.
			String scope = this.getScopeName(itemStack, PartType.scope);
			if(scope.equals("scope_rusarm")) {
                setSightView(true,disType);
				GunAssets.AttachmentTextures.ppGunModsTextures.drawWithEmission(displayList, true,1);
                model.drawPart("scope_rusarm",displayList);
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
			}if(scope.equals("scope_okr3")) {
				setSightView(true,disType);
				GunAssets.AttachmentTextures.scopeOkr3Textures.drawWithEmission(displayList, true,1);
				model.drawPart("scope_okr3",displayList);
                MaterialSet.disableLayers(displayList);
			}if(scope.equals("scope_2x")){
				// scope_2x switches to the magnified view and draws without emission. The other
				// scopes use the sight view with emission 1.
				setMagnifiedView(true,disType);
				GunAssets.AttachmentTextures.scopeOptikTextures.drawWithEmission(displayList, false,0);
				model.drawPart("scope_2x",displayList);
                MaterialSet.disableLayers(displayList);
			}
			
		}
		displayList.setReserved(false);
        TextureManager.activateBaseUnit();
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
		Vector3f pos; Vector3f offset;
        // Third-person view takes the equipped offsets even when disType is not EQUIPPED. With
        // viewBob.x 0.4 that branch gives offset x -0.28+0.1 = -0.18 and pos z -0.6+0.235+0.45 =
        // 0.085.
        if (disType == DisplayType.EQUIPPED||game.gameSettings.thirdPersonView>0) {
          	offset = new Vector3f(-0.28f+viewBob.x/4f, -0.18f, 0.48000002f);
          	pos = new Vector3f(1.7f, viewBob.x/10f, -0.6f+viewBob.x/1.7f+0.45f);
        } else {
          	offset = new Vector3f(-0.3f+viewBob.x/4f, -0.1f, 0.4f);
          	pos = new Vector3f(1.2f, viewBob.x/10f, -0.6f+viewBob.x/1.7f);
        }
        super.ejectShell(itemStack, pos, offset, true, CasingType.SLEEVE_762, playerIn);
	}

	@Override
	public void setupAnimations() {
		// Only clears firing; no other animation state is set.
		firing = false;
	}

}
