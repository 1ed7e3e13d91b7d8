/*
 * Draws a second rifle with scope attachments, following the same begin, draw and end flow as the
 * rail variant but with the vpo215 model and no mount parts. renderModel binds materials for the
 * body and bolt. Then, only for stacks with attachment data, it prepares the view and draws the
 * single scope named by the scope slot. renderItem feeds a viewBob-driven pose to the inherited
 * renderArm.
 */
package unnamed;

import static unnamed.GL.*;
import org.lwjgl.util.vector.Vector3f;

public class Ak545ScopedRenderer extends GunRenderer {

    public Ak545ScopedRenderer(WeaponBase weaponBase) {
        super(new ModelHolder(GunAssets.vpo215Model), weaponBase);
        this.equipped = true;
    }

    @Override
    public void renderWorldItem(ItemStack stack) {
        glScalef(0.1F, 0.1F, 0.1F);
        renderModel(stack, DisplayType.INVENTORY);
    }

    @Override
    public void renderModel(ItemStack stack, DisplayType displayType) {
        RenderList list = GlState.begin(false);

        // The push/pop pair brackets the base parts. No transform is applied inside it, so the
        // matrix ends up the same either way.
        glPushMatrix();
        {
            GunAssets.GunTextures.vpo215Textures.drawMaterials(list);

            model.drawPart("body", list);

            model.drawPart("zatvor", list);
            MaterialSet.disableLayers(list);
        }
        glPopMatrix();

        if (stack.hasAttachments()) {
            // The view is prepared once, before the scope lookup, so whichever scope branch runs
            // shares that setup.
            prepareView(displayType);

            {
                // An empty or unrecognised name draws nothing here, because this model has no
                // stock sight part and no rail.
                String scope = getScopeName(stack, AttachmentItem.PartType.scope);
                if(!scope.isEmpty()) {
                    switch(scope) {
                        // rusarm, okr3, pk06 and col_open all call setHeader and glow at emission
                        // 1.0. 2x and optik call prepareScope and draw without emission.
                        case "scope_rusarm": {
                            setHeader(true, displayType);
                            GunAssets.AttachmentTextures.ppGunModsTextures.drawWithEmission(list, true, 1.0f);
                            model.drawPart("scope_rusarm", list);
                            MaterialSet.disableLayers(list);
                            break;
                        }
                        case "scope_okr3": {
                            setHeader(true, displayType);
                            GunAssets.AttachmentTextures.scopeOkr3Textures.drawWithEmission(list, true, 1.0f);
                            model.drawPart("scope_okr3", list);
                            MaterialSet.disableLayers(list);
                            break;
                        }
                        case "scope_pk06": {
                            setHeader(true, displayType);
                            GunAssets.AttachmentTextures.ppGunModsTextures.drawWithEmission(list, true, 1.0f);
                            model.drawPart("scope_pk06", list);
                            MaterialSet.disableLayers(list);
                            break;
                        }
                        // Unlike the rail variant, this renderer treats the open collimator as a
                        // header sight, and it glows.
                        case "scope_col_open": {
                            setHeader(true, displayType);
                            GunAssets.AttachmentTextures.scopeColOpenTextures.drawWithEmission(list, true, 1.0f);
                            model.drawPart("scope_col_open", list);
                            MaterialSet.disableLayers(list);
                            break;
                        }
                        case "scope_2x": {
                            prepareScope(true, displayType);
                            GunAssets.AttachmentTextures.scopeOptikTextures.drawWithEmission(list, false, 0.0f);
                            model.drawPart("scope_2x", list);
                            MaterialSet.disableLayers(list);
                            break;
                        }
                        case "scope_optik": {
                            prepareScope(true, displayType);
                            GunAssets.AttachmentTextures.scopeOptikTextures.drawWithEmission(list, false, 0.0f);
                            model.drawPart("scope_optik", list);
                            MaterialSet.disableLayers(list);
                            break;
                        }
                    }
                }

            }
        }
        // Balances GlState.begin on both the attached path and the bare path.
        GlState.end();
    }


    @Override
    public void renderItem(ItemStack stack, DisplayType type, PlayerEntity2 holder) {
        Vector3f stackTranslation;
        Vector3f stackRotation;
        // The pose is the same as in the other rifles. For example, viewBob.x = 0 gives a held
        // translation of (-0.28, -0.18, 0.48) and rotation z of -0.15, while first-person gives
        // (-0.3, -0.1, 0.4) with z = -0.6.
        if (type == DisplayType.EQUIPPED || game.gameSettings.thirdPersonView > 0) {
            stackTranslation = new Vector3f(-0.28f + this.viewBob.x / 4F, -0.18f, 0.48000002F);
            stackRotation = new Vector3f(1.70f, this.viewBob.x / 10F, -0.6f + this.viewBob.x / 1.7F + 0.45F);
        } else {
            stackTranslation = new Vector3f(-0.3F + this.viewBob.x / 4F, -0.1f, 0.4f);
            stackRotation = new Vector3f(1.20F, this.viewBob.x / 10F, -0.6f + this.viewBob.x / 1.7F);
        }

        // Passes true with the SLEEVE_545 casings.
        super.renderArm(stack, stackRotation, stackTranslation, true, ShellCasingRenderer.CasingType.SLEEVE_545, holder);
    }

    @Override
    public void setupAnimations() {
        // Only the firing flag is reset.
        firing = false;
    }

    /**
     * The mount texture is the ak74m diffuse map.
     */
    public Texture2 getScopeMount() {
        return GunAssets.GunTextures.ak74mTextures.getDiffuse();
    }
}
