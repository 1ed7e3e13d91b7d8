/*
 * Draws a rifle model from the mc116 asset set for an item stack. The body and bolt are always
 * drawn. When the scope slot is filled, a rail and the matching scope are added. renderWorldItem
 * scales the model by 0.1 and calls renderModel as INVENTORY. renderItem builds a bobbing hand
 * placement for applySleeve with SLEEVE_545 casings. getActionModel hands out a diffuse texture
 * from the ak74m texture set. renderModel opens one RenderList with GlState.begin and closes it
 * with GlState.end.
 */
package unnamed;

import org.lwjgl.util.vector.Vector3f;

public class ScopedBodyWeapon extends GunRenderer {
    public ScopedBodyWeapon(WeaponBase weaponBase) {
        super(new ModelHolder(GunAssets.mc116Model), weaponBase);
        equipped = true;
    }

    @Override
    public void renderWorldItem(ItemStack itemStackIn) {
        float scale = 0.1F;
        GL.glScalef(scale, scale, scale);
        // Unlike the other gun renderers in this package, no afterRender call follows the model.
        renderModel(itemStackIn, ItemRenderable.DisplayType.INVENTORY);
    }

    @Override
    public void renderModel(ItemStack itemStackIn, ItemRenderable.DisplayType type) {
        RenderList list = GlState.begin(false);
        //render base
        GL.glPushMatrix();
            // No kickback translation is applied, so the body and bolt stay fixed.
            GunAssets.GunTextures.mc116Textures.drawWithEmission(list);
            model.drawPart("body", list);
            model.drawPart("zatvor", list);
        MaterialSet.disableLayers(list);
        GL.glPopMatrix();
        //render attachment
        if(itemStackIn.hasAttachments()) {
            applyDisplayType(type);
            String scope = getScopeName(itemStackIn, AttachmentItem.PartType.scope);
            // A non-empty scope name draws the planka rail with the mc116Ris textures before the
            // switch. A name that matches no case leaves only the rail.
            if(!scope.isEmpty()) {
                GunAssets.AttachmentTextures.mc116RisTextures.drawWithEmission(list);
                model.drawPart("planka", list);
                MaterialSet.disableLayers(list);
                // A switch on a String compares with equals, so matching is exact and
                // case-sensitive. The first four cases use applyScopeOffset with emission at 1.0,
                // and the last two use applyOpticOffset with emission off.
                switch (scope) {
                    case "scope_rusarm":
                        applyScopeOffset(true,type);
                        GunAssets.AttachmentTextures.ppGunModsTextures.drawWithEmission(list, true, 1.0F);
                        model.drawPart("scope_rusarm",list);
                        MaterialSet.disableLayers(list);
                        break;
                    case "scope_okr3":
                        applyScopeOffset(true,type);
                        GunAssets.AttachmentTextures.scopeOkr3Textures.drawWithEmission(list, true, 1.0F);
                        model.drawPart("scope_okr3",list);
                        MaterialSet.disableLayers(list);
                        break;
                    case "scope_pk06":
                        applyScopeOffset(true,type);
                        GunAssets.AttachmentTextures.ppGunModsTextures.drawWithEmission(list, true, 1.0F);
                        model.drawPart("scope_pk06",list);
                        MaterialSet.disableLayers(list);
                        break;
                    case "scope_col_open":
                        applyScopeOffset(true,type);
                        GunAssets.AttachmentTextures.scopeColOpenTextures.drawWithEmission(list, true, 1.0F);
                        model.drawPart("scope_col_open",list);
                        MaterialSet.disableLayers(list);
                        break;
                    case "scope_2x":
                        applyOpticOffset(true,type);
                        GunAssets.AttachmentTextures.scopeOptikTextures.drawWithEmission(list, false, 0.0F);
                        model.drawPart("scope_2x",list);
                        MaterialSet.disableLayers(list);
                        break;
                    case "scope_optik":
                        applyOpticOffset(true,type);
                        GunAssets.AttachmentTextures.scopeOptikTextures.drawWithEmission(list, false, 0.0F);
                        model.drawPart("scope_optik",list);
                        MaterialSet.disableLayers(list);
                        break;

                }
            }
        }
        GlState.end();
    }

    @Override
    public void renderItem(ItemStack itemStackIn, ItemRenderable.DisplayType type, PlayerEntity2 player) {
        Vector3f trans, rotation;
        // Equipped or third-person placement. viewBob.x 0.4 gives trans.x -0.18, rotation.y 0.04
        // and rotation.z about 0.085.
        if (type == ItemRenderable.DisplayType.EQUIPPED || game.gameSettings.thirdPersonView > 0) {
            trans = new Vector3f(-0.28f + viewBob.x / 4, -0.18f, 0.48000002f);
            rotation =  new Vector3f(1.7f, viewBob.x / 10, -0.6f + viewBob.x / 1.7f + 0.45f);
        } else {
            // First-person placement: viewBob.x 0 gives trans (-0.3, -0.1, 0.4) and rotation (1.2,
            // 0, -0.6).
            trans = new Vector3f(-0.3f + viewBob.x / 4, -0.1f, 0.4f);
            rotation = new Vector3f(1.2f, viewBob.x / 10, -0.6f + viewBob.x / 1.7f);
        }
        super.applySleeve(itemStackIn,rotation,trans,true, ShellCasingRenderer.CasingType.SLEEVE_545, player);
    }

    @Override
    public void setupAnimations() {
        firing = false;
    }

      /**
       * Returns the diffuse texture of the ak74mTextures set, not of the mc116 set used for
       * drawing this model.
       */
      public Texture2 getActionModel() {
        return GunAssets.GunTextures.ak74mTextures.getDiffuse();
      }
}
