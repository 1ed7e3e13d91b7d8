/*
 * Renders the bizon gun body and a bolt that shifts with kickback. For items with attachment data
 * it also draws an optional rail, sight and muzzle device, then supplies shell-ejection vectors.
 * renderModel opens the render list with GlState.begin and closes it with GlState.end. Slot names
 * from getScopeName are matched against fixed part names, so unknown names draw nothing.
 * renderWorldItem draws at one-tenth scale as INVENTORY and then runs afterRender.
 */
package unnamed;

import org.lwjgl.util.vector.Vector3f;

public class BizonRenderer extends GunRenderer {
   @Override
   public void setupAnimations() {
      // Overrides the base hook so it only resets firing to false.
      firing = false;
   }

   public void renderModel(ItemStack item, DisplayType display) {
	   RenderList options = GlState.begin(false);
       // The push/pop pair limits the bolt's translation to the bolt, so attachments are drawn in
       // the untranslated frame.
       GL.glPushMatrix();
       GunAssets.GunTextures.bizonTextures.drawMaterials(options);
       model.drawPart("bizon", options);
       // The bolt moves toward negative Z by 0.45 times kickback; kickback 1 gives -0.45 units.
       GL.glTranslatef(0.0f, 0.0f, -0.45f * kickback);
       model.drawPart("zatvor", options);
       MaterialSet.disableLayers(options);
       GL.glPopMatrix();
       // applyDisplayType and all slot reads happen only for items with attachment data; otherwise
       // only body and bolt are drawn.
       if (item.hasAttachments()) {
          this.applyDisplayType(display);
          String scope = this.getScopeName(item, AttachmentItem.PartType.scope);

          // Any non-empty scope name adds the ak_planka rail, even if it matches no sight below.
          if (!scope.isEmpty()) {
				GunAssets.AttachmentTextures.akPlankaTextures.drawWithEmission(options, false, 0.0f);
				model.drawPart("ak_planka", options);
				MaterialSet.disableLayers(options);
			}
          
          // Four sights call setupScope and the two optics call setupOptic; each sight disables
          // its own layers after drawing.
          if (scope.equals("scope_rusarm")) {

             this.setupScope(true, display);        
             GunAssets.AttachmentTextures.ppGunModsTextures.drawWithEmission(options, true, 1.0f);
             model.drawPart("scope_rusarm", options);
             MaterialSet.disableLayers(options);
          
             }
          if (scope.equals("scope_okr3")) {

             this.setupScope(true, display);        
             GunAssets.AttachmentTextures.scopeOkr3Textures.drawWithEmission(options, true, 1.0f);
             model.drawPart("scope_okr3", options);
             MaterialSet.disableLayers(options);
          
             }
          if (scope.equals("scope_pk06")) {

             this.setupScope(true, display);        
             GunAssets.AttachmentTextures.ppGunModsTextures.drawWithEmission(options, true, 1.0f);
             model.drawPart("scope_pk06", options);
             MaterialSet.disableLayers(options);
          
             }
          if (scope.equals("scope_col_open")) {

             this.setupScope(true, display);       
             GunAssets.AttachmentTextures.scopeColOpenTextures.drawWithEmission(options, true, 1.0f);
             model.drawPart("scope_col_open", options);
             MaterialSet.disableLayers(options);
          
            }

          if (scope.equals("scope_2x")) {
         
             this.setupOptic(true, display);        
             GunAssets.AttachmentTextures.scopeOptikTextures.drawWithEmission(options, false, 0.0f); 
             model.drawPart("scope_2x", options);
             MaterialSet.disableLayers(options);
          
            		 }

          if (scope.equals("scope_optik")) {
         
             this.setupOptic(true, display);        
             GunAssets.AttachmentTextures.scopeOptikTextures.drawWithEmission(options, false, 0.0f);       
             model.drawPart("scope_optik", options);
             MaterialSet.disableLayers(options);
          
         }

         // The muzzle is read after the sights and drawn with the ppGunModsTextures diffuse map;
         // names other than stvol_pp_compens and stvol_pp_silencer draw no muzzle.
         String scopeMuzzle = this.getScopeName(item, AttachmentItem.PartType.muzzle);
         TextureManager.bind(GunAssets.AttachmentTextures.ppGunModsTextures.getDiffuse());
         if (scopeMuzzle.equals("stvol_pp_compens")) {
            model.drawPart("stvol_pp_compens", options);
         }

         if (scopeMuzzle.equals("stvol_pp_silencer")) {
            model.drawPart("stvol_pp_silencer", options);
         }
      }
         
   // Runs on every path before GlState.end closes the render list.
   MaterialSet.disableLayers(options);
   GlState.end();

   }

   public void renderItem(ItemStack item, DisplayType display, PlayerEntity2 player) {
      Vector3f ejectionAngle;
      Vector3f eyePosition;
	        
	// First-person case: with viewBob.x = 0.4, ejection z is about -0.365 here and about 0.085 in
	// the else branch.
	if (display != DisplayType.EQUIPPED && game.gameSettings.thirdPersonView <= 0) {
	eyePosition = new Vector3f(-0.3F + viewBob.x / 4.0F, -0.1F, 0.4F);
	ejectionAngle = new Vector3f(1.2F, viewBob.x / 10F, -0.6F + viewBob.x / 1.7f);
	} else {

	eyePosition = new Vector3f(-0.28F + viewBob.x / 4.0F, -0.18f, 0.48F);
	ejectionAngle = new Vector3f(1.7F, viewBob.x / 10F, -0.6F + viewBob.x / 1.7F + 0.45F);
		      }
	        
	// Uses the SLEEVE_545 casing type and passes true to setShellEjection.
	super.setShellEjection(item, ejectionAngle, eyePosition, true, ShellCasingRenderer.CasingType.SLEEVE_545, player);
	   }
   
   public void onPerspective(DisplayType display) { }

   public BizonRenderer(WeaponBase weapon) {
	   // Wraps the shared bizonModel in a new ModelHolder and marks the renderer as equipped.
	   super(new ModelHolder(GunAssets.bizonModel), weapon);
	   this.equipped = true;
	}

   public void renderWorldItem(ItemStack item) {
	   float scale = 0.1F;
       // Scales the current matrix to a tenth with no push or pop, so the scale stays in effect
       // for the caller.
       GL.glScalef(scale, scale, scale);
       this.renderModel(item, DisplayType.INVENTORY);
   	   this.afterRender(item, DisplayType.INVENTORY);
   }

}
