/*
 * Draws a revolver with one cartridge part per loaded round, plus its barrel and scope
 * attachments, and spawns hand casings when a reload starts from idle. renderItem picks between
 * two held poses and passes false and SLEEVE_44 to applyCasing. renderModel reads the ammo count
 * and the attachment names straight from the stack's tag compound. startReload spawns casings only
 * when no other action is running, then defers to the base class either way.
 */
package unnamed;

import org.lwjgl.util.vector.Vector3f;

import unnamed.ItemRenderable.DisplayType;

public class RevolverRenderer extends GunRenderer {
    public RevolverRenderer(WeaponBase paramWeapon) {
        super(new ModelHolder(GunAssets.revolverModel), paramWeapon);
        this.equipped = true;
    }

    @Override
    public void renderItem(ItemStack itemStack, DisplayType paramDisplayType, PlayerEntity2 paramEntityPlayer) {
        Vector3f offset;
        Vector3f rotation;
        // Two pose sets: the closer one unless the display is EQUIPPED or the view is third person.
        if (paramDisplayType != DisplayType.EQUIPPED && game.gameSettings.thirdPersonView <= 0) {
            offset = new Vector3f(-0.3f + viewBob.x / 4f, -0.1f, 0.4f);
            rotation = new Vector3f(1.2f, viewBob.x / 10f, -0.6f + viewBob.x / 1.7f);
        } else {
            offset = new Vector3f(-0.28f + viewBob.x / 4f, -0.18f, 0.48000002f);
            rotation = new Vector3f(1.7f, viewBob.x / 10f, -0.6f + viewBob.x / 1.7f + 0.45f);
        }
        applyCasing(itemStack, rotation, offset, false, ShellCasingRenderer.CasingType.SLEEVE_44, paramEntityPlayer);
    }

    @Override
    public void renderWorldItem(ItemStack itemStack) {
        GL.glScalef(0.1f, 0.1f, 0.1f);
        renderModel(itemStack, DisplayType.INVENTORY);
    }

