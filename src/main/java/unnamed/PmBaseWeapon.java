/*
 * Draws a pistol model for an item stack: the body, a zatvor part shifted along x by kickback, and
 * a muzzle device and magazine chosen by the stack's slot names. renderWorldItem scales the model
 * by 0.1 and calls renderModel as INVENTORY, and then the empty afterRender. renderItem builds a
 * bobbing hand placement for applySleeve with SLEEVE_9 casings. Drawing sits between GlState.begin
 * and GlState.end.
 */
package unnamed;

import org.lwjgl.util.vector.Vector3f;

public class PmBaseWeapon extends GunRenderer {
    public PmBaseWeapon(WeaponBase weaponBase) {
        super(new ModelHolder(GunAssets.pmModel), weaponBase);
        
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
        //render basic gun
        GL.glPushMatrix();
        GunAssets.GunTextures.pmTextures.drawWithEmission(list);
            model.drawPart("base", list);
            // Only the zatvor part moves, by 0.4 times kickback along x: kickback 0.5 shifts it
            // 0.2 units. The pop restores the matrix before the attachments.
            GL.glTranslatef(0.4f * kickback, 0, 0);
            model.drawPart("zatvor", list);
        MaterialSet.disableLayers(list);
        GL.glPopMatrix();
        //render attach
        if(itemStackIn.hasAttachments()) {

            //muzzle
            String dulo  = getScopeName(itemStackIn, AttachmentItem.PartType.muzzle);
            // The else-if makes the compensator and silencer exclusive. Both bind the ppGunMods
            // diffuse texture.
            if(dulo.equals("stvol_pp_compens")) {
                TextureManager.bind(GunAssets.AttachmentTextures.ppGunModsTextures.getDiffuse());
                model.drawPart("stvol_pp_compens", list);
            }else if(dulo.equals("stvol_pp_silencer")) {
                TextureManager.bind(GunAssets.AttachmentTextures.ppGunModsTextures.getDiffuse());
                model.drawPart("stvol_pp_silencer", list);}

            //magazine
            String mag = getScopeName(itemStackIn, AttachmentItem.PartType.magazine);
            // An empty magazine slot draws the stock magazine. If the stack has no attachment data
            // at all, no magazine is drawn.
            if(mag.isEmpty()){
                TextureManager.bind(GunAssets.GunTextures.pmTextures.getDiffuse());
                model.drawPart("mag_pm_stok", list);
            }
            else if (mag.equals("mag_pm_big")){
                TextureManager.bind(GunAssets.AttachmentTextures.pmBigMagazineModel);
                model.drawPart("mag_pm_big", list);
            }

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
        if (type == ItemRenderable.DisplayType.EQUIPPED || game.gameSettings.thirdPersonView > 0) {
            // Equipped or third-person placement. viewBob.x 0.4 gives trans.x -0.18 and rotation.z
            // about 0.085.
            trans = new Vector3f(-0.28f + viewBob.x / 4, -0.18f, 0.48000002f);
            rotation =  new Vector3f(1.7f, viewBob.x / 10, -0.6f + viewBob.x / 1.7f + 0.45f);
        } else {
            trans = new Vector3f(-0.3f + viewBob.x / 4, -0.1f, 0.4f);
            rotation = new Vector3f(1.2f, viewBob.x / 10, -0.6f + viewBob.x / 1.7f);
        }
        super.applySleeve(itemStackIn,rotation,trans,true, ShellCasingRenderer.CasingType.SLEEVE_9, player);
    }

    @Override
    public void setupAnimations() {
        firing = false;
    }
}
