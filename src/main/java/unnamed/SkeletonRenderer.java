/*
 * Renders skeletons with an armour-capable arms model and picks the texture and size from the
 * skeleton type. Type 1 gets the wither texture and a 1.2 scale. Every other value draws at normal
 * size with the plain texture. Entities are cast to EntityPlayerState, so other types throw
 * ClassCastException.
 */
package unnamed;

public class SkeletonRenderer extends ArmorLayerRenderer
{
    public static ResourceLocation skeletonTexture = new ResourceLocation("textures/entity/skeleton/skeleton.png");
    public static ResourceLocation witherSkeletonTexture = new ResourceLocation("textures/entity/skeleton/wither_skeleton.png");

    public SkeletonRenderer()
    {
        super(new ModelArms(), 0.5F);
    }

    public void scaleForSkeletonType(EntityPlayerState skeleton, float partialTicks)
    {
        if (skeleton.getSkeletonType() == 1)
        {
            GL.glScalef(1.2F, 1.2F, 1.2F);
        }
    }

    @Override
    public void translateArmorOffset()
    {
        // Moves armour 0.09375 along X and 0.1875 along Y before it is drawn.
        GL.glTranslatef(0.09375F, 0.1875F, 0.0F);
    }

    public ResourceLocation getTextureForType(EntityPlayerState skeleton)
    {
        return skeleton.getSkeletonType() == 1 ? witherSkeletonTexture : skeletonTexture;
    }

    public ResourceLocation getTexture(MobEntity entity)
    {
        return this.getTextureForType((EntityPlayerState)entity);
    }

    @Override
    public void preRenderCallback(EntityLiving entity, float partialTicks)
    {
        this.scaleForSkeletonType((EntityPlayerState)entity, partialTicks);
    }

    @Override
    public ResourceLocation getTexture(Entity entity)
    {
        return this.getTextureForType((EntityPlayerState)entity);
    }
}
