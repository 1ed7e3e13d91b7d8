/*
 * Renders a rifle model with a sight part chosen by scope state and a set of scopes, and places
 * the arms. renderModel draws "body" and the kickback-moved "zatvor" through drawMaterials. With
 * weapon data, it reads the scope name straight from stack.attachmentHolder instead of through
 * getScopeName. An empty name draws "scope_degolt". Any other name draws "scope_popusk" and the
 * "ak_planka" mount before a switch picks the scope itself. This class overrides neither
 * onPerspective nor afterRender.
 */
package unnamed;

import org.lwjgl.util.vector.Vector3f;

public class ScopedRifleModel extends GunRenderer {
    public ScopedRifleModel(WeaponBase weapon) {
        super(new ModelHolder(GunAssets.svuModel), weapon);
        equipped = true;
    }
    @Override
    public void renderWorldItem(ItemStack stack) {
        // The 0.1 scale goes onto the current matrix with no push, and no afterRender call follows
        // the drawing.
        float scale = 0.1f;
        GL.glScalef(scale, scale, scale);
        renderModel(stack, ItemRenderable.DisplayType.INVENTORY);
    }

    @Override
    public void renderModel(ItemStack stack, ItemRenderable.DisplayType type) {
        RenderList model1 = GlState.begin(false);
        GL.glPushMatrix();
        GunAssets.GunTextures.svuTextures.drawMaterials(model1);
        this.model.drawPart("body", model1);
        // Kickback 0.25 moves "zatvor" 14 × 0.25 = 3.5 units along z inside the push, leaving the
        // attachments unshifted.
        GL.glTranslatef(0,0,14f*kickback);
        this.model.drawPart("zatvor", model1);
        MaterialSet.disableLayers(model1);
        GL.glPopMatrix();
        if (stack.hasWeaponData()) {
            applyDisplayType(type);
            // The slot key is the enum constant's toString() text. The result is used with
            // isEmpty() and then a switch, so it has to be a non-null string.
            String scope = stack.attachmentHolder.getAttachment(AttachmentItem.PartType.scope.toString());
            if(scope.isEmpty()){
                GunAssets.GunTextures.svuTextures.drawMaterials(model1);
                this.model.drawPart("scope_degolt", model1);
                MaterialSet.disableLayers(model1);
            }else{
                GunAssets.GunTextures.svuTextures.drawMaterials(model1);
                this.model.drawPart("scope_popusk", model1);
                MaterialSet.disableLayers(model1);

                GunAssets.AttachmentTextures.akPlankaTextures.drawWithEmission(model1, false, 0f);
                this.model.drawPart("ak_planka", model1);
                MaterialSet.disableLayers(model1);
                // The switch has no default, so a name outside these six still draws
                // "scope_popusk" and "ak_planka" but no scope. Here "scope_col_open" goes through
                // setupScopeAlt with false and 0f, unlike the first three cases.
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
                    case "scope_2x":
                        setupScopeAlt(true, type);
                        GunAssets.AttachmentTextures.scopeOptikTextures.drawWithEmission(model1, false, 0f);
                        this.model.drawPart("scope_2x", model1);
                        MaterialSet.disableLayers(model1);
                        break;
                    case "scope_optik":
                        setupScopeAlt(true, type);
                        GunAssets.AttachmentTextures.scopeOptikTextures.drawWithEmission(model1, false, 0f);
                        this.model.drawPart("scope_optik", model1);
                        MaterialSet.disableLayers(model1);
                        break;
                    case "scope_col_open":
                        setupScopeAlt(true, type);
                        GunAssets.AttachmentTextures.scopeColOpenTextures.drawWithEmission(model1, false, 0f);
                        this.model.drawPart("scope_col_open", model1);
                        MaterialSet.disableLayers(model1);
                        break;
                }
            }
        }
        GlState.end();
    }

    @Override
    public void renderItem(ItemStack stack, ItemRenderable.DisplayType display, PlayerEntity2 player) {
        Vector3f armPos;
        Vector3f armRot;
        if (display == ItemRenderable.DisplayType.EQUIPPED || game.gameSettings.thirdPersonView > 0) {
            // Third-person view forces these EQUIPPED offsets; otherwise the lower, less rotated
            // set below is used.
            armPos = new Vector3f(-0.28f+viewBob.x/4, -0.18f, 0.48000002f);
            armRot = new Vector3f(1.7f, viewBob.x/10, -0.6f+viewBob.x/1.7f+0.45f);
        } else {
            armPos = new Vector3f(-0.30f+viewBob.x/4, -0.1f, 0.4f);
            armRot = new Vector3f(1.2f, viewBob.x/10, -0.6f+viewBob.x/1.7f);
        }
        // This renderer passes false where the others here pass true, together with the SLEEVE_44
        // casing type.
        super.renderArms(stack, armRot, armPos, false, ShellCasingRenderer.CasingType.SLEEVE_44, player);
    }

    @Override
    public void setupAnimations() {
        this.reloading = false;
    }
}
