/*
 * Draws a pistol whose bolt slides with kickback, and poses it in the hand through the inherited
 * renderArm.
 */
package unnamed;

import static unnamed.GL.*;
import org.lwjgl.util.vector.Vector3f;

public class Rifle44Renderer extends GunRenderer
{
	public Rifle44Renderer(WeaponBase weapon)
	{
		// Built on the tt33 model.
		super(new ModelHolder(GunAssets.tt33Model), weapon);
		this.equipped = true;
	}
	@Override
	public void renderWorldItem(ItemStack stack)
	{
		glScalef(0.1F, 0.1F, 0.1F);
	    renderModel(stack, DisplayType.INVENTORY);
	}

	@Override
	public void renderModel(ItemStack stack, DisplayType itemRenderType)
	{
		RenderList list = GlState.begin(false);
		// The push/pop pair scopes the bolt translation so it does not carry into later drawing.
		// For kickback = 0.4 the bolt moves 0.3 units.
		glPushMatrix();
			GunAssets.GunTextures.tt33Textures.drawMaterials(list);
			model.drawPart("body", list);
			// the bolt slides along X with the slide progress
			glTranslatef(0.75F * kickback, 0.0F, 0.0F);
				model.drawPart("zatvor", list);
		    MaterialSet.disableLayers(list);
		glPopMatrix();
		// There is no attachment handling, so the list closes right after the two parts.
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
		// Passes false as the fourth argument, unlike the 5.45 rifles, together with the SLEEVE_44
		// casing type.
		super.renderArm(stack, stackRotation, stackTranslation, false, ShellCasingRenderer.CasingType.SLEEVE_44, holder);
	}
	
	@Override
	public void setupAnimations()
	{
		firing = false;
	}
}
