/*
 * Draws a bolt-action rifle model for an item stack, with either a built-in iron sight or a rail
 * carrying one of several scopes chosen by the stack's scope slot name. renderWorldItem scales the
 * model down and calls renderModel as INVENTORY. The afterRender override is empty, so that call
 * adds nothing. renderItem computes a bobbing hand placement and hands it to applySleeve with the
 * SLEEVE_762 casing type. Drawing runs between GlState.begin and GlState.end inside renderModel.
 */
package unnamed;

import org.lwjgl.util.vector.Vector3f;

public class MosinWeapon extends GunRenderer {
        public MosinWeapon(WeaponBase weaponBase) {
            super(new ModelHolder(GunAssets.mosinModel), weaponBase);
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
            RenderList list = GlState.begin(false);
            // The body and bolt share one layered texture setup and are drawn with no matrix push
            // or translation, so neither part moves with kickback.
            GunAssets.GunTextures.mosinTextures.drawLayered(list, false, true, true, true, 0);
            model.drawPart("mosin", list);
            model.drawPart("zatvor", list);
          MaterialSet.disableLayers(list);
            if(itemStackIn.hasAttachments()) {
                applyDisplayType(type);
                String prismotr  = getScopeName(itemStackIn, AttachmentItem.PartType.scope);
                // An empty scope name draws the built-in iron sight. Any other name swaps it for
                // the planka_mosin rail, even a name that matches none of the scope parts below,
                // which leaves a bare rail.
                if(prismotr.isEmpty()){
                    GunAssets.GunTextures.mosinTextures.drawLayered(list,false,true,true,true,0);

                    model.drawPart("mosin_pricel", list);
                    MaterialSet.disableLayers(list);
                }
                else{
                    GunAssets.AttachmentTextures.plankaMosinTextures.drawLayered(list,false,true,true,true,0);
                    model.drawPart("planka_mosin",list);
                    MaterialSet.disableLayers(list);
                }
                // At most one of these branches runs, because each compares the same name with a
                // different string. The first four use applyScopeOffset with emission at 1.0, and
                // the last three use applyOpticOffset.
                if(prismotr.equals("scope_rusarm")) {
                    applyScopeOffset(true,type);
                    GunAssets.AttachmentTextures.ppGunModsTextures.drawWithEmission(list, true, 1.0F);
                    model.drawPart("scope_rusarm",list);
                    MaterialSet.disableLayers(list);
                }
                if(prismotr.equals("scope_okr3")) {
                    applyScopeOffset(true,type);
                    GunAssets.AttachmentTextures.scopeOkr3Textures.drawWithEmission(list, true, 1.0F);
                    model.drawPart("scope_okr3",list);
                    MaterialSet.disableLayers(list);
                }
                if(prismotr.equals("scope_pk06")) {
                    applyScopeOffset(true,type);
                    GunAssets.AttachmentTextures.ppGunModsTextures.drawWithEmission(list, true, 1.0F);
                    model.drawPart("scope_pk06",list);
                    MaterialSet.disableLayers(list);
                }
                if(prismotr.equals("scope_col_open")) {
                    applyScopeOffset(true,type);
                    GunAssets.AttachmentTextures.scopeColOpenTextures.drawWithEmission(list, true, 1.0F);
                    model.drawPart("scope_col_open",list);
                    MaterialSet.disableLayers(list);
                }
                // scope_2x and scope_optik share scopeOptikTextures with emission turned off.
                if(prismotr.equals("scope_2x")) {
                    applyOpticOffset(true,type);
                    GunAssets.AttachmentTextures.scopeOptikTextures.drawWithEmission(list, false, 0.0F);
                    model.drawPart("scope_2x",list);
                    MaterialSet.disableLayers(list);
                }
                if(prismotr.equals("scope_optik")) {
                    applyOpticOffset(true,type);
                    GunAssets.AttachmentTextures.scopeOptikTextures.drawWithEmission(list, false, 0.0F);
                    model.drawPart("scope_optik",list);
                    MaterialSet.disableLayers(list);
                }

                // Pu_Scope is the only scope textured through the layered call rather than
                // drawWithEmission.
                if(prismotr.equals("Pu_Scope")) {
                    applyOpticOffset(true,type);
                    GunAssets.AttachmentTextures.scopePuTextures.drawLayered(list,false,true,true,true,0);
                    model.drawPart("Pu_Scope",list);
                    MaterialSet.disableLayers(list);
                }


            }
            GlState.end();
        }
    /**
     * Left empty, so the afterRender call in renderWorldItem draws nothing extra for this rifle.
     */
    @Override
    public void afterRender(ItemStack itemStackIn, ItemRenderable.DisplayType displayType) {
        //not implemented!
    }

    @Override
    public void renderItem(ItemStack itemStackIn, ItemRenderable.DisplayType type, PlayerEntity2 player) {
        Vector3f trans, rotation;
        // Equipped or third-person placement. For example, viewBob.x 0.4 gives trans.x -0.18 and
        // rotation.z about 0.085, while viewBob.x 0 gives rotation (1.7, 0, -0.15).
        if (type == ItemRenderable.DisplayType.EQUIPPED || game.gameSettings.thirdPersonView > 0) {
            trans = new Vector3f(-0.28f + viewBob.x / 4, -0.18f, 0.48000002f);
            rotation =  new Vector3f(1.7f, viewBob.x / 10, -0.6f + viewBob.x / 1.7f + 0.45f);
        } else {
            trans = new Vector3f(-0.3f + viewBob.x / 4, -0.1f, 0.4f);
            rotation = new Vector3f(1.2f, viewBob.x / 10, -0.6f + viewBob.x / 1.7f);
        }
        super.applySleeve(itemStackIn,rotation,trans,true, ShellCasingRenderer.CasingType.SLEEVE_762, player);
    }

    @Override
    public void setupAnimations() {
        firing = false;
    }

}
