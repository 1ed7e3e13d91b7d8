/*
 * Draws the Gurza model, body and zatvor, with zatvor shifted by kickback, and places SLEEVE_44
 * casings when it fires. It reads no attachments at all. renderWorldItem scales the model to a
 * tenth without calling afterRender.
 */
package unnamed;

import org.lwjgl.util.vector.Vector3f;

import unnamed.ItemRenderable.DisplayType;
import unnamed.ShellCasingRenderer.CasingType;

public class GurzaRenderer extends GunRenderer {

	public GurzaRenderer(WeaponBase gun) {
	   super(new ModelHolder(GunAssets.gurzaModel), gun);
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
			
            // drawMaterials enables the full material set, where the other renderers call
            // drawWithEmission or drawLayered.
            GunAssets.GunTextures.gurzaTextures.drawMaterials(displayList);
            model.drawPart("body",displayList);
            
            // This renderer moves along x rather than z: kickback 0.4 gives +0.2. The pop after
            // the zatvor draw discards the shift.
            GL.glTranslatef(0.5f * kickback, 0f, 0f);
			model.drawPart("zatvor",displayList);
			MaterialSet.disableLayers(displayList);
		GL.glPopMatrix();
        GlState.end();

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
        // The fourth argument is false, as in the Duplet renderer.
        super.ejectShell(itemStack, pos, offset, false, CasingType.SLEEVE_44, playerIn);
	}

	@Override
	public void setupAnimations() {
		firing = false;
	}

}
