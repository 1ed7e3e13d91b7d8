/*
 * Draws an air rifle made of a fixed body, a pneumatic unit and a panel, then adds one part per
 * attachment slot when the stack has attachment data. Each slot reads its name with getScopeName,
 * binds that slot's materials, and draws either the named variant or, for an empty name, the stock
 * variant. A name that matches no branch draws nothing in that slot. No held pose is set up here,
 * because renderItem and onPerspective are empty.
 */
package unnamed;

import static unnamed.GL.*;

public class TiharSniperRenderer extends GunRenderer {
    public TiharSniperRenderer(WeaponBase weapon) {
        super(new ModelHolder(GunAssets.tiharModel), weapon);
        this.equipped = true;
    }
	
	@Override
    public void renderWorldItem(ItemStack stack) {
        glScalef(0.1F, 0.1F, 0.1F);
        renderModel(stack, DisplayType.INVENTORY);
    }
	
	 @Override
	    public void renderModel(ItemStack stack, DisplayType displayType) {
	        RenderList list;
	        list = GlState.begin(false);
	        
	        // The base parts are drawn before the attachment check, so they appear for every
	        // stack.
	        GunAssets.GunTextures.tiharTextures.drawWithEmission(list, false, 0.0f);
	        model.drawPart("tihar", list);
	        MaterialSet.disableLayers(list);

	        GunAssets.AttachmentTextures.tiharPnevmoTextures.drawWithEmission(list, false, 0.0f);
	        model.drawPart("tihar_pnevmo", list);
	        MaterialSet.disableLayers(list);

	        // The panel is bound directly through TextureManager rather than through a material
	        // set, so no disableLayers follows it.
	        TextureManager.bind(GunAssets.AttachmentTextures.tiharPanelModel);
	        model.drawPart("tablo_tihar", list);
	        
            // Without attachment data only the base parts above are drawn, with no stock handle, butt,
            // magazine or scope.
            if (stack.hasAttachments()) 
            {
                prepareView(displayType);
                {
                    // Materials are bound before the name is tested. They are therefore enabled
                    // and released even when no handle part is drawn, for example for an unknown
                    // handle name.
                    String handlePistol = getScopeName(stack, AttachmentItem.PartType.handlepistol);
                    
                    GunAssets.AttachmentTextures.tiharModsTextures.drawWithEmission(list, false, 0.0f);
                    
                    if (handlePistol.equals("rukoat_tihar_sniper"))
                    	model.drawPart("rukoat_tihar_sniper", list);
                    
                    if (handlePistol.equals(""))
                    	model.drawPart("rukoat_tihar_stok", list);
                    
                    MaterialSet.disableLayers(list);
                }
                {
                    // The butt follows the same pattern: prik_tihar_sniper when that name is set,
                    // and prik_tihar_stok when the slot is empty.
                    String butt = getScopeName(stack, AttachmentItem.PartType.butt);

                    GunAssets.AttachmentTextures.prikTiharTextures.drawWithEmission(list, false, 0.0f);
                   
                    if (butt.equals("prik_tihar_sniper"))
                    	model.drawPart("prik_tihar_sniper", list);
                    
                    if (butt.equals(""))
                    	model.drawPart("prik_tihar_stok", list);
                    
                    MaterialSet.disableLayers(list);
                }
                {
                    // An empty magazine slot draws the mag_tihar_9 stock part, and mag_tihar_18
                    // draws the other magazine.
                    String magazine = getScopeName(stack, AttachmentItem.PartType.magazine);
                    
                    GunAssets.AttachmentTextures.tiharModsTextures.drawWithEmission(list, false, 0.0f);
                   
                    if (magazine.equals("mag_tihar_18"))
                    	model.drawPart("mag_tihar_18", list);
                    
                    if (magazine.equals(""))
                        model.drawPart("mag_tihar_9", list);
                    
                    MaterialSet.disableLayers(list);
                }
                {
                    // Scope names are tested with independent ifs, and since the names are
                    // distinct strings at most one branch runs. Each branch binds and releases its
                    // own materials, so nothing is bound when the name matches none.
                    String scope = getScopeName(stack, AttachmentItem.PartType.scope);
                   
                    if (scope.equals("")) {
                    	// The stock sight reuses the body materials with emission on at 2.0,
                    	// brighter than the 1.0 used by the header sights.
                    	GunAssets.GunTextures.tiharTextures.drawWithEmission(list, true, 2.0f);
                        model.drawPart("scope_tihar_stok", list);
                        MaterialSet.disableLayers(list);
                    }
                    if (scope.equals("scope_rusarm")) {
                        setHeader(true, displayType);
                        GunAssets.AttachmentTextures.ppGunModsTextures.drawWithEmission(list, true, 1.0f);
                        model.drawPart("scope_rusarm", list);
                        MaterialSet.disableLayers(list);
                    }
                    if (scope.equals("scope_okr3")) {
                        setHeader(true, displayType);
                        GunAssets.AttachmentTextures.scopeOkr3Textures.drawWithEmission(list, true, 1.0f);
                        model.drawPart("scope_okr3", list);
                        MaterialSet.disableLayers(list);
                    }
                    if (scope.equals("scope_pk06")) {
                        setHeader(true, displayType);
                        GunAssets.AttachmentTextures.ppGunModsTextures.drawWithEmission(list, true, 1.0f);
                        model.drawPart("scope_pk06", list);
                        MaterialSet.disableLayers(list);
                    }
                    if (scope.equals("scope_col_open")) {
                        setHeader(true, displayType);
                        GunAssets.AttachmentTextures.scopeColOpenTextures.drawWithEmission(list, true, 1.0f);
                        model.drawPart("scope_col_open", list);
                        MaterialSet.disableLayers(list);
                    }

                    if (scope.equals("scope_2x")) {
                        prepareScope(true, displayType);
                        GunAssets.AttachmentTextures.scopeOptikTextures.drawWithEmission(list, false, 0.0f);
                        model.drawPart("scope_2x", list);
                        MaterialSet.disableLayers(list);
                    }
                    if (scope.equals("scope_optik")) {
                        prepareScope(true, displayType);
                        GunAssets.AttachmentTextures.scopeOptikTextures.drawWithEmission(list, false, 0.0f);
                        model.drawPart("scope_optik", list);
                        MaterialSet.disableLayers(list);
                    }		
                }
            }
            // Resets the active texture unit after all binds, whether or not any attachments were
            // drawn, and before the list is closed.
            TextureManager.activateBaseUnit();
	        GlState.end();
	    }

	/**
	 * Empty override: no perspective-specific adjustment is made for this weapon.
	 */
	@Override
    public void onPerspective(DisplayType type) {
    }

	/**
	 * Empty override: no arm or held pose is drawn through this path for this weapon.
	 */
	@Override
    public void renderItem(ItemStack stack, DisplayType type, PlayerEntity2 holder)
    {
		
    }
	
	@Override
    public void setupAnimations() {
		 // Only the firing flag is cleared.
		 firing = false;
	}

}
