/*
 * Renders the "abakan" part set: the body, plus a bolt that slides back with kickback. When the
 * item carries attachments it also draws a muzzle device, a rail and one sight, each chosen by
 * name. renderModel does all drawing between GlState.begin and GlState.end, and renderWorldItem
 * scales it down for world display. renderItem picks shell-ejection vectors by view mode and hands
 * them to the base class. Slot names come from getScopeName and are matched against fixed part
 * names, so a name that matches nothing draws nothing.
 */
package unnamed;

import org.lwjgl.util.vector.Vector3f;

public class AbakanRenderer extends GunRenderer {
   @Override
   public void setupAnimations() {
      firing = false;
   }

   public void renderModel(ItemStack weapon, DisplayType display) {
      RenderList options = GlState.begin(false);
	        
    // The push/pop pair keeps the bolt's kickback translation from shifting the attachment parts
    // drawn afterwards.
    GL.glPushMatrix();
    {   
    GunAssets.GunTextures.an94Textures.drawMaterials(options);
			model.drawPart("abakan", options);
					
			// Slides the bolt part along Z in proportion to kickback; at kickback 0.5 it moves 7
			// model units.
			GL.glTranslatef(0.0F, 0.0F, 14F * kickback);
			model.drawPart("zatvor", options);  
					        
		    MaterialSet.disableLayers(options);
		}
	 GL.glPopMatrix();
		        
	if (weapon.hasAttachments()) {
	    this.applyDisplayType(display);
					        
	    // A muzzle name outside the three cases falls through the switch and draws no muzzle,
	    // though akMuzzleModel stays bound.
	    String scopeMuzzle = this.getScopeName(weapon, AttachmentItem.PartType.muzzle);
				
	    TextureManager.bind(GunAssets.AttachmentTextures.akMuzzleModel);
					            
	    switch (scopeMuzzle) {
	        case "stvol_ak_silencer":
	        model.drawPart("stvol_ak_silencer", options);
	        break;
	            
	        case "stvol_ak_dtk":
	        model.drawPart("stvol_ak_dtk", options);
	        break;
	            
	        case "stvol_ak_compensator":
	        model.drawPart("stvol_ak_compensator", options);
	        break;
		}
					        
		MaterialSet.disableLayers(options);
						
		String scope = this.getScopeName(weapon, AttachmentItem.PartType.scope);
			 
		// An empty scope name skips both the ak_planka rail and the sight switch; any other name
		// draws the rail first.
		if (!scope.isEmpty()) {
			 
		GunAssets.AttachmentTextures.akPlankaTextures.drawWithEmission(options, false, 0.0f);
		model.drawPart("ak_planka", options);
	    MaterialSet.disableLayers(options);
						
					    
	     switch (scope) {					          
	     // The first four cases call setupScope and the last two call setupOptic; each case
	     // disables its material layers before breaking.
	     case "scope_rusarm":
	        this.setupScope(true, display);
	        GunAssets.AttachmentTextures.ppGunModsTextures.drawWithEmission(options, true, 1.0f);
	        model.drawPart("scope_rusarm", options);
	        MaterialSet.disableLayers(options);
	     break;
					      					            
	     case "scope_okr3":
	    	this.setupScope(true, display);
	    	GunAssets.AttachmentTextures.scopeOkr3Textures.drawWithEmission(options, true, 1.0f);
	    	model.drawPart("scope_okr3", options);
	    	MaterialSet.disableLayers(options);
	     break;
					            
	     case "scope_pk06":
	    	this.setupScope(true, display);
		    GunAssets.AttachmentTextures.ppGunModsTextures.drawWithEmission(options, true, 1.0f);
		    model.drawPart("scope_pk06", options);
		    MaterialSet.disableLayers(options);
		 break;
					            
		case "scope_col_open":
		    this.setupScope(true, display);
			GunAssets.AttachmentTextures.scopeColOpenTextures.drawWithEmission(options, true, 1.0f);
			model.drawPart("scope_col_open", options);
			MaterialSet.disableLayers(options);
		break;
					            
		case "scope_2x":
		    this.setupOptic(true, display);
			GunAssets.AttachmentTextures.scopeOptikTextures.drawWithEmission(options, false, 0.0f); 
			model.drawPart("scope_2x", options);
			MaterialSet.disableLayers(options);
		break;
					            
		case "scope_optik":
			this.setupOptic(true, display);
			GunAssets.AttachmentTextures.scopeOptikTextures.drawWithEmission(options, false, 0.0f);
			model.drawPart("scope_optik", options);
			MaterialSet.disableLayers(options);					
		break;
		default:					
		break;
		}
		}
			      
		}
										
		// Runs on every path, including items without attachment data, before GlState.end closes
		// the render list.
		MaterialSet.disableLayers(options);
							       
		GlState.end();
	}

	        
   public void renderItem(ItemStack item, DisplayType display, PlayerEntity2 player) {
    Vector3f ejectionAngle;
    Vector3f eyePosition;
	        
	// This is the first-person case: display is not EQUIPPED and thirdPersonView is 0 or below.
	// With viewBob.x = 0.4, this branch gives eye x -0.2 and ejection z about -0.365. The else
	// branch gives eye x -0.18 and z about 0.085.
	if (display != DisplayType.EQUIPPED && game.gameSettings.thirdPersonView <= 0) {
	eyePosition = new Vector3f(-0.3F + viewBob.x /4.0F, -0.1F, 0.4F);
	ejectionAngle = new Vector3f(1.2F, viewBob.x / 10F, -0.6F + viewBob.x / 1.7f);
	} else {
	eyePosition = new Vector3f(-0.28F + viewBob.x / 4.0F, -0.18f, 0.48F);
	ejectionAngle = new Vector3f(1.7F, viewBob.x / 10F, -0.6F + viewBob.x / 1.7F + 0.45F);
		}
					        
	// Uses the SLEEVE_545 casing type and passes true to setShellEjection.
	super.setShellEjection(item, ejectionAngle, eyePosition, true, ShellCasingRenderer.CasingType.SLEEVE_545, player);
	}

   public void renderWorldItem(ItemStack item) {
	   // Scales the current matrix to a tenth with no push or pop, so the caller's matrix keeps
	   // the scale after return; the model is then drawn as INVENTORY.
	   float scale = 0.1f;
       GL.glScalef(scale, scale, scale);
       this.renderModel(item, DisplayType.INVENTORY);
   }
   
   public Texture2 getBoltModel() {
	   // Returns the diffuse texture of the an94 texture set.
	   return GunAssets.GunTextures.an94Textures.getDiffuse();
   }
   
   public AbakanRenderer(WeaponBase weapon) {
	   // Wraps the shared an94Model in a new ModelHolder and marks the renderer as equipped.
	   super(new ModelHolder(GunAssets.an94Model), weapon);
	   this.equipped = true;
	}
}
