/*
 * Draws a shotgun with a full set of attachment slots, using the same begin, draw and end render
 * list as the other gun renderers. With attachment data, renderModel prepares the view once and
 * then goes slot by slot through muzzle, magazine with visible shells, foregrip, butt, carry
 * handle, pistol grip, laser and scope. For each slot it reads the name with getScopeName and
 * draws the matching part. Without attachment data it draws a fixed stock set instead. Both paths
 * reset the texture unit and close the list, and renderItem poses the arm from viewBob.
 */
package unnamed;

import static unnamed.GL.*;
import org.lwjgl.util.vector.Vector3f;

public class UboinikShotgunRenderer extends GunRenderer {
    public UboinikShotgunRenderer(WeaponBase weapon) {
        super(new ModelHolder(GunAssets.uboinikModel), weapon);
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

        // The body is drawn with emission on at 2.0.
        GunAssets.GunTextures.uboinikTextures.drawWithEmission(list, true, 2.0f);
        model.drawPart("uboinik", list);
        MaterialSet.disableLayers(list);

        if (stack.hasAttachments()) 
        {
            prepareView(displayType);
            {
                // The muzzle parts share one texture, which is bound only when a known name
                // matches. An empty muzzle slot draws no barrel extension.
                String muzzle = getScopeName(stack, AttachmentItem.PartType.muzzle);

                
                if (muzzle.equals("stvol_shotgun_choke")) {
                	TextureManager.bind(GunAssets.AttachmentTextures.stvolShotgunModel);
                    model.drawPart("stvol_shotgun_choke", list);
                }

                if (muzzle.equals("stvol_shotgun_silencer")) {
                	TextureManager.bind(GunAssets.AttachmentTextures.stvolShotgunModel);
                     model.drawPart("stvol_shotgun_silencer", list);
                }
                            	
            }
            {
                String magazine = getScopeName(stack, AttachmentItem.PartType.magazine);

                
                if (magazine.equals("mag_uboinik_20")) 
                {
                	TextureManager.bind(GunAssets.AttachmentTextures.uboinikMagazineModel);
                    model.drawPart("mag_uboinik_20", list);
                	// Shell parts are drawn from index 7 - rounds up to rounds. For example,
                	// rounds = 5 draws shells 2 to 5 and rounds = 4 draws shells 3 and 4. With 3
                	// or fewer rounds the start is above the end, so no shell is drawn.
                	int rounds = stack.tagCompound.getInt("ammo");
                      TextureManager.bind(GunAssets.AttachmentTextures.ammoShotgunModel);
                      for (int i = (7 - rounds); i <= rounds; i++) {
                          // The part name is the prefix plus the loop index, for example
                          // 20pat_shotgun2. Each magazine branch uses its own prefix: 20pat, 10pat
                          // or 6pat.
                          model.drawPart("20pat_shotgun" + i, list);
                      }
                }
                
                if (magazine.equals("mag_uboinik_10")) 
                {
                	TextureManager.bind(GunAssets.AttachmentTextures.uboinikMagazineModel);
                    model.drawPart("mag_uboinik_10", list);
                	int rounds = stack.tagCompound.getInt("ammo");
                      TextureManager.bind(GunAssets.AttachmentTextures.ammoShotgunModel);
                      for (int i = (7 - rounds); i <= rounds; i++) {
                          model.drawPart("10pat_shotgun" + i, list);
                      }
                }
                
                // An empty magazine slot still draws the stock magazine and its shells, using the
                // 6pat prefix.
                if (magazine.equals("")) 
                {
                	TextureManager.bind(GunAssets.AttachmentTextures.uboinikMagazineModel);
                    model.drawPart("mag_uboinik_stok", list);
                	int rounds = stack.tagCompound.getInt("ammo");
                      TextureManager.bind(GunAssets.AttachmentTextures.ammoShotgunModel);
                      for (int i = (7 - rounds); i <= rounds; i++) {
                          model.drawPart("6pat_shotgun" + i, list);
                      }
                }
            }

            {
                // Materials are enabled before the name is tested and released afterwards, so they
                // stay balanced even when the name matches no part.
                String diffuse = getScopeName(stack, AttachmentItem.PartType.cevik);

                GunAssets.AttachmentTextures.akCevikTextures.drawWithEmission(list, false, 0.0f);
              
                if (diffuse.equals("cevik_ak_black"))
                	model.drawPart("cevik_ak_black", list);
                if (diffuse.equals("cevik_ak_tactical"))
                	model.drawPart("cevik_ak_tactical", list);
                if (diffuse.equals(""))
                	model.drawPart("cevik_ak_stok", list);
                
                MaterialSet.disableLayers(list);
            }
            {
                String butt = getScopeName(stack, AttachmentItem.PartType.butt);

                // The butt, carry handle and pistol grip bind textures directly through
                // TextureManager, so no disableLayers follows them.
                TextureManager.bind(GunAssets.AttachmentTextures.akButtModel);

                if (butt.equals("prik_ak_tactical"))
                	model.drawPart("prik_ak_tactical", list);
                if (butt.equals("prik_ak_black"))
                	model.drawPart("prik_ak_black", list);
                if (butt.equals(""))
                	model.drawPart("prik_ak_stok", list);
            }

            {
                // The carry handle has no stock fallback, so an empty slot draws no handle.
                String handle = getScopeName(stack, AttachmentItem.PartType.handle);

                TextureManager.bind(GunAssets.AttachmentTextures.akRuchkaModel);
              
                if (handle.equals("ruchka_ak_rk1"))
                	model.drawPart("ruchka_ak_rk1", list);
                if (handle.equals("ruchka_ak_tactical"))
                	model.drawPart("ruchka_ak_tactical", list);
                if (handle.equals("ruchka_ak_rk6"))
                	model.drawPart("ruchka_ak_rk6", list);
            }

            {
                String handlePistol = getScopeName(stack, AttachmentItem.PartType.handlepistol);

                TextureManager.bind(GunAssets.AttachmentTextures.akHandleTextures);
              
                if (handlePistol.equals("rukoat_ak_tactical"))
                	model.drawPart("rukoat_ak_tactical", list);
                if (handlePistol.equals("rukoat_ak_black"))
                	model.drawPart("rukoat_ak_black", list);
                if (handlePistol.equals(""))
                	model.drawPart("rukoat_ak_stok", list);
            }

            {
                String lcu = getScopeName(stack, AttachmentItem.PartType.lcu);

                // Laser parts glow at emission 10.0, the strongest value in this file. An empty
                // lcu slot draws no laser but still enables and releases the materials.
                GunAssets.AttachmentTextures.laserTextures.drawWithEmission(list, true, 10.0f);
              
                if (lcu.equals("laser_red"))
                	model.drawPart("laser1L", list);
                if (lcu.equals("laser_green"))
                	model.drawPart("laser2L", list);
                MaterialSet.disableLayers(list);
            }

            {
                String scope = getScopeName(stack, AttachmentItem.PartType.scope);
               
                // Any non-empty scope name draws the rail first, so an unmatched name leaves a
                // bare rail.
                if (!scope.equals("")) {
                	TextureManager.bind(GunAssets.AttachmentTextures.plankaShotgunModel);
                    model.drawPart("planka_shotgun", list);
                }
                // The header sights call setHeader and glow at 1.0. scope_2x is the only magnified
                // option handled here, and it goes through prepareScope.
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
               
            }}
            else {
            	// Reached when the stack has no attachment data; the braces above close both the
            	// scope block and the attachment branch. This path draws the stock grip, foregrip,
            	// butt and magazine, with no shell parts. The foregrip binds only the diffuse map
            	// of its material set.
            	TextureManager.bind(GunAssets.AttachmentTextures.akHandleTextures);
            	model.drawPart("rukoat_ak_stok", list);
                TextureManager.bind(GunAssets.AttachmentTextures.akCevikTextures.getDiffuse());
                model.drawPart("cevik_ak_stok", list);
                TextureManager.bind(GunAssets.AttachmentTextures.akButtModel);
                // Without attachment data the butt part drawn is prik_samodel, not the prik_ak_stok
                // used when there is data but the butt slot is empty.
                model.drawPart("prik_samodel", list);
                TextureManager.bind(GunAssets.AttachmentTextures.uboinikMagazineModel);
                model.drawPart("mag_uboinik_stok", list);
            }
            // Runs on both paths to reset the texture unit before GlState.end closes the list.
            TextureManager.activateBaseUnit();
        

        GlState.end();
    }

