/*
 * Renders the aksu rifle with eight swappable slots: muzzle, magazine, cevik, butt, handle, pistol
 * handle, laser and sight. Each slot is read by getScopeName and matched against fixed part names.
 * The body and a kickback-driven bolt are drawn inside their own matrix push, and the slot parts
 * follow in the model's base frame. Four of the eight slots (magazine, cevik, butt, pistol handle)
 * draw a stock part when their name is empty. Items without attachment data get a fixed default
 * loadout. renderItem and renderWorldItem work as in the other renderers here.
 */
package unnamed;

import org.lwjgl.util.vector.Vector3f;

public class AkAttachmentRenderer extends GunRenderer {
   @Override
   public void setupAnimations() {
      // Overrides the base hook so it only resets firing to false.
      firing = false;
   }

   public void renderModel(ItemStack item, DisplayType display) {
      RenderList options = GlState.begin(false);
      GL.glPushMatrix();
      {   
         // The body is drawn with emission strength 2, and its layers are disabled before the bolt
         // is drawn.
         GunAssets.GunTextures.aksuTextures.drawWithEmission(options, true, 2.0f);
         model.drawPart("aksu", options);
         MaterialSet.disableLayers(options);

         {
            // Moves the bolt along Z by 48.9 times kickback; at kickback 0.1 that is about 4.9
            // units. The inner braces only group lines, and the matrix pop undoes the move.
            GL.glTranslatef(0.0f, 0.0f, 48.9f * kickback);
            model.drawPart("zatvor", options);
         }
      }
      GL.glPopMatrix();

      // Without attachment data the else branch draws a fixed default loadout instead of reading
      // slots.
      if (item.hasAttachments()) {
         // applyDisplayType runs only in this branch, so the default loadout in the else branch is
         // drawn without it.
         this.applyDisplayType(display);

         String scopeMuzzle = this.getScopeName(item, AttachmentItem.PartType.muzzle);
	          
		  TextureManager.bind(GunAssets.AttachmentTextures.akMuzzleModel);
		         
		  // Muzzle names other than the three below draw no muzzle; there is no stock fallback for
		  // an empty name.
		  if (scopeMuzzle.equals("stvol_ak_silencer")) {
			  model.drawPart("stvol_ak_silencer", options);
		  }
		          
		  if (scopeMuzzle.equals("stvol_ak_dtk")) {
		      model.drawPart("stvol_ak_dtk", options);
		  }
		          
		  if (scopeMuzzle.equals("stvol_ak_compensator")) {
		      model.drawPart("stvol_ak_compensator", options);
		  } 
		          
		  // An empty name draws mag_ak_stok; mag_ak_big and mag_ak_baraban draw those parts; any
		  // other name draws no magazine.
		  String scopeMagazine = this.getScopeName(item, AttachmentItem.PartType.magazine);
		          
		  TextureManager.bind(GunAssets.AttachmentTextures.akMagazineModel);
		          
		  if (scopeMagazine.equals("mag_ak_big")) {
			  model.drawPart("mag_ak_big", options);
		  }
		          
		  if (scopeMagazine.equals("mag_ak_baraban")) {
			  model.drawPart("mag_ak_baraban", options);
		  }
		          
		  if(scopeMagazine.equals("")) {
			  model.drawPart("mag_ak_stok", options);
		  }
		          
		  String scopeCevik = this.getScopeName(item, AttachmentItem.PartType.cevik);
		          
		  // The cevik textures are enabled before the name checks and disabled once after them, so
		  // the material state is set even when no cevik part matches.
		  GunAssets.AttachmentTextures.akCevikTextures.drawWithEmission(options, false, 0.0f);
		        
		  if (scopeCevik.equals("cevik_ak_black")) {
			  model.drawPart("cevik_ak_black", options);
		  }
		        
		  if (scopeCevik.equals("cevik_ak_tactical")) {
			  model.drawPart("cevik_ak_tactical", options);
		  }
		        
		  if (scopeCevik.equals("")) {
			  model.drawPart("cevik_ak_stok", options);
		  }
		          
		  MaterialSet.disableLayers(options);
		  
		  // The butt follows the same pattern: an empty name draws prik_ak_stok, and an unknown
		  // name draws nothing.
		  String scopeButt = this.getScopeName(item, AttachmentItem.PartType.butt);
		          
		  TextureManager.bind(GunAssets.AttachmentTextures.akButtModel);
		          
		  if (scopeButt.equals("prik_ak_black")) {
			  model.drawPart("prik_ak_black", options);
		  }
		          
		  if (scopeButt.equals("prik_ak_tactical")) {
			  model.drawPart("prik_ak_tactical", options);
		  }
		          
		  if (scopeButt.equals("")) {
			  model.drawPart("prik_ak_stok", options);
		  }
		      
		  // The handle slot has no stock fallback, so an empty name draws no handle.
		  String scopeHandle = this.getScopeName(item, AttachmentItem.PartType.handle);
		          
		  TextureManager.bind(GunAssets.AttachmentTextures.akRuchkaModel);
		          
		  if (scopeHandle.equals("ruchka_ak_rk1")) {
			  model.drawPart("ruchka_ak_rk1", options);
		  }
		          
		  if (scopeHandle.equals("ruchka_ak_tactical")) {
			  model.drawPart("ruchka_ak_tactical", options);
		  }
		          
		  if (scopeHandle.equals("ruchka_ak_rk6")) {
			  model.drawPart("ruchka_ak_rk6", options);
		  } 
		          
		  // The pistol handle falls back to rukoat_ak_stok when its name is empty.
		  String scopeHandlePistol = this.getScopeName(item, AttachmentItem.PartType.handlepistol);
		          
		  TextureManager.bind(GunAssets.AttachmentTextures.akHandleTextures);
		          
		  if (scopeHandlePistol.equals("rukoat_ak_black")) {
			  model.drawPart("rukoat_ak_black", options);
		  }
		          
		  if (scopeHandlePistol.equals("rukoat_ak_tactical")) {
			  model.drawPart("rukoat_ak_tactical", options);
		  }
		          
		  if (scopeHandlePistol.equals("")) {
			  model.drawPart("rukoat_ak_stok", options);
		  } 
		          
		  // The laser uses emission strength 10; laser_red maps to part laser1L and laser_green to
		  // laser2L, and other names draw nothing.
		  String scopeLcu = this.getScopeName(item, AttachmentItem.PartType.lcu);
		         
		  GunAssets.AttachmentTextures.laserTextures.drawWithEmission(options, true, 10.0f);
		        
		  if (scopeLcu.equals("laser_red")) {
			  model.drawPart("laser1L", options);
		  }
		        
		  if (scopeLcu.equals("laser_green")) {
			  model.drawPart("laser2L", options);
		  } 
		      
		  MaterialSet.disableLayers(options); 
		  
		  String scope = this.getScopeName(item, AttachmentItem.PartType.scope);
		         
		  // Any non-empty scope name adds the ak_planka rail, even if it matches none of the six
		  // sights below.
		  if (!scope.equals("")) {
			  GunAssets.AttachmentTextures.akPlankaTextures.drawWithEmission(options, false, 0.0f);
			  model.drawPart("ak_planka", options);         
			  MaterialSet.disableLayers(options);
		  }
		         
		  // The first four sights call setupScope and scope_2x and scope_optik call setupOptic;
		  // each disables its own layers afterwards.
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
         
		} else {
		   // This is the default loadout for items without attachment data: stock pistol handle
		   // and cevik, the prik_samodel butt and the mag_ak_baraban drum. It has no muzzle,
		   // handle, laser or sight.
		   TextureManager.bind(GunAssets.AttachmentTextures.akHandleTextures);
		   model.drawPart("rukoat_ak_stok", options);
		   GunAssets.AttachmentTextures.akCevikTextures.drawWithEmission(options, false, 0.0f);
		   model.drawPart("cevik_ak_stok", options);
		   MaterialSet.disableLayers(options);
		         
		   TextureManager.bind(GunAssets.AttachmentTextures.akButtModel);
		   model.drawPart("prik_samodel", options);
		         
		   TextureManager.bind(GunAssets.AttachmentTextures.akMagazineModel);
		   model.drawPart("mag_ak_baraban", options);
		 }
		      
         // Covers both branches before GlState.end closes the render list.
         MaterialSet.disableLayers(options);

         GlState.end();
   }

