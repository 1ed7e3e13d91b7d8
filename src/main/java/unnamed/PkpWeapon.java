/*
 * Draws a belt-fed gun model for an item stack. Between zero and ten belt parts are drawn from the
 * stack's "ammo" tag, followed by the body and then grip, butt, forend, handle, muzzle, laser and
 * scope parts chosen by the stack's attachment slot names. A stack with no attachment data gets a
 * fixed grip and forend instead. renderWorldItem scales the model by 0.1 and calls renderModel and
 * the empty afterRender. renderItem builds a bobbing hand placement for applySleeve with the
 * SLEEVE_762 casing type. All parts share one RenderList between GlState.begin and GlState.end.
 */
package unnamed;

import org.lwjgl.util.vector.Vector3f;

public class PkpWeapon extends GunRenderer {
    public PkpWeapon(WeaponBase weaponBase) {
        super(new ModelHolder(GunAssets.pkpModel), weaponBase);
        
        equipped = true;
    }

    @Override
    public void renderWorldItem(ItemStack itemStackIn) {
        float scale = 0.1F;
        GL.glScalef(scale, scale, scale);
        renderModel(itemStackIn, ItemRenderable.DisplayType.INVENTORY);
        afterRender(itemStackIn,ItemRenderable.DisplayType.INVENTORY);
    }

    @Override
    public void renderModel(ItemStack itemStackIn, ItemRenderable.DisplayType type) {
        final RenderList list = GlState.begin(false);
        final int ammo = itemStackIn.tagCompound.getInt("ammo");
        //render ammo
        GL.glPushMatrix();
        TextureManager.bind(GunAssets.AttachmentTextures.pkpAmmoModel);
        // Parts pkp_ammo0 up to pkp_ammoN are drawn, with N capped at 9. Ammo 3 draws four parts,
        // ammo 0 still draws pkp_ammo0, ammo 50 draws ten, and a negative count draws none.
        for (int i = 0; i <= Math.min(ammo, 9); i++)
            model.drawPart("pkp_ammo"+ i, list);
        GL.glPopMatrix();
        //render basic gun
        GL.glPushMatrix();
        GunAssets.GunTextures.pkpTextures.drawWithEmission(list, true, 2.0F);
            model.drawPart("pkp", list);
            GL.glTranslatef(0, 0, -3.5f * kickback);
            MaterialSet.disableLayers(list);
        GL.glPopMatrix();
        //render attach
        if(itemStackIn.hasAttachments()){
            applyDisplayType(type);

            String dulo  = getScopeName(itemStackIn, AttachmentItem.PartType.muzzle);
            TextureManager.bind(GunAssets.AttachmentTextures.akMuzzleModel);
            if(dulo.equals("stvol_ak_compensator"))
                model.drawPart("stvol_ak_compensator", list);

            String rukoat  = getScopeName(itemStackIn, AttachmentItem.PartType.handlepistol);
            TextureManager.bind(GunAssets.AttachmentTextures.akHandleTextures);
            // An empty pistol-grip slot draws the black AK grip and rukoat_ak_tactical draws the
            // tactical one. Both use the AK handle texture bound just above.
            if(rukoat.equals(""))
                model.drawPart("rukoat_ak_black", list);

            if(rukoat.equals("rukoat_ak_tactical"))
                model.drawPart("rukoat_ak_tactical", list);

            String prik = getScopeName(itemStackIn, AttachmentItem.PartType.butt);
            // Only an empty butt slot draws anything here: the stock butt with the PKP diffuse
            // texture. Other butt names add no part.
            if(prik.equals(""))
            {

                TextureManager.bind(GunAssets.GunTextures.pkpTextures.getDiffuse());
                model.drawPart("prik_pkp_stok", list);


            }

            String cevik = getScopeName(itemStackIn, AttachmentItem.PartType.cevik);

            // An empty forend slot draws the stock forend in PKP diffuse, and cevik_pkp_tactical
            // draws its own part with the PKP mods texture. Other names draw no forend.
            if(cevik.equals(""))
            {
                TextureManager.bind(GunAssets.GunTextures.pkpTextures.getDiffuse());
                model.drawPart("cevik_pkp_stok", list);
            }
            if(cevik.equals("cevik_pkp_tactical"))
            {
                TextureManager.bind(GunAssets.AttachmentTextures.pkpModsModel);
                model.drawPart("cevik_pkp_tactical", list);
            }



            String ruchka  = getScopeName(itemStackIn, AttachmentItem.PartType.handle);
            // A single bind covers all three handle options. An empty handle slot draws nothing.
            TextureManager.bind(GunAssets.AttachmentTextures.akRuchkaModel);
            if(ruchka.equals("ruchka_ak_rk1"))
                model.drawPart("ruchka_ak_rk1", list);
            if(ruchka.equals("ruchka_ak_tactical"))
                model.drawPart("ruchka_ak_tactical", list);
            if(ruchka.equals("ruchka_ak_rk6"))
                model.drawPart("ruchka_ak_rk6", list);

            // The muzzle slot is read again here to draw the DTK brake with the AK muzzle texture.
            String dulo2  = getScopeName(itemStackIn, AttachmentItem.PartType.muzzle);
            TextureManager.bind(GunAssets.AttachmentTextures.akMuzzleModel);
            if(dulo2.equals("stvol_ak_dtk"))
                model.drawPart("stvol_ak_dtk", list);

            if(dulo2.equals("stvol_ak_compensator"))
                model.drawPart("stvol_ak_compensator", list);

            String lcu = getScopeName(itemStackIn, AttachmentItem.PartType.lcu);
            // The laser texture, with emission at 10.0, is set before either check and turned off
            // after them, even when no laser is fitted.
            GunAssets.AttachmentTextures.laserTextures.drawWithEmission(list, true, 10.0F);

            if(lcu.equals("laser_red"))
                model.drawPart("laser1L", list);

            if(lcu.equals("laser_green"))
                model.drawPart("laser2L", list);

                MaterialSet.disableLayers(list);


            String scop = getScopeName(itemStackIn, AttachmentItem.PartType.scope);
            // Any non-empty scope name first draws the ak_planka rail, so an unrecognised name
            // leaves a bare rail.
            if(!scop.equals("")) {
                GunAssets.AttachmentTextures.akPlankaTextures.drawWithEmission(list, false, 0.0F);
                model.drawPart("ak_planka", list);
                MaterialSet.disableLayers(list);}
            if(scop.equals("scope_rusarm")) {
                applyScopeOffset(true,type);
                GunAssets.AttachmentTextures.ppGunModsTextures.drawWithEmission(list, true, 1.0F);
                model.drawPart("scope_rusarm",list);
                MaterialSet.disableLayers(list);
            }
            if(scop.equals("scope_okr3")) {
                applyScopeOffset(true,type);
                GunAssets.AttachmentTextures.scopeOkr3Textures.drawWithEmission(list, true, 1.0F);
                model.drawPart("scope_okr3",list);
                MaterialSet.disableLayers(list);
            }
            if(scop.equals("scope_pk06")) {
                applyScopeOffset(true,type);
                GunAssets.AttachmentTextures.ppGunModsTextures.drawWithEmission(list, true, 1.0F);
                model.drawPart("scope_pk06",list);
                MaterialSet.disableLayers(list);
            }
            if(scop.equals("scope_col_open")) {
                applyScopeOffset(true,type);
                GunAssets.AttachmentTextures.scopeColOpenTextures.drawWithEmission(list, true, 1.0F);
                model.drawPart("scope_col_open",list);
                MaterialSet.disableLayers(list);
            }
            // Optics use applyOpticOffset and draw with emission off, unlike the sights above.
            if(scop.equals("scope_2x")) {
                applyOpticOffset(true,type);
                GunAssets.AttachmentTextures.scopeOptikTextures.drawWithEmission(list, false, 0.0F);
                model.drawPart("scope_2x",list);
                MaterialSet.disableLayers(list);
            }
            if(scop.equals("scope_optik")) {
                applyOpticOffset(true,type);
                GunAssets.AttachmentTextures.scopeOptikTextures.drawWithEmission(list, false, 0.0F);
                model.drawPart("scope_optik",list);
                MaterialSet.disableLayers(list);
            }

        }else {
            //rendering base if not attach
            TextureManager.bind(GunAssets.AttachmentTextures.akHandleTextures);
            // Without attachment data the tactical grip is drawn, unlike an empty grip slot, which
            // gives the black one. The stock forend is drawn here, but no butt.
            model.drawPart("rukoat_ak_tactical",list);


            TextureManager.bind(GunAssets.GunTextures.pkpTextures.getDiffuse());
            model.drawPart("cevik_pkp_stok", list);

        }
        GlState.end();
    }
    @Override
    public void onPerspective(ItemRenderable.DisplayType type) {
        //not implemented!
    }