    /**
     * Empty override: no perspective-specific adjustment is made.
     */
    @Override
    public void onPerspective(DisplayType type) {
    }

    @Override
    public void renderItem(ItemStack stack, DisplayType type, PlayerEntity2 holder)
    {
        Vector3f stackTranslation;
        Vector3f stackRotation;
        // Held or third-person view uses the outer pose. With viewBob.x = 0.34 the outer x is
        // -0.195, and the first-person x is -0.215.
        if (type == DisplayType.EQUIPPED || game.gameSettings.thirdPersonView > 0)
        {
            stackTranslation = new Vector3f(-0.28f + this.viewBob.x / 4F, -0.18f, 0.48000002F );
            stackRotation = new Vector3f(1.70f, this.viewBob.x / 10F, -0.6f + this.viewBob.x / 1.7F+0.45F);
        }
        else
        {
            stackTranslation = new Vector3f(-0.3F + this.viewBob.x / 4F, -0.1f, 0.4f);
            stackRotation = new Vector3f(1.20F, this.viewBob.x / 10F, -0.6f + this.viewBob.x / 1.7F);
        }

        // Passes true with SLEEVE_1270 casings, whereas the double-barrel renderer passes false.
        super.renderArm(stack, stackRotation, stackTranslation, true, ShellCasingRenderer.CasingType.SLEEVE_1270, holder);
    }

    @Override
    public void setupAnimations() {
        // Only the firing flag is cleared.
        firing = false;
    }
}
