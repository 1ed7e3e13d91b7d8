/*
 * Loops the minecart sound at the cart's position, copying the cart's coordinates and horizontal
 * speed into position and volume on each update, and is done once the cart is dead.
 */
package unnamed;

public class MinecartRidingSound extends MinecartSound
{
    public AbstractMinecart minecart;
    public float fadeIn = 0.0F;

    public MinecartRidingSound(AbstractMinecart minecart)
    {
        super(new ResourceLocation("minecraft:minecart.base"));
        this.minecart = minecart;
        this.repeat = true;
        this.repeatDelay = 0;
    }

    @Override
    public void update()
    {
        if (this.minecart.isDead)
        {
            this.done = true;
        }
        else
        {
            this.posX = (float)this.minecart.posX;
            this.posY = (float)this.minecart.posY;
            this.posZ = (float)this.minecart.posZ;
            float f = MathHelper.sqrt(this.minecart.motionX * this.minecart.motionX + this.minecart.motionZ * this.minecart.motionZ);

            if ((double)f >= 0.01D)
            {
                // Rises by 0.0025 per moving update, reaching 1 after 400 updates, and drops back
                // to 0 whenever the cart slows below 0.01.
                this.fadeIn = MathHelper.clampFloat(this.fadeIn + 0.0025F, 0.0F, 1.0F);
                // Speed is clamped to 0.5 and scaled by 0.7, so the volume peaks at 0.35; a speed
                // of 0.2 gives 0.14.
                this.volume = 0.0F + MathHelper.clampFloat(f, 0.0F, 0.5F) * 0.7F;
            }
            else
            {
                this.fadeIn = 0.0F;
                this.volume = 0.0F;
            }
        }
    }
}