    /**
     * Left empty, so renderWorldItem's afterRender call adds nothing.
     */
    @Override
    public void afterRender(ItemStack itemStackIn, ItemRenderable.DisplayType displayType) {
        //not implemented!
    }

    @Override
    public void renderItem(ItemStack itemStackIn, ItemRenderable.DisplayType type, PlayerEntity2 player) {
        Vector3f trans, rotation;
        // viewBob.x moves the gun sideways by a quarter of its value and tilts two axes. For
        // example, 0.4 gives trans.x -0.18 and rotation.y 0.04.
        if (type == ItemRenderable.DisplayType.EQUIPPED || game.gameSettings.thirdPersonView > 0) {
            trans = new Vector3f(-0.28f + viewBob.x / 4, -0.18f, 0.48000002f);
            rotation =  new Vector3f(1.7f, viewBob.x / 10, -0.6f + viewBob.x / 1.7f + 0.45f);
        } else {
            trans = new Vector3f(-0.3f + viewBob.x / 4, -0.1f, 0.4f);
            rotation = new Vector3f(1.2f, viewBob.x / 10, -0.6f + viewBob.x / 1.7f);
        }
        super.applySleeve(itemStackIn,rotation,trans,true, ShellCasingRenderer.CasingType.SLEEVE_762, player);
    }
    @Override
    public void setupAnimations() {
        firing = false;
    }
}
