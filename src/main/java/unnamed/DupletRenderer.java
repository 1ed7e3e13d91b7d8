/*
 * Draws the Duplet model with optional butt, muzzle and scope parts, places SLEEVE_1270 casings
 * when it fires, and spawns spent casings when a reload starts. renderModel records into one
 * GlState list. It draws the body, then, for items with attachments, reads each slot's name and
 * draws the matching part. Two scopes are scaled and moved before they are drawn. startReload
 * spawns casings only when every busy flag is clear. It then passes the call to the base class
 * whether or not casings were spawned.
 */
package unnamed;

import org.lwjgl.util.vector.Vector3f;

import unnamed.AttachmentItem.PartType;
import unnamed.ItemRenderable.DisplayType;
import unnamed.ShellCasingRenderer.CasingType;

public class DupletRenderer extends GunRenderer {

	public DupletRenderer(WeaponBase gun) {
	   super(new ModelHolder(GunAssets.dupletModel), gun);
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
	public void renderModel(ItemStack item, DisplayType display){
            RenderList li;
            // All parts below are recorded into li, and GlState.end closes it at the end of the
            // method.
            li = GlState.begin(false);
            
            GunAssets.GunTextures.dupletTextures.drawWithEmission(li,false,0);
            model.drawPart("duplet",li);
            // Layers are disabled after each part, so the next part starts from a cleared material
            // state before it enables its own texture set.
            MaterialSet.disableLayers(li);

            if (item.hasAttachments()) {
                prepareDisplay(display);
                // getScopeName serves every slot, not just scopes; here it yields the butt part's
                // name. prik_duplet reuses the gun's own texture set.
                String butt = getScopeName(item, PartType.butt);

                if(butt.equals("prik_duplet")){
                    GunAssets.GunTextures.dupletTextures.drawWithEmission(li,false,0);
                    model.drawPart("prik_duplet",li);
                    MaterialSet.disableLayers(li);
                }
                String muzzle = getScopeName(item, PartType.muzzle);

                if(muzzle.equals("stvol_duplet_silencer")){
                    GunAssets.GunTextures.dupletTextures.drawWithEmission(li,false,0);
                    model.drawPart("stvol_duplet_silencer",li);
                    MaterialSet.disableLayers(li);
                }
			// No matrix push wraps these scope draws, unlike the body draws in the DP28, Grach and
			// other renderers.
			String scope = getScopeName(item, PartType.scope);
			
			if(scope.equals("scope_rusarm")) {
                setSightView(true,display);
				GunAssets.AttachmentTextures.ppGunModsTextures.drawWithEmission(li, true,1);
            	// The scale comes before the translate, so the translate is in scaled units: -0.75
            	// moves 1.125 model units down and 0.9 moves 1.35 along z.
            	GL.glScalef(1.5F, 1.5F, 1.5F);
            	GL.glTranslatef(0f, -0.75f, 0.9f);
                model.drawPart("scope_rusarm",li);
                MaterialSet.disableLayers(li);
                    
                
			}
			if(scope.equals("scope_pk06")) {
				setSightView(true,display);
				GunAssets.AttachmentTextures.ppGunModsTextures.drawWithEmission(li, true,1);
            	GL.glScalef(1.5F, 1.5F, 1.5F);
               	// Same 1.5 scale as scope_rusarm, but 0.6 along z, which is 0.9 model units after
               	// scaling.
               	GL.glTranslatef(0f, -0.75f, 0.6f);
				model.drawPart("scope_pk06",li);
                MaterialSet.disableLayers(li);
			}
			if(scope.equals("scope_col_open")) {
				setSightView(true,display);
				GunAssets.AttachmentTextures.scopeColOpenTextures.drawWithEmission(li, true,1);
				// scope_col_open gets no scale or translate and is drawn where the model places
				// it.
				model.drawPart("scope_col_open",li);
                MaterialSet.disableLayers(li);
			}
			
		}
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
		Vector3f pos, offset;
        if (disType == DisplayType.EQUIPPED||game.gameSettings.thirdPersonView>0) {
          	offset = new Vector3f(-0.28f+viewBob.x/4f, -0.18f, 0.48000002f);
          	pos = new Vector3f(1.7f, viewBob.x/10f, -0.6f+viewBob.x/1.7f+0.45f);
        } else {
          	offset = new Vector3f(-0.3f+viewBob.x/4f, -0.1f, 0.4f);
          	pos = new Vector3f(1.2f, viewBob.x/10f, -0.6f+viewBob.x/1.7f);
        }
        // The fourth argument is false here, while DP28, Groza and Kedr pass true.
        super.ejectShell(itemStack, pos, offset, false, CasingType.SLEEVE_1270, playerIn);
	}

	@Override
	public void setupAnimations() {
		firing = false;
	}
    
    
    @Override
    public boolean startReload(ItemStack stack,ReloadStage type, int counter, int maxReload){
        // Casings spawn only if no reload, load, fire, busy, aim, unload or special action is
        // active, isIdle holds and reloadVector.y is exactly 0.
        if(!reloading && !loading && !firing && !busy && !aiming && !unloading && !specialAction&& isIdle() && reloadVector.y == 0){
            // spawn the spent casings before reloading
            Vector3f pos = new Vector3f(1.7f, viewBob.x/10f, -0.6f+viewBob.x/1.7f+0.45f);
            // The loop spawns 2 - counter casings: counter 0 gives two, 1 gives one, and 2 or more
            // gives none.
            for(int i = 0; i< 2-counter;i++) {
                // Each casing gets its own copy of pos, at the equipped-view eject point, with a
                // last argument of 0.
                ShellCasing s=new ShellCasing(game.world, game.player, true, new Vector3f(pos.x, pos.y, pos.z),
                        CasingType.SLEEVE_1270, 0);
                                game.world.spawnEntity(s);
                        }
        }
        // This runs on every call, including when the guard above failed.
        return super.startReload(stack, type, counter, maxReload);
    }
}
