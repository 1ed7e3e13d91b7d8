/*
 * Draws a shotgun model with swappable muzzle, magazine, handle, butt, handlepistol, cevik, laser
 * and scope parts, and places the arms for it. renderModel draws the body and the kickback-moved
 * "zatvor", then reads each attachment slot by name through getScopeName and draws the matching
 * part. An empty name selects the "stok" variant for magazine, butt, handlepistol and cevik.
 * Without weapon data, only the stock handlepistol, butt and magazine are drawn, with default
 * textures. getMagazine returns the same diffuse texture that this fallback binds for the
 * magazine.
 */
package unnamed;

import org.lwjgl.util.vector.Vector3f;

public class SaigaShotgunModel extends GunRenderer {
    public SaigaShotgunModel(WeaponBase weapon) {
        super(new ModelHolder(GunAssets.saigaModel), weapon);
        equipped = true;
    }

    @Override
    public void renderWorldItem(ItemStack stack) {
        float scale = 0.1f;
        GL.glScalef(scale, scale, scale);
        renderModel(stack, ItemRenderable.DisplayType.INVENTORY);
    }

    @Override
    public void renderModel(ItemStack stack, ItemRenderable.DisplayType type) {
        RenderList model1 = GlState.begin(false);
        GL.glPushMatrix();
        GunAssets.GunTextures.saigaTextures.drawWithEmission(model1,true,2f);
        this.model.drawPart("saiga", model1);
        MaterialSet.disableLayers(model1);
        // The bolt shift is large here: kickback 0.1 already moves "zatvor" 1.69 units along z.
        // The pop two lines down keeps this shift off the attachments.
        GL.glTranslatef(0,0,16.9f*kickback);
        this.model.drawPart("zatvor",model1);
        GL.glPopMatrix();
        if (stack.hasWeaponData()) {
            applyDisplayType(type);
            // Both muzzle parts share one bound texture; any other name, including an empty one,
            // draws no muzzle.
            String muzzle = getScopeName(stack, AttachmentItem.PartType.muzzle);
            if(muzzle.equals("stvol_shotgun_choke")) {
                TextureManager.bind(GunAssets.AttachmentTextures.stvolShotgunModel);
                this.model.drawPart("stvol_shotgun_choke", model1);
            }
            if(muzzle.equals("stvol_shotgun_silencer")) {
                TextureManager.bind(GunAssets.AttachmentTextures.stvolShotgunModel);
                this.model.drawPart("stvol_shotgun_silencer", model1);
            }
            String magazine = getScopeName(stack, AttachmentItem.PartType.magazine);
            // The magazine texture is bound before the name test, so it stays bound even when
            // neither case matches. An unrecognised non-empty name draws no magazine at all.
            TextureManager.bind(GunAssets.AttachmentTextures.saigaMagazineModel);
            if(magazine.equals("mag_saiga_baraban")) {
                this.model.drawPart("mag_saiga_baraban",model1);
                TextureManager.activateBaseUnit();
            }
            if(magazine.equals("")) {
                this.model.drawPart("mag_saiga_stok",model1);
                TextureManager.activateBaseUnit();
            }
            String handle = getScopeName(stack, AttachmentItem.PartType.handle);
            // Handles have no empty-name default: only the three listed names draw a part, all
            // under the one texture bound here.
            TextureManager.bind(GunAssets.AttachmentTextures.akRuchkaModel);
            if(handle.equals("ruchka_ak_rk1")){
                this.model.drawPart("ruchka_ak_rk1", model1);
            }
            if(handle.equals("ruchka_ak_tactical")){
                this.model.drawPart("ruchka_ak_tactical", model1);
            }
            if(handle.equals("ruchka_ak_rk6")){
                this.model.drawPart("ruchka_ak_rk6", model1);
            }

            String butt = getScopeName(stack, AttachmentItem.PartType.butt);
            // An empty butt name falls back to "prik_ak_stok", so a stack without that attachment
            // still shows a butt.
            TextureManager.bind(GunAssets.AttachmentTextures.akButtModel);
            if(butt.equals("prik_ak_black")){
                this.model.drawPart("prik_ak_black",model1);
            }
            if(butt.equals("prik_ak_tactical")){
                this.model.drawPart("prik_ak_tactical",model1);
            }
            if(butt.equals("")){
                this.model.drawPart("prik_ak_stok",model1);
            }
            String handlePistol = getScopeName(stack, AttachmentItem.PartType.handlepistol);
            TextureManager.bind(GunAssets.AttachmentTextures.akHandleTextures);
            if(handlePistol.equals("rukoat_ak_black")){
                this.model.drawPart("rukoat_ak_black",model1);
            }
            if(handlePistol.equals("rukoat_ak_tactical")){
                this.model.drawPart("rukoat_ak_tactical",model1);
            }
            if(handlePistol.equals("")){
                this.model.drawPart("rukoat_ak_stok",model1);
            }
            String cevik = getScopeName(stack, AttachmentItem.PartType.cevik);
            // The cevik material set is enabled once for all three variants and disabled only
            // after the last test.
            GunAssets.AttachmentTextures.akCevikTextures.drawWithEmission(model1, false, 0f);
            if(cevik.equals("cevik_ak_black")){
                this.model.drawPart("cevik_ak_black",model1);
            }
            if(cevik.equals("cevik_ak_tactical")){
                this.model.drawPart("cevik_ak_tactical",model1);
            }
            if(cevik.equals("")){
                this.model.drawPart("cevik_ak_stok",model1);
            }
            MaterialSet.disableLayers(model1);
            String handlePistol2 = getScopeName(stack, AttachmentItem.PartType.handlepistol);
            TextureManager.bind(GunAssets.AttachmentTextures.akHandleTextures);
            if(handlePistol2.equals("rukoat_ak_black")){
                this.model.drawPart("rukoat_ak_black",model1);
            }
            if(handlePistol2.equals("rukoat_ak_tactical")){
                this.model.drawPart("rukoat_ak_tactical",model1);
            }
            if(handlePistol2.equals("")){
                this.model.drawPart("rukoat_ak_stok",model1);
            }

            String laser = getScopeName(stack, AttachmentItem.PartType.lcu);
            // Laser parts get the largest emission argument in this file, 10f. "laser_red" maps to
            // "laser1L" and "laser_green" to "laser2L"; any other name draws nothing, though the
            // material set is still enabled and then disabled.
            GunAssets.AttachmentTextures.laserTextures.drawWithEmission(model1, true, 10f);
            if(laser.equals("laser_red")){
                this.model.drawPart("laser1L",model1);
            }
            if(laser.equals("laser_green")){
                this.model.drawPart("laser2L",model1);
            }
            MaterialSet.disableLayers(model1);

            String scope = getScopeName(stack, AttachmentItem.PartType.scope);
            // Any fitted scope, known or not, gets "ak_planka". Each of the four scope names below
            // uses setupScope with 1f, and only one can match.
            if(!scope.equals("")) {
                GunAssets.AttachmentTextures.akPlankaTextures.drawWithEmission(model1,false,0f);
                this.model.drawPart("ak_planka",model1);
                MaterialSet.disableLayers(model1);
            }
            if(scope.equals("scope_rusarm")){
                setupScope(true,type);
                GunAssets.AttachmentTextures.ppGunModsTextures.drawWithEmission(model1,true,1f);
                this.model.drawPart("scope_rusarm", model1);
                MaterialSet.disableLayers(model1);
            }
            if(scope.equals("scope_okr3")){
                setupScope(true,type);
                GunAssets.AttachmentTextures.scopeOkr3Textures.drawWithEmission(model1,true,1f);
                this.model.drawPart("scope_okr3", model1);
                MaterialSet.disableLayers(model1);
            }
            if(scope.equals("scope_pk06")){
                setupScope(true,type);
                GunAssets.AttachmentTextures.ppGunModsTextures.drawWithEmission(model1,true,1f);
                this.model.drawPart("scope_pk06", model1);
                MaterialSet.disableLayers(model1);
            }
            if(scope.equals("scope_col_open")){
                setupScope(true,type);
                GunAssets.AttachmentTextures.scopeColOpenTextures.drawWithEmission(model1,true,1f);
                this.model.drawPart("scope_col_open", model1);
                MaterialSet.disableLayers(model1);
            }
        }else {
            // With no weapon data there are no attachment names to read, so the stock parts are
            // drawn directly. The magazine uses the gun's own diffuse texture, the same one
            // getMagazine returns.
            TextureManager.bind(GunAssets.AttachmentTextures.akHandleTextures);
            this.model.drawPart("rukoat_ak_stok",model1);
            TextureManager.bind(GunAssets.AttachmentTextures.akButtModel);
            this.model.drawPart("prik_ak_stok",model1);
            TextureManager.bind(GunAssets.GunTextures.saigaTextures.getDiffuse());
            this.model.drawPart("mag_saiga_stok",model1);
        }
        GlState.end();
    }

