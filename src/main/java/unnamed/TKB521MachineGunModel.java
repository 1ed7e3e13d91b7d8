/*
 * Renders a machine-gun model with either a default sight base or a mount, plus one of five
 * scopes, and places the arms. renderModel draws the body before any push, moves only "zatvor" by
 * kickback inside a push/pop, and then, with weapon data, chooses the base part by whether a scope
 * name is set. A switch then draws the named scope. getMagazine returns the diffuse texture of
 * ak74mTextures, not of tkb521Textures.
 */
package unnamed;

import org.lwjgl.util.vector.Vector3f;

public class TKB521MachineGunModel extends GunRenderer{
    public TKB521MachineGunModel(WeaponBase weapon) {
        super(new ModelHolder(GunAssets.tkb521Model), weapon);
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
        GunAssets.GunTextures.tkb521Textures.drawLayered(model1, false, true, true, true, 1f);
        this.model.drawPart("tkb521", model1);
        GL.glPushMatrix();
        // At full kickback of 1 the bolt moves 15 units along z; at 0 it stays in place.
        GL.glTranslatef(0,0,15f*kickback);
        this.model.drawPart("zatvor", model1);
        MaterialSet.disableLayers(model1);
        GL.glPopMatrix();
        if (stack.hasWeaponData()) {
            applyDisplayType(type);
            String scope = getScopeName(stack, AttachmentItem.PartType.scope);
            // Whenever there is weapon data, exactly one base part is drawn: "plankaMachinegun" if
            // any scope name is set, otherwise "plankaDefault" with the gun's own layered textures
            // and the same 1f as the body.
            if(!scope.isEmpty()){
                GunAssets.AttachmentTextures.plankaMachinegunTextures.drawLayered(model1, false, true, true, true, 0f);
                this.model.drawPart("plankaMachinegun", model1);
                MaterialSet.disableLayers(model1);
            }else{
                GunAssets.GunTextures.tkb521Textures.drawLayered(model1, false, true, true, true, 1f);
                this.model.drawPart("plankaDefault", model1);
                MaterialSet.disableLayers(model1);
            }
            // There is no default case, so an empty or unknown name draws no scope. Only
            // "scope_2x" uses setupScopeAlt, with false and 0f.
            switch (scope) {
                case "scope_rusarm":
                    setupScope(true, type);
                    GunAssets.AttachmentTextures.ppGunModsTextures.drawWithEmission(model1, true, 1f);
                    this.model.drawPart("scope_rusarm", model1);
                    MaterialSet.disableLayers(model1);
                    break;
                case "scope_okr3":
                    setupScope(true, type);
                    GunAssets.AttachmentTextures.scopeOkr3Textures.drawWithEmission(model1, true, 1f);
                    this.model.drawPart("scope_okr3", model1);
                    MaterialSet.disableLayers(model1);
                    break;
                case "scope_pk06":
                    setupScope(true, type);
                    GunAssets.AttachmentTextures.ppGunModsTextures.drawWithEmission(model1, true, 1f);
                    this.model.drawPart("scope_pk06", model1);
                    MaterialSet.disableLayers(model1);
                    break;
                case "scope_col_open":
                    setupScope(true, type);
                    GunAssets.AttachmentTextures.scopeColOpenTextures.drawWithEmission(model1, true, 1f);
                    this.model.drawPart("scope_col_open", model1);
                    MaterialSet.disableLayers(model1);
                    break;
                case "scope_2x":
                    setupScopeAlt(true, type);
                    GunAssets.AttachmentTextures.scopeOptikTextures.drawWithEmission(model1, false, 0f);
                    this.model.drawPart("scope_2x", model1);
                    MaterialSet.disableLayers(model1);
                    break;
            }
        }
        // This disable runs on both paths, including when the stack has no weapon data.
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
        // Third-person view forces the EQUIPPED offsets; viewBob.x shifts arm x by a quarter of
        // its value in both branches.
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

    /**
     * Callers of getMagazine get the ak74mTextures diffuse texture for this gun.
     */
    public Texture2 getMagazine() {
        return GunAssets.GunTextures.ak74mTextures.getDiffuse();
    }
}
