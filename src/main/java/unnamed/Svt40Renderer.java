/*
 * Renders the SVT40 rifle: the body, a bolt that shifts with kickback, and, for items with
 * attachment data, a muzzle device plus either a built-in sight or a mount with one of seven
 * sights. The body is drawn in the base frame, and the bolt in its own matrix push. Slot names
 * come from getScopeName and are matched against fixed part names. renderItem sets ejection
 * vectors for SLEEVE_762 casings. renderWorldItem scales to a tenth and calls the empty
 * afterRender.
 */
package unnamed;

import org.lwjgl.util.vector.Vector3f;

public class Svt40Renderer extends GunRenderer {
   
   @Override
   public void setupAnimations() {
      // Overrides the base hook so it only resets firing to false.
      firing = false;
   }

   public void renderModel(ItemStack item, DisplayType display) {
	   RenderList options = GlState.begin(false);
	   // Body and bolt use avt40Textures through drawLayered; the built-in sight below uses
	   // svt40Textures.
	   GunAssets.GunTextures.avt40Textures.drawLayered(options, false, true, true, true, 0.0f);
       model.drawPart("SVT40", options);
       
       GL.glPushMatrix();
       {
			// Unlike the other renderers here, the bolt moves along X: 0.2 times kickback, so
			// kickback 1 gives 0.2 units.
			GL.glTranslatef(0.2f * kickback, 0.0f, 0.0f);
				        	
	       model.drawPart("zatvor", options);
				        	
	       MaterialSet.disableLayers(options);		
	   }
       GL.glPopMatrix();
	        
       // Everything up to the end of this block, the built-in sight included, is drawn only for
       // items with attachment data; a bare item shows body and bolt only.
       if (item.hasAttachments()) {
    	   this.applyDisplayType(display);
	        	
    	   String scopeMuzzle = this.getScopeName(item, AttachmentItem.PartType.muzzle);  
	        
    	   // Only stvol_preved_compensator is recognised; it binds its own texture and returns to
    	   // the base unit afterwards.
    	   if (scopeMuzzle.equals("stvol_preved_compensator")) {
    		   TextureManager.bind(GunAssets.AttachmentTextures.stvolShotgunModel);
    		   model.drawPart("stvol_preved_compensator", options);
    	   TextureManager.activateBaseUnit();
	   }
	        
       String scope = this.getScopeName(item, AttachmentItem.PartType.scope);
	     
       // An empty scope name draws the built-in sight SVT40_pricel. Any other name replaces it
       // with the planka_mosin mount, even when the name matches no sight below.
       if (scope.isEmpty()) {
    	   GunAssets.GunTextures.svt40Textures.drawLayered(options, false, true, true, true, 0.0f);
    	   model.drawPart("SVT40_pricel", options);
    	   MaterialSet.disableLayers(options);
       
    } else {
    	GunAssets.AttachmentTextures.plankaMosinTextures.drawLayered(options, false, true, true, true, 0.0f);
    	model.drawPart("planka_mosin", options);
	        	 
    	MaterialSet.disableLayers(options);	   
    }
	// Emission strength is 4 for pk06 and rusarm, 1 for okr3, 6 for col_open, and none for the two
	// optics.
	if (scope.equals("scope_pk06")) {		
	    		
		this.setupScope(true, display);
	    GunAssets.AttachmentTextures.ppGunModsTextures.drawWithEmission(options, true, 4.0f);
	    model.drawPart("scope_pk06", options);
	    	        
	    MaterialSet.disableLayers(options);					
	}
	        
	if (scope.equals("scope_rusarm")) {		
	  
		this.setupScope(true, display);      
		GunAssets.AttachmentTextures.ppGunModsTextures.drawWithEmission(options, true, 4.0f);
	    model.drawPart("scope_rusarm", options);
	    
	    MaterialSet.disableLayers(options);					
	}
	        
	if (scope.equals("scope_okr3")) {		
	 
		this.setupScope(true, display);      
		GunAssets.AttachmentTextures.scopeOkr3Textures.drawWithEmission(options, true, 1.0f);
	    model.drawPart("scope_okr3", options);
	    MaterialSet.disableLayers(options);					
	}
	        
	if (scope.equals("scope_optik")) {		
	   
		this.setupOptic(true, display);
		GunAssets.AttachmentTextures.scopeOptikTextures.drawWithEmission(options, false, 0.0f);
	    model.drawPart("scope_optik", options);
	    MaterialSet.disableLayers(options);					
	}
	        
	if(scope.equals("scope_2x")) {			
	  
		this.setupOptic(true, display);
		GunAssets.AttachmentTextures.scopeOptikTextures.drawWithEmission(options, false, 0.0f);
	    model.drawPart("scope_2x", options);
	    MaterialSet.disableLayers(options);					
	}
			            
	if (scope.equals("scope_col_open")) {
	   
	     this.setupScope(true, display);
		 GunAssets.AttachmentTextures.scopeColOpenTextures.drawWithEmission(options, true, 6.0f);
		 model.drawPart("scope_col_open", options);
		 MaterialSet.disableLayers(options);
	}
			            
	// Pu_Scope calls setupOptic and uses drawLayered instead of drawWithEmission.
	if (scope.equals("Pu_Scope")) {
	
		this.setupOptic(true, display);
		GunAssets.AttachmentTextures.scopePuTextures.drawLayered(options, false, true, true, true, 0.0f);
		model.drawPart("Pu_Scope", options);  
		MaterialSet.disableLayers(options);
			}    
		}
		
		GlState.end();
       }

       public void renderItem(ItemStack item, DisplayType display, PlayerEntity2 player) {
       	Vector3f ejectionAngle;
       	Vector3f eyePosition;
       	// First-person case: with viewBob.x = 0.4 the eye x is -0.2 here and -0.18 in the else
       	// branch, which also adds 0.45 to ejection z.
       	if (display != DisplayType.EQUIPPED && game.gameSettings.thirdPersonView <= 0) {
       	eyePosition = new Vector3f(-0.3F + viewBob.x / 4.0F, -0.1F, 0.4F);
       	ejectionAngle = new Vector3f(1.2F, viewBob.x / 10F, -0.6F+ viewBob.x/1.7f);
       	} else {

       	eyePosition = new Vector3f(-0.28F + viewBob.x / 4.0F, -0.18F, 0.48F);
       	ejectionAngle = new Vector3f(1.7F, viewBob.x / 10F, -0.6F+ viewBob.x/1.7f + 0.45F);

       		}
       		// Uses the SLEEVE_762 casing type and passes true to setShellEjection.
       		super.setShellEjection(item, ejectionAngle, eyePosition, true, ShellCasingRenderer.CasingType.SLEEVE_762, player);
          }
   
   public void afterRender(ItemStack weapon, DisplayType display) { }
   
   public void onPerspective(DisplayType display) { }

   
   public Svt40Renderer(WeaponBase gun) {
      // Wraps the shared svt40Model in a new ModelHolder and marks the renderer as equipped.
      super(new ModelHolder(GunAssets.svt40Model), gun);
      this.equipped = true;
   }

   public void renderWorldItem(ItemStack item) {
	   float scale = 0.1F;
       // Scales the current matrix to a tenth with no push or pop, so the caller keeps the scale
       // after return.
       GL.glScalef(scale, scale, scale);
       this.renderModel(item, DisplayType.INVENTORY);
       this.afterRender(item, DisplayType.INVENTORY);
   }

}
