/*
 * Renders a gun model with optional scope and muzzle attachments, and places the player's arms for
 * holding it. renderWorldItem shrinks the current matrix, then reuses renderModel and afterRender
 * with the INVENTORY display type. renderItem only picks arm offsets and hands the drawing to the
 * inherited renderArms. renderModel opens a RenderList with GlState.begin and draws the body and
 * the kickback-shifted "zatvor". Only when the stack carries weapon data does it add the mount and
 * the parts chosen by attachment name, and it closes with GlState.end.
 */
package unnamed;

import org.lwjgl.util.vector.Vector3f;

public class SR3VikhrModel extends GunRenderer {
    public SR3VikhrModel(WeaponBase weapon) {
        super(new ModelHolder(GunAssets.sr3Model), weapon);
        equipped = true;
    }

    @Override
    public void renderWorldItem(ItemStack stack) {
        // The 0.1 scale is applied to the current matrix with no push, so it stays in effect for
        // the caller until the caller restores the matrix.
        float scale = 0.1f;
        GL.glScalef(scale, scale, scale);
        renderModel(stack, ItemRenderable.DisplayType.INVENTORY);
        afterRender(stack, ItemRenderable.DisplayType.INVENTORY);
    }

    @Override
    public void renderModel(ItemStack stack, ItemRenderable.DisplayType type) {
        RenderList model1 = GlState.begin(false);
        // This push and the pop after "zatvor" keep the kickback translation away from the
        // attachment parts drawn below.
        GL.glPushMatrix();
        GunAssets.GunTextures.sr3Textures.drawLayered(model1, false, true, true, true, 2f);
        this.model.drawPart("sr3", model1);
        // The bolt part slides along z in proportion to kickback: with kickback 0.5 it moves 2.05
        // × 0.5 = 1.025 model units, and at 0 it stays in place.
        GL.glTranslatef(0,0,2.05f*kickback);
        this.model.drawPart("zatvor", model1);
        MaterialSet.disableLayers(model1);
        GL.glPopMatrix();
        if (stack.hasWeaponData()) {
            applyDisplayType(type);
            // An empty name means no scope is fitted, so neither the mount nor a scope is drawn.
            // Any non-empty name, even one that no branch below matches, still draws "ak_planka".
            String scope = getScopeName(stack, AttachmentItem.PartType.scope);
            if(!scope.isEmpty()){
                GunAssets.AttachmentTextures.akPlankaTextures.drawWithEmission(model1, false,0f);
                this.model.drawPart("ak_planka", model1);
                MaterialSet.disableLayers(model1);
            }
            // These are separate ifs, but one name can equal at most one literal, so at most one
            // scope is drawn. The first four names use setupScope; "scope_2x" and "scope_optik"
            // use setupScopeAlt with false and 0f.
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
            if(scope.equals("scope_2x")) {
                setupScopeAlt(true,type);
                GunAssets.AttachmentTextures.scopeOptikTextures.drawWithEmission(model1, false, 0f);
                this.model.drawPart("scope_2x", model1);
                MaterialSet.disableLayers(model1);
            }
            if(scope.equals("scope_optik")) {
                setupScopeAlt(true,type);
                GunAssets.AttachmentTextures.scopeOptikTextures.drawWithEmission(model1, false, 0f);
                this.model.drawPart("scope_optik", model1);
                MaterialSet.disableLayers(model1);
            }
            // The muzzle slot is read on its own, so the silencer appears with or without a scope.
            if(getScopeName(stack,AttachmentItem.PartType.muzzle).equals("a91_silencer")){
                GunAssets.AttachmentTextures.a91SilencerTextures.drawLayered(model1,false,true,true,true,0f);
                this.model.drawPart("9a-91_Silencer", model1);
                MaterialSet.disableLayers(model1);
            }
        }
        MaterialSet.disableLayers(model1);
        GlState.end();
    }

    @Override
    public void onPerspective(ItemRenderable.DisplayType type) {

    }

    @Override
    public void renderItem(ItemStack stack, ItemRenderable.DisplayType display, PlayerEntity2 player) {
        Vector3f armPos;
        Vector3f armRot;
        // Third-person view forces the EQUIPPED offsets whatever display is. For viewBob.x = 0.4
        // the other branch gives arm x = -0.30 + 0.1 = -0.20 and z rotation = -0.6 + 0.4/1.7 ≈
        // -0.365. The EQUIPPED branch adds 0.45 to that rotation, giving ≈ 0.085.
        if (display == ItemRenderable.DisplayType.EQUIPPED || game.gameSettings.thirdPersonView > 0) {
            armPos = new Vector3f(-0.28f+viewBob.x/4, -0.18f, 0.48000002f);
            armRot = new Vector3f(1.7f, viewBob.x/10, -0.6f+viewBob.x/1.7f+0.45f);
        } else {
            armPos = new Vector3f(-0.30f+viewBob.x/4, -0.1f, 0.4f);
            armRot = new Vector3f(1.2f, viewBob.x/10, -0.6f+viewBob.x/1.7f);
        }
        super.renderArms(stack, armRot, armPos, true, ShellCasingRenderer.CasingType.SLEEVE_545, player);
    }

    @Override
    public void setupAnimations() {
        this.reloading = false;
    }
}
