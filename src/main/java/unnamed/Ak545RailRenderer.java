/*
 * Draws a rifle model and its optional scope for world, inventory and held views. renderWorldItem
 * scales the matrix down and hands off to renderModel. renderModel opens a render list with
 * GlState.begin and draws the receiver and bolt under the base material set. Only when the stack
 * carries attachment data does it pick mount and scope parts from the scope slot name, and it
 * closes the list with GlState.end. renderItem works out an arm pose from viewBob and passes it to
 * the inherited renderArm. In renderModel each material binding is released with disableLayers
 * before the next one is made.
 */
package unnamed;

import static unnamed.GL.*;
import org.lwjgl.util.vector.Vector3f;

public class Ak545RailRenderer extends GunRenderer
{
    /**
     * The model comes from the vssk asset, and equipped starts out true for every instance.
     */
    public Ak545RailRenderer(WeaponBase weapon)
    {
        super(new ModelHolder(GunAssets.vsskModel), weapon);
        this.equipped = true;
    }

	@Override
	public void renderWorldItem(ItemStack stack)
	{
		// Scales to one tenth before drawing. This method pushes no matrix of its own, so the
		// scale stays on whatever matrix stack the caller set up.
		glScalef(0.1F, 0.1F, 0.1F);
	    renderModel(stack, DisplayType.INVENTORY);
	}

    @Override
    public void renderModel(ItemStack stack, DisplayType itemRenderType)
    {
        RenderList list = GlState.begin(false);

        glPushMatrix();
        {
            // The body and the bolt share one material binding, which is released once after both
            // parts are drawn.
            GunAssets.GunTextures.vsskTextures.drawMaterials(list);

            model.drawPart("body", list);

            model.drawPart("zatvor", list);
            MaterialSet.disableLayers(list);
        }
        glPopMatrix();

        // Without attachment data nothing beyond the body and bolt is drawn, not even the stock
        // sight part.
        if (stack.hasAttachments())
        {
            // prepareView runs once, before any attachment part, so every attachment drawn below
            // shares the view setup for this display type.
            prepareView(itemRenderType);

            {
                String s = getScopeName(stack, AttachmentItem.PartType.scope);
                // An empty name means the scope slot is free, so the stock sight part is drawn
                // with the base vssk materials.
                if(s.isEmpty())
                {
                    GunAssets.GunTextures.vsskTextures.drawMaterials(list);

                    model.drawPart("scope_stock", list);
                    MaterialSet.disableLayers(list);
                }else{
                    // Any non-empty name gets the svu-textured adapter and the rail, even a name
                    // that no case below matches. For example, an unknown scope name leaves the
                    // mount visible with no scope on it.
                    GunAssets.GunTextures.svuTextures.drawMaterials(list);
                    model.drawPart("scope_popusk", list);
                    MaterialSet.disableLayers(list);

                    GunAssets.AttachmentTextures.akPlankaTextures.drawWithEmission(list, false, 0.0f);
                    model.drawPart("ak_planka", list);
                    MaterialSet.disableLayers(list);

                    switch (s){
                        // The first three cases call setHeader and draw with emission on at 1.0.
                        // The optical cases below call prepareScope and draw with emission off.
                        case "scope_rusarm":{
                            setHeader(true,itemRenderType);
                            GunAssets.AttachmentTextures.ppGunModsTextures.drawWithEmission(list, true, 1.0f);
                            model.drawPart("scope_rusarm", list);
                            MaterialSet.disableLayers(list);
                            break;
                        }
                        case "scope_okr3":{
                            setHeader(true,itemRenderType);
                            GunAssets.AttachmentTextures.scopeOkr3Textures.drawWithEmission(list, true, 1.0f);
                            model.drawPart("scope_okr3",list);
                            MaterialSet.disableLayers(list);
                            break;
                        }
                        case "scope_pk06":{
                            setHeader(true,itemRenderType);
                            GunAssets.AttachmentTextures.ppGunModsTextures.drawWithEmission(list, true, 1.0f);
                            model.drawPart("scope_pk06", list);
                            MaterialSet.disableLayers(list);
                            break;
                        }
                        case "scope_2x":{
                            prepareScope(true, itemRenderType);
                            GunAssets.AttachmentTextures.scopeOptikTextures.drawWithEmission(list, false, 0.0f);
                            model.drawPart("scope_2x", list);
                            MaterialSet.disableLayers(list);
                            break;
                        }
                        case "scope_optik":{
                            prepareScope(true,itemRenderType);
                            GunAssets.AttachmentTextures.scopeOptikTextures.drawWithEmission(list, false, 0.0f);
                            model.drawPart("scope_optik", list);
                            MaterialSet.disableLayers(list);
                            break;
                        }
                        // In this renderer the open collimator goes through prepareScope with
                        // emission off, the same way as the magnified optics.
                        case "scope_col_open":{
                            prepareScope(true,itemRenderType);
                            GunAssets.AttachmentTextures.scopeColOpenTextures.drawWithEmission(list, false, 0.0f);
                            model.drawPart("scope_col_open", list);
                            MaterialSet.disableLayers(list);
                            break;
                        }
                    }
                }
            }
        }
        // Closes the list opened at the top, on both the attached path and the bare path.
        GlState.end();
    }

    @Override
    public void renderItem(ItemStack stack, DisplayType type, PlayerEntity2 holder)
    {
        Vector3f stackTranslation;
        Vector3f stackRotation;
        // EQUIPPED or third-person display uses the outer pose, and anything else uses the
        // first-person pose. Example with viewBob.x = 0.34: the outer translation x is -0.28 +
        // 0.085 = -0.195 and rotation z is -0.6 + 0.2 + 0.45 = 0.05. The first-person pose gives x
        // = -0.215 and z = -0.4.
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
        // Passes true together with the SLEEVE_545 casing type to the shared arm renderer.
        super.renderArm(stack, stackRotation, stackTranslation, true, ShellCasingRenderer.CasingType.SLEEVE_545, holder);
    }
    
    @Override
    public void setupAnimations()
    {
        // Clears the firing flag whenever animations are set up; no other animation state is
        // touched.
        firing = false;
    }

    /**
     * Returns the ak74m diffuse texture as the mount texture, not a vssk one.
     */
    public Texture2 getScopeMount()
    {
        return GunAssets.GunTextures.ak74mTextures.getDiffuse();
    }
}
