/*
 * Renders the ashot shotgun body and an optional choke. It also spawns a spent shell when a reload
 * starts from an idle state. setShellEjection receives false where the other renderers here pass
 * true. startReload adds the casing spawn before deferring to the base class, and afterRender and
 * onPerspective are empty overrides.
 */
package unnamed;

import ru.cazmusw.GameClient;
import org.lwjgl.util.vector.Vector3f;

public class AshotShotgunRenderer extends GunRenderer {
   @Override
   public void setupAnimations() {
      // Overrides the base hook so it only resets firing to false.
      firing = false;
   }
	
	public void renderModel(ItemStack item, DisplayType display) {
		RenderList options = GlState.begin(false);
		         
		// The body is drawn with emission strength 2 and no matrix push, since there is no moving
		// bolt.
		GunAssets.GunTextures.ashotTextures.drawWithEmission(options, true, 2.0f);
        model.drawPart("ashot", options);
        MaterialSet.disableLayers(options);
        // Only the muzzle slot is read, and only stvol_shotgun_choke is drawn; other attachment
        // types draw nothing for this gun.
        if (item.hasAttachments()) {	    
        String scopeMuzzle = this.getScopeName(item, AttachmentItem.PartType.muzzle);
        	if (scopeMuzzle.equals("stvol_shotgun_choke")) {
			   TextureManager.bind(GunAssets.AttachmentTextures.stvolShotgunModel);
			   model.drawPart("stvol_shotgun_choke", options);
			}
        }
        
        TextureManager.activateBaseUnit();
		
		GlState.end();
	}

	public void renderItem(ItemStack item, DisplayType display, PlayerEntity2 player) {
        Vector3f ejectionAngle;
        Vector3f eyePosition;

		if (display != DisplayType.EQUIPPED && game.gameSettings.thirdPersonView <= 0) {
		eyePosition = new Vector3f(-0.3F+viewBob.x/4.0F, -0.1F, 0.4F);
		ejectionAngle = new Vector3f(1.2F, viewBob.x/10F, -0.6F+viewBob.x/1.7f);
		} else {
		eyePosition = new Vector3f(-0.28F+viewBob.x/4.0F, -0.18f, 0.48F);
		ejectionAngle = new Vector3f(1.7F, viewBob.x/10F, -0.6F+viewBob.x/1.7f + 0.45F);
		}

		// Uses the SLEEVE_1270 casing type with false as the fourth argument.
		super.setShellEjection(item, ejectionAngle, eyePosition, false, ShellCasingRenderer.CasingType.SLEEVE_1270, player);
	}

	public void onPerspective(DisplayType display) { }

	public void afterRender(ItemStack item, DisplayType display) {}

	public boolean startReload(ItemStack weapon, ReloadStage reload, int ammoPerReload, int ammoStart) {
        Vector3f eyePosition;

        // The empty branch covers any busy flag, a non-idle state or a nonzero reloadVector.y;
        // only otherwise do casings spawn.
        if (reloading || loading || firing || busy || aiming || unloading || specialAction || !this.isIdle() || !(reloadVector.y == 0.0F)) {
        }
			else {
				// The spawn position reuses the same numbers as the third-person ejection vector
				// in renderItem.
				eyePosition = new Vector3f(1.7F, viewBob.x/10F, -0.6F+viewBob.x/1.7f + 0.45F);
				// Runs 1 - ammoPerReload times: ammoPerReload 0 spawns one casing, and 1 or more
				// spawns none.
				for (int n = 0; n < 1 - ammoPerReload; n++) {
			   ShellCasing shell = new ShellCasing(GameClient.world, GameClient.player, true, new Vector3f(eyePosition.x, eyePosition.y, eyePosition.z), ShellCasingRenderer.CasingType.SLEEVE_1270, 0.0F);
			   GameClient.world.spawnEntity(shell);
					}
		} 

		// The base startReload runs whether or not a casing spawned, and its result is returned
		// unchanged.
		return super.startReload(weapon, reload, ammoPerReload, ammoStart);		   
		   
	}

	
	public AshotShotgunRenderer(WeaponBase weapon) {
	    // Wraps the shared ashotModel in a new ModelHolder and marks the renderer as equipped.
	    super(new ModelHolder(GunAssets.ashotModel), weapon);
		this.equipped = true;
	}

	public void renderWorldItem(ItemStack item) {
	   float scale = 0.1F;
       GL.glScalef(scale, scale, scale);
       this.renderModel(item, DisplayType.INVENTORY);
	   this.afterRender(item, DisplayType.INVENTORY);
    }
}
