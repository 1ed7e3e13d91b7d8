/*
 * Renders the abzac shotgun body, its magazine, up to four visible shells, and optional choke and
 * sight parts, then supplies shell-ejection vectors. Unlike the rifle renderers here, renderModel
 * reads the attachment slots without first checking hasAttachments, and it neither pushes the
 * matrix nor calls applyDisplayType. onPerspective and afterRender are empty overrides.
 * renderWorldItem draws at one-tenth scale as INVENTORY and then calls afterRender.
 */
package unnamed;

import org.lwjgl.util.vector.Vector3f;

public class AbzacShotgunRenderer extends GunRenderer {
	   @Override
	   public void setupAnimations() {
	      // Overrides the base hook so it only resets firing to false.
	      firing = false;
	   }

	public void renderModel(ItemStack item, DisplayType display) {
		RenderList options = GlState.begin(false);
		        
		GunAssets.GunTextures.abzacTextures.drawWithEmission(options, false, 0.0f);
	    model.drawPart("abzac", options);
		       
		MaterialSet.disableLayers(options);
		       
		// An empty magazine name draws the stock mag_abzac_stok; mag_abzac_big draws the large
		// magazine; any other name draws neither.
		String scopeMagazine = this.getScopeName(item, AttachmentItem.PartType.magazine);
		       
		TextureManager.bind(GunAssets.AttachmentTextures.abzacModsModel);
		       
		if (scopeMagazine.equals("mag_abzac_big")) {
		model.drawPart("mag_abzac_big", options);
		}

		if(scopeMagazine.equals("")) {
		model.drawPart("mag_abzac_stok", options);
		}
		       
		TextureManager.activateBaseUnit();
		       
		TextureManager.bind(GunAssets.AttachmentTextures.ammoShotgunModel);
		       
		// Reads the round count from the item's tag. The loop draws parts ammo1 to ammoN with N
		// capped at 4, so 6 rounds show ammo1 to ammo4, and 0 or a negative count shows none.
		int ammo = item.tagCompound.getInteger("ammo");
		       
		for (int i = 1; i <= Math.min(ammo, 4); i++){
			model.drawPart("ammo" + i, options);
		}
		       
		TextureManager.activateBaseUnit();
		      
		String scopeMuzzle = this.getScopeName(item, AttachmentItem.PartType.muzzle);
		       
		// Only stvol_shotgun_choke is recognised, and its texture is bound only when it matches.
		if (scopeMuzzle.equals("stvol_shotgun_choke")) {
			TextureManager.bind(GunAssets.AttachmentTextures.stvolShotgunModel);
			model.drawPart("stvol_shotgun_choke", options);
		}
		       
		// Sights are tested with independent ifs, so a single name matches at most one. Emission
		// strength differs per sight: 4 for rusarm and pk06, 6 for col_open, 1 for okr3, and none
		// for the two optics.
		String scope = this.getScopeName(item, AttachmentItem.PartType.scope);
		       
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
		       
		if (scope.equals("scope_pk06")) {
		   this.setupScope(true, display);
		   GunAssets.AttachmentTextures.ppGunModsTextures.drawWithEmission(options, true, 4.0f);
		   model.drawPart("scope_pk06", options);
		   MaterialSet.disableLayers(options);
		}

		if (scope.equals("scope_col_open")) {
		   this.setupScope(true, display);
		   GunAssets.AttachmentTextures.scopeColOpenTextures.drawWithEmission(options, true, 6f);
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
		       
		GlState.end();
	}

	public void renderItem(ItemStack item, DisplayType display, PlayerEntity2 player) {
        Vector3f ejectionAngle;
        Vector3f eyePosition;
		        
		// First-person case as in the other renderers. With viewBob.x = 0.4, ejection z is about
		// -0.365 here and about 0.085 in the else branch.
		if (display != DisplayType.EQUIPPED && game.gameSettings.thirdPersonView <= 0) {
		eyePosition = new Vector3f(-0.3F+viewBob.x/4.0F, -0.1F, 0.4F);
		ejectionAngle = new Vector3f(1.2F, viewBob.x/10F, -0.6F+viewBob.x/1.7f);
		} else {
		eyePosition = new Vector3f(-0.28F+viewBob.x/4.0F, -0.18f, 0.48F);
		ejectionAngle = new Vector3f(1.7F, viewBob.x/10F, -0.6F+viewBob.x/1.7f + 0.45F);
			}
						        
		// Uses the SLEEVE_1270 casing type and passes true to setShellEjection.
		super.setShellEjection(item, ejectionAngle, eyePosition, true, ShellCasingRenderer.CasingType.SLEEVE_1270, player);
	}

	/**
	 * Empty override, so this gun gets no perspective adjustment from this class.
	 */
	public void onPerspective(DisplayType display) { }
	
	public void afterRender(ItemStack weapon, DisplayType display) {}
	
	public AbzacShotgunRenderer(WeaponBase weapon) {
	    // Wraps the shared abzacModel in a new ModelHolder and marks the renderer as equipped.
	    super(new ModelHolder(GunAssets.abzacModel), weapon);
		this.equipped = true;
	}

	public void renderWorldItem(ItemStack item) {
	   float scale = 0.1F;
       // Scales the current matrix to a tenth with no push or pop, so the scale persists for the
       // caller after return.
       GL.glScalef(scale, scale, scale);
       this.renderModel(item, DisplayType.INVENTORY);
	   this.afterRender(item, DisplayType.INVENTORY);
    }
}
