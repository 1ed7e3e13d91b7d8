/*
 * Draws one gun model for an item stack. renderModel draws the body and a bolt shifted by
 * kickback, then picks magazine, muzzle, handle, forend and scope parts from the names the stack's
 * attachment slots return. renderWorldItem shrinks the model and reuses renderModel with the
 * INVENTORY display type. renderItem only works out a bobbing hand placement and passes it to the
 * inherited applySleeve with the SLEEVE_9 casing type. Every part goes into one RenderList, opened
 * by GlState.begin and closed by GlState.end at the end of renderModel.
 */
package unnamed;

import org.lwjgl.util.vector.Vector3f;

public class KiparisWeapon extends GunRenderer {
    public KiparisWeapon(WeaponBase weaponBase) {
        super(new ModelHolder(GunAssets.kiparisModel), weaponBase);
        
        equipped = true;
    }

    @Override
    public void renderWorldItem(ItemStack itemStackIn) {
        // World items are drawn at one tenth of model size on all three axes, and afterRender
        // still runs with the INVENTORY type after the model.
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
        GunAssets.GunTextures.kiparisTextures.drawWithEmission(list, false, 0);
            model.drawPart("kiparis", list);
            // The translation comes after the body is drawn and inside the push/pop pair, so only
            // the zatvor part moves: kickback 1 shifts it 0.3 units along negative z, and kickback
            // 0 leaves it in place.
            GL.glTranslatef(0, 0, -0.3f * kickback);
            model.drawPart("zatvor", list);
        MaterialSet.disableLayers(list);
        GL.glPopMatrix();
        //render attach
        if(itemStackIn.hasAttachments()) {
            applyDisplayType(type);



            //magazine
            String mag = getScopeName(itemStackIn, AttachmentItem.PartType.magazine);
            // One diffuse bind serves both magazine choices. An empty slot name draws the stock
            // magazine, and any name other than the two checked draws no magazine at all.
            TextureManager.bind(GunAssets.GunTextures.kiparisTextures.getDiffuse());
            if(mag.equals("mag_kiparis_big"))
                model.drawPart("mag_kiparis_big", list);
            if(mag.equals(""))
                model.drawPart("mag_kiparis_stok", list);

            //muzzle
            String dulo  = getScopeName(itemStackIn, AttachmentItem.PartType.muzzle);
            if(dulo.equals("stvol_pp_compens")) {
                TextureManager.bind(GunAssets.AttachmentTextures.ppGunModsTextures.getDiffuse());
                model.drawPart("stvol_pp_compens", list);
            }
            if(dulo.equals("stvol_pp_silencer")) {
                TextureManager.bind(GunAssets.AttachmentTextures.ppGunModsTextures.getDiffuse());
                model.drawPart("stvol_pp_silencer", list);}

            //handle
            String ruchka = getScopeName(itemStackIn, AttachmentItem.PartType.handle);
            // The mods texture is bound even when the handle slot is empty, so the forend branch
            // below binds its own texture before drawing.
            TextureManager.bind(GunAssets.AttachmentTextures.ppGunModsTextures.getDiffuse());
            if(ruchka.equals("ruchka_ak_rk1"))
                model.drawPart("ruchka_ak_rk1", list);
            if(ruchka.equals("ruchka_ak_rk6"))
                model.drawPart("ruchka_ak_rk6", list);

            //scope
            String prismotr  = getScopeName(itemStackIn, AttachmentItem.PartType.scope);
            // The cevik_kiparis_stok forend is kept only while both the scope and handle slots are
            // empty; filling either one swaps in cevik_kedr with the kedr diffuse texture.
            if(prismotr.equals("") && getScopeName(itemStackIn, AttachmentItem.PartType.handle).equals("")) {
                TextureManager.bind(GunAssets.GunTextures.kiparisTextures.getDiffuse());
                model.drawPart("cevik_kiparis_stok", list);
            }else {
                TextureManager.bind(GunAssets.GunTextures.kedrTextures.getDiffuse());
                model.drawPart("cevik_kedr", list);
            }
            if(prismotr.equals("scope_rusarm")) {
                // Each scope is first shifted by applyScopeOffset, drawn with emission on at 1.0,
                // and then has its layers turned off so the next parts are not drawn with them.
                applyScopeOffset(true,type);
                GunAssets.AttachmentTextures.ppGunModsTextures.drawWithEmission(list, true, 1.0F);
                model.drawPart("scope_rusarm",list);
                MaterialSet.disableLayers(list);
            }
            if(prismotr.equals("scope_pk06")) {
                applyScopeOffset(true,type);
                GunAssets.AttachmentTextures.ppGunModsTextures.drawWithEmission(list, true, 1.0F);
                model.drawPart("scope_pk06", list);
                MaterialSet.disableLayers(list);
            }
        }else {
            //rendering base if not attach
                TextureManager.bind(GunAssets.GunTextures.kiparisTextures.getDiffuse());
                // With no attachment data at all only the stock magazine is added: no forend or scope.
                model.drawPart("mag_kiparis_stok", list);
        }
        MaterialSet.disableLayers(list);
        GlState.end();
    }
    @Override
    public void onPerspective(ItemRenderable.DisplayType type) {
        //not implemented!
    }
    @Override
    public void renderItem(ItemStack itemStackIn, ItemRenderable.DisplayType type, PlayerEntity2 player) {
        Vector3f trans, rotation;
        if (type == ItemRenderable.DisplayType.EQUIPPED || game.gameSettings.thirdPersonView > 0) {
            // Used when equipped or in any third-person view. viewBob.x drives the x offset and
            // two rotation axes: viewBob.x 0.4 gives trans.x -0.18, rotation.y 0.04 and rotation.z
            // about 0.085.
            trans = new Vector3f(-0.28f + viewBob.x / 4, -0.18f, 0.48000002f);
            rotation =  new Vector3f(1.7f, viewBob.x / 10, -0.6f + viewBob.x / 1.7f + 0.45f);
        } else {
            // First-person placement has a smaller tilt and no 0.45 z bias, so viewBob.x 0 gives
            // trans (-0.3, -0.1, 0.4) and rotation (1.2, 0, -0.6).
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
