/*
 * Draws a rifle model with its muzzle and scope attachments and sets the arm placement for holding
 * it. renderModel draws the body outside any matrix push, then shifts only "zatvor" along x by
 * kickback inside a push/pop pair. With weapon data, it picks either a built-in sight or a mount
 * depending on whether a scope name is set, adds the named scope, and ends the RenderList opened
 * by GlState.begin. afterRender is overridden empty, so the call to it in renderWorldItem adds
 * nothing for this gun.
 */
package unnamed;

import org.lwjgl.util.vector.Vector3f;

public class SVT40Model extends GunRenderer{
    public SVT40Model(WeaponBase weapon) {
        super(new ModelHolder(GunAssets.svt40Model),weapon);
        equipped = true;
    }

    @Override
    public void renderWorldItem(ItemStack stack) {
        float scale = 0.1f;
        GL.glScalef(scale, scale, scale);
        renderModel(stack, ItemRenderable.DisplayType.INVENTORY);
        afterRender(stack, ItemRenderable.DisplayType.INVENTORY);
    }

    @Override
    public void renderModel(ItemStack stack, ItemRenderable.DisplayType type) {
        RenderList model1 = GlState.begin(false);
        GunAssets.GunTextures.svt40Textures.drawLayered(model1, false, true, true, true, 0f);
        this.model.drawPart("SVT40", model1);
        GL.glPushMatrix();
        // Unlike the body, the bolt moves along x: kickback 1 shifts it 0.2 units and kickback 0.5
        // shifts it 0.1.
        GL.glTranslatef(0.2f*kickback, 0, 0);
        this.model.drawPart("zatvor", model1);
        MaterialSet.disableLayers(model1);
        GL.glPopMatrix();
        if (stack.hasWeaponData()) {
            applyDisplayType(type);
            String muzzle = getScopeName(stack, AttachmentItem.PartType.muzzle);
            if(muzzle.equals("stvol_preved_compensator")){
                // This part binds a single texture through TextureManager instead of a material
                // set. activateBaseUnit follows before the scope parts go back to material sets.
                TextureManager.bind(GunAssets.AttachmentTextures.stvolShotgunModel);
                this.model.drawPart("stvol_preved_compensator", model1);
                TextureManager.activateBaseUnit();
            }
            String scope = getScopeName(stack, AttachmentItem.PartType.scope);
            // Exactly one sight base is drawn. With no scope it is the gun's own "SVT40_pricel" on
            // the body textures; otherwise it is "planka_mosin" for any scope name, including
            // names no branch below matches.
            if(scope.isEmpty()){
                GunAssets.GunTextures.svt40Textures.drawLayered(model1,false,true,true,true,0f);
                this.model.drawPart("SVT40_pricel", model1);
                MaterialSet.disableLayers(model1);
            }else{
                GunAssets.AttachmentTextures.plankaMosinTextures.drawLayered(model1,false,true,true,true,0f);
                this.model.drawPart("planka_mosin", model1);
                MaterialSet.disableLayers(model1);
            }
            // Each scope has its own setup and emission argument. "scope_pk06" and "scope_rusarm"
            // pass 4f, "scope_okr3" 1f and "scope_col_open" 6f, all after setupScope.
            // "scope_optik" and "scope_2x" pass false and 0f, and "Pu_Scope" uses drawLayered;
            // these three run after setupScopeAlt.
            if (scope.equals("scope_pk06")) {
                setupScope(true, type);
                GunAssets.AttachmentTextures.ppGunModsTextures.drawWithEmission(model1, true, 4f);
                this.model.drawPart("scope_pk06", model1);
                MaterialSet.disableLayers(model1);
            }
            if (scope.equals("scope_rusarm")) {
                setupScope(true, type);
                GunAssets.AttachmentTextures.ppGunModsTextures.drawWithEmission(model1, true, 4f);
                this.model.drawPart("scope_rusarm", model1);
                MaterialSet.disableLayers(model1);

            }
            if (scope.equals("scope_okr3")) {
                setupScope(true, type);
                GunAssets.AttachmentTextures.scopeOkr3Textures.drawWithEmission(model1, true, 1f);
                this.model.drawPart("scope_okr3", model1);
                MaterialSet.disableLayers(model1);
            }
            if (scope.equals("scope_optik")) {
                setupScopeAlt(true, type);
                GunAssets.AttachmentTextures.scopeOptikTextures.drawWithEmission(model1, false, 0f);
                this.model.drawPart("scope_optik", model1);
                MaterialSet.disableLayers(model1);
            }
            if (scope.equals("scope_2x")) {
                setupScopeAlt(true, type);
                GunAssets.AttachmentTextures.scopeOptikTextures.drawWithEmission(model1, false, 0f);
                this.model.drawPart("scope_2x", model1);
                MaterialSet.disableLayers(model1);
            }
            if (scope.equals("Pu_Scope")) {
                setupScopeAlt(true, type);
                GunAssets.AttachmentTextures.scopePuTextures.drawLayered(model1, false, true, true, true, 0f);
                this.model.drawPart("Pu_Scope", model1);
                MaterialSet.disableLayers(model1);
            }
            if (scope.equals("scope_col_open")) {
                setupScope(true, type);
                GunAssets.AttachmentTextures.scopeColOpenTextures.drawWithEmission(model1, true, 6f);
                this.model.drawPart("scope_col_open", model1);
                MaterialSet.disableLayers(model1);

            }
        }
        GlState.end();
    }

    @Override
    public void onPerspective(ItemRenderable.DisplayType type) {

    }

    @Override
    public void afterRender(ItemStack stack, ItemRenderable.DisplayType type) {

    }

    @Override
    public void renderItem(ItemStack stack, ItemRenderable.DisplayType display, PlayerEntity2 player) {
        Vector3f armPos;
        Vector3f armRot;
        // Third-person view forces the EQUIPPED offsets. viewBob.x feeds both the x position and
        // the rotations: a value of 0.2 moves arm x by 0.05 and adds 0.02 to the y rotation.
        if (display == ItemRenderable.DisplayType.EQUIPPED || game.gameSettings.thirdPersonView > 0) {
            armPos = new Vector3f(-0.28f+viewBob.x/4, -0.18f, 0.48000002f);
            armRot = new Vector3f(1.7f, viewBob.x/10, -0.6f+viewBob.x/1.7f+0.45f);
        } else {
            armPos = new Vector3f(-0.30f+viewBob.x/4, -0.1f, 0.4f);
            armRot = new Vector3f(1.2f, viewBob.x/10, -0.6f+viewBob.x/1.7f);
        }
        // The arm offsets match the other renderers here; only the casing type differs,
        // SLEEVE_762.
        super.renderArms(stack, armRot, armPos, true, ShellCasingRenderer.CasingType.SLEEVE_762, player);
    }

    @Override
    public void setupAnimations() {
        // Only clears the inherited reloading flag; no animation state is built here.
        this.reloading = false;
    }
}
