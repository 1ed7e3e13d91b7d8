/*
 * Draws a double-barrel shotgun as a single part. When a reload starts while the gun is idle, it
 * spawns spent shells before handing off to the inherited reload logic.
 */
package unnamed;

import static unnamed.GL.*;
import ru.cazmusw.GameClient;
import org.lwjgl.util.vector.Vector3f;

public class TozShotgunRenderer extends GunRenderer
{

    public TozShotgunRenderer(WeaponBase weapon)
    {
        super(new ModelHolder(GunAssets.toz34Model), weapon);
        this.equipped = true;
    }

	@Override
	public void renderWorldItem(ItemStack stack)
	{
		glScalef(0.1F, 0.1F, 0.1F);
	    renderModel(stack, DisplayType.INVENTORY);
	    // Unlike calling renderModel alone, the world path also runs afterRender with the
	    // inventory display type.
	    afterRender(stack, DisplayType.INVENTORY);
	}

    @Override
    public void renderModel(ItemStack stack, DisplayType itemRenderType)
    {
        RenderList list = GlState.begin(false);
        GunAssets.GunTextures.toz34Textures.drawMaterials(list);
        // The whole gun is one model part, with no attachments and no moving bolt.
        model.drawPart("TOZ_34", list);
        MaterialSet.disableLayers(list);

        GlState.end();
    }



    @Override
    public void renderItem(ItemStack stack, DisplayType type, PlayerEntity2 holder)
    {
        Vector3f stackTranslation;
        Vector3f stackRotation;
        if (type == DisplayType.EQUIPPED || game.gameSettings.thirdPersonView > 0)
        {
            stackTranslation = new Vector3f(-0.28f + this.viewBob.x / 4F, -0.18f, 0.48000002F );
            stackRotation = new Vector3f(1.70f, this.viewBob.x / 10F, -0.6f + this.viewBob.x / 1.7F+0.45F);
        }
        else
        {
            stackTranslation = new Vector3f(-0.3F + this.viewBob.x / 4F, -0.1f, 0.4f);
            stackRotation = new Vector3f(1.20F, this.viewBob.x / 10F, -0.6f + this.viewBob.x / 1.7F);
        }

        // Passes false with SLEEVE_1270 casings.
        super.renderArm(stack, stackRotation, stackTranslation, false, ShellCasingRenderer.CasingType.SLEEVE_1270, holder);
    }

    @Override
    public void setupAnimations()
    {
        firing = false;
    }
    
    @Override
    public boolean startReload(ItemStack itemStack, ReloadStage reloadStage, int reloadPos,
			int reloadCycles) {
        // Any busy flag, a non-idle state or a non-zero reloadVector.y skips the ejection through
        // the empty statement. Either way, super.startReload is still called and its result is
        // returned.
        if (reloading || loading || firing || busy || aiming || unloading || specialAction || !isIdle() || reloadVector.y != 0)
        	;
        else {
            // The spawn position reuses the EQUIPPED-pose rotation values as its coordinates.
            Vector3f spawnPos = new Vector3f(1.70F, this.viewBob.x / 10F, -0.6F + this.viewBob.x / 1.7F+0.45F);
        	// Spawns 2 - reloadPos shells: reloadPos 0 gives two, reloadPos 1 gives one, and 2 or
        	// more gives none.
        	for (int i = 0; i < 2-reloadPos; i++) {
        	    ShellCasing entity;
                // Each shell gets its own new Vector3f built from spawnPos, so the casings share
                // no mutable vector.
                entity = new ShellCasing(GameClient.world, GameClient.player, true, new Vector3f(spawnPos.x, spawnPos.y, spawnPos.z), ShellCasingRenderer.CasingType.SLEEVE_1270, 0.0F);
                GameClient.world.spawnEntity(entity);        	
        	}
        }
        return super.startReload(itemStack, reloadStage, reloadPos, reloadCycles);
    }

}