    @Override
    public void onPerspective(ItemRenderable.DisplayType type) {

    }

    @Override
    public void renderItem(ItemStack stack, ItemRenderable.DisplayType display, PlayerEntity2 player) {
        Vector3f armPos;
        Vector3f armRot;
        // Third-person view forces the EQUIPPED offsets, as in the other renderers; the casing
        // type passed here is SLEEVE_1270.
        if (display == ItemRenderable.DisplayType.EQUIPPED || game.gameSettings.thirdPersonView > 0) {
            armPos = new Vector3f(-0.28f+viewBob.x/4, -0.18f, 0.48000002f);
            armRot = new Vector3f(1.7f, viewBob.x/10, -0.6f+viewBob.x/1.7f+0.45f);
        } else {
            armPos = new Vector3f(-0.30f+viewBob.x/4, -0.1f, 0.4f);
            armRot = new Vector3f(1.2f, viewBob.x/10, -0.6f+viewBob.x/1.7f);
        }
        super.renderArms(stack, armRot, armPos, true, ShellCasingRenderer.CasingType.SLEEVE_1270, player);
    }

    @Override
    public void setupAnimations() {
        // Only clears reloading; no other setup runs.
        this.reloading = false;
    }

    public Texture2 getMagazine() {
        return GunAssets.GunTextures.saigaTextures.getDiffuse();
    }
}
