/*
 * Draws a suppressed rifle whose bolt moves with kickback, plus an optional rail and scope chosen
 * by the scope slot. renderModel draws the body and bolt with layered materials inside a push/pop
 * pair. For stacks with attachment data it then prepares the view and draws the rail and scope. A
 * trailing disableLayers and GlState.end run on every path. renderWorldItem also calls
 * afterRender, and renderItem poses the arm from viewBob.
 */
package unnamed;

import static unnamed.GL.*;
import org.lwjgl.util.vector.Vector3f;

public class VssRenderer extends GunRenderer
{
    public VssRenderer(WeaponBase weapon)
    {
        super(new ModelHolder(GunAssets.vssModel), weapon);
        this.equipped = true;
    }

	@Override
	public void renderWorldItem(ItemStack stack)
	{
		glScalef(0.1F, 0.1F, 0.1F);
	    renderModel(stack, DisplayType.INVENTORY);
	    // Runs afterRender after drawing, with the inventory display type.
	    afterRender(stack, DisplayType.INVENTORY);
	}

    @Override
    public void renderModel(ItemStack stack, DisplayType itemRenderType)
    {
        RenderList list = GlState.begin(false);

        glPushMatrix();
        {
            // A single layered material binding, with the given flags and the 2.0 factor, covers
            // both the body and the bolt.
            GunAssets.GunTextures.vssTextures.drawLayered(list,false, true,true, true, 2f);

            model.drawPart("vss", list);
            
            // The bolt is drawn after the body and shifted along Z by 2.05 × kickback, for example
            // 1.025 units at kickback 0.5. The pop below undoes this shift.
            glTranslatef(0F, 0.0F, 0.205F * 10 * kickback);
                model.drawPart("zatvor", list);

            MaterialSet.disableLayers(list);
        }
        glPopMatrix();

        if (stack.hasAttachments())
        {
            prepareView(itemRenderType);

            {
                String s = getScopeName(stack, AttachmentItem.PartType.scope);
                // Any non-empty scope name draws the rail first, so an unknown name leaves only
                // the rail.
                if(!s.isEmpty()){
                	GunAssets.AttachmentTextures.akPlankaTextures.drawWithEmission(list, false, 0.0f);
                    model.drawPart("ak_planka",list);
                    MaterialSet.disableLayers(list);
                }

                // The four header sights, including the open collimator, go through setHeader and
                // glow at 1.0. 2x and optik use prepareScope and draw without emission.
                if (s.equals("scope_rusarm")){
                    setHeader(true,itemRenderType);
                    GunAssets.AttachmentTextures.ppGunModsTextures.drawWithEmission(list, true, 1.0f);
                    model.drawPart("scope_rusarm",list);
                    MaterialSet.disableLayers(list);
                }
                if (s.equals("scope_okr3")){
                    setHeader(true,itemRenderType);
                    GunAssets.AttachmentTextures.scopeOkr3Textures.drawWithEmission(list, true, 1.0f);
                    model.drawPart("scope_okr3",list);
                    MaterialSet.disableLayers(list);
                }
                if (s.equals("scope_pk06")){
                    setHeader(true,itemRenderType);
                    GunAssets.AttachmentTextures.ppGunModsTextures.drawWithEmission(list, true, 1.0f);
                    model.drawPart("scope_pk06",list);
                    MaterialSet.disableLayers(list);
                }
                if (s.equals("scope_col_open")){
                    setHeader(true,itemRenderType);
                    GunAssets.AttachmentTextures.scopeColOpenTextures.drawWithEmission(list, true, 1.0f);
                    model.drawPart("scope_col_open",list);
                    MaterialSet.disableLayers(list);
                }

                if (s.equals("scope_2x")){
                    prepareScope(true,itemRenderType);
                    GunAssets.AttachmentTextures.scopeOptikTextures.drawWithEmission(list, false, 0.0f);
                    model.drawPart("scope_2x",list);
                    MaterialSet.disableLayers(list);
                }
                if (s.equals("scope_optik")){
                    prepareScope(true,itemRenderType);
                    GunAssets.AttachmentTextures.scopeOptikTextures.drawWithEmission(list, false, 0.0f);
                    model.drawPart("scope_optik",list);
                    MaterialSet.disableLayers(list);
                }
            }
        }
        // A final disableLayers call runs on every path, including when there is no attachment data,
        // before the list is closed.
        MaterialSet.disableLayers(list);
        GlState.end();
    }

    /**
     * Empty override: no perspective-specific adjustment is made.
     */
    @Override
    public void onPerspective(DisplayType type) {
    }

    @Override
    public void renderItem(ItemStack stack, DisplayType type, PlayerEntity2 holder)
    {
        Vector3f stackTranslation;
        Vector3f stackRotation;
        // Same pose split as the other rifles: EQUIPPED or third-person uses the outer pose, and
        // anything else uses the first-person one.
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

        // Passes true with SLEEVE_545 casings.
        super.renderArm(stack, stackRotation, stackTranslation, true, ShellCasingRenderer.CasingType.SLEEVE_545, holder);
    }

    @Override
    public void setupAnimations()
    {
        // Only the firing flag is cleared.
        firing = false;
    }

}
