/*
 * Renders squid by turning the body to its interpolated pitch and yaw and passing the interpolated
 * tentacle angle to the model as rotation progress. The base class calls applyRotations and
 * getRotationProgress; both cast to Squid and delegate. Every doRender overload forwards to the
 * base renderer.
 */
package unnamed;

public class SquidRenderer extends RenderLiving
{
    public static ResourceLocation squidTextures = new ResourceLocation("textures/entity/squid.png");

    public SquidRenderer(MobModel model, float shadowSize)
    {
        super(model, shadowSize);
    }

    public void renderSquid(Squid squid, double x, double y, double z, float yaw, float partialTicks)
    {
        super.doRender(squid, x, y, z, yaw, partialTicks);
    }

    public ResourceLocation getSquidTextures(Squid squid)
    {
        return squidTextures;
    }

    public void rotateSquid(Squid squid, float age, float yaw, float partialTicks)
    {
        // Pitch and yaw blend the last-tick and current values by partialTicks, so motion stays
        // smooth between ticks.
        float pitch = squid.prevSquidPitch + (squid.squidPitch - squid.prevSquidPitch) * partialTicks;
        float squidYaw = squid.prevSquidYaw + (squid.squidYaw - squid.prevSquidYaw) * partialTicks;
        // GL applies these steps to vertices in reverse order. The model is lowered 1.2, turned by
        // the squid's own yaw, pitched, turned to face the body yaw, then raised 0.5, so it pivots
        // about the point 1.2 above its origin.
        GL.glTranslatef(0.0F, 0.5F, 0.0F);
        GL.glRotatef(180.0F - yaw, 0.0F, 1.0F, 0.0F);
        GL.glRotatef(pitch, 1.0F, 0.0F, 0.0F);
        GL.glRotatef(squidYaw, 0.0F, 1.0F, 0.0F);
        GL.glTranslatef(0.0F, -1.2F, 0.0F);
    }

    public float interpolateTentacleAngle(Squid squid, float partialTicks)
    {
        // Example: last angle 0.2, current 0.6 and partialTicks 0.25 give 0.2 + 0.4 * 0.25 = 0.3.
        return squid.lastTentacleAngle + (squid.tentacleAngle - squid.lastTentacleAngle) * partialTicks;
    }

    @Override
    public void doRender(MobEntity entity, double x, double y, double z, float yaw, float partialTicks)
    {
        this.renderSquid((Squid)entity, x, y, z, yaw, partialTicks);
    }

    @Override
    public float getRotationProgress(EntityLiving entity, float partialTicks)
    {
        return this.interpolateTentacleAngle((Squid)entity, partialTicks);
    }

    @Override
    public void applyRotations(EntityLiving entity, float age, float yaw, float partialTicks)
    {
        this.rotateSquid((Squid)entity, age, yaw, partialTicks);
    }

    @Override
    public void doRender(EntityLiving entity, double x, double y, double z, float yaw, float partialTicks)
    {
        this.renderSquid((Squid)entity, x, y, z, yaw, partialTicks);
    }

    @Override
    public ResourceLocation getTexture(Entity entity)
    {
        return this.getSquidTextures((Squid)entity);
    }

    @Override
    public void doRender(Entity entity, double x, double y, double z, float yaw, float partialTicks)
    {
        this.renderSquid((Squid)entity, x, y, z, yaw, partialTicks);
    }
}
