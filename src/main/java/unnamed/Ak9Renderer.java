/*
 * Draws one rifle model with its fitted attachments, both when held and as a world item.
 * renderModel draws the body first, then the bolt part shifted along Z by kickback. If the stack
 * has attachments, it then draws the handle, laser and scope parts chosen by the name strings that
 * getScopeName returns for each slot. renderWorldItem scales the matrix down and reuses
 * renderModel. renderItem picks a pose that sways with viewBob.x and hands it to the parent's
 * renderEquippedWithCasing. Each texture layer that renderModel turns on is turned off with
 * MaterialSet.disableLayers before the next one, and all of its drawing sits between GlState.begin
 * and GlState.end.
 */
package unnamed;

import unnamed.ShellCasingRenderer.CasingType;
import unnamed.AttachmentItem.PartType;

import org.lwjgl.util.vector.Vector3f;

public class Ak9Renderer extends GunRenderer {

    public Ak9Renderer(WeaponBase parent) {
        super(new ModelHolder(GunAssets.ak9Model), parent);
        this.equipped = true;
    }

    @Override
    public void renderWorldItem(ItemStack stack) {
        // Scales every axis by 0.1, so the world item is drawn at one tenth of the model's size.
        // The scale is applied to the current matrix and is not popped here, so undoing it is left
        // to the caller's matrix stack.
        float scale = 0.1F;
        GL.glScalef(scale, scale, scale);
        this.renderModel(stack, DisplayType.INVENTORY);
    }

    @Override
    public void renderModel(ItemStack stack, DisplayType displayType) {
        RenderList renderList = GlState.begin(false);
        GunAssets.GunTextures.ak9Textures.drawLayered(renderList, true, true, true, true, 1);
        this.model.drawPart("Ak-9", renderList);
        // The push/pop pair limits the kickback translation to the bolt. For example, a kickback
        // of 0.5 moves it 0.16 × 0.5 = 0.08 units along Z, and the attachments drawn later are not
        // shifted.
        GL.glPushMatrix();
        GL.glTranslatef(0, 0, 0.16F * kickback);
        this.model.drawPart("zatvor", renderList);
        // Turns off the gun's texture layers while the bolt transform is still active, so the
        // attachment textures below start from a clean state.
        MaterialSet.disableLayers(renderList);
        GL.glPopMatrix();
        if (stack.hasAttachments()) {
            // The display-type transform is applied only when attachments exist, and it stays in
            // effect for every attachment part drawn after it.
            this.applyDisplayType(displayType);
            String handleType = this.getScopeName(stack, PartType.handle);
            // One handle texture is bound for all three handle variants; a handle name that
            // matches none of them draws nothing.
            TextureManager.bind(GunAssets.AttachmentTextures.akRuchkaModel);
            if (handleType.equals("ruchka_ak_rk1")) {
                this.model.drawPart("ruchka_ak_rk1", renderList);
            }
            if (handleType.equals("ruchka_ak_tactical")) {
                this.model.drawPart("ruchka_ak_tactical", renderList);
            }
            if (handleType.equals("ruchka_ak_rk6")) {
                this.model.drawPart("ruchka_ak_rk6", renderList);
            }
            String laserType = this.getScopeName(stack, PartType.lcu);
            GunAssets.AttachmentTextures.laserTextures.drawWithEmission(renderList, true, 10);
            if (laserType.equals("laser_red")) {
                this.model.drawPart("laser1L", renderList);
            }
            if (laserType.equals("laser_green")) {
                this.model.drawPart("laser2L", renderList);
            }
            MaterialSet.disableLayers(renderList);
            String scopeType = this.getScopeName(stack, PartType.scope);
            // Any non-empty scope name draws the ak_planka part, including a name that matches
            // none of the scope checks below.
            if (!scopeType.isEmpty()) {
                GunAssets.AttachmentTextures.akPlankaTextures.drawWithEmission(renderList, false, 0);
                this.model.drawPart("ak_planka", renderList);
                MaterialSet.disableLayers(renderList);
            }
            // The first four scope variants call applyScopeOffset and draw with emission level 1.
            // scope_2x and scope_optik call applyScopeLens instead and draw without emission.
            if (scopeType.equals("scope_rusarm")) {
                this.applyScopeOffset(true, displayType);
                GunAssets.AttachmentTextures.ppGunModsTextures.drawWithEmission(renderList, true, 1);
                this.model.drawPart("scope_rusarm", renderList);
                MaterialSet.disableLayers(renderList);
            }
            if (scopeType.equals("scope_okr3")) {
                this.applyScopeOffset(true, displayType);
                GunAssets.AttachmentTextures.scopeOkr3Textures.drawWithEmission(renderList, true, 1);
                this.model.drawPart("scope_okr3", renderList);
                MaterialSet.disableLayers(renderList);
            }
            if (scopeType.equals("scope_pk06")) {
                this.applyScopeOffset(true, displayType);
                GunAssets.AttachmentTextures.ppGunModsTextures.drawWithEmission(renderList, true, 1);
                this.model.drawPart("scope_pk06", renderList);
                MaterialSet.disableLayers(renderList);
            }
            if (scopeType.equals("scope_col_open")) {
                this.applyScopeOffset(true, displayType);
                GunAssets.AttachmentTextures.scopeColOpenTextures.drawWithEmission(renderList, true, 1);
                this.model.drawPart("scope_col_open", renderList);
                MaterialSet.disableLayers(renderList);
            }
            if (scopeType.equals("scope_2x")) {
                this.applyScopeLens(true, displayType);
                GunAssets.AttachmentTextures.scopeOptikTextures.drawWithEmission(renderList, false, 0);
                this.model.drawPart("scope_2x", renderList);
                MaterialSet.disableLayers(renderList);
            }
            if (scopeType.equals("scope_optik")) {
                this.applyScopeLens(true, displayType);
                GunAssets.AttachmentTextures.scopeOptikTextures.drawWithEmission(renderList, false, 0);
                this.model.drawPart("scope_optik", renderList);
                MaterialSet.disableLayers(renderList);
            }
        }
        // This must stay paired with GlState.begin at the top of the method; the render list is
        // closed on every path through renderModel.
        MaterialSet.disableLayers(renderList);
        GlState.end();
    }

