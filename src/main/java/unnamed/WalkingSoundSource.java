/*
 * A sound that follows a living entity on each update, copying its position and setting its volume
 * from its horizontal speed. It marks itself done once the entity is dead.
 */
package unnamed;

public class WalkingSoundSource extends MinecartSound
{
    private final EntityLiving entity;
    private float                ramp;
    
    public WalkingSoundSource(final ResourceLocation location, final EntityLiving entity) {
        super(location);
        this.ramp = 0.0f;
        this.entity = entity;
    }
    
    @Override
    public void update() {
        if (this.entity.isDead) {
            this.done = true;
        }
        else {
            this.posX = (float)this.entity.posX;
            this.posY = (float)this.entity.posY;
            this.posZ = (float)this.entity.posZ;
            // volume follows the entity's horizontal speed
            final float distMoved = MathHelper.sqrt(this.entity.motionX * this.entity.motionX + this.entity.motionZ * this.entity.motionZ);
            // Example: a speed of 0.3 gives volume 0.21, speeds of 0.5 or more cap the volume at
            // 0.35, and anything below 0.01 drops both volume and ramp to zero.
            if (distMoved >= 0.01) {
                // ramp climbs 0.0025 per moving update up to 1, taking 400 updates to get there,
                // but volume does not use it.
                this.ramp = MathHelper.clamp(this.ramp + 0.0025f, 0.0f, 1.0f);
                this.volume = 0.0f + MathHelper.clamp(distMoved, 0.0f, 0.5f) * 0.7f;
            }
            else {
                this.ramp = 0.0f;
                this.volume = 0.0f;
            }
        }
    }
}