    @Override
    public void renderModel(ItemStack itemStack, DisplayType paramDisplayType) {
        RenderList list = GlState.begin(false);
        // The body is drawn with emission on at strength 2.
        GunAssets.GunTextures.revolverTextures.drawWithEmission(list, true, 2f);
        model.drawPart("revolver", list);
        MaterialSet.disableLayers(list);

        // Draws parts pat1 through patN for N rounds: ammo 4 draws pat1 to pat4, and zero or a
        // negative count draws none.
        final int ammo = itemStack.tagCompound.getInteger("ammo");
        // All rounds share this one texture, bound once before the loop.
        TextureManager.bind(GunAssets.AttachmentTextures.ammo44Model);
        for (int i = 1; i <= ammo; ++i)
            model.drawPart("pat" + i, list);
        if (itemStack.hasAttachments()) {
            applyDisplay(paramDisplayType);
            // Switches back to the base texture unit before the barrel texture is bound.
            TextureManager.activateBaseUnit();
            final String muzzle = itemStack.tagCompound.getString(AttachmentItem.PartType.muzzle.toString());
            // The long and silencer barrels are tested separately; a name that matches neither
            // draws no barrel part.
            if (muzzle.equals("stvol_revolver_long")) {
                TextureManager.bind(GunAssets.GunTextures.revolverTextures.getDiffuse());
                model.drawPart("stvol_revolver_long", list);
            }
            if (muzzle.equals("stvol_revolver_silencer")) {
                TextureManager.bind(GunAssets.GunTextures.revolverTextures.getDiffuse());
                model.drawPart("stvol_revolver_silencer", list);
            }
            final String scope = itemStack.tagCompound.getString(AttachmentItem.PartType.scope.toString());
            // Any non-empty scope name, even one with no branch below, draws the planka_vintil
            // mount.
            if (!scope.equals("")) {
                GunAssets.GunTextures.prevedTextures.drawWithEmission(list, false, 0f);
                model.drawPart("planka_vintil", list);
                MaterialSet.disableLayers(list);
            }

            // These are separate if statements, but since the names differ at most one of them
            // matches.
            if (scope.equals("scope_rusarm")) {
                applyScopeOffset(true, paramDisplayType);
                GunAssets.AttachmentTextures.ppGunModsTextures.drawWithEmission(list, true, 1);
                model.drawPart("scope_rusarm", list);
                MaterialSet.disableLayers(list);
            }
            if (scope.equals("scope_okr3")) {
                applyScopeOffset(true, paramDisplayType);
                GunAssets.AttachmentTextures.scopeOkr3Textures.drawWithEmission(list, true, 1);
                model.drawPart("scope_okr3", list);
                MaterialSet.disableLayers(list);
            }
            if (scope.equals("scope_pk06")) {
                applyScopeOffset(true, paramDisplayType);
                GunAssets.AttachmentTextures.ppGunModsTextures.drawWithEmission(list, true, 1);
                model.drawPart("scope_pk06", list);
                MaterialSet.disableLayers(list);
            }
            if (scope.equals("scope_col_open")) {
                applyScopeOffset(true, paramDisplayType);
                GunAssets.AttachmentTextures.scopeColOpenTextures.drawWithEmission(list, true, 1);
                model.drawPart("scope_col_open", list);
                MaterialSet.disableLayers(list);
            }
            if (scope.equals("scope_2x")) {
                applyScopeZoom(true, paramDisplayType);
                GunAssets.AttachmentTextures.scopeOptikTextures.drawWithEmission(list, false, 0);
                model.drawPart("scope_2x", list);
                MaterialSet.disableLayers(list);
            }
            if (scope.equals("scope_optik")) {
                applyScopeZoom(true, paramDisplayType);
                GunAssets.AttachmentTextures.scopeOptikTextures.drawWithEmission(list, false, 0);
                model.drawPart("scope_optik", list);
                MaterialSet.disableLayers(list);
            }
        }
        // Runs after every branch, so layers are off here even when no attachment group ran.
        MaterialSet.disableLayers(list);
        GlState.end();
    }

    @Override
    public boolean startReload(ItemStack itemStack, ReloadStage paramReloadStage, int reloadProgress, int paramInt3) {
        // If any action flag is set, the gun is not idle or reloadVector.y is non-zero, no casings
        // are spawned and the base class handles the reload alone.
        if ((this.reloading) || (this.busy) || (this.firing) || (this.loading) || (this.aiming) || (this.unloading) || (this.specialAction) || (!isIdle()) || (reloadVector.y != 0.0f))
            return super.startReload(itemStack, paramReloadStage, reloadProgress, paramInt3);
        // Only the rotation of the EQUIPPED pose is used, whatever the view, and a copy of its
        // values goes into each casing.
        Vector3f rotation = new Vector3f(1.7f, viewBob.x / 10f, -0.6f + viewBob.x / 1.7f + 0.45f);
        // One casing per chamber that is not yet reloaded
        for (int i = 0; i < 6 - reloadProgress; i++) {
            // With reloadProgress 2 the loop spawns 4 casings; a progress of 6 or more spawns
            // none.
            ShellCasing handShellEntity = new ShellCasing(
                    game.world,
                    game.player,
                    true,
                    new Vector3f(rotation.x, rotation.y, rotation.z),
                    ShellCasingRenderer.CasingType.SLEEVE_44,
                    0);
            // Casings go into the world held by game and belong to its player, not to a player
            // passed in.
            game.world.spawnEntity(handShellEntity);
        }
        return super.startReload(itemStack, paramReloadStage, reloadProgress, paramInt3);
    }

    @Override
    public void setupAnimations() {
        // Only clears firing; no animation is set up.
        this.firing = false;
    }

    @Override
    public void onPerspective(DisplayType paramDisplayType) {
    }
}