   public void renderItem(ItemStack item, DisplayType display, PlayerEntity2 player) {
      Vector3f ejectionAngle;
      Vector3f eyePosition;
      // First-person case: with viewBob.x = 0.4 the eye x is -0.2, against -0.18 in the else
      // branch, which also adds 0.45 to ejection z.
      if (display != DisplayType.EQUIPPED && game.gameSettings.thirdPersonView <= 0) {
      eyePosition = new Vector3f(-0.3F + viewBob.x / 4.0F, -0.1F, 0.4F);
      ejectionAngle = new Vector3f(1.2F, viewBob.x / 10F, -0.6F+ viewBob.x/1.7f);
      } else {

      eyePosition = new Vector3f(-0.28F + viewBob.x / 4.0F, -0.18F, 0.48F);
      ejectionAngle = new Vector3f(1.7F, viewBob.x / 10F, -0.6F+ viewBob.x/1.7f + 0.45F);

      }
      // Uses the SLEEVE_545 casing type.
      super.setShellEjection(item, ejectionAngle, eyePosition, true, ShellCasingRenderer.CasingType.SLEEVE_545, player);
   }
   
   public void onPerspective(DisplayType display) { }

   public void renderWorldItem(ItemStack item) {
      float scale = 0.1F;
      GL.glScalef(scale, scale, scale);
      this.renderModel(item, DisplayType.INVENTORY);
      // afterRender is not overridden in this class, so the inherited version runs after the
      // scaled draw.
      this.afterRender(item, DisplayType.INVENTORY);
   }
   
   public AkAttachmentRenderer(WeaponBase weapon) {
      // Wraps the shared aksuModel in a new ModelHolder and marks the renderer as equipped.
      super(new ModelHolder(GunAssets.aksuModel), weapon);
      this.equipped = true;
   }
}