    /**
     * Empty, so a change of perspective triggers nothing in this renderer.
     */
    @Override
    public void onPerspective(DisplayType displayType) {
    }

    @Override
    public void renderItem(ItemStack stack, DisplayType displayType, PlayerEntity2 player) {
        Vector3f position;
        Vector3f rotation;
        // The equipped display type, or any third-person view, uses the first pose. Example with
        // viewBob.x = 0.4: position x = -0.28 + 0.1 = -0.18 and rotation z = -0.6 + 0.235 + 0.45 ≈
        // 0.085. The first-person pose below gives x = -0.2 and z ≈ -0.365 for the same sway.
        if (displayType == DisplayType.EQUIPPED || game.gameSettings.thirdPersonView > 0) {
            position = new Vector3f(-0.28F + this.viewBob.x / 4, -0.18F, 0.48000002F);
            rotation = new Vector3f(1.7F, this.viewBob.x / 10, -0.6F + this.viewBob.x / 1.7F + 0.45F);
        } else {
            position = new Vector3f(-0.3F + this.viewBob.x / 4, -0.1F, 0.4F);
            rotation = new Vector3f(1.2F, this.viewBob.x / 10, -0.6F + this.viewBob.x / 1.7F);
        }
        // The parent draws the item in the given pose and also handles the SLEEVE_545 casing type
        // for this gun.
        super.renderEquippedWithCasing(stack, rotation, position, true, CasingType.SLEEVE_545, player);
    }

    @Override
    public void setupAnimations() {
        // The only effect is to clear the firing flag; this renderer sets up no other animation.
        firing = false;
    }

    /**
     * Returns the diffuse texture of the ak74m texture set, not the ak9 set that renderModel draws
     * with.
     */
    public Texture2 getModelTexture() {
        return GunAssets.GunTextures.ak74mTextures.getDiffuse();
    }
}
