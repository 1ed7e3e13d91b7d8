/*
 * Loops the in-cart sound with no attenuation while the given player rides this minecart, setting
 * the volume from the cart's horizontal speed on each update. Once the cart is dead or the player
 * has left it, the sound marks itself done.
 */
package unnamed;

public class MinecartInsideSound extends MinecartSound
{
    public PlayerEntity2 player;
    public AbstractMinecart minecart;

    public MinecartInsideSound(PlayerEntity2 player, AbstractMinecart minecart)
    {
        super(new ResourceLocation("minecraft:minecart.inside"));
        this.player = player;
        this.minecart = minecart;
        this.attenuationType = SoundSource.Attenuation.NONE;
        this.repeat = true;
        this.repeatDelay = 0;
    }

    @Override
    public void update()
    {
        if (!this.minecart.isDead && this.player.isRiding() && this.player.ridingEntity == this.minecart)
        {
            float f = MathHelper.sqrt(this.minecart.motionX * this.minecart.motionX + this.minecart.motionZ * this.minecart.motionZ);

            if ((double)f >= 0.01D)
            {
                // Speeds under 0.01 give silence; otherwise the speed is clamped to 1 and scaled
                // by 0.75, so a speed of 0.4 gives 0.3 and any speed of 1 or more gives 0.75.
                this.volume = 0.0F + MathHelper.clampFloat(f, 0.0F, 1.0F) * 0.75F;
            }
            else
            {
                this.volume = 0.0F;
            }
        }
        else
        {
            this.done = true;
        }
    }
}
